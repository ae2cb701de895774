/*
 * Backs a vertical video pager with one page per VideoBean, inflating page views or reusing ones
 * parked in a pool by destroyItem. instantiateItem binds thumbnail, avatar, texts and counters,
 * registers a preload task for the video, and wires button clicks to an optional listener.
 * destroyItem detaches the page, cancels that page's preload task by its stored URL, and pools the
 * view. After updateData or notifyDataSetChanged, getItemPosition either forces a rebuild through
 * the one-shot refresh flag or the URL check, or updates like, follow and comment views in place
 * and keeps the page.
 */
package com.zw.petwise.custom.views.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.custom.views.video.cache.PreloadManager;
import com.zw.petwise.utils.ActivityUtil;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Tiktok2Adapter extends PagerAdapter {

    /**
     * Held as given, not copied. getCount treats null as empty, while instantiateItem and
     * getItemPosition index into it directly.
     */
    private List<VideoBean> mVideoBeans;
    /**
     * Views from destroyItem wait here and instantiateItem takes the oldest first, so inflation
     * happens only when the pool is empty; the pool has no size limit.
     */
    private List<View> mViewPool = new ArrayList<>();
    /**
     * When true, refreshAddAttentionView hides the follow button on every page regardless of the
     * video.
     */
    private boolean isAttentionUser = false;
    /**
     * Consumed by the first getItemPosition call after it is set: that call returns POSITION_NONE
     * and clears it, so later calls in the same pass fall through to the normal check.
     */
    private boolean isRefresh = false;
    private OnVideoBtnClickListener mOnVideoBtnClickListener;

    /**
     * Each callback gets the position and bean captured when the page was bound, not re-read from
     * the current list.
     */
    public interface OnVideoBtnClickListener {
        void onUserHeadClick(int position, VideoBean videoBean);

        void onAttentionClick(int position, VideoBean videoBean);

        void onLikeClick(int position, VideoBean videoBean);

        void onCommentClick(int position, VideoBean videoBean);

        void onShareClick(int position, VideoBean videoBean);
    }


    public Tiktok2Adapter(List<VideoBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is itself the key object that instantiateItem returns.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder = null;
        // A new view gets a ViewHolder that stores itself as the view's plain tag; a pooled view
        // recovers its holder from that tag.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);

        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        // Stored under a keyed tag so it sits beside the holder tag; getItemPosition reads it
        // back.
        itemView.setTag(R.id.video_position, position);
        VideoBean videoBean = mVideoBeans.get(position);

        // Registered with the position but removed in destroyItem by URL alone, so the holder must
        // keep the URL.
        PreloadManager.getInstance(context)
                .addPreloadTask(videoBean.getResUrl(), position);

        // Requests a width of two thirds of the screen, truncated to a long: a 1080-pixel-wide
        // screen asks for 720.
        final String thumbUrl = ActivityUtil.formatUrl(videoBean.getImageUrl(), videoBean.getFileWidth(), (long) (ScreenUtils.getScreenWidth() / 1.5));
        Timber.e("加载的视频图片 = " + thumbUrl + "  fileWidth = " + videoBean.getFileWidth() + "  screenWidth = " + ScreenUtils.getScreenWidth() + "  原图片 = " + videoBean.getImageUrl());

        // The colour placeholder shows until the thumbnail arrives, also covering a pooled view's
        // old image.
        Glide.with(context)
                .load(thumbUrl)
                .placeholder(R.color.subtitle_tv_color)
                .into(viewHolder.mThumb);

        Glide.with(context)
                .load(videoBean.getUserAvatar())
                .placeholder(R.mipmap.default_user_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(viewHolder.videoAuthorHeadIv);

        viewHolder.mTitle.setText(videoBean.getContent());
        viewHolder.mVideoAuthorNicknameTv.setText("@" + videoBean.getUserNick());
        viewHolder.mPosition = position;
        // Records which video the page shows; destroyItem and getItemPosition compare against it.
        viewHolder.mResUrl = videoBean.getResUrl();
        refreshLikeView(context, videoBean, viewHolder.likeVideoTv);

        refreshAddAttentionView(videoBean, viewHolder.addAttentionIv);

        viewHolder.commentVideoTv.setText(String.valueOf(videoBean.getCommentNum()));

        // Listeners are attached only if one is set when the page is bound, so set it before the
        // pager creates pages. A pooled view keeps handlers from its previous binding whenever no
        // listener is set now.
        if (getmOnVideoBtnClickListener() != null) {
            viewHolder.videoAuthorHeadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmOnVideoBtnClickListener().onUserHeadClick(position, videoBean);
                }
            });

            viewHolder.addAttentionIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmOnVideoBtnClickListener().onAttentionClick(position, videoBean);
                }
            });

            viewHolder.likeVideoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmOnVideoBtnClickListener().onLikeClick(position, videoBean);
                }
            });

            viewHolder.commentVideoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmOnVideoBtnClickListener().onCommentClick(position, videoBean);
                }
            });

            viewHolder.videoForwardTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmOnVideoBtnClickListener().onShareClick(position, videoBean);
                }
            });
        }
        // The pager owns the page from here until destroyItem removes it.
        container.addView(itemView);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The page's own URL, not the list at position: after updateData the list may be another.
        PreloadManager.getInstance(container.getContext())
                .removePreloadTask(((ViewHolder) itemView.getTag()).mResUrl);
        mViewPool.add(itemView);
    }

    private void refreshAddAttentionView(VideoBean videoBean, ImageView addAttentionIv) {
        if (addAttentionIv != null) {
            // Hidden when the adapter-wide flag is on, the video is already followed, or the
            // author id equals the logged-in user's id.
            if (isAttentionUser() || videoBean.isAttention() || videoBean.getAuthorId() == UserInfoConstant.getLoginUserId()) {
                addAttentionIv.setVisibility(View.GONE);
            } else {
                addAttentionIv.setVisibility(View.VISIBLE);
            }

        }
    }

    private void refreshLikeView(Context context, VideoBean videoBean, TextView likeVideoTv) {
        if (likeVideoTv != null) {
            if (videoBean.isLike()) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.video_like_click);
                // setCompoundDrawables draws nothing sensible without bounds, so they are set from
                // the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeVideoTv.setCompoundDrawables(null, drawable, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.video_like_unclick);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeVideoTv.setCompoundDrawables(null, drawable, null, null);
            }

            // The count shows as a plain number, e.g. 1234 shows as "1234".
            likeVideoTv.setText(String.valueOf(videoBean.getLikeNum()));
        }


    }

    @Override
    public int getItemPosition(Object object) {

        // The one-shot refresh check comes before any tag is read, so the first page asked is
        // rebuilt unconditionally.
        if (isRefresh()) {
            setRefresh(false);
            return POSITION_NONE;
        }
        View view = (View) object;
        // Written by instantiateItem; the cast unboxes the stored Integer.
        int position = (int) view.getTag(R.id.video_position);


        // Like, follow and comment views are refreshed in place, so the page does not need to be
        // rebuilt while its position still holds its video.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder != null) {
            // A page whose position no longer holds its video (updateData with another list) is
            // rebuilt.
            if (position >= getCount() || !TextUtils.equals(viewHolder.mResUrl, mVideoBeans.get(position).getResUrl())) {
                // Checking the size first keeps get from throwing when the new list is shorter
                // than the old one.
                return POSITION_NONE;
            }
            VideoBean video = mVideoBeans.get(position);
            refreshLikeView(view.getContext(), video, viewHolder.likeVideoTv);

            refreshAddAttentionView(video, viewHolder.addAttentionIv);

            viewHolder.commentVideoTv.setText(String.valueOf(video.getCommentNum()));
        }
        // The base class returns POSITION_UNCHANGED, so the pager keeps this page with its
        // in-place updates.
        return super.getItemPosition(object);
    }

    /**
     * Swaps the list by reference; notifyDataSetChanged then runs getItemPosition on each live
     * page to decide between in-place update and rebuild.
     */
    public void updateData(List<VideoBean> videos) {
        mVideoBeans = videos;
        notifyDataSetChanged();
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isAttentionUser() {
        return isAttentionUser;
    }

    public void setAttentionUser(boolean attentionUser) {
        isAttentionUser = attentionUser;
    }

    public OnVideoBtnClickListener getmOnVideoBtnClickListener() {
        return mOnVideoBtnClickListener;
    }

    public void setmOnVideoBtnClickListener(OnVideoBtnClickListener mOnVideoBtnClickListener) {
        this.mOnVideoBtnClickListener = mOnVideoBtnClickListener;
    }

    /**
     * Caches the page's child views; title, nickname, avatar, follow button and thumbnail are
     * looked up inside the TikTokView, the rest from the page root.
     */
    public static class ViewHolder {

        public TikTokView mTikTokView;
        public ImageView videoAuthorHeadIv;
        public ImageView addAttentionIv;
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public TextView mVideoAuthorNicknameTv;
        public TextView mTitle;
        public TextView likeVideoTv;
        public TextView commentVideoTv;
        public TextView videoForwardTv;
        /**
         * Set on each bind but not read anywhere in this adapter; the click handlers capture their
         * own position.
         */
        public int mPosition;
        public String mResUrl;

        ViewHolder(View view) {
            mTikTokView = view.findViewById(R.id.tiktok_View);
            mVideoAuthorNicknameTv = mTikTokView.findViewById(R.id.video_author_nickname_tv);
            videoAuthorHeadIv = mTikTokView.findViewById(R.id.video_author_head_iv);
            addAttentionIv = mTikTokView.findViewById(R.id.add_attention_iv);
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = view.findViewById(R.id.container);
            likeVideoTv = view.findViewById(R.id.like_video_tv);
            commentVideoTv = view.findViewById(R.id.comment_video_tv);
            videoForwardTv = view.findViewById(R.id.video_forward_tv);
            // The plain tag holds the holder, while the position uses the keyed tag, so the two
            // never overwrite each other.
            view.setTag(this);
        }
    }
}
