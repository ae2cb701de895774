/*
 * Loads the public lost-pet list one page at a time, filtered by latitude and longitude.
 * requestAnimalLostList fills a paged request and posts it through LostService. It hands the rows,
 * the requested page number and the total to the presenter, or the error when the call fails.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAnimalLostListBean;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.LostService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.FindPetListContract;

import java.util.ArrayList;

/**
 * @description :寻宠列表Model
 */
public class FindPetListModel extends BaseModel<FindPetListContract.Presenter> implements FindPetListContract.Model {

    public FindPetListModel(FindPetListContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestAnimalLostList(final int pageNum, int pageSize, Double lat, Double lng) {
        RequestAnimalLostListBean requestAnimalLostListBean = new RequestAnimalLostListBean();
        requestAnimalLostListBean.setLat(lat);
        requestAnimalLostListBean.setLng(lng);
        requestAnimalLostListBean.setPageNum(pageNum);
        requestAnimalLostListBean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(LostService.class).postAnimalLostList(requestAnimalLostListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<LostInfoBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<LostInfoBean>>> response) {
                        // If the response or its data is null, neither the success nor the error
                        // callback is made.
                        if (response != null && response.getData() != null)
                            mPresenter.onRequestAnimalLostListSuccess(response.getData().getRows(), pageNum, response.getData().getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error before the presenter is told.
                        super.onError(e);
                        mPresenter.onRequestAnimalLostListError(e);
                    }
                }));

    }
}
