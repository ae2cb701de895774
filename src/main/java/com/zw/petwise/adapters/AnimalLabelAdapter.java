/*
 * Binds animal label beans to list rows, tinting each row with one of four backgrounds and showing
 * the label name beside a capped like count.
 */
package com.zw.petwise.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.AnimalLabelBean;

import java.util.List;

public class AnimalLabelAdapter extends BaseQuickAdapter<AnimalLabelBean, BaseViewHolder> {

    public AnimalLabelAdapter(List<AnimalLabelBean> data) {
        super(R.layout.animal_label_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimalLabelBean item) {

        // Backgrounds repeat every four rows: layout position 5 gives 5 % 4 = 1, so that row gets
        // the second drawable.
        int colorIndex = helper.getLayoutPosition() % 4;

        if (colorIndex == 0) {
            helper.setBackgroundRes(R.id.label_root_layout, R.drawable.animal_label_bg_color_1);
        } else if (colorIndex == 1) {
            helper.setBackgroundRes(R.id.label_root_layout, R.drawable.animal_label_bg_color_2);
        } else if (colorIndex == 2) {
            helper.setBackgroundRes(R.id.label_root_layout, R.drawable.animal_label_bg_color_3);
        } else if (colorIndex == 3) {
            helper.setBackgroundRes(R.id.label_root_layout, R.drawable.animal_label_bg_color_4);
        }

        StringBuffer stringBuffer = new StringBuffer();
        // Counts above 99 are shown as 99 followed by a plus, so 150 reads 99+ while 42 reads 42.
        stringBuffer.append(item.getLikeNum() > 99 ? 99 : item.getLikeNum());
        if (item.getLikeNum() > 99)
            stringBuffer.append("+");

        helper.setText(R.id.label_name_tv, item.getLabelName())
                .setText(R.id.label_num_tv, stringBuffer);
    }
}
