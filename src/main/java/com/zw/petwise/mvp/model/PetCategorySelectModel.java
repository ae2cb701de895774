/*
 * Loads the variety list from VarietyService for the category picker and reports it to the
 * presenter. An empty request bean is sent, and the paged response is unwrapped in the observer.
 * Only the rows are passed on through onRequestVarietyListSuccess, and failures go to
 * onRequestVarietyListError.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestVarietyListBean;
import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.VarietyService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.PetCategorySelectContract;

import java.util.ArrayList;

public class PetCategorySelectModel extends BaseModel<PetCategorySelectContract.Presenter> implements PetCategorySelectContract.Model {

    public PetCategorySelectModel(PetCategorySelectContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestVarietyList() {
        // No field of the bean is set, so this side sends no variety id or page settings.
        RequestVarietyListBean varietyListBean = new RequestVarietyListBean();
        addSubscribe(RetrofitServiceManager.getInstance().creat(VarietyService.class)
                .postFindVarietyList(varietyListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<VarietyBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<VarietyBean>>> model) {
                        if (model != null && model.getData() != null) {
                            // Only the rows are forwarded and the page total is dropped. A null
                            // response or null data yields no callback at all.
                            mPresenter.onRequestVarietyListSuccess(model.getData().getRows());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before the presenter hears of the failure.
                        super.onError(e);
                        mPresenter.onRequestVarietyListError(e);
                    }
                }));
    }
}
