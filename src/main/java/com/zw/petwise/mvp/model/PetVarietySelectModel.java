/*
 * Fetches a variety list filtered by the given varietyId from VarietyService and hands the rows to
 * the presenter. It uses the same endpoint and response handling as the category picker, but sets
 * varietyId on the bean. Success and failure reach the presenter through
 * onRequestVarietyListSuccess and onRequestVarietyListError.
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
import com.zw.petwise.mvp.contract.PetVarietySelectContract;

import java.util.ArrayList;

public class PetVarietySelectModel extends BaseModel<PetVarietySelectContract.Presenter> implements PetVarietySelectContract.Model {

    public PetVarietySelectModel(PetVarietySelectContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestVarietyList(Long varietyId) {
        RequestVarietyListBean varietyListBean = new RequestVarietyListBean();
        // varietyId is the only field set, so no page number or page size is sent from this side.
        varietyListBean.setVarietyId(varietyId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(VarietyService.class)
                .postFindVarietyList(varietyListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<VarietyBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<VarietyBean>>> model) {
                        if (model != null && model.getData() != null) {
                            // Only the rows are forwarded, without the total. A null response or
                            // null data means no callback reaches the presenter.
                            mPresenter.onRequestVarietyListSuccess(model.getData().getRows());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the presenter is told the list
                        // request failed.
                        super.onError(e);
                        mPresenter.onRequestVarietyListError(e);
                    }
                }));
    }
}
