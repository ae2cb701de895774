/*
 * Binds VideoBean posts into feed rows. Each row shows expandable text, a release date, an
 * optional cover image scaled to fit, location and distance, and like and comment counts. The date
 * is split over day, month and year TextViews, and every branch writes all three so a recycled row
 * shows no stale date. The cover loads through Glide into a custom target that sizes the view from
 * the decoded bitmap. Taps on the location, like and more-action views go through child clicks,
 * and a separate more-action listener can be stored and read back.
 */
package com.zw.petwise.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.utils.ActivityUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 视频列表的适配器
 */

public class UserVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    private OnMoreActionItemClickListener onMoreActionItemClickListener;


    public UserVideoAdapter(List<VideoBean> data) {
        super(R.layout.user_video_recycler_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        ExpandableTextView expand  = helper.getView(R.id.discovery_content_tv);
        expand.setContent(item.getContent());
        //处理日期时间
        long timesInterval = TimeUtils.getTimeSpanByNow(item.getCreateTime(), TimeConstants.DAY);
        // Zero whole days between the create time and now is labelled today; the month field may
        // then get a relative time below.
        if (timesInterval == 0L) {
            helper.setText(R.id.release_day_tv, "今天");
            helper.setText(R.id.release_month_tv, "");
            helper.setText(R.id.release_year_tv, "");
            // Math.abs makes the hour count non-negative, so only the upper bound filters. A post
            // 2 hours old shows "2小时前", while one 5 hours old leaves the month field empty beneath
            // "今天".
            long hoursInterval = Math.abs(TimeUtils.getTimeSpanByNow(item.getCreateTime(), TimeConstants.HOUR));
            if (hoursInterval <= 3 && hoursInterval >= 0) {
                //同一天,并且在三小时内的时间间隔才会进行
                if (hoursInterval == 0) {
                    // Under one hour the minutes are shown instead, and zero minutes shows "刚刚".
                    long minute = Math.abs(TimeUtils.getTimeSpanByNow(item.getCreateTime(), TimeConstants.MIN));
                    if (minute == 0) {
                        helper.setText(R.id.release_month_tv, "刚刚");
                    } else {
                        helper.setText(R.id.release_month_tv, minute + "分钟前");
                    }
                } else {
                    helper.setText(R.id.release_month_tv, hoursInterval + "小时前");
                }
            }
        } else if (timesInterval == -1) {
            // A span of -1 day is labelled yesterday, with the month and year fields cleared.
            helper.setText(R.id.release_day_tv, "昨天");
            helper.setText(R.id.release_month_tv, "");
            helper.setText(R.id.release_year_tv, "");
        } else {
            // The millis are formatted to a string and parsed back into a Date, which then feeds
            // the "dd" and "MM月" patterns.
            Date date = TimeUtils.string2Date(TimeUtils.millis2String(item.getCreateTime()));
            helper.setText(R.id.release_day_tv, TimeUtils.date2String(date, "dd"));
            helper.setText(R.id.release_month_tv, TimeUtils.date2String(date, "MM月"));
            //是否同年 ，是的话就不显示年
            Calendar itemTime = Calendar.getInstance();
            itemTime.setTime(date);
            int itemYear = itemTime.get(Calendar.YEAR);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            int currentYear = now.get(Calendar.YEAR);
            // The year is only filled in for posts from another calendar year.
            if (itemYear != currentYear) {
                helper.setText(R.id.release_year_tv, TimeUtils.date2String(date, "yyyy年"));
            } else {
                helper.setText(R.id.release_year_tv, "");
            }
        }
        // With a non-null URL, setGone(..., true) makes the cover visible again, because a
        // recycled row may have hidden it.
        if (item.getImageUrl() != null) {
            helper.setGone(R.id.discovery_iv, true);
            //采用glide 设置图片的 wrap_content
            ImageView videoCover = helper.getView(R.id.discovery_iv);
            // Half the screen width caps the cover; it is final so the anonymous target below can
            // read it.
            final int maxWidth = ActivityUtil.getWidth() / 2;
            // asBitmap hands the target a Bitmap it can measure, and the appended query asks the
            // image server for a copy maxWidth wide.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getImageUrl()+"?x-oss-process=image/resize,w_"+maxWidth)
                    .placeholder(R.color.colorPrimary)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            //宽度超过屏宽一半，就设置为屏宽一半；否则高度超过700就限制为700，按比例缩放
                            int width;
                            int height;
                            // Example with maxWidth 540: a 1200x900 bitmap becomes 540x405
                            // (540*900/1200), while a 400x1400 bitmap takes the height branch and
                            // becomes 200x700. Integer division truncates.
                            if (resource.getWidth() > maxWidth) {
                                width = maxWidth;
                                height = width * resource.getHeight() / resource.getWidth();
                            } else if (resource.getHeight() > 700) {
                                height = 700;
                                width = height * resource.getWidth() / resource.getHeight();
                            } else {
                                width = resource.getWidth();
                                height = resource.getHeight();
                            }

                            // Explicit layout params size the view to the computed box instead of
                            // its layout size.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                            videoCover.setLayoutParams(params);
                            videoCover.setImageBitmap(resource);
                        }

                        // Nothing is done on clear; the view keeps the bitmap it was given.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        } else {
            // A post without an image hides the cover, so a recycled row shows no earlier image.
            helper.setGone(R.id.discovery_iv, false);
        }
        // The area, the distance and its unit fill the location_and_distance format string.
        helper.setText(R.id.location_and_distance_tv,mContext.getString(R.string.location_and_distance,item.getArea(),String.valueOf(item.getDistance()),item.getUnit()));
        TextView tvLike = helper.getView(R.id.attention_dynamic_tv);
        Drawable drawable;
        if (item.isLike()) {
            drawable = mContext.getResources().getDrawable(R.mipmap.dynamic_like_click);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.dynamic_like_unclick);
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // used as its bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);

        helper.setText(R.id.attention_dynamic_tv, String.valueOf(item.getLikeNum()));
        helper.setText(R.id.dynamic_comment_tv, String.valueOf(item.getCommentNum()));
        // Child clicks on these three views reach the host's item-child click listener, keyed by
        // view id.
        helper.addOnClickListener(R.id.location_and_distance_tv)
                .addOnClickListener(R.id.attention_dynamic_tv)
                .addOnClickListener(R.id.more_action_iv);
    }

    /**
     * Callbacks for a post's more-action menu, each given the bean and its adapter position.
     */
    public interface OnMoreActionItemClickListener{
        //显示弹窗
        void onShowDynamicClikc(VideoBean videoBean,int position);
        //屏蔽动态
        void onHideDynamicClick(VideoBean videoBean,int position);
        //删除动态
        void onDeleteDynamicClick(VideoBean videoBean,int position);
    }

    public OnMoreActionItemClickListener getOnMoreActionItemClickListener() {
        return onMoreActionItemClickListener;
    }

    public void setOnMoreActionItemClickListener(OnMoreActionItemClickListener onMoreActionItemClickListener) {
        this.onMoreActionItemClickListener = onMoreActionItemClickListener;
    }
}
