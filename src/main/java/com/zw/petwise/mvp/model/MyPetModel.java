/*
 * Sends the current user's pet-list and set-default requests through AnimalService. Each request
 * builds a request bean and passes the call through the RxUtils scheduler and result transforms.
 * It then subscribes with a BaseObserver, and addSubscribe registers that observer. Results come
 * back only through callbacks on mPresenter, one success and one error method per request, and
 * this class keeps no fields of its own.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAnimalListBean;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.MyPetContract;

import java.util.ArrayList;

public class MyPetModel extends BaseModel<MyPetContract.Presenter> implements MyPetContract.Model {

    public MyPetModel(MyPetContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestMyAnimalList(final int pageNum, int pageSize, Long userId) {
        RequestAnimalListBean animalListBean = new RequestAnimalListBean();
        animalListBean.setPageNum(pageNum);
        animalListBean.setPageSize(pageSize);
        animalListBean.setUserId(userId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class)
                .postFindAnimalList(animalListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>> model) {
                        // If the response or its data is null, neither the success nor the error
                        // callback runs, so the presenter gets no reply for that page.
                        if (model != null && model.getData() != null) {
                            // The presenter receives the page's rows, the captured pageNum and the
                            // server's total count, in that order.
                            mPresenter.onRequestAnimalListSuccess(model.getData().getRows(), pageNum, model.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs before the presenter is told
                        // about the failure.
                        super.onError(e);
                        mPresenter.onRequestAnimalListError(e);
                    }
                }));
    }

    @Override
    public void requestSetAnimalDefault(Long animalId, Integer is_default, final int position) {
        RequestUpdateAnimalBean updateAnimalBean = new RequestUpdateAnimalBean();
        updateAnimalBean.setId(animalId);
        updateAnimalBean.setPretermit(is_default);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class)
                .postUpdateAnimal(updateAnimalBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object model) {
                        // The response body is ignored, so success is only a signal carrying the
                        // captured position.
                        mPresenter.onRequestSetAnimalDefaultSuccess(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestSetAnimalDefaultError(e);
                    }

                }));
    }
}
