/*
 * Feeds the "my" screen with the current user's base info and a page of nearby lost-pet records.
 * The two requests run independently. requestUserInfo unwraps a UserInfoBean, and
 * requestAnimalLostList posts a paged, position-filtered request to the same postAnimalLostList
 * endpoint used for the public lost list. Results or throwables go to separate presenter
 * callbacks.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAnimalLostListBean;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.LostService;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.MyHomeContract;

import java.util.ArrayList;

/**
 * @description :我的界面Model
 */
public class MyHomeModel extends BaseModel<MyHomeContract.Presenter> implements MyHomeContract.Model {

    public MyHomeModel(MyHomeContract.Presenter presenter) {
        super(presenter);
    }


    @Override
    public void requestUserInfo() {
        // handleResult unwraps the response, so the presenter receives the UserInfoBean itself
        // without a null check; failures go to onRequestUserBaseInfoFail.
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postUserBaseInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        mPresenter.onRequestUserBaseInfoSuccess(bean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestUserBaseInfoFail(e);

                    }
                }));

    }

    @Override
    public void requestAnimalLostList(Double lat, Double lng, Integer pageSize, Integer pageNum) {
        RequestAnimalLostListBean animalListBean = new RequestAnimalLostListBean();
        animalListBean.setLat(lat);
        animalListBean.setLng(lng);
        animalListBean.setPageNum(pageNum);
        animalListBean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(LostService.class).postAnimalLostList(animalListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<LostInfoBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<LostInfoBean>>> bean) {
                        // Only the rows are reported, and the page total and page number are
                        // dropped; a null response or null data means no callback.
                        if (bean != null && bean.getData() != null)
                            mPresenter.onRequestAnimalLostSuccess(bean.getData().getRows());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestAnimalLostError(e);
                    }
                }));

    }


}
