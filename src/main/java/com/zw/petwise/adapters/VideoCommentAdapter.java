/*
 * Binds CommentBean items into comment rows with an avatar, nickname, content and a time text
 * built by ActivityUtil.celWeiboTime. The more button is hidden on every row. A delete-comment
 * listener can be stored and read back through a getter and setter.
 */
package com.zw.petwise.adapters;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.utils.ActivityUtil;

import java.util.List;

import timber.log.Timber;

public class VideoCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    private OnMoreActionItemClickListener onMoreActionItemClickListener;

    public VideoCommentAdapter(List<CommentBean> data) {
        super(R.layout.video_comment_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // The avatar is loaded when an avatar URL exists; otherwise the default avatar is shown, so
        // a recycled row keeps neither the previous item's avatar nor its nickname.
        if (item.getUserAvatar() != null) {
            Glide.with(mContext)
                    .load(item.getUserAvatar())
                    .placeholder(R.mipmap.default_user_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.user_head_iv));
        } else {
            // Clearing Glide's request on the view first stops an earlier load from a recycled row
            // landing later and covering the default avatar.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.user_head_iv));
            helper.setImageResource(R.id.user_head_iv, R.mipmap.default_user_head);
        }
        helper.setText(R.id.user_nickname_tv, item.getUserNick());
        helper.setText(R.id.comment_content_tv, item.getContent());
        // Logs the formatted time and the raw millis at error level on every bind.
        Timber.e("评论时间 = "+ TimeUtils.millis2String(item.getCreateTime())+"  long = "+item.getCreateTime());
        // The create time is formatted to a string first because celWeiboTime is passed that
        // string form.
        helper.setText(R.id.create_data_tv,
                ActivityUtil.celWeiboTime(TimeUtils.millis2String(item.getCreateTime())));
        // false hides more_iv, so the delete action is not reachable from any row's more button.
        helper.setGone(R.id.more_iv, false);

    }

    /**
     * Callback for deleting a comment, given the bean and its adapter position.
     */
    public interface OnMoreActionItemClickListener {
        void onDeleteCommentClick(CommentBean commentBean, int position);
    }

    public OnMoreActionItemClickListener getOnMoreActionItemClickListener() {
        return onMoreActionItemClickListener;
    }

    public void setOnMoreActionItemClickListener(OnMoreActionItemClickListener onMoreActionItemClickListener) {
        this.onMoreActionItemClickListener = onMoreActionItemClickListener;
    }
}
