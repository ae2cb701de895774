/*
 * Fetches the animals to show on the pet map for a position and a screen area. requestLocationList
 * posts the coordinates and area through AnimalService and hands the resulting list, or the error,
 * to the presenter.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAnimalListBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.MoebaHomeContract;

import java.util.ArrayList;

/**
 * @description :萌宠地图Model
 */
public class MoebaHomeModel extends BaseModel<MoebaHomeContract.Presenter> implements MoebaHomeContract.Model {

    public MoebaHomeModel(MoebaHomeContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestLocationList(double lat, double lng, Long screenArea) {
        RequestAnimalListBean requestAnimalListBean = new RequestAnimalListBean();
        requestAnimalListBean.setLat(lat);
        requestAnimalListBean.setLng(lng);
        requestAnimalListBean.setScreenArea(screenArea);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class).postLocationList(requestAnimalListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<ArrayList<AnimalBean>>>() {
                    // Unlike the paged lists, this response's data is the list itself with no
                    // PageResponseBean, so there are no rows or total to unpack.
                    @Override
                    protected void onSuccess(BaseResponseBean<ArrayList<AnimalBean>> bean) {
                        // A null response or null data produces no presenter callback.
                        if (bean != null && bean.getData() != null)
                            mPresenter.onRequestLocationListSuccess(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestLocationListError(e);
                    }
                }));
    }
}
