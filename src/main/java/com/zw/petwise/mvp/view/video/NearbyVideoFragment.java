/*
 * Shows a vertically paged feed of nearby videos in a ZWVideoView that sits inside a
 * SmartRefreshLayout, and hands every network request to a NearbyVideoPresenter whose callbacks
 * come back to this fragment. The list listeners and the list callbacks share currentPage: page 1
 * replaces the feed and any higher page appends to it. Playback pauses and resumes with both the
 * visibility hint and the lifecycle. A single comment popup is built on the first comment click
 * and then reused, and its requests always target the video that is playing at that moment.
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
import com.zw.petwise.mvp.contract.NearbyVideoContract;
import com.zw.petwise.mvp.presenter.NearbyVideoPresenter;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * @description: 附近视频
 */
public class NearbyVideoFragment extends BaseFragment<NearbyVideoContract.Presenter> implements NearbyVideoContract.View {
    /**
     * Bound by ButterKnife in initBaseView; this stays null until then.
     */
    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * Null before binding, which is why setUserVisibleHint, pause and resume check it first.
     */
    @BindView(R.id.nearby_video_play_view)
    protected ZWVideoView nearbyVideoPlayView;
    /**
     * Page of the nearby list requested most recently. It is 0 until the first refresh sets it to
     * 1.
     */
    private int currentPage;
    /**
     * Created at most once by initCustomCommentPoup and shared across all videos; null until a
     * comment click happens while a video is playing.
     */
    private CustomVideoCommentPopup customVideoCommentPopup;


    @Override
    protected int getContentViewId() {
        return R.layout.nearby_video_fragment_layout;
    }


    @Override
    protected void initBaseView(View rootView) {
        // Binding must come first because initView and initEvent both use the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
    }

    @Override
    protected NearbyVideoContract.Presenter initPresenter() {
        return new NearbyVideoPresenter(this);
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
    }

