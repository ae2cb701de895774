/*
 * Supports reporting a pet as lost. It loads a page of a user's animals so one can be picked, then
 * posts a lost-pet record for the chosen animal. Each request is built as a request bean, sent
 * through a Retrofit service and registered via addSubscribe so that disposing the model stops it.
 * Results and errors go to the presenter's matching callbacks.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAnimalListBean;
import com.zw.petwise.beans.request.RequestAnimalLostSaveBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.api.LostService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.AddFindPetContract;

import java.util.ArrayList;

public class AddFindPetModel extends BaseModel<AddFindPetContract.Presenter> implements AddFindPetContract.Model {


    public AddFindPetModel(AddFindPetContract.Presenter mPresenter) {
        super(mPresenter);
    }

    @Override
    public void requestMyAnimalList(int pageNum, int pageSize, Long userId) {
        RequestAnimalListBean requestAnimalListBean = new RequestAnimalListBean();
        requestAnimalListBean.setPageNum(pageNum);
        requestAnimalListBean.setPageSize(pageSize);
        requestAnimalListBean.setUserId(userId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class)
                .postFindAnimalList(requestAnimalListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>>>(){

                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>> responseBean) {
                        // handleArrayResult leaves the whole response wrapper in place. When the
                        // wrapper or its data is null, neither the success nor the error callback
                        // fires, so the presenter gets no answer at all.
                        if (responseBean != null && responseBean.getData() != null){
                            mPresenter.onRequestAnimalListSuccess(responseBean.getData().getRows());
                        }
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestAnimalListError(thr);
                    }
                }));

    }

    @Override
    public void requestAddAnimalLost(String address, Long animalId, Double lat, Double lng, String remark, String tel) {
        RequestAnimalLostSaveBean requestAnimalLostSaveBean = new RequestAnimalLostSaveBean();
        requestAnimalLostSaveBean.setAnimalId(animalId);
        requestAnimalLostSaveBean.setAddress(address);
        requestAnimalLostSaveBean.setLat(lat);
        requestAnimalLostSaveBean.setLng(lng);
        requestAnimalLostSaveBean.setRemark(remark);
        requestAnimalLostSaveBean.setTel(tel);
        // The lost time is not chosen by the caller; it is the device clock in epoch milliseconds
        // at the moment the request is built.
        requestAnimalLostSaveBean.setLostTime(System.currentTimeMillis());
        addSubscribe(RetrofitServiceManager.getInstance().creat(LostService.class)
                .postAddAnimalLost(requestAnimalLostSaveBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>(){

                    @Override
                    protected void onSuccess(Object o) {
                        // The response body is ignored, and success only signals that the record
                        // was accepted.
                        mPresenter.onRequestAddAnimalLostSuccess();
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestAddAnimalLostError(thr);
                    }
                }));
    }
}
