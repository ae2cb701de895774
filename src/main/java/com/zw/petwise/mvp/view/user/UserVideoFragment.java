/*
 * Shows one user's videos in a single-column list that loads page by page through pull-to-refresh
 * and load-more. It uses the same setup order and paging scheme as the photo album. Tapping a row
 * opens playback over the whole list, and the row's child views either toggle a like or open a
 * share popup, which offers delete when the viewer is the author. The presenter's like, unlike and
 * delete callbacks change videoBeanArrayList in place by position and push it back to the adapter.
 * EventBus events for login and video updates trigger reloads.
 */
package com.zw.petwise.mvp.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.petwise.R;
import com.zw.petwise.adapters.UserVideoAdapter;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.custom.popup.share.CustomSharePopup;
import com.zw.petwise.custom.popup.share.ZWShareInfo;
import com.zw.petwise.event.UserLoginEvent;
import com.zw.petwise.event.VideoUpdateEvent;
import com.zw.petwise.mvp.contract.UserVideoContract;
import com.zw.petwise.mvp.presenter.UserVideoPresenter;
import com.zw.petwise.mvp.view.search.BaseSearchFragment;
import com.zw.petwise.mvp.view.video.ReleaseVideoActivity;
import com.zw.petwise.mvp.view.video.VideoPlayActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVideoFragment extends BaseSearchFragment<UserVideoContract.Presenter> implements UserVideoContract.View {

    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.video_recycler_view)
    protected RecyclerView videoRecyclerView;
    @BindView(R.id.add_video_iv)
    protected ImageView addVideoIv;

    private UserVideoAdapter userVideoAdapter;
    /**
     * The same list is passed to the player and changed in place by the like, unlike and delete
     * callbacks, so its indexes must match adapter positions.
     */
    private ArrayList<VideoBean> videoBeanArrayList;

    private View emptyView;
    private Button addNowBtn;
    /**
     * One-based. Page 1 means a refresh, and any higher page is a load-more that is rolled back if
     * it fails.
     */
    private int currentPage;
    /**
     * Stays 0 without arguments and is compared with the login id to decide whether the add
     * controls are shown.
     */
    private long userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unregistered only in onDestroy, so a rebuilt view of the same fragment does not
        // register it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initBaseView(View view) {
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
        }
        // The empty view must exist before initView sets addNowBtn's visibility, and the adapter
        // must exist before initEvent adds its listeners.
        initEmptyView();
        initView();
        initAdapter();
        initEvent();
        // Starts the first load through the refresh listener set up in initEvent.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_video_fragment;
    }

    @Override
    protected UserVideoContract.Presenter initPresenter() {
        return new UserVideoPresenter(this);
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        videoRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        // Draws the divider_line_color drawable between rows instead of the default divider.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.diver_line_color));
        videoRecyclerView.addItemDecoration(dividerItemDecoration);

        // Only the owner sees the add icon and the empty view's add button.
        if (userId == UserInfoConstant.getLoginUserId()) {
            addVideoIv.setVisibility(View.VISIBLE);
            addNowBtn.setVisibility(View.VISIBLE);
        } else {
            addVideoIv.setVisibility(View.GONE);
            addNowBtn.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        userVideoAdapter = new UserVideoAdapter(videoBeanArrayList);
        videoRecyclerView.setAdapter(userVideoAdapter);
        userVideoAdapter.openLoadAnimation();
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and is rolled back on error.
                currentPage++;
                // The location values are read when each request is sent, so a location updated
                // between pages is used for the next page.
                mPresenter.handleRequestUserVideoList(userId, UserInfoConstant.USER_LATITUDE,
                        UserInfoConstant.USER_LONGITUDE, currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.handleRequestUserVideoList(userId, UserInfoConstant.USER_LATITUDE,
                        UserInfoConstant.USER_LONGITUDE, currentPage);
            }
        });
        userVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The player receives the whole list and the tapped index.
                VideoPlayActivity.start(videoBeanArrayList, position);
            }
        });
        userVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VideoBean videoBean = userVideoAdapter.getItem(position);
                // A like or unlike request is sent only when checkIsLogin returns true. The bean's
                // current isLike value decides which of the two is sent.
                if (view.getId() == R.id.attention_dynamic_tv) {
                    if (UserInfoConstant.checkIsLogin()) {
                        if (videoBean.isLike()) {
                            mPresenter.handleRequestCancelVideoLike(videoBean.getId(), position);
                        } else {
                            mPresenter.handleRequestVideoLike(videoBean.getId(), position);
                        }
                    }
                } else if (view.getId() == R.id.more_action_iv) {
                    ZWShareInfo zwShareInfo = new ZWShareInfo();
                    // The share title joins the author's nick, a fixed phrase and the app name;
                    // the image, video URL and text come from the same bean.
                    zwShareInfo.setTitle(videoBean.getUserNick() + "邀请你玩转" + getString(R.string.app_name));
                    zwShareInfo.setImageUrl(videoBean.getImageUrl());
                    zwShareInfo.setVideoUrl(videoBean.getResUrl());
                    zwShareInfo.setShareContent(videoBean.getContent());
                    // For the author's own video, the popup gets a delete callback that carries
                    // the clicked position through to onRequestDelVideoSuccess.
                    if (videoBean.getAuthorId() == UserInfoConstant.getLoginUserId()) {
                        CustomSharePopup.start(getActivity(), 2, zwShareInfo,
                                new CustomSharePopup.OnShareActionClick() {
                                    @Override
                                    public void onDeleteClick() {
                                        mPresenter.handleRequestDelVideo(videoBean.getId(), position);
                                    }
                                });
                    } else {
                        CustomSharePopup.start(getActivity(), 2, zwShareInfo);
                    }
                }
            }
        });
        addNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddVideoClick();
            }
        });
    }

    private void initEmptyView() {
        // Inflated without a parent because the adapter attaches it later as its empty view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.user_detail_empty_layout, null, false);
        addNowBtn = emptyView.findViewById(R.id.add_now_btn);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void refreshSearch(String keyWord) {
        smartRefreshLayout.autoRefresh();
    }

    private void addEmptyView() {
        if (userVideoAdapter != null && userVideoAdapter.getEmptyViewCount() <= 0) {
            userVideoAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onRequestUserVideoListSuccess(ArrayList<VideoBean> videoBeans, boolean isHasMore) {
        if (videoBeanArrayList == null) {
            videoBeanArrayList = new ArrayList<>();
        }
        // A refresh replaces the list and a later page appends to it. For example, 10 videos then
        // 10 more give 20 rows.
        if (currentPage == 1) {
            videoBeanArrayList.clear();
        }
        videoBeanArrayList.addAll(videoBeans);
        // For the owner, the add icon is hidden while the list is empty, because the empty view's
        // button takes its place.
        if (userId == UserInfoConstant.getLoginUserId()) {
            if (videoBeanArrayList.size() <= 0) {
                addVideoIv.setVisibility(View.GONE);
            } else {
                addVideoIv.setVisibility(View.VISIBLE);
            }
        }
        if (currentPage == 1) {
            userVideoAdapter.setNewData(videoBeanArrayList);
            smartRefreshLayout.finishRefresh(true);
            // The no-more-data flag is set again on each refresh, so a reload can reopen
            // load-more.
            smartRefreshLayout.setNoMoreData(!isHasMore);
            addEmptyView();
        } else {
            userVideoAdapter.replaceData(videoBeanArrayList);
            // Finishes the load-more with no delay and success, and marks no more data when the
            // server says so.
            smartRefreshLayout.finishLoadMore(0, true, !isHasMore);
        }
    }

    @Override
    public void onRequestUserVideoListError(String errorMag) {
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            // Undoes the increment from onLoadMore. For example, a failed request for page 2
            // leaves currentPage at 1.
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        if (!TextUtils.isEmpty(errorMag)) {
            ToastUtils.showLong(errorMag);
        }
    }

    @Override
    public void onRequestVideoLikeSuccess(int position) {
        // Updates the bean in place. havGood becomes 1 and the count goes up by one, for example
        // from 4 to 5, and replaceData then redraws the list.
        VideoBean videoBean = videoBeanArrayList.get(position);
        if (videoBean != null) {
            videoBean.setHavGood(1);
            videoBean.setLikeNum(videoBean.getLikeNum() + 1);
            userVideoAdapter.replaceData(videoBeanArrayList);
        }
    }

    @Override
    public void onRequestVideoLikeError(String errorMag) {
        showErrorMsgToast(errorMag);
    }

    @Override
    public void onRequestCancelVideoLikeSuccess(int position) {
        // Reverses the like in place. havGood becomes 0 and the count goes down, for example from
        // 5 to 4.
        VideoBean videoBean = videoBeanArrayList.get(position);
        if (videoBean != null) {
            videoBean.setHavGood(0);
            videoBean.setLikeNum(videoBean.getLikeNum() - 1);
            userVideoAdapter.replaceData(videoBeanArrayList);
        }
    }

    @Override
    public void onRequestCancelVideoLikeError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestDelVideoSuccess(int position) {
        // Removes the row at the position captured by the popup's delete callback. The add icon is
        // hidden once the list becomes empty and is not shown again here.
        videoBeanArrayList.remove(position);
        userVideoAdapter.replaceData(videoBeanArrayList);
        if (videoBeanArrayList.size() <= 0) {
            addVideoIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestDelVideoError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(UserLoginEvent userLoginEvent) {
        if (userLoginEvent != null) {
            // Only a fragment whose visible hint is set reloads after login.
            if (getUserVisibleHint()) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUpdateEvent(VideoUpdateEvent videoUpdateEvent) {
        if (videoUpdateEvent != null) {
            // A position of -1 reloads the whole list; events carrying any other position are
            // ignored here.
            if (videoUpdateEvent.getPosition() == -1) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @OnClick(R.id.add_video_iv)
    protected void handleAddVideoClick() {
        // Opens the release screen without passing a user id.
        ActivityUtils.startActivity(ReleaseVideoActivity.class);
    }

    /**
     * Sets the attention flag on each video loaded so far; does nothing before the first load.
     * Videos loaded later keep whatever flag the server sends.
     */
    public void updateIsAttention() {
        if (videoBeanArrayList != null) {
            for (VideoBean videoBean : videoBeanArrayList) {
                videoBean.setAttention(true);
            }
        }
    }
}
