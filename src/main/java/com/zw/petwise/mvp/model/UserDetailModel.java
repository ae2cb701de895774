/*
 * Loads a user profile, either the current user's or another user's by id, and sends a follow
 * request for another user, reporting each outcome to the presenter. Both profile loads end in the
 * same onRequestUserInfoSuccess and onRequestUserInfoError callbacks, so nothing in the callback
 * says which request answered. Each call passes its stream through RxUtils.rxSchedulerHelper and
 * RxUtils.handleResult and registers the subscription with addSubscribe.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAttentionBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.http.api.FollowService;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.UserDetailContract;

public class UserDetailModel extends BaseModel<UserDetailContract.Presenter> implements UserDetailContract.Model {

    public UserDetailModel(UserDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestSelfUserInfo() {
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postUserBaseInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        mPresenter.onRequestUserInfoSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestUserInfoError(e);
                    }
                }));
    }

    @Override
    public void requestOtherUserInfo(Long otherUserId) {
        RequestAttentionBean bean = new RequestAttentionBean();
        bean.setOtherUserId(otherUserId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postOtherUserBaseInfo(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        mPresenter.onRequestUserInfoSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestUserInfoError(e);
                    }
                }));
    }

    @Override
    public void requestAttention(Long otherUserId) {
        RequestAttentionBean bean = new RequestAttentionBean();
        bean.setOtherUserId(otherUserId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(FollowService.class).postAttention(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestAttentionSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestAttentionError(e);
                    }
                }));
    }
}
