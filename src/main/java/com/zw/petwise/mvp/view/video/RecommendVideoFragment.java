/*
 * Shows a vertically paged feed of recommended videos with pull-to-refresh and load-more. Network
 * actions go to the presenter, and its callbacks write results back into the player view. Refresh
 * resets currentPage to 1 and load-more advances it; the list callbacks read currentPage to decide
 * whether to replace or append, and which refresh state to finish. Like, follow, comment and share
 * taps arrive through the adapter's click listener, and like and follow first require login. One
 * comment popup is created lazily and reused across videos, and playback follows fragment
 * visibility and lifecycle.
 */
package com.zw.petwise.mvp.view.video;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.custom.popup.CustomVideoCommentPopup;
import com.zw.petwise.custom.popup.share.CustomSharePopup;
import com.zw.petwise.custom.popup.share.ZWShareInfo;
import com.zw.petwise.custom.views.video.Tiktok2Adapter;
import com.zw.petwise.custom.views.video.ZWVideoView;
import com.zw.petwise.mvp.contract.RecommendVideoContract;
import com.zw.petwise.mvp.presenter.RecommendVideoPresenter;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import timber.log.Timber;

public class RecommendVideoFragment extends BaseFragment<RecommendVideoContract.Presenter> implements RecommendVideoContract.View {
    /**
     * Both views are injected by the generated binding class during initBaseView, so they are null
     * before that and after unbind.
     */
    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recommend_video_play_view)
    protected ZWVideoView recommendVideoPlayView;

    /**
     * Page of the last recommend-list request. A value of 1 marks a refresh and anything higher a
     * load-more, and both list callbacks branch on it.
     */
    private int currentPage;
    /**
     * Null until the first comment tap builds it, then kept for the fragment's life, so every
     * callback that touches it checks for null first.
     */
    private CustomVideoCommentPopup customVideoCommentPopup;

    public RecommendVideoFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getContentViewId() {
        return R.layout.recommend_video_fragment_layout;
    }

    @Override
    protected void initBaseView(View rootView) {
        // Binding must come first because initView and initEvent dereference the injected views;
        // autoRefresh then fires onRefresh, which requests page 1.
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected RecommendVideoContract.Presenter initPresenter() {
        return new RecommendVideoPresenter(this);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {

    }

    private void initView() {

        // Lets the pull gestures start only at the ends of the feed. Refresh needs the first video
        // playing, and load-more needs the last one; with 10 videos, load-more is allowed only at
        // position 9.
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return recommendVideoPlayView.getCurrentPlayPosition() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                return recommendVideoPlayView.getCurrentPlayPosition() == recommendVideoPlayView.getVideoCount() - 1;
            }
        });

    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before the request. The error callback rolls it back, so a failed
                // load-more asks for the same page next time.
                currentPage++;
                mPresenter.handleRequestRecommendVideoList(currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback replace the whole feed instead of
                // appending to it.
                currentPage = 1;
                mPresenter.handleRequestRecommendVideoList(currentPage);
            }
        });

        recommendVideoPlayView.setOnPlayVideoChangeListener(new ZWVideoView.OnPlayVideoChangeListener() {
            @Override
            public void onPlayVideoChange(int currentPlayPosition, VideoBean currentPlayVideoBean) {

                Timber.e("onPlayVideoChange position = " + currentPlayPosition);

                // Refresh is switched off entirely away from the first video, on top of the
                // boundary check in initView.
                if (currentPlayPosition == 0){
                    smartRefreshLayout.setEnableRefresh(true);
                }else{
                    smartRefreshLayout.setEnableRefresh(false);
                }

                // Resets the shared popup whenever playback moves, so the previous video's
                // comments are not kept for the new one.
                if (customVideoCommentPopup != null) {
                    customVideoCommentPopup.resetData(true);
                }
            }
        });

        recommendVideoPlayView.setOnVideoBtnClickListener(new Tiktok2Adapter.OnVideoBtnClickListener() {
            @Override
            public void onUserHeadClick(int position, VideoBean currentPlayVideoBean) {
                UserDetailActivity.start(currentPlayVideoBean.getAuthorId());
            }

            @Override
            public void onLikeClick(int position, VideoBean currentPlayVideoBean) {
                // Only logged-in users reach the presenter. isLike chooses between cancelling and
                // adding a like, and position is passed so the success callback edits that same
                // item.
                if (UserInfoConstant.checkIsLogin()) {
                    if (currentPlayVideoBean.isLike()) {
                        mPresenter.handleRequestCancelVideoLike(currentPlayVideoBean.getId(), position);
                    } else {
                        mPresenter.handleRequestVideoLike(currentPlayVideoBean.getId(), position);
                    }
                }
            }

            @Override
            public void onCommentClick(int position, VideoBean currentPlayVideoBean) {
                // Builds the popup only on the first tap and only when a video is current; later
                // taps reuse the same instance.
                initCustomCommentPoup();
                new XPopup.Builder(getContext())
                        .hasShadowBg(false)
                        .moveUpToKeyboard(false)
                        .asCustom(customVideoCommentPopup).show();
            }

            @Override
            public void onAttentionClick(int position, VideoBean currentPlayVideoBean) {
                if (UserInfoConstant.checkIsLogin()) {
                    // The author id is what gets followed, and position comes back in
                    // onRequestAttentionSuccess to find the item again.
                    mPresenter.handleRequestAttention(currentPlayVideoBean.getAuthorId(), position);
                }
            }

            @Override
            public void onShareClick(int position, VideoBean currentPlayVideoBean) {

                // The title joins the author's nickname, a fixed phrase and the app name; image,
                // video URL and text are taken from the tapped video.
                ZWShareInfo zwShareInfo = new ZWShareInfo();
                zwShareInfo.setTitle(currentPlayVideoBean.getUserNick() + "邀请你玩转" + getString(R.string.app_name));
                zwShareInfo.setImageUrl(currentPlayVideoBean.getImageUrl());
                zwShareInfo.setVideoUrl(currentPlayVideoBean.getResUrl());
                zwShareInfo.setShareContent(currentPlayVideoBean.getContent());
                CustomSharePopup.start(getActivity(), 2, zwShareInfo);
            }
        });
    }

    /**
     * A pager calls this when the page is shown or hidden, possibly before the views are bound,
     * hence the null check. Pause and resume are posted to the view's queue instead of run at
     * once, and each is skipped when the player is already in the wanted state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (recommendVideoPlayView != null) {
            if (isVisibleToUser) {
                if (!recommendVideoPlayView.isPlaying()) {
                    recommendVideoPlayView.post(new Runnable() {
                        @Override
                        public void run() {
                            recommendVideoPlayView.resume();
                        }
                    });
                }
            } else {
                if (recommendVideoPlayView.isPlaying()) {
                    recommendVideoPlayView.post(new Runnable() {
                        @Override
                        public void run() {
                            recommendVideoPlayView.pause();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses unconditionally, whether or not this page is the visible one.
        recommendVideoPlayView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when this is the visible page, so a hidden page in a pager stays paused
        // after the host resumes.
        if (getUserVisibleHint()) {
            recommendVideoPlayView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the fragment is destroyed.
        recommendVideoPlayView.release();
    }

    private void initCustomCommentPoup() {
        // Creates at most one popup and skips creation when no video is current. Its callbacks
        // read the current video at call time, so sends and loads target whichever video is
        // playing then.
        if (customVideoCommentPopup == null && recommendVideoPlayView != null && recommendVideoPlayView.getCurrentPlayVideoBean() != null) {
            customVideoCommentPopup = new CustomVideoCommentPopup(getContext(), null, new CustomVideoCommentPopup.OnVideoCommentEventListener() {
                @Override
                public void onSendClick(String content) {
                    // Sending needs a logged-in user and a current video; otherwise the text is
                    // dropped.
                    if (UserInfoConstant.checkIsLogin() && recommendVideoPlayView.getCurrentPlayVideoBean() != null) {
                        mPresenter.handleRequestSaveVideoComment(recommendVideoPlayView.getCurrentPlayVideoBean().getId(), content);
                    }
                }

                @Override
                public void onRefreshCommentData() {
                    // A pull-to-refresh in the popup always asks for comment page 1.
                    mPresenter.handleRequestVideoCommentList(recommendVideoPlayView.getCurrentPlayVideoBean().getId(), 1);
                }

                @Override
                public void onLoadMoreCommentData(int page) {
                    // The popup supplies the page number it wants next.
                    mPresenter.handleRequestVideoCommentList(recommendVideoPlayView.getCurrentPlayVideoBean().getId(), page);
                }

                @Override
                public void onDeleteCommentData(int position, CommentBean commentBean) {

                }


            });
        }
    }

    @Override
    public void onRequestRecommendVideoListSuccess(ArrayList<VideoBean> videoBeans, boolean canLoadMore) {
        // A currentPage of 1 means this answers a refresh, so the feed is replaced; otherwise the
        // new page is appended to the existing videos.
        if (currentPage == 1) {
            recommendVideoPlayView.setVideoDatas(videoBeans);
            smartRefreshLayout.finishRefresh(true);

            // The presenter passes canLoadMore (another page remains), so no-more-data is its
            // negation. Keep this in step with finishLoadMore below, which passes the same value.
            smartRefreshLayout.setNoMoreData(!canLoadMore);
        } else {
            recommendVideoPlayView.addVideoDatas(videoBeans);
            // Zero delay, success true. The third argument marks no-more-data using the same
            // !canLoadMore as the refresh branch.
            smartRefreshLayout.finishLoadMore(0, true, !canLoadMore);
        }
    }

    @Override
    public void onRequestRecommendVideoListError(String msg) {
        showErrorMsgToast(msg);
        // A failed refresh keeps the current feed and only closes the header.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRequestAttentionSuccess(int position) {
        // The null check skips the update when no video is found at that position.
        VideoBean videoBean = recommendVideoPlayView.getVideoBean(position);
        if (videoBean != null) {
            recommendVideoPlayView.updateVideoData(position, videoBean);
            // Follow state is also updated by author id, not only at the tapped position.
            recommendVideoPlayView.updateUserAttention(videoBean.getAuthorId());
        }
    }

    @Override
    public void onRequestAttentionError(String msg) {
        showErrorMsgToast(msg);
    }

    @Override
    public void onRequestVideoLikeSuccess(int position) {
        VideoBean videoBean = recommendVideoPlayView.getVideoBean(position);
        if (videoBean != null) {
            // Marks the video liked and bumps the count locally instead of reloading the feed; 12
            // likes become 13.
            videoBean.setHavGood(1);
            videoBean.setLikeNum(videoBean.getLikeNum() + 1);
            recommendVideoPlayView.updateVideoData(position, videoBean);
        }
    }

    @Override
    public void onRequestVideoLikeError(String msg) {
        showErrorMsgToast(msg);
    }

    @Override
    public void onRequestCancelVideoLikeSuccess(int position) {
        VideoBean videoBean = recommendVideoPlayView.getVideoBean(position);
        if (videoBean != null) {
            // Mirror of the like case: clears the flag and lowers the count, so 13 becomes 12.
            videoBean.setHavGood(0);
            videoBean.setLikeNum(videoBean.getLikeNum() - 1);
            recommendVideoPlayView.updateVideoData(position, videoBean);
        }
    }

    @Override
    public void onRequestCancelVideoLikeError(String msg) {
        showErrorMsgToast(msg);
    }

    @Override
    public void onRequestVideoCommentListSuccess(ArrayList<CommentBean> commentBeans, boolean hasMore, int total) {
        if (customVideoCommentPopup != null) {
            // A popup page of 1 or less means a fresh list that replaces the comments; later pages
            // are appended.
            if (customVideoCommentPopup.getCurrentPage() <= 1) {
                customVideoCommentPopup.updateCommentDatas(commentBeans, hasMore, total);
            } else {
                customVideoCommentPopup.addCommentDatas(commentBeans, hasMore, total);
            }

            if (recommendVideoPlayView != null) {
                VideoBean currentPlayVideoBean = recommendVideoPlayView.getCurrentPlayVideoBean();
                if (currentPlayVideoBean != null) {
                    // The server's total also refreshes the comment count on the playing video; a
                    // total of 7 sets commentNum to 7.
                    currentPlayVideoBean.setCommentNum(total);
                    recommendVideoPlayView.updateVideoData(recommendVideoPlayView.getCurrentPlayPosition(), currentPlayVideoBean);
                }
            }
        }
    }

    @Override
    public void onRequestVideoCommentListError(String msg) {
        showErrorMsgToast(msg);
        if (customVideoCommentPopup != null) {
            // Lets the popup settle its own refresh layout after the failed request.
            customVideoCommentPopup.refreshSmartRefreshLayout();
        }
    }

    @Override
    public void onRequestSaveVideoCommentSuccess() {
        if (recommendVideoPlayView != null && recommendVideoPlayView.getCurrentPlayVideoBean() != null) {
            if (customVideoCommentPopup != null) {
                // After a save, the popup is reset and page 1 is reloaded, so the new comment and
                // the new total appear together.
                customVideoCommentPopup.resetData(false);
            }
            mPresenter.handleRequestVideoCommentList(recommendVideoPlayView.getCurrentPlayVideoBean().getId(), 1);
        }
    }

    @Override
    public void onRequestSaveVideoCommentError(String msg) {
        showErrorMsgToast(msg);
    }

    /**
     * Public hooks for a host screen to pause or resume playback; both do nothing while the view
     * is unbound.
     */
    public void pause() {
        if (recommendVideoPlayView != null) {
            recommendVideoPlayView.pause();
        }
    }

    public void resume() {
        if (recommendVideoPlayView != null) {
            recommendVideoPlayView.resume();
        }
    }
}
