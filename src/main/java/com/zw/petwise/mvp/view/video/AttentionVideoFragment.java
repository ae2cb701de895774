/*
 * Shows short videos from the authors the user follows in a swipe video view inside a
 * pull-to-refresh layout. When the first page comes back empty, a list of recommended users
 * replaces the videos, and a sign-in prompt replaces both while logged out. Refresh and load-more
 * requests go to the presenter with currentPage, and its callbacks branch on that same field to
 * either replace or append data. Like, follow, comment and share buttons pass the video position
 * through the presenter, and the success callbacks use it to change that VideoBean and redraw it.
 * A login event only sets isNewLogin, and the refresh it asks for runs the next time the fragment
 * becomes visible.
 */
package com.zw.petwise.mvp.view.video;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;
import com.zw.petwise.adapters.RecommendUserAdapter;
import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.custom.popup.CustomVideoCommentPopup;
import com.zw.petwise.custom.popup.share.CustomSharePopup;
import com.zw.petwise.custom.popup.share.ZWShareInfo;
import com.zw.petwise.custom.views.video.Tiktok2Adapter;
import com.zw.petwise.custom.views.video.ZWVideoView;
import com.zw.petwise.event.UserLoginEvent;
import com.zw.petwise.mvp.contract.AttentionVideoContract;
import com.zw.petwise.mvp.presenter.AttentionVideoPresenter;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 关注的视频 Fragment
 */
