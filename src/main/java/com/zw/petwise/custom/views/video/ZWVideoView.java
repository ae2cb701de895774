/*
 * Hosts a vertical ViewPager of video pages and one looping VideoView that is moved into the
 * selected page. The item list is given to the adapter, so every change made here is followed by a
 * notify or by setting the adapter again. Playback starts from onPageSelected, or after a data
 * reset from the next layout pass, because startPlay can only find a page once the pager has made
 * its child views. Each start releases the player and takes it out of its old page. It then points
 * the player at the cached file or the raw url and adds it to the new page with that page's
 * overlay.
 */
package com.zw.petwise.custom.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.custom.views.video.cache.PreloadManager;

import java.util.ArrayList;

/**
 * Full-screen video feed: a vertical pager of Tiktok2Adapter pages and one player that moves into
 * the page on screen.
 */
public class ZWVideoView extends FrameLayout {

    /**
     * The list passed to Tiktok2Adapter; every change made here is followed by
     * notifyDataSetChanged or by setting the adapter again.
     */
    private final ArrayList<VideoBean> mVideoBeans = new ArrayList<>();
    private final ViewPager mViewPager;
    private final Tiktok2Adapter mAdapter;
    private final VideoView mVideoView;
    private final TikTokController mController;
    /**
     * The page the player is in or waiting for; getCurrentPlayVideoBean returns null when this is
     * outside the list.
     */
    private int mCurrentPlayPosition;
    /**
     * Set when a play request finds no page to play in; the next onLayout clears it and posts
     * startPlay again.
     */
    private boolean isPlayPending;
    private OnPlayVideoChangeListener mOnPlayVideoChangeListener;

    public interface OnPlayVideoChangeListener {
        void onPlayVideoChange(int position, VideoBean videoBean);
    }

    public ZWVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new VerticalViewPager(context);
        mAdapter = new Tiktok2Adapter(mVideoBeans);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                startPlay(position);
            }
        });
        addView(mViewPager);
        // The player is not added to any view here; startPlay places it into a page's container.
        mVideoView = new VideoView(context);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        mController = new TikTokController(context);
        mVideoView.setVideoController(mController);
    }

    public void setVideoDatas(ArrayList<VideoBean> videoBeans) {
        setVideoDatasAndPosition(videoBeans, 0);
    }

    public void setVideoDatasAndPosition(ArrayList<VideoBean> videoBeans, int position) {
        // Released first so the old video stops. Setting the adapter to null and back makes the
        // pager drop its old pages and rebuild them from the new list.
        mVideoView.release();
        // The old pages go with the old list, before it is replaced
        mViewPager.setAdapter(null);
        mVideoBeans.clear();
        mVideoBeans.addAll(videoBeans);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(position, false);
        mCurrentPlayPosition = position;
        // Playback is not left to onPageSelected: this flag and requestLayout make the next layout
        // pass start the chosen page.
        isPlayPending = true;
        requestLayout();
    }

    public void addVideoDatas(ArrayList<VideoBean> videoBeans) {
        mVideoBeans.addAll(videoBeans);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The position must lie inside the list, or ArrayList.set throws.
     */
    public void updateVideoData(int position, VideoBean videoBean) {
        mVideoBeans.set(position, videoBean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the flag on every video by this author, so each of their pages shows it after the
     * refresh.
     */
    public void updateUserAttention(long authorId) {
        for (VideoBean videoBean : mVideoBeans) {
            if (videoBean.getAuthorId() == authorId) {
                videoBean.setAttention(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public VideoBean getVideoBean(int position) {
        // Returns null for a negative index or for one at or past the end, e.g. position 5 in a
        // list of 5.
        return position >= 0 && position < mVideoBeans.size() ? mVideoBeans.get(position) : null;
    }

    public VideoBean getCurrentPlayVideoBean() {
        return getVideoBean(mCurrentPlayPosition);
    }

    public int getCurrentPlayPosition() {
        return mCurrentPlayPosition;
    }

    public int getVideoCount() {
        return mVideoBeans.size();
    }

    public void setAttentionUser(boolean attentionUser) {
        mAdapter.setAttentionUser(attentionUser);
    }

    public void setOnVideoBtnClickListener(Tiktok2Adapter.OnVideoBtnClickListener listener) {
        mAdapter.setmOnVideoBtnClickListener(listener);
    }

    public void setOnPlayVideoChangeListener(OnPlayVideoChangeListener listener) {
        mOnPlayVideoChangeListener = listener;
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void pause() {
        mVideoView.pause();
    }

    public void resume() {
        mVideoView.resume();
    }

    public void release() {
        mVideoView.release();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // New pages exist once the pager is laid out
        if (isPlayPending) {
            isPlayPending = false;
            // Posted, so startPlay runs after this layout pass instead of during it.
            post(new Runnable() {
                @Override
                public void run() {
                    startPlay(mCurrentPlayPosition);
                }
            });
        }
    }

    private void startPlay(int position) {
        mCurrentPlayPosition = position;
        // Only the page views the pager has already made are children here; if none of them holds
        // this position, the loop ends and the request is kept pending.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            // Each page view must carry a Tiktok2Adapter.ViewHolder as its tag, or this cast
            // fails.
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(i).getTag();
            if (viewHolder.mPosition == position) {
                // Release stops the previous video. A view can have only one parent, so the player
                // leaves its old container before it is added to the new one.
                mVideoView.release();
                if (mVideoView.getParent() != null) {
                    ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
                }
                VideoBean videoBean = mVideoBeans.get(position);
                // Plays from disk if PreloadManager has finished caching this url, and streams the
                // raw url otherwise.
                mVideoView.setUrl(PreloadManager.getInstance(getContext()).getPlayUrl(videoBean.getResUrl()));
                mController.removeAllControlComponent();
                // The controller keeps only this page's overlay, so cover hiding follows the page
                // that is playing.
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 draws the player below the container's other children, such as the
                // overlay.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                if (mOnPlayVideoChangeListener != null) {
                    mOnPlayVideoChangeListener.onPlayVideoChange(position, videoBean);
                }
                return;
            }
        }
        isPlayPending = true;
    }

    /**
     * A ViewPager turned on its side: pages lie one under the other, touches are swapped x/y.
     */
    private static class VerticalViewPager extends ViewPager {

        VerticalViewPager(Context context) {
            super(context);
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(false, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Cancels the pager's horizontal offset and shifts by page height instead. For
                    // position -1, translationX is +width and translationY is -height, so that
                    // page sits straight above.
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(page.getHeight() * position);
                }
            });
        }

        private MotionEvent swapXY(MotionEvent ev) {
            // Maps y across the height onto x across the width, and x onto y. In a 1080x1920 view,
            // (0, 960) becomes (540, 0), so a vertical drag reaches the pager as a horizontal one.
            ev.setLocation(ev.getY() / getHeight() * getWidth(), ev.getX() / getWidth() * getHeight());
            return ev;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            // Swapping a second time restores the original coordinates, so child views still get
            // the event as it came.
            swapXY(ev);
            return intercepted;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(swapXY(ev));
        }
    }
}
