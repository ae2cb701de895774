/*
 * Fills an AbsListView list with plain strings, one row per string, writing each string into
 * navigation_type_tv of the navigation_dialog_list_item layout.
 */
package com.zw.petwise.adapters;

import android.content.Context;

import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zw.petwise.R;

import java.util.List;

public class NavigationDialogListAdapter extends CommonAdapter<String> {
    public NavigationDialogListAdapter(Context context, List<String> data) {
        super(context, R.layout.navigation_dialog_list_item, data);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.navigation_type_tv,item);
    }
}