    private void initView() {
        // Allows the pull-down refresh only on the first video and the load-more only on the last
        // one; with 10 videos loaded, load-more triggers only at position 9.
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return nearbyVideoPlayView.getCurrentPlayPosition() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                return nearbyVideoPlayView.getCurrentPlayPosition() == nearbyVideoPlayView.getVideoCount() - 1;
            }
        });
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more steps it back, so
                // the next load-more asks for the same page.
                currentPage++;
                mPresenter.handleRequestNearbyVideoList(currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onRequestNearbyVideoListSuccess replace the feed instead of
                // appending to it.
                currentPage = 1;
                mPresenter.handleRequestNearbyVideoList(currentPage);
            }
        });
        nearbyVideoPlayView.setOnPlayVideoChangeListener(new ZWVideoView.OnPlayVideoChangeListener() {
            @Override
            public void onPlayVideoChange(int position, VideoBean videoBean) {
                Timber.e("onPlayVideoChange position = " + position);
                // Matches canRefresh by turning refresh off on every video after the first.
                if (position == 0) {
                    smartRefreshLayout.setEnableRefresh(true);
                } else {
                    smartRefreshLayout.setEnableRefresh(false);
                }
                // The shared popup is reset on each video change, because its comment requests
                // always use whichever video is playing now.
                if (customVideoCommentPopup != null) {
                    customVideoCommentPopup.resetData(true);
                }
            }
        });
        nearbyVideoPlayView.setOnVideoBtnClickListener(new Tiktok2Adapter.OnVideoBtnClickListener() {
            @Override
            public void onUserHeadClick(int position, VideoBean videoBean) {
                UserDetailActivity.start(videoBean.getAuthorId());
            }

            @Override
            public void onLikeClick(int position, VideoBean videoBean) {
                // Likes and attention requests are only sent when checkIsLogin returns true. The
                // position goes along so the success callback can update that exact item.
                if (UserInfoConstant.checkIsLogin()) {
                    // The current isLike state decides whether this click likes or unlikes.
                    if (videoBean.isLike()) {
                        mPresenter.handleRequestCancelVideoLike(videoBean.getId(), position);
                    } else {
                        mPresenter.handleRequestVideoLike(videoBean.getId(), position);
                    }
                }
            }

            @Override
            public void onCommentClick(int position, VideoBean videoBean) {
                // Builds the popup on the first click; later clicks show the same instance again.
                initCustomCommentPoup();

                new XPopup.Builder(getContext()).hasShadowBg(false).moveUpToKeyboard(false).asCustom(customVideoCommentPopup).show();
            }

            @Override
            public void onAttentionClick(int position, VideoBean videoBean) {
                if (UserInfoConstant.checkIsLogin()) {
                    mPresenter.handleRequestAttention(videoBean.getAuthorId(), position);
                }
            }

            @Override
            public void onShareClick(int position, VideoBean videoBean) {
                ZWShareInfo shareInfo = new ZWShareInfo();
                shareInfo.setTitle(videoBean.getUserNick() + "邀请你玩转" + getString(R.string.app_name));
                shareInfo.setImageUrl(videoBean.getImageUrl());
                shareInfo.setVideoUrl(videoBean.getResUrl());
                shareInfo.setShareContent(videoBean.getContent());
                CustomSharePopup.start(getActivity(), 2, shareInfo);
            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the views are bound, so nothing happens while they
        // are still null.
        if (nearbyVideoPlayView != null) {
            if (isVisibleToUser) {
                // An empty feed starts a refresh when the page becomes visible, which calls
                // onRefresh and loads page 1.
                if (nearbyVideoPlayView.getVideoCount() <= 0) {
                    smartRefreshLayout.autoRefresh();
                }
                if (!nearbyVideoPlayView.isPlaying()) {
                    // Resume and pause are posted to the view's queue, so they run after this
                    // callback returns and not inside it.
                    nearbyVideoPlayView.post(new Runnable() {
                        @Override
                        public void run() {
                            nearbyVideoPlayView.resume();
                        }
                    });
                }
            } else {
                if (nearbyVideoPlayView.isPlaying()) {
                    nearbyVideoPlayView.post(new Runnable() {
                        @Override
                        public void run() {
                            nearbyVideoPlayView.pause();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        nearbyVideoPlayView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resumes when this is the visible page, so a hidden page in a pager does not start
        // playing.
        if (getUserVisibleHint()) {
            nearbyVideoPlayView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nearbyVideoPlayView.release();
    }

    private void initCustomCommentPoup() {
        // Creates the popup once, and only when a video is playing, because its listeners read
        // getCurrentPlayVideoBean.
        if (customVideoCommentPopup == null && nearbyVideoPlayView != null && nearbyVideoPlayView.getCurrentPlayVideoBean() != null) {
            customVideoCommentPopup = new CustomVideoCommentPopup(getContext(), null, new CustomVideoCommentPopup.OnVideoCommentEventListener() {
                @Override
                public void onSendClick(String content) {
                    if (UserInfoConstant.checkIsLogin() && nearbyVideoPlayView.getCurrentPlayVideoBean() != null) {
                        mPresenter.handleRequestSaveVideoComment(nearbyVideoPlayView.getCurrentPlayVideoBean().getId(), content);
                    }
                }

                @Override
                public void onRefreshCommentData() {
                    // A comment refresh always asks for page 1 of the current video's comments.
                    mPresenter.handleRequestVideoCommentList(nearbyVideoPlayView.getCurrentPlayVideoBean().getId(), 1);
                }

                @Override
                public void onLoadMoreCommentData(int currentPage) {
                    mPresenter.handleRequestVideoCommentList(nearbyVideoPlayView.getCurrentPlayVideoBean().getId(), currentPage);
                }

                @Override
                public void onDeleteCommentData(int position, CommentBean commentBean) {

                }
            });
        }
    }

    @Override
    public void onRequestNearbyVideoListSuccess(ArrayList<VideoBean> videoBeans, boolean isMoreData) {
        // Page 1 replaces the data and ends the refresh animation. Marking no more data turns off
        // later load-more when isMoreData is false.
        if (currentPage == 1) {
            nearbyVideoPlayView.setVideoDatas(videoBeans);
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.setNoMoreData(!isMoreData);
        } else {
            nearbyVideoPlayView.addVideoDatas(videoBeans);
            // Arguments are a delay of 0, success, and the no-more-data flag.
            smartRefreshLayout.finishLoadMore(0, true, !isMoreData);
        }

    }

    @Override
    public void onRequestNearbyVideoListError(String msg) {
        showErrorMsgToast(msg);
        // Ends the matching animation; a failed load-more rolls currentPage back.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRequestAttentionSuccess(int position) {
        // getVideoBean may return null for a position that is no longer valid, and then the update
        // is skipped.
        VideoBean videoBean = nearbyVideoPlayView.getVideoBean(position);
        if (videoBean != null) {
            nearbyVideoPlayView.updateVideoData(position, videoBean);
            // Receives the author id, not the position.
            nearbyVideoPlayView.updateUserAttention(videoBean.getAuthorId());
        }
    }

    @Override
    public void onRequestAttentionError(String msg) {
        showErrorMsgToast(msg);
    }

    @Override
    public void onRequestVideoLikeSuccess(int position) {
        VideoBean videoBean = nearbyVideoPlayView.getVideoBean(position);
        if (videoBean != null) {
            // After the server confirms, the item is marked liked and its count is raised locally
            // instead of reloading, for example from 5 to 6.
            videoBean.setHavGood(1);
            videoBean.setLikeNum(videoBean.getLikeNum() + 1);
            nearbyVideoPlayView.updateVideoData(position, videoBean);
        }
    }

    @Override
    public void onRequestVideoLikeError(String msg) {
        showErrorMsgToast(msg);
    }

    @Override
    public void onRequestCancelVideoLikeSuccess(int position) {
        VideoBean videoBean = nearbyVideoPlayView.getVideoBean(position);
        if (videoBean != null) {
            // The reverse of a like: the mark is cleared and the count lowered, for example from 6
            // back to 5.
            videoBean.setHavGood(0);
            videoBean.setLikeNum(videoBean.getLikeNum() - 1);
            nearbyVideoPlayView.updateVideoData(position, videoBean);
        }
    }

    @Override
    public void onRequestCancelVideoLikeError(String msg) {
        showErrorMsgToast(msg);
    }

    @Override
    public void onRequestVideoCommentListSuccess(ArrayList<CommentBean> commentBeans, boolean isMoreData, int commentTotal) {
        if (customVideoCommentPopup != null) {
            // The popup's own page counter, not currentPage, decides whether to replace the list
            // or append to it.
            if (customVideoCommentPopup.getCurrentPage() <= 1) {
                customVideoCommentPopup.updateCommentDatas(commentBeans, isMoreData, commentTotal);
            } else {
                customVideoCommentPopup.addCommentDatas(commentBeans, isMoreData, commentTotal);
            }
            if (nearbyVideoPlayView != null) {
                VideoBean videoBean = nearbyVideoPlayView.getCurrentPlayVideoBean();
                if (videoBean != null) {
                    // The total from the server is written back to the playing video, so the count
                    // shown on the video matches the popup.
                    videoBean.setCommentNum(commentTotal);
                    nearbyVideoPlayView.updateVideoData(nearbyVideoPlayView.getCurrentPlayPosition(), videoBean);
                }
            }
        }
    }

    @Override
    public void onRequestVideoCommentListError(String msg) {
        showErrorMsgToast(msg);
        if (customVideoCommentPopup != null) {
            customVideoCommentPopup.refreshSmartRefreshLayout();
        }
    }

    @Override
    public void onRequestSaveVideoCommentSuccess() {
        if (nearbyVideoPlayView != null && nearbyVideoPlayView.getCurrentPlayVideoBean() != null) {
            if (customVideoCommentPopup != null) {
                // After a save, the popup is reset and page 1 is reloaded; the success callback
                // then shows the new comment and the new total.
                customVideoCommentPopup.resetData(false);
            }
            mPresenter.handleRequestVideoCommentList(nearbyVideoPlayView.getCurrentPlayVideoBean().getId(), 1);
        }
    }

    @Override
    public void onRequestSaveVideoCommentError(String msg) {
        showErrorMsgToast(msg);
    }

    /**
     * Public hooks for the host. They are null-checked because they may be called before the views
     * are bound.
     */
    public void pause() {
        if (nearbyVideoPlayView != null) {
            nearbyVideoPlayView.pause();
        }
    }

    public void resume() {
        if (nearbyVideoPlayView != null) {
            nearbyVideoPlayView.resume();
        }
    }
}
