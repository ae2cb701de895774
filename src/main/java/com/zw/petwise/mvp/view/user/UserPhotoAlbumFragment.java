/*
 * Shows one user's photos in a two-column staggered grid that loads page by page through
 * pull-to-refresh and load-more. initBaseView binds the views, reads the user id from the
 * arguments, and builds the empty view, layout, adapter and listeners, then starts a refresh that
 * asks the presenter for page 1. The presenter answers through the success and error callbacks,
 * which merge each page into galleryBeanArrayList; the adapter and the photo preview both index
 * into that list. EventBus events refresh the list or delete a photo. The add controls are shown
 * only when the id matches the logged-in user.
 */
package com.zw.petwise.mvp.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.petwise.R;
import com.zw.petwise.adapters.UserPhotoAdapter;
import com.zw.petwise.beans.response.GalleryBean;
import com.zw.petwise.custom.preview.PreviewUtils;
import com.zw.petwise.custom.preview.ZWImageViewInfo;
import com.zw.petwise.event.CoverUpdateEvent;
import com.zw.petwise.event.UserLoginEvent;
import com.zw.petwise.mvp.contract.UserPhotoAlbumContract;
import com.zw.petwise.mvp.presenter.UserPhotoAlbumPresenter;
import com.zw.petwise.mvp.view.search.BaseSearchFragment;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPhotoAlbumFragment extends BaseSearchFragment<UserPhotoAlbumContract.Presenter> implements UserPhotoAlbumContract.View {

    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.photo_recycler_view)
    protected RecyclerView photoRecyclerView;
    @BindView(R.id.add_photo_iv)
    protected ImageView addPhotoIv;

    private UserPhotoAdapter userPhotoAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Created on the first successful load. The adapter is built from whatever this holds at that
     * point, and later pages are handed back to it through setNewData or replaceData.
     */
    private ArrayList<GalleryBean> galleryBeanArrayList;

    private View emptyView;
    private Button addNowBtn;
    /**
     * One-based. Page 1 means a refresh that replaces the list, and any higher page is a load-more
     * that appends to it.
     */
    private int currentPage;
    /**
     * Stays 0 when the fragment has no arguments. It is compared with the login id to decide
     * whether the owner-only controls and preview are used.
     */
    private long userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built so login and photo-update events arriving during
        // setup are not lost; paired with the unregister in onDestroy, so a rebuilt view of the
        // same fragment does not register it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than when the view is destroyed matches the isRegistered guard
        // in onCreateView, so the fragment keeps one subscription for its whole life.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initBaseView(View view) {
        // Binding has to come first because initView and initEvent use the bound views straight
        // away.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
        }
        // This must run before initView, which sets addNowBtn's visibility; otherwise addNowBtn
        // would still be null.
        initEmptyView();
        initView();
        // The adapter must exist before initEvent attaches its item click listener.
        initAdapter();
        initEvent();
        // This runs after initEvent so that the refresh listener is already in place to send the
        // page 1 request.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_photo_album_fragment;
    }

    @Override
    protected UserPhotoAlbumContract.Presenter initPresenter() {
        return new UserPhotoAlbumPresenter(this);
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {

    }

    private void initView() {
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // Turns off the layout manager's gap rearranging, so items stay in the columns they were
        // first laid out in.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        photoRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        // The owner gets both add controls; any other viewer gets neither.
        if (userId == UserInfoConstant.getLoginUserId()) {
            addPhotoIv.setVisibility(View.VISIBLE);
            addNowBtn.setVisibility(View.VISIBLE);
        } else {
            addPhotoIv.setVisibility(View.GONE);
            addNowBtn.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        userPhotoAdapter = new UserPhotoAdapter(galleryBeanArrayList);
        photoRecyclerView.setAdapter(userPhotoAdapter);
        userPhotoAdapter.openLoadAnimation();
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; on failure it is rolled back, so the
                // next load-more asks for that page again.
                currentPage++;
                mPresenter.handleRequestUserPhotoList(userId, currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.handleRequestUserPhotoList(userId, currentPage);
            }
        });
        userPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview receives the whole list plus the tapped position, so adapter
                // positions must match indexes in galleryBeanArrayList.
                List<ZWImageViewInfo> infos = PreviewUtils.galleryListToZWImageInfo(galleryBeanArrayList);
                PreviewUtils.computeBoundsBackward(staggeredGridLayoutManager, R.id.user_photo_iv, infos);
                // The owner's preview and another user's preview open different screens.
                if (userId == UserInfoConstant.getLoginUserId()) {
                    PreviewUtils.showPreviewUserPhotoActivity(getActivity(), infos, position);
                } else {
                    PreviewUtils.showPreviewOtherUserPhotoActivity(getActivity(), infos, position);
                }
            }
        });
        // The empty view's button leads to the same upload screen as the add icon.
        addNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddPhotoClick();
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
        // The getEmptyViewCount check makes sure the empty view is set only once, even after
        // repeated refreshes.
        if (userPhotoAdapter != null && userPhotoAdapter.getEmptyViewCount() <= 0) {
            userPhotoAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onRequestUserPhotoListSuccess(ArrayList<GalleryBean> photoList, boolean isHasMore) {
        if (galleryBeanArrayList == null) {
            galleryBeanArrayList = new ArrayList<>();
        }
        // On page 1 the old items are dropped before appending. For example, 10 photos on page 1
        // and 5 on page 2 give 15 items; a refresh then brings the list back to page 1 alone.
        if (currentPage == 1) {
            galleryBeanArrayList.clear();
        }
        galleryBeanArrayList.addAll(photoList);
        // For the owner, the add icon is hidden while the list is empty, because the empty view's
        // button takes its place.
        if (userId == UserInfoConstant.getLoginUserId()) {
            if (galleryBeanArrayList.size() <= 0) {
                addPhotoIv.setVisibility(View.GONE);
            } else {
                addPhotoIv.setVisibility(View.VISIBLE);
            }
        }
        if (currentPage == 1) {
            userPhotoAdapter.setNewData(galleryBeanArrayList);
            smartRefreshLayout.finishRefresh(true);
            // The no-more-data flag is set again on each refresh, so a reload can reopen load-more
            // after an earlier page ran out.
            smartRefreshLayout.setNoMoreData(!isHasMore);
            addEmptyView();
        } else {
            userPhotoAdapter.replaceData(galleryBeanArrayList);
            // Finishes the load-more with no delay and success, and marks no more data when the
            // server says so.
            smartRefreshLayout.finishLoadMore(0, true, !isHasMore);
        }
    }

    @Override
    public void onRequestUserPhotoListError(String errorMag) {
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            // Rolls back the page a load-more advanced. For example, a failed request for page 3
            // leaves currentPage at 2.
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        if (!TextUtils.isEmpty(errorMag)) {
            ToastUtils.showLong(errorMag);
        }
    }

    @Override
    public void onRequestDelPhotoSuccess(int position) {
        // A position that is out of range, for example after the list was reloaded in the
        // meantime, is ignored rather than removing the wrong photo.
        if (position < 0 || position >= galleryBeanArrayList.size()) {
            return;
        }
        galleryBeanArrayList.remove(position);
        userPhotoAdapter.replaceData(galleryBeanArrayList);
        // Keeps the add icon in step with the list, as in the load callback, so removing the last
        // photo hands over to the empty view.
        if (userId == UserInfoConstant.getLoginUserId()) {
            if (galleryBeanArrayList.size() <= 0) {
                addPhotoIv.setVisibility(View.GONE);
            } else {
                addPhotoIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestDelPhotoError(String errorMag) {
        showErrorMsgToast(errorMag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(UserLoginEvent userLoginEvent) {
        if (userLoginEvent != null) {
            // Only a fragment whose visible hint is set reloads; others keep their current list.
            if (getUserVisibleHint()) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUpdateEvent(CoverUpdateEvent coverUpdateEvent) {
        if (coverUpdateEvent != null) {
            // A remove event turns into a server delete for the bean at that adapter position; an
            // add-cover event just reloads the list.
            if (coverUpdateEvent.getUpdateType() == CoverUpdateEvent.IS_REMOVE_TYPE) {
                GalleryBean galleryBean = userPhotoAdapter.getItem(coverUpdateEvent.getUpdatePosition());
                // The position is passed through so onRequestDelPhotoSuccess removes the same
                // index; a position the list no longer holds is ignored.
                if (galleryBean != null) {
                    mPresenter.handleRequestDelPhoto(galleryBean.getId(), coverUpdateEvent.getUpdatePosition());
                }
            } else if (coverUpdateEvent.getUpdateType() == CoverUpdateEvent.IS_ADD_COVER_TYPE) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @OnClick(R.id.add_photo_iv)
    protected void handleAddPhotoClick() {
        // Passes the album owner's id to the upload screen.
        UploadUserPhotoActivity.start(userId);
    }
}
