/*
 * Loads paged fans and follow lists and follows or unfollows a user, reporting each result to the
 * presenter. Both list calls share one pair of callbacks, onRequestUserRelationshipListSuccess and
 * onRequestUserRelationshipListError, so nothing in the callback says which list the rows belong
 * to. The list calls use RxUtils.handleArrayResult and unwrap BaseResponseBean themselves, while
 * the follow and unfollow calls use RxUtils.handleResult and drop the payload. Every subscription
 * is handed to addSubscribe.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAttentionBean;
import com.zw.petwise.beans.request.RequestRelationshipListBean;
import com.zw.petwise.beans.response.UserRelationshipBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.FollowService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.UserRelationshipContract;

import java.util.ArrayList;

public class UserRelationshipModel extends BaseModel<UserRelationshipContract.Presenter> implements UserRelationshipContract.Model {

    public UserRelationshipModel(UserRelationshipContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestFansList(int pageNumber, int pageSize) {
        RequestRelationshipListBean bean = new RequestRelationshipListBean();
        bean.setPageNum(pageNumber);
        bean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(FollowService.class).postFansList(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<UserRelationshipBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<UserRelationshipBean>>> bean) {
                        // A null response or null data calls neither presenter callback, so the
                        // request gets no reply at all.
                        if (bean != null && bean.getData() != null) {
                            // The argument order here is rows, total, pageNumber, which differs
                            // from the album and video models (rows, pageNumber, total); check the
                            // order when moving code between them.
                            mPresenter.onRequestUserRelationshipListSuccess(bean.getData().getRows(), bean.getData().getTotal(), pageNumber);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so BaseObserver's own error handling completes
                        // before the presenter is told.
                        super.onError(e);
                        mPresenter.onRequestUserRelationshipListError(e);
                    }
                }));
    }

    @Override
    public void requestFollowList(int pageNumber, int pageSize) {
        RequestRelationshipListBean bean = new RequestRelationshipListBean();
        bean.setPageNum(pageNumber);
        bean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(FollowService.class).postFollowList(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<UserRelationshipBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<UserRelationshipBean>>> bean) {
                        if (bean != null && bean.getData() != null) {
                            mPresenter.onRequestUserRelationshipListSuccess(bean.getData().getRows(), bean.getData().getTotal(), pageNumber);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestUserRelationshipListError(e);
                    }
                }));
    }

    @Override
    public void requestAddFollowUser(long otherUserId, int operationPosition) {
        RequestAttentionBean bean = new RequestAttentionBean();
        bean.setOtherUserId(otherUserId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(FollowService.class).postAttention(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onAddFollowUserSuccess(operationPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onAddFollowUserError(e);
                    }
                }));
    }

    @Override
    public void requestCanclFollowUser(long otherUserId, int operationPosition) {
        RequestAttentionBean attentionBean = new RequestAttentionBean();
        attentionBean.setOtherUserId(otherUserId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(FollowService.class).postCancelFollow(attentionBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onCancelFollowUserSuccess(operationPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onCancelFollowUserError(e);
                    }
                }));
    }
}
