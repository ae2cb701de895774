/*
 * Issues the settings screen's account requests to UserService. These are a logout, a check of
 * whether an account exists for a pair of open ids, and a postUpdateThreeInfo call carrying those
 * ids. Each reply reaches the presenter through a success or error callback. The existence check
 * first turns the server's integer answer into a boolean.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestCheckExistBean;
import com.zw.petwise.beans.request.RequestUserLoginBean;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.SettingContract;

public class SettingModel extends BaseModel<SettingContract.Presenter> implements SettingContract.Model {
    public SettingModel(SettingContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestUserLogout() {
        // Logout sends no request bean, and the reply's content is ignored.
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class)
                .postUserLogout().compose(RxUtils.rxSchedulerHelper()).
                        compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onUserLogoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onUserLogoutError(e);
                    }
                }));
    }

    @Override
    public void requestCheckExist(String openId, String qqOpenId) {
        // Both ids are set as given, and either may be null; this method does not require one of
        // them.
        RequestCheckExistBean requestCheckExistBean = new RequestCheckExistBean();
        requestCheckExistBean.setOpenId(openId);
        requestCheckExistBean.setQqOpenId(qqOpenId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class)
                .postChcekExist(requestCheckExistBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer exist) {
                        // The Integer is unboxed for the comparison. Only the value 1 yields true,
                        // so 0, 2 or any other number reports false.
                        if(exist == 1){
                            mPresenter.onCheckUserExistSuccess(true);
                        } else {
                            mPresenter.onCheckUserExistSuccess(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onCheckUserExistError(e);
                    }
                }));
    }

    @Override
    public void updateUserInfo(String qqOpenId, String openId) {
        // Parameter order here is qqOpenId first, the reverse of requestCheckExist, and the bean
        // is a RequestUserLoginBean rather than the check bean.
        RequestUserLoginBean requestUserLoginBean = new RequestUserLoginBean();
        requestUserLoginBean.setQqOpenId(qqOpenId);
        requestUserLoginBean.setOpenId(openId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class)
                .postUpdateThreeInfo(requestUserLoginBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Nothing from the reply is passed on; the presenter only learns that the
                        // update succeeded.
                        mPresenter.onUpdateSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onUpdateError(e);
                    }
                }));
    }
}
