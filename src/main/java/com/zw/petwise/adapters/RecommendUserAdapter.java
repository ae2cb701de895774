/*
 * Binds recommended users to list rows with a circle-cropped avatar, nickname, signature and a
 * follow button. Taps on the follow button are not handled here. convert registers the button as a
 * child-click view, so the item-child-click listener the caller sets on the adapter receives them,
 * and only for users not yet followed.
 */
package com.zw.petwise.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.UserInfoBean;

import java.util.List;

public class RecommendUserAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    private OnMoreActionItemClickListener onMoreActionItemClickListener;

    public RecommendUserAdapter(List<UserInfoBean> data) {
        super(R.layout.recommend_user_item_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        // A null image URL shows the default avatar, so a recycled row does not keep the previous
        // user's avatar.
        if (item.getImg()!=null ){
            // The default head image stands in while the avatar loads, and CircleCrop crops the
            // loaded image to a circle.
            Glide.with(mContext)
                    .load(item.getImg()).placeholder(R.mipmap.default_user_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.user_head_iv));

        }else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.user_head_iv));
            helper.setImageResource(R.id.user_head_iv, R.mipmap.default_user_head);
        }
        helper.setText(R.id.user_nickname_tv,item.getNickName());
        // A null or empty signature falls back to the default_signature string resource, which
        // also overwrites any text left over from a recycled row.
        if (!TextUtils.isEmpty(item.getSignature())) {
            helper.setText(R.id.user_signature_tv,item.getSignature());

        }else {
            helper.setText(R.id.user_signature_tv,R.string.default_signature);

        }
        // For followed users, setGone with false hides the follow button and no child-click is
        // registered. For unfollowed users the button is shown and made clickable.
        if (item.isAttention()){
            helper.setGone(R.id.attention_user_tv,false);
        }else {
            helper.setGone(R.id.attention_user_tv,true);
            helper.addOnClickListener(R.id.attention_user_tv);
        }
    }

    public OnMoreActionItemClickListener getOnMoreActionItemClickListener() {
        return onMoreActionItemClickListener;
    }

    public void setOnMoreActionItemClickListener(OnMoreActionItemClickListener onMoreActionItemClickListener) {
        this.onMoreActionItemClickListener = onMoreActionItemClickListener;
    }

    public interface OnMoreActionItemClickListener{
        void onDeleteCommentClick(CommentBean commentBean,int position);
    }
}
