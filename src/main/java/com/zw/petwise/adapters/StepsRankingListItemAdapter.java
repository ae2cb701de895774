/*
 * Renders a step-count ranking list, turning each row's position into a rank. Ranks 1 to 3 show
 * the medal images rank_1 to rank_3, and later ranks show the number as text.
 */
package com.zw.petwise.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.LostInfoBean;

import java.util.List;

public class StepsRankingListItemAdapter extends BaseQuickAdapter<LostInfoBean, BaseViewHolder> {
    public StepsRankingListItemAdapter(List<LostInfoBean> data) {
        super(R.layout.steps_ranking_list_item_layout,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LostInfoBean item) {
        // Rank is the row's position below the header views, plus one.
        int rankNum=helper.getLayoutPosition()-getHeaderLayoutCount()+1;

        // Both views are toggled in each branch because a recycled row may arrive showing the
        // other state. For example, with one header, layout position 4 gives rank 4 and takes the
        // text branch.
        if (rankNum<=3){
            helper.setVisible(R.id.ranking_num_iv,true);
            helper.setVisible(R.id.ranking_num_tv,false);
            if (rankNum==1){
                helper.setImageResource(R.id.ranking_num_iv,R.mipmap.rank_1);
            }else  if (rankNum==2){
                helper.setImageResource(R.id.ranking_num_iv,R.mipmap.rank_2);
            }else  if (rankNum==3){
                helper.setImageResource(R.id.ranking_num_iv,R.mipmap.rank_3);
            }
        }else {
            helper.setVisible(R.id.ranking_num_iv,false);
            helper.setVisible(R.id.ranking_num_tv,true);
            helper.setText(R.id.ranking_num_tv,String.valueOf(rankNum));

        }
    }
}
