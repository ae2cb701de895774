/*
 * Shows animal labels as a grid of selectable tags and gathers the chosen ones into lists or
 * comma-joined strings. The adapter acts as its own view creator. createView inflates a cell,
 * initView keeps the cell's TextView in a TagViewHolder, and updateView sets the label text and
 * the selected or plain style. Each AnimalLabelBean carries its own select flag. The tap handler
 * flips that flag, and the three query methods read it back. The selection cap is enforced by
 * counting the selected beans afresh on each tap.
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
import com.zw.petwise.beans.response.AnimalLabelBean;

import java.util.ArrayList;

public class LabelGridAdapter extends ZWBaseAdapter<AnimalLabelBean> implements ZWBaseAdapter.ZWViewCreator<AnimalLabelBean>{

    /**
     * Limit on tags a user can select by tapping; it is 5 from the one-argument constructor,
     * otherwise the given value. A limit of 0 or below blocks every selection tap.
     */
    private int maxSelectCount;

    public LabelGridAdapter(Context context) {
        super(context);
        setViewCreator(this);
        this.maxSelectCount = 5;
    }
    public LabelGridAdapter(Context context,int maxSelectTagCount) {
        super(context);
        setViewCreator(this);
        this.maxSelectCount = maxSelectTagCount;
    }

    @Override
    protected void beforeUpdateView() {

    }

    @Override
    public View createView(LayoutInflater inflater, int position, AnimalLabelBean data) {
        return inflater.inflate(R.layout.label_grid_item_layout, null);
    }

    @Override
    public void initView(View view, ViewHolder holder, final AnimalLabelBean data) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.tagTv = view.findViewById(R.id.tag_tv);
    }

    @Override
    public void updateView(final ViewHolder holder, int position, final AnimalLabelBean data) {
        TagViewHolder tagHolder = (TagViewHolder) holder;
        tagHolder.tagTv.setText(data.getLabelName());
        // The look is rebuilt from the bean's flag on each bind, so a cell that showed another
        // label before does not carry over its bold or highlighted style.
        if (data.isSelect()) {
            tagHolder.tagTv.setBackgroundResource(R.drawable.label_select_bg);
            tagHolder.tagTv.setTextColor(ContextCompat.getColor(mContext,R.color.follow_tv_color));
            tagHolder.tagTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            tagHolder.tagTv.setBackgroundResource(R.drawable.label_default_bg_color);
            tagHolder.tagTv.setTextColor(ContextCompat.getColor(mContext,R.color.follow_tv_color));
            tagHolder.tagTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }



        // The handler restyles the view and flips the bean directly, with no adapter refresh.
        // Turning a tag off is always allowed. Turning one on happens only while the selected
        // count is below maxSelectCount: with a limit of 3 and three tags on, tapping a fourth
        // leaves it unchanged.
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
     * Walks the items in order and returns {names, ids}, each joined by commas. For selected
     * labels Cat (id 2) and Dog (id 9) the result is {"Cat,Dog", "2,9"}. When nothing is selected,
     * both entries are empty strings.
     */
    public String[] getSelectFormatString() {
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer idArrayBuffer = new StringBuffer();
        for (int i = 0;i < getCount();i++) {
            AnimalLabelBean item = getItem(i);
            if (item.isSelect()) {
                stringBuffer.append(item.getLabelName());
                stringBuffer.append(",");

                idArrayBuffer.append(item.getId());
                idArrayBuffer.append(",");
            }
        }

        // Trims the comma appended after the last selected item; an empty buffer is left alone.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        if (idArrayBuffer.length() > 0) {
            idArrayBuffer.deleteCharAt(idArrayBuffer.length() - 1);
        }

        return new String[]{stringBuffer.toString(), idArrayBuffer.toString()};
    }

    /**
     * Gives the same id list as the second entry of getSelectFormatString, without building the
     * names.
     */
    public String getSelectIdsFormatString() {
        StringBuffer idArrayBuffer = new StringBuffer();
        for (int i = 0;i < getCount();i++) {
            AnimalLabelBean item = getItem(i);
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
     * Builds a new list on each call. Its size is the live selected count that the tap handler
     * checks against the limit.
     */
    public ArrayList<AnimalLabelBean> getSelectTagList(){
        ArrayList<AnimalLabelBean> tagSelectArray = new ArrayList<>();
        for (int i = 0;i < getCount();i++) {
            AnimalLabelBean item = getItem(i);
            if (item.isSelect()) {
                tagSelectArray.add(item);
            }
        }
        return tagSelectArray;
    }

}
