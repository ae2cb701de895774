// Stand-in for base-adapter (com.zhy, not served by any registry here): only the members this app calls.
package com.zhy.adapter.abslistview;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    final View mConvertView;

    ViewHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = mConvertView.findViewById(viewId);
        view.setText(text);
        return this;
    }
}
