/*
 * Shows a paged list of users for one relationship type chosen by a subclass, and lets the user
 * open a user's details or follow and unfollow them. Setup binds the views, reads the type, builds
 * the list and adapter, adds the listeners and then starts a refresh. Refresh and load more ask
 * the presenter for one page, and its success and error callbacks use currentPage to tell a
 * refresh (page 1) from a load more. Follow actions pass the row position to the presenter, so its
 * reply can update that same row.
 */
package com.zw.petwise.mvp.view.message;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;
import com.zw.petwise.adapters.UserRelationshipAdapter;
import com.zw.petwise.beans.response.UserRelationshipBean;
import com.zw.petwise.mvp.contract.UserRelationshipContract;
import com.zw.petwise.mvp.presenter.UserRelationshipPresenter;
import com.zw.petwise.mvp.view.user.UserDetailActivity;

import java.util.ArrayList;

/**
 * 用户关系界面
 *
 */
public abstract class UserRelationshipFragment extends BaseFragment<UserRelationshipContract.Presenter>
    implements UserRelationshipContract.View {
  /**
   * The value a subclass returns from getRelationshipType, sent to the presenter with every list
   * and follow request.
   */
  public final static int IS_FANS_TYPE = 1;
  public final static int IS_FOLLOW_TYPE = 2;

  @BindView(R.id.smart_refresh_layout)
  protected SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.user_relationship_recycler_view)
  protected RecyclerView userRelationshipRecyclerView;
  private UserRelationshipAdapter userRelationshipAdapter;
  /**
   * The adapter is built on this list and later given it again through replaceData, so it holds
   * the rows of every loaded page.
   */
  private ArrayList<UserRelationshipBean> userRelationshipArrayList;
  /**
   * Set to 1 by a refresh and raised by one for each load more; the callbacks read it to know
   * which kind of request has answered.
   */
  private int currentPage;
  private int relationshipType;

  @Override
  protected int getContentViewId() {
    return R.layout.user_relationship_layout;
  }

  @Override
  protected UserRelationshipContract.Presenter initPresenter() {
    return new UserRelationshipPresenter(this);
  }

  @Override
  protected void initBaseView(View view) {
    ButterKnife.bind(this, view);

    // Read before initAdapter and initEvent, since both branch on the type.
    relationshipType = getRelationshipType();

    initView();
    initAdapter();
    initEvent();

    // autoRefresh runs the refresh listener set in initEvent, so page 1 loads without the user
    // pulling.
    smartRefreshLayout.autoRefresh();
  }

  private void initView() {
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
    userRelationshipRecyclerView.setLayoutManager(layoutManager);
  }

  /**
   * Read once in initBaseView; IS_FOLLOW_TYPE switches to the unfollow-only behaviour, and any
   * other value is handled like the fans list.
   */
  protected abstract int getRelationshipType();

  private void initAdapter() {
    userRelationshipArrayList = new ArrayList<>();

    userRelationshipAdapter = new UserRelationshipAdapter(userRelationshipArrayList);
    // On the follow list each row only offers unfollow; on the fans list the row's button can
    // follow or unfollow.
    if (relationshipType == IS_FOLLOW_TYPE) {
      userRelationshipAdapter.setOnlyCancelFollow(true);
    } else {
      userRelationshipAdapter.setOnlyCancelFollow(false);
    }

    userRelationshipRecyclerView.setAdapter(userRelationshipAdapter);
    userRelationshipAdapter.openLoadAnimation();

    // Shown in place of the rows while the list is empty.
    userRelationshipAdapter.setEmptyView(R.layout.none_content_empty_layout, userRelationshipRecyclerView);
  }

  private void initEvent() {
    smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number advances before the request is sent; a failed request rolls it back.
        currentPage++;

        mPresenter.handleRequestUserRelationshipList(relationshipType, currentPage);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 tells the success callback to clear the list before adding rows.
        currentPage = 1;

        mPresenter.handleRequestUserRelationshipList(relationshipType, currentPage);
      }
    });

    userRelationshipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserRelationshipBean userRelationshipBean = userRelationshipAdapter.getItem(position);
        UserDetailActivity.start(userRelationshipBean.getUserId());
      }
    });

    userRelationshipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserRelationshipBean userRelationshipBean = userRelationshipAdapter.getItem(position);
        if (userRelationshipBean != null) {
          long userId = userRelationshipAdapter.getItem(position).getUserId();
          // A tap on the avatar opens the user's details; any other child view of the row changes
          // the follow state.
          if (view.getId() == R.id.user_head_iv) {
            UserDetailActivity.start(userId);
          } else {
            // Every user on the follow list is followed, so it always unfollows; on the fans list
            // the row's attention flag decides between unfollow and follow.
            if (relationshipType == IS_FOLLOW_TYPE) {
              mPresenter.handleCancelFollowUser(userId, position);
            } else if (userRelationshipBean.isAttention()) {
              mPresenter.handleCancelFollowUser(userId, position);
            } else {
              mPresenter.handleAddFollowUser(userRelationshipAdapter.getItem(position).getUserId(), position);
            }
          }
        }
      }
    });
  }

  private void initTestData() {
    for (int i = 0; i < 10; i++) {
      UserRelationshipBean userRelationshipBean = new UserRelationshipBean();
      userRelationshipArrayList.add(userRelationshipBean);
    }
  }

  @Override
  public void onRequestUserRelationshipListError(String message) {
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showLong(message);
    }

    // Page 1 means a refresh is in progress, so the refresh animation is stopped; otherwise the
    // load more animation is stopped and the next load more asks for the failed page again.
    if (currentPage == 1) {
      smartRefreshLayout.finishRefresh();
    } else {
      currentPage--;
      smartRefreshLayout.finishLoadMore();
    }
  }

  @Override
  public void onRequestUserRelationshipListSuccess(ArrayList<UserRelationshipBean> userRelationshipBeans, boolean hasNextPage) {
    if (userRelationshipArrayList == null) {
      userRelationshipArrayList = new ArrayList<>();
    }

    // A refresh replaces the rows, while a load more appends; for example, two pages of 20
    // followed by a page of 5 give 45 rows.
    if (currentPage == 1) {
      userRelationshipArrayList.clear();
    }

    userRelationshipArrayList.addAll(userRelationshipBeans);
    userRelationshipAdapter.replaceData(userRelationshipArrayList);

    // After a refresh, noMoreData is set apart from finishRefresh; a load more passes it to
    // finishLoadMore with no delay and the success flag set.
    if (currentPage == 1) {
      smartRefreshLayout.finishRefresh(true);
      // noMoreData 为 true，表示全部加载完成；为 false，表示还可以加载
      smartRefreshLayout.setNoMoreData(!hasNextPage);
    } else {
      // noMoreData 为 true，表示全部加载完成；为 false，表示还可以加载
      smartRefreshLayout.finishLoadMore(0, true, !hasNextPage);
    }
  }

  @Override
  public void onAddFollowUserSuccess(int position) {
    // The position comes from the request, so it is checked against the current row count before
    // it is read.
    if (position < userRelationshipAdapter.getItemCount()) {
      userRelationshipAdapter.getItem(position).setAttention(true);
      userRelationshipAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onAddFollowUserError(String message) {
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showLong(message);
    }
  }

  @Override
  public void onCancelFollowUserSuccess(int position) {
    // A user who is no longer followed leaves the follow list, so the row is removed; on the fans
    // list the row stays with its flag cleared, so the user can be followed again.
    if (position < userRelationshipAdapter.getItemCount()) {
      if (relationshipType == IS_FOLLOW_TYPE) {
        userRelationshipAdapter.remove(position);
      } else {
        userRelationshipAdapter.getItem(position).setAttention(false);
        userRelationshipAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onCancelFollowUserError(String message) {
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showLong(message);
    }
  }

  @Override
  public boolean immersionBarEnabled() {
    return false;
  }

  @Override
  public void initImmersionBar() {
  }
}
