/*
 * Loads one page of a user's animals for the AI data home screen. requestMyAnimalList builds a
 * paged request and posts it through AnimalService. It then reports the rows, the requested page
 * number and the total count to the presenter, or the error if the call fails.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAnimalListBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.DataHomeContract;

import java.util.ArrayList;

/**
 * @description :AI数据首页MODEL
 */
public class DataHomeModel extends BaseModel<DataHomeContract.Presenter> implements DataHomeContract.Model {

    public DataHomeModel(DataHomeContract.Presenter presenter) {
        super(presenter);
    }


    @Override
    public void requestMyAnimalList(final int pageNum, int pageSize, Long userId) {
        RequestAnimalListBean requestDataAnimalListBean = new RequestAnimalListBean();
        requestDataAnimalListBean.setPageNum(pageNum);
        requestDataAnimalListBean.setPageSize(pageSize);
        requestDataAnimalListBean.setUserId(userId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class).postFindAnimalList(requestDataAnimalListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>> response) {
                        // If the response or its data is null, no presenter callback fires for
                        // this request, neither success nor error.
                        if (response != null && response.getData() != null)
                            mPresenter.onRequestAnimalListSuccess(response.getData().getRows(), pageNum, response.getData().getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the presenter receives
                        // the same throwable.
                        super.onError(e);
                        mPresenter.onRequestAnimalListError(e);
                    }
                }));
    }


}
