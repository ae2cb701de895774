/*
 * Renders a list of users, each with a circular avatar, a nickname, a signature and a follow
 * button whose text and background show the follow state. A flag, true by default and changed
 * through setOnlyCancelFollow, makes every row show the cancel-follow style whatever each bean's
 * attention value is. Taps on the button and the avatar are reported through the base adapter's
 * child-click mechanism.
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
import com.zw.petwise.beans.response.UserRelationshipBean;

import java.util.List;

public class UserRelationshipAdapter extends BaseQuickAdapter<UserRelationshipBean, BaseViewHolder> {
    //为 true 时按钮始终显示取消关注
    private boolean isOnlyCancelFollow = true;

    public UserRelationshipAdapter(List<UserRelationshipBean> userRelationshipBeans) {
        super(R.layout.user_relationship_recycler_item_layout, userRelationshipBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRelationshipBean item) {
        Glide.with(mContext)
                .load(item.getImg())
                .placeholder(R.mipmap.default_user_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_head_iv));
        helper.setText(R.id.user_nickname_tv,item.getNickName());
        // A null or empty signature shows the default signature resource instead of a blank line.
        if (TextUtils.isEmpty(item.getSignature())){
            helper.setText(R.id.user_signature_tv,R.string.default_signature);
        }else {
            helper.setText(R.id.user_signature_tv,item.getSignature());
        }
        // While the flag keeps its default of true this branch is always taken; only after
        // setOnlyCancelFollow(false) does item.isAttention() decide.
        if (item.isAttention()||isOnlyCancelFollow){
            helper.setText(R.id.follow_tv,R.string.cancel_attention);
            helper.setBackgroundRes(R.id.follow_tv,R.drawable.hollow_gray_border_background);
        }else {
            helper.setText(R.id.follow_tv,R.string.attention_user);
            helper.setBackgroundRes(R.id.follow_tv,R.drawable.attention_btn_bg_color);
        }
        // Registering both ids lets the host's child-click listener tell a follow tap apart from
        // an avatar tap by view id.
        helper.addOnClickListener(R.id.follow_tv,R.id.user_head_iv);
    }

    public boolean isOnlyCancelFollow() {
        return isOnlyCancelFollow;
    }

    /**
     * The change only affects rows bound afterwards; rows already on screen keep their button
     * until they are rebound.
     */
    public void setOnlyCancelFollow(boolean onlyCancelFollow) {
        isOnlyCancelFollow = onlyCancelFollow;
    }
}
