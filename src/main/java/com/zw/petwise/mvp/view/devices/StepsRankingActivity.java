/*
 * Shows a steps ranking screen: a list of rows under a header whose title and subtitle depend on
 * the ranking type passed to start. The type travels as the "rankingType" intent extra.
 * initBundleData reads it and initView uses it to fill the header, which initAdapter then attaches
 * to the list. The activity registers with EventBus in init and unregisters in onDestroy. Errors
 * from the UserDetailPresenter callbacks are shown as toasts.
 */
package com.zw.petwise.mvp.view.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.StepsRankingListItemAdapter;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.event.UserLoginEvent;
import com.zw.petwise.mvp.contract.UserDetailContract;
import com.zw.petwise.mvp.presenter.UserDetailPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepsRankingActivity extends BaseActivity<UserDetailContract.Presenter> implements
    UserDetailContract.View {

  private StepsRankingListItemAdapter stepsRankingAdapter;
  /**
   * Rows backing the adapter; initAdapter builds it only once and keeps it if it already exists.
   */
  private ArrayList<LostInfoBean> lostInfoBeanArrayList;
  private View headerView;

  /**
   * 今日步数排行
   */
  public static final int TODAY_RANKING_TYPE = 1;
  /**
   * 周排行
   */
  public static final int WEEK_RANKING_TYPE = 2;
  /**
   * 月排行
   */
  public static final int MONTH_RANKING_TYPE = 3;
  /**
   * 年排行
   */
  public static final int YEAR_RANKINT_TYPE = 4;
  private TextView stepsRankingTitleTv;
  private TextView stepsRankingSubTv;
  /**
   * Holds one of the four type constants above, read from the intent; it stays 0 until
   * initBundleData runs.
   */
  private int rankingType;

  @BindView(R.id.smart_refresh_layout)
  protected SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.steps_ranking_recycler_view)
  protected RecyclerView stepsRankingRecyclerView;

  @Override
  protected String activityTitleId() {
    return null;
  }

  @Override
  protected int getContentViewId() {
    return R.layout.steps_ranking_layout;
  }

  @Override
  protected boolean isNeedBack() {
    return true;
  }

  @Override
  protected int getBackIconRes() {
    return R.mipmap.back_black_icon;
  }

  /**
   * Passes the type under the "rankingType" key, which initBundleData reads back; for example,
   * start(WEEK_RANKING_TYPE) opens the screen with the week title and week subtitle in the header.
   */
  public static void start(int rankingType) {
    Bundle bundle = new Bundle();
    bundle.putInt("rankingType", rankingType);
    ActivityUtils.startActivity(bundle, StepsRankingActivity.class);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Balances the register call in init, so the bus drops this activity once it is destroyed.
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void init() {
    // Binding must come first because initView and initAdapter both use the bound recycler view.
    ButterKnife.bind(this);
    transparentStatusBar(mToolbar);
    EventBus.getDefault().register(this);
    initView();
    initAdapter();
    initEvent();
    // 0 is the fully transparent ARGB color, so the toolbar lets the content behind the
    // transparent status bar show through.
    mToolbar.setBackgroundColor(0);
  }

  private void initView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    stepsRankingRecyclerView.setLayoutManager(layoutManager);
    // Inflated with the list as parent so it gets the right layout params, but not attached,
    // because the adapter inserts it as a header.
    headerView = LayoutInflater.from(this)
        .inflate(R.layout.steps_ranking_header_layout, stepsRankingRecyclerView, false);
    stepsRankingTitleTv = headerView.findViewById(R.id.steps_ranking_title_tv);
    stepsRankingSubTv = headerView.findViewById(R.id.steps_ranking_sub_tv);
    // For any value outside 1 to 4 no branch matches, and the header keeps the texts from its
    // layout.
    if (rankingType == TODAY_RANKING_TYPE) {
      stepsRankingTitleTv.setText(R.string.today_steps_ranking);
      stepsRankingSubTv.setText(R.string.daily_charts);
    } else if (rankingType == WEEK_RANKING_TYPE) {
      stepsRankingTitleTv.setText(R.string.week_steps_ranking);
      stepsRankingSubTv.setText(R.string.week_charts);
    } else if (rankingType == MONTH_RANKING_TYPE) {
      stepsRankingTitleTv.setText(R.string.month_steps_ranking);
      stepsRankingSubTv.setText(R.string.month_charts);
    } else if (rankingType == YEAR_RANKINT_TYPE) {
      stepsRankingTitleTv.setText(R.string.year_steps_ranking);
      stepsRankingSubTv.setText(R.string.year_charts);
    }
  }

  private void initAdapter() {
    // Building the list only when it is null lets an existing list survive a second call.
    if (lostInfoBeanArrayList == null) {
      lostInfoBeanArrayList = new ArrayList<>();
      // Ten default-constructed beans give ten rows below the header.
      for (int i = 0; i < 10; i++) {
        lostInfoBeanArrayList.add(new LostInfoBean());
      }
    }
    stepsRankingAdapter = new StepsRankingListItemAdapter(lostInfoBeanArrayList);
    stepsRankingAdapter.openLoadAnimation();
    // The header takes the first adapter position, so the rows follow it.
    stepsRankingAdapter.addHeaderView(headerView);
    stepsRankingRecyclerView.setAdapter(stepsRankingAdapter);
  }

  @Override
  protected void initBundleData() {
    // With no extra, for example when the activity is opened without start, the type falls back to
    // today's ranking.
    rankingType = getIntent().getIntExtra("rankingType", TODAY_RANKING_TYPE);
  }

  @Override
  protected UserDetailContract.Presenter initPresenter() {
    return new UserDetailPresenter(this);
  }

  @Override
  public void onRequestUserInfoError(String errorMsg) {
    showErrorMsgToast(errorMsg);
  }

  @Override
  public void onRequestUserInfoSuccess(UserInfoBean userInfoBean) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserLoginEvent(UserLoginEvent userLoginEvent) {

  }

  @Override
  public void onRequestAttentionError(String errorMsg) {
    showErrorMsgToast(errorMsg);
  }

  @Override
  public void onRequestAttentionSuccess() {

  }

  private void initEvent() {

  }
}