public class AttentionVideoFragment extends BaseFragment<AttentionVideoContract.Presenter> implements AttentionVideoContract.View {
    /**
     * These four fields are filled by the generated binding during initBaseView, so they are null
     * until then and are set to null again by unbind.
     */
    @BindView(R.id.unlogin_layout)
    protected LinearLayout unloginLayout;
    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.attention_video_play_view)
    protected ZWVideoView attentionVideoPlayView;
    @BindView(R.id.recommend_user_recycler_view)
    protected RecyclerView recommendUserRecyclerView;
    /**
     * Page of the followed-video list last requested. The value 1 means a refresh and any larger
     * value means a load-more, and both list callbacks choose their branch from it.
     */
    private int currentPage = 1;

    /**
     * Created on the first comment click and reused for every video. The list, save and
     * video-change callbacks act on it only when it is non-null.
     */
    private CustomVideoCommentPopup customVideoCommentPopup;
    /**
     * Latest recommended-user list from the presenter, read by the item-child click listener to
     * get the user id.
     */
    private ArrayList<UserInfoBean> recommendUserInfoBeans;
    private RecommendUserAdapter recommendUserAdapter;

    //刚刚登录成功
    private boolean isNewLogin = false;

    /**
     * 设置布局id
     *
     * @return
     */
    @Override
    protected int getContentViewId() {
        return R.layout.attention_video_fragment_layout;
    }

    /**
     * 控制是否实现沉浸式状态栏
     *
     * @return
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {

    }

    /**
     * 初始化控件
     *
     * @param view
     */
    @Override
    protected void initBaseView(View view) {
        ButterKnife.bind(this, view);
        // This registration is paired with unregister in onDestroy; a view built again finds it
        // registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    /**
     * 初始化Presenter
     *
     * @return
     */
    @Override
    protected AttentionVideoContract.Presenter initPresenter() {
        return new AttentionVideoPresenter(this);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recommendUserRecyclerView.setLayoutManager(layoutManager);
        // Inflated against the recycler view for its layout params but not attached; initAdapter
        // adds it as the adapter header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_user_title_layout, recommendUserRecyclerView, false);

        attentionVideoPlayView.setAttentionUser(true);

        // Gates the refresh layout's gestures. Pull-down works while the recommend list shows or
        // the first video plays. Pull-up works only while the video view shows and the last video
        // plays, e.g. with 10 videos only at position 9.
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                //是否能下拉
                return recommendUserRecyclerView.getVisibility() == View.VISIBLE ||
                        attentionVideoPlayView.getCurrentPlayPosition() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                //是否能上拉
                return recommendUserRecyclerView.getVisibility() == View.GONE &&
                        attentionVideoPlayView.getCurrentPlayPosition() ==
                                (attentionVideoPlayView.getVideoCount() - 1);
            }
        });

        // Sets the sign-in or content layout before any data is requested.
        checkIsLogin();
    }

    private View headerView;

    /**
     * Runs only while recommendUserAdapter is null, so the header and both listeners are attached
     * a single time.
     */
    private void initAdapter() {
        recommendUserAdapter = new RecommendUserAdapter(recommendUserInfoBeans);
        recommendUserAdapter.openLoadAnimation();
        recommendUserAdapter.addHeaderView(headerView);
        recommendUserRecyclerView.setAdapter(recommendUserAdapter);
        recommendUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is passed through to onRequestAttentionSuccess, which uses it as
                // an index into the adapter data.
                mPresenter.handleRequestAttention(recommendUserInfoBeans.get(position).getUserId(), position);
            }
        });
        recommendUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserDetailActivity.start(recommendUserAdapter.getItem(position).getUserId());
            }
        });
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. A failed load-more rolls it back.
                currentPage++;
                mPresenter.handleRequestAttentionVideoList(currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the success callback replaces the data and the error callback
                // does not decrement.
                currentPage = 1;
                mPresenter.handleRequestAttentionVideoList(currentPage);
            }
        });

        attentionVideoPlayView.setOnPlayVideoChangeListener(new ZWVideoView.OnPlayVideoChangeListener() {
            @Override
            public void onPlayVideoChange(int position, VideoBean nextPlayVideo) {
                Timber.e("onPlayVideoChange position = " + position);
                //当前正在播放的视频是第一条视频时才允许下拉刷新
                if (position == 0) {
                    smartRefreshLayout.setEnableRefresh(true);
                } else {
                    smartRefreshLayout.setEnableRefresh(false);
                }
                // The popup is shared by all videos, so it is reset each time the playing video
                // changes; its callbacks read the new current video when they next load comments.
                if (customVideoCommentPopup != null) {
                    customVideoCommentPopup.resetData(true);
                }
            }
        });

        attentionVideoPlayView.setOnVideoBtnClickListener(new Tiktok2Adapter.OnVideoBtnClickListener() {
            @Override
            public void onUserHeadClick(int position, VideoBean videoBean) {
                UserDetailActivity.start(videoBean.getAuthorId());
            }

            @Override
            public void onLikeClick(int position, VideoBean videoBean) {
                // Liking and following act only when checkIsLogin returns true. The position goes
                // through the presenter and comes back in the success callback to find the
                // VideoBean.
                if (UserInfoConstant.checkIsLogin()) {
                    // The current like flag chooses between cancel and like; the matching success
                    // callback sets the flag to 0 or 1 and moves the count by one.
                    if (videoBean.isLike()) {
                        mPresenter.handleRequestCancelVideoLike(videoBean.getId(), position);
                    } else {
                        mPresenter.handleRequestVideoLike(videoBean.getId(), position);
                    }
                }
            }

            @Override
            public void onCommentClick(int position, VideoBean videoBean) {
                // Builds the popup on the first click, and only while a video is current; later
                // clicks reuse it.
                initCustomCommentPoup();
                new XPopup.Builder(getContext())
                        .hasShadowBg(false)
                        .moveUpToKeyboard(false)
                        .asCustom(customVideoCommentPopup)
                        .show();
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
                // Title joins the author's nickname with the app name; image, video URL and text
                // are taken from the same VideoBean.
                shareInfo.setTitle(videoBean.getUserNick() +
                        "邀请你玩转" + getString(R.string.app_name));
                shareInfo.setImageUrl(videoBean.getImageUrl());
                shareInfo.setVideoUrl(videoBean.getResUrl());
                shareInfo.setShareContent(videoBean.getContent());
                CustomSharePopup.start(getActivity(), 2, shareInfo);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before the view is bound, hence the null check. The private checkIsLogin
        // also switches the layouts. On show it refreshes when no videos are loaded or a login
        // came in since, and it always resumes playback. On hide it pauses.
        super.setUserVisibleHint(isVisibleToUser);
        //如果页面初始化完成
        if (attentionVideoPlayView != null && checkIsLogin()) {
            if (isVisibleToUser) {
                if (attentionVideoPlayView.getVideoCount() <= 0 || isNewLogin) {
                    smartRefreshLayout.autoRefresh();
                    // Cleared here so one login causes one refresh.
                    isNewLogin = false;
                }
                attentionVideoPlayView.resume();
            } else {
                attentionVideoPlayView.pause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on every pause, whatever the login state.
        attentionVideoPlayView.pause();
    }

    @Override
    public void onResume() {
        // Acts only when logged in and this page is the visible one. An empty video list starts
        // autoRefresh, which runs the onRefresh listener and so requests page 1; otherwise
        // playback resumes.
        super.onResume();
        if (checkIsLogin()) {
            if (attentionVideoPlayView.getVideoCount() <= 0 &&
                    getUserVisibleHint()) {
                smartRefreshLayout.autoRefresh();
            } else if (getUserVisibleHint()) {
                attentionVideoPlayView.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and ends the EventBus registration made in initBaseView.
        attentionVideoPlayView.release();
        EventBus.getDefault().unregister(this);
    }

    private void initCustomCommentPoup() {
        // The popup's callbacks read getCurrentPlayVideoBean at call time, so one popup serves
        // whichever video is playing. Refresh asks for page 1, and load-more asks for the page the
        // popup passes in.
        if (customVideoCommentPopup == null &&
                attentionVideoPlayView != null &&
                attentionVideoPlayView.getCurrentPlayVideoBean() != null) {
            customVideoCommentPopup = new CustomVideoCommentPopup(getContext(),
                    null, new CustomVideoCommentPopup.OnVideoCommentEventListener() {
                @Override
                public void onSendClick(String content) {
                    // Sending needs login and a current video; the save success callback then
                    // reloads page 1 of the comments.
                    if (UserInfoConstant.checkIsLogin() &&
                            attentionVideoPlayView.getCurrentPlayVideoBean() != null) {
                        mPresenter.handleRequestSaveVideoComment(
                                attentionVideoPlayView.getCurrentPlayVideoBean().getId(), content);
                    }
                }

                @Override
                public void onRefreshCommentData() {
                    mPresenter.handleRequestVideoCommentList(
                            attentionVideoPlayView.getCurrentPlayVideoBean().getId(), 1);
                }

                @Override
                public void onLoadMoreCommentData(int currentPage) {
                    mPresenter.handleRequestVideoCommentList(
                            attentionVideoPlayView.getCurrentPlayVideoBean().getId(), currentPage);
                }

                @Override
                public void onDeleteCommentData(int position, CommentBean commentBean) {

                }
            });
        }
    }

    @Override
    public void onRequestAttentionVideoListSuccess(ArrayList<VideoBean> videoBeans, boolean hasMore) {
        // On page 1, an empty or null list shows the recommend list and requests recommended
        // users, and a non-empty list replaces the videos. Later pages append instead.
        if (currentPage == 1) {
            if (videoBeans == null || videoBeans.size() <= 0) {
                mPresenter.handleRequestRecommendUserList();
                recommendUserRecyclerView.setVisibility(View.VISIBLE);
                attentionVideoPlayView.setVisibility(View.GONE);
            } else {
                recommendUserRecyclerView.setVisibility(View.GONE);
                attentionVideoPlayView.setVisibility(View.VISIBLE);
                attentionVideoPlayView.setVideoDatas(videoBeans);
            }
            smartRefreshLayout.finishRefresh(true);
            // Blocks pull-up after a refresh when the server reports no more data, e.g. hasMore
            // false sets the flag to true.
            smartRefreshLayout.setNoMoreData(!hasMore);
        } else {
            attentionVideoPlayView.addVideoDatas(videoBeans);
            // Ends the load-more at once with delay 0, marks it successful and sets the
            // no-more-data flag from hasMore.
            smartRefreshLayout.finishLoadMore(0, true, !hasMore);
        }
    }

    @Override
    public void onRequestAttentionVideoListError(String err) {
        showErrorMsgToast(err);
        // currentPage has already been incremented for load-more, so any page other than 1 means a
        // load-more is the one to finish, and its page is asked for again next time.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            // Undoes the increment made in onLoadMore so the same page is requested again.
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRequestAttentionSuccess(int position) {
        // position is a recommend-list index while that list is visible, and a video position
        // otherwise. Both branches share this callback.
        if (recommendUserRecyclerView.getVisibility() == View.VISIBLE) {
            recommendUserAdapter.getData().get(position).setAttention(true);
            recommendUserAdapter.notifyDataSetChanged();
        } else {
            // A null VideoBean skips the update. Otherwise the view updates the video at this
            // position and then the attention state by author id.
            VideoBean videoBean = attentionVideoPlayView.getVideoBean(position);
            if (videoBean != null) {
                attentionVideoPlayView.updateVideoData(position, videoBean);
                attentionVideoPlayView.updateUserAttention(videoBean.getAuthorId());
            }
        }
    }

    @Override
    public void onRequestAttentionError(String err) {
        showErrorMsgToast(err);
    }

    @Override
    public void onRequestVideoLikeSuccess(int position) {
        VideoBean videoBean = attentionVideoPlayView.getVideoBean(position);
        if (videoBean != null) {
            // Marks the video liked and adds one to the count, e.g. 5 becomes 6, then redraws that
            // position.
            videoBean.setHavGood(1);
            videoBean.setLikeNum(videoBean.getLikeNum() + 1);
            attentionVideoPlayView.updateVideoData(position, videoBean);
        }
    }

    @Override
    public void onRequestVideoLikeError(String err) {
        showErrorMsgToast(err);
    }

    @Override
    public void onRequestCancelVideoLikeSuccess(int position) {
        VideoBean videoBean = attentionVideoPlayView.getVideoBean(position);
        if (videoBean != null) {
            // Marks the video not liked and takes one from the count, e.g. 6 becomes 5, then
            // redraws.
            videoBean.setHavGood(0);
            videoBean.setLikeNum(videoBean.getLikeNum() - 1);
            attentionVideoPlayView.updateVideoData(position, videoBean);
        }
    }

    @Override
    public void onRequestCancelVideoLikeError(String err) {
        showErrorMsgToast(err);
    }

    @Override
    public void onRequestVideoCommentListSuccess(ArrayList<CommentBean> comments, boolean hasMore, int totalSize) {
        if (customVideoCommentPopup != null) {
            // The popup's own page decides: page 1 or lower replaces its comments, and higher
            // pages append.
            if (customVideoCommentPopup.getCurrentPage() <= 1) {
                customVideoCommentPopup.updateCommentDatas(comments, hasMore, totalSize);
            } else {
                customVideoCommentPopup.addCommentDatas(comments, hasMore, totalSize);
            }
            //刷新评论数量
            if (attentionVideoPlayView != null) {
                VideoBean videoBean = attentionVideoPlayView.getCurrentPlayVideoBean();
                if (videoBean != null) {
                    // totalSize becomes the playing video's comment count, e.g. 12 shows 12 on the
                    // video.
                    videoBean.setCommentNum(totalSize);
                    attentionVideoPlayView.updateVideoData(
                            attentionVideoPlayView.getCurrentPlayPosition(), videoBean);
                }
            }
        }
    }

    @Override
    public void onRequestVideoCommentListError(String err) {
        showErrorMsgToast(err);
        if (customVideoCommentPopup != null) {
            customVideoCommentPopup.refreshSmartRefreshLayout();
        }
    }

    @Override
    public void onRequestSaveVideoCommentSuccess() {
        if (attentionVideoPlayView != null &&
                attentionVideoPlayView.getCurrentPlayVideoBean() != null) {
            if (customVideoCommentPopup != null) {
                // Resets the popup before reloading page 1 for the current video; that reload's
                // success callback refreshes the list and the comment count.
                customVideoCommentPopup.resetData(false);
            }
            mPresenter.handleRequestVideoCommentList(
                    attentionVideoPlayView.getCurrentPlayVideoBean().getId(), 1);
        }
    }

    @Override
    public void onRequestSaveVideoCommentError(String err) {
        showErrorMsgToast(err);
    }

    @Override
    public void onRequestRecommendUserListSuccess(ArrayList<UserInfoBean> userInfoBeans) {
        // The first result builds the adapter; every result then replaces the adapter's items with
        // the new list.
        recommendUserInfoBeans = userInfoBeans;
        if (recommendUserAdapter == null) {
            initAdapter();
        }
        recommendUserAdapter.setNewData(recommendUserInfoBeans);
    }

    @Override
    public void onRequestRecommendUserListError(String err) {
        showErrorMsgToast(err);
    }

    @OnClick(R.id.login_now_btn)
    protected void handleLoginNowClick() {
        // The return value is ignored here; the layouts switch only when setUserVisibleHint or
        // onResume next call the private checkIsLogin.
        UserInfoConstant.checkIsLogin();
    }

    /**
     * 用户登录成功event
     *
     * @param userLoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(UserLoginEvent userLoginEvent) {
        // Delivered on the main thread. It only sets the flag; the refresh waits for the next
        // visible setUserVisibleHint.
        if (userLoginEvent != null && UserInfoConstant.isLogin()) {
            isNewLogin = true;
        }
    }

    private boolean checkIsLogin() {
        // Reads the login state and makes exactly one of the sign-in layout and the refresh layout
        // visible, returning that state.
        if (UserInfoConstant.isLogin()) {
            unloginLayout.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            return true;
        } else {
            unloginLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            return false;
        }
    }

    public void pause() {
        // Public so a container can pause or resume playback; the null check covers calls before
        // bind or after unbind.
        if (attentionVideoPlayView != null) {
            attentionVideoPlayView.pause();
        }
    }

    public void resume() {
        if (attentionVideoPlayView != null) {
            attentionVideoPlayView.resume();
        }
    }
}
