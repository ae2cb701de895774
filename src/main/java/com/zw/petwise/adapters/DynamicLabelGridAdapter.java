/*
 * Shows dynamic labels as a grid of tags the user can turn on and off, and reports which ones are
 * picked. The adapter is registered as its own view creator. createView inflates a cell, initView
 * stores the cell's TextView in a TagViewHolder, and updateView binds the text and the selected
 * style. Selection is kept in each DynamicLabelBean's select flag. The click handler flips that
 * flag, and the query methods read it back. The cap on selected tags is checked by scanning the
 * whole list on each tap.
 */
package com.zw.petwise.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zw.petwise.R;
import com.zw.petwise.adapters.base.ZWBaseAdapter;
import com.zw.petwise.beans.response.DynamicLabelBean;

import java.util.ArrayList;

public class DynamicLabelGridAdapter extends ZWBaseAdapter<DynamicLabelBean> implements ZWBaseAdapter.ZWViewCreator<DynamicLabelBean> {

    /**
     * Most tags that can be switched on by tapping; it is 5 unless the two-argument constructor is
     * used. With a value of 0 or less, no unselected tag can ever be turned on by a click.
     */
    private int maxSelectCount;

    public DynamicLabelGridAdapter(Context context) {
        super(context);
        setViewCreator(this);
        this.maxSelectCount = 5;
    }
    public DynamicLabelGridAdapter(Context context,int maxSelectTagCount) {
        super(context);
        setViewCreator(this);
        this.maxSelectCount = maxSelectTagCount;
    }

    @Override
    protected void beforeUpdateView() {

    }

    @Override
    public View createView(LayoutInflater inflater, int position, DynamicLabelBean data) {
        return inflater.inflate(R.layout.label_grid_item_layout, null);
    }

    @Override
    public void initView(View view, ViewHolder holder, final DynamicLabelBean data) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.tagTv = view.findViewById(R.id.tag_tv);
    }

    @Override
    public void updateView(final ViewHolder holder, int position, final DynamicLabelBean data) {
        TagViewHolder tagHolder = (TagViewHolder) holder;
        tagHolder.tagTv.setText(data.getLabelName());
        // The style is set from the bean on every bind, so a reused cell never keeps the selected
        // or plain look of the label it showed before.
        if (data.isSelect()) {
            tagHolder.tagTv.setBackgroundResource(R.drawable.label_select_bg);
            tagHolder.tagTv.setTextColor(ContextCompat.getColor(mContext,R.color.follow_tv_color));
            tagHolder.tagTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            tagHolder.tagTv.setBackgroundResource(R.drawable.label_default_bg_color);
            tagHolder.tagTv.setTextColor(ContextCompat.getColor(mContext,R.color.follow_tv_color));
            tagHolder.tagTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }



        // The tap changes the view and the bean in place, without refreshing the adapter.
        // Deselecting always works. Selecting works only while fewer than maxSelectCount tags are
        // on: with the default of 5 and five tags selected, a tap on a sixth does nothing.
        tagHolder.tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isSelect()) {
                    tagHolder.tagTv.setBackgroundResource(R.drawable.label_default_bg_color);
                    tagHolder.tagTv.setTextColor(ContextCompat.getColor(mContext,R.color.follow_tv_color));
                    tagHolder.tagTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    data.setSelect(!data.isSelect());
                }else {
                    if (getSelectTagList().size() < maxSelectCount){
                        tagHolder.tagTv.setBackgroundResource(R.drawable.label_select_bg);
                        tagHolder.tagTv.setTextColor(ContextCompat.getColor(mContext,R.color.follow_tv_color));
                        tagHolder.tagTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        data.setSelect(!data.isSelect());
                    }
                }
            }
        });

    }

    @Override
    public ViewHolder getViewHolder() {
        return new TagViewHolder();
    }

    public class TagViewHolder extends ViewHolder{
        private TextView tagTv;
    }


    /**
     * Returns two comma-joined strings built from the selected items in list order. Index 0 holds
     * the label names and index 1 their ids. If labels A (id 3) and B (id 7) are selected, the
     * result is {"A,B", "3,7"}. With nothing selected, both strings are empty.
     */
    public String[] getSelectFormatString() {
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer idArrayBuffer = new StringBuffer();
        for (int i = 0;i < getCount();i++) {
            DynamicLabelBean item = getItem(i);
            if (item.isSelect()) {
                stringBuffer.append(item.getLabelName());
                stringBuffer.append(",");

                idArrayBuffer.append(item.getId());
                idArrayBuffer.append(",");
            }
        }

        // Removes the trailing comma left by the loop; the length check skips an empty buffer.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        if (idArrayBuffer.length() > 0) {
            idArrayBuffer.deleteCharAt(idArrayBuffer.length() - 1);
        }

        return new String[]{stringBuffer.toString(), idArrayBuffer.toString()};
    }

    /**
     * Builds the same id string as index 1 of getSelectFormatString, without building the names.
     */
    public String getSelectIdsFormatString() {
        StringBuffer idArrayBuffer = new StringBuffer();
        for (int i = 0;i < getCount();i++) {
            DynamicLabelBean item = getItem(i);
            if (item.isSelect()) {
                idArrayBuffer.append(item.getId());
                idArrayBuffer.append(",");
            }
        }

        if (idArrayBuffer.length() > 0) {
            idArrayBuffer.deleteCharAt(idArrayBuffer.length() - 1);
        }
        return idArrayBuffer.toString();
    }

    /**
     * A new list is built on every call, so its size is the current selected count that the click
     * handler compares with the cap.
     */
    public ArrayList<DynamicLabelBean> getSelectTagList(){
        ArrayList<DynamicLabelBean> tagSelectArray = new ArrayList<>();
        for (int i = 0;i < getCount();i++) {
            DynamicLabelBean item = getItem(i);
            if (item.isSelect()) {
                tagSelectArray.add(item);
            }
        }
        return tagSelectArray;
    }

}
