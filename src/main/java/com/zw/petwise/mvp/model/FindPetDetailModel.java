/*
 * Backs the lost-pet detail screen with two independent requests through LostService. One loads a
 * single lost record by id, and the other deletes a record. Each reports success or the throwable
 * to its own pair of presenter callbacks, and the two share no state beyond the presenter.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAnimalInfoBean;
import com.zw.petwise.beans.request.RequestAnimalLostInfoBean;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.http.api.LostService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.FindPetDetailContract;

/**
 * @description :寻宠详情界面Model
 */
public class FindPetDetailModel extends BaseModel<FindPetDetailContract.Presenter> implements FindPetDetailContract.Model {

    public FindPetDetailModel(FindPetDetailContract.Presenter presenter) {
        super(presenter);
    }


    @Override
    public void requestAnimalLostDetail(Long lostId) {
        // The detail call uses RequestAnimalLostInfoBean keyed by lostId, while the delete call
        // below uses RequestAnimalInfoBean keyed by id.
        RequestAnimalLostInfoBean requestAnimalInfoBean = new RequestAnimalLostInfoBean();
        requestAnimalInfoBean.setLostId(lostId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(LostService.class).postAnimalLostInfo(requestAnimalInfoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<LostInfoBean>() {
                    // handleResult unwraps the response here, so onSuccess receives the
                    // LostInfoBean itself rather than the BaseResponseBean wrapper seen in the
                    // list requests, and passes it on as received.
                    @Override
                    protected void onSuccess(LostInfoBean bean) {
                        mPresenter.onRequestAnimalLostDetailSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either request pass through the base observer first, then to
                        // the matching presenter error callback.
                        super.onError(e);
                        mPresenter.onRequestAnimalLostDetailError(e);
                    }
                }));

    }

    @Override
    public void requestDelAnimalLost(Long id) {
        RequestAnimalInfoBean requestAnimalInfoBean = new RequestAnimalInfoBean();
        requestAnimalInfoBean.setId(id);
        addSubscribe(RetrofitServiceManager.getInstance().creat(LostService.class).postDelAnimalLost(requestAnimalInfoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    // The delete response is typed Object and ignored, so success carries no data
                    // to the presenter.
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestDelAnimalLostSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestDelAnimalLostError(e);
                    }
                }));

    }
}
