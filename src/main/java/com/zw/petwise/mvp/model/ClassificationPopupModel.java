/*
 * Fetches the variety list for the classification popup and reports it to the presenter.
 * requestLabelList posts an empty request through VarietyService. On success the observer passes
 * only the page rows back through mPresenter, and on failure it passes the throwable.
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
import com.zw.petwise.mvp.contract.ClassificationPopupContract;

import java.util.ArrayList;

/**
 * @description :分类弹窗界面MODEL
 */
public class ClassificationPopupModel extends BaseModel<ClassificationPopupContract.Presenter> implements ClassificationPopupContract.Model {


    public ClassificationPopupModel(ClassificationPopupContract.Presenter presenter) {
        super(presenter);
    }


    @Override
    public void requestLabelList() {
        // No fields are set, so the request carries no paging or filter values, and the page total
        // in the response is never read.
        RequestVarietyListBean requestVarietyListBean = new RequestVarietyListBean();
        addSubscribe(RetrofitServiceManager.getInstance().creat(VarietyService.class).postFindVarietyList(requestVarietyListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<VarietyBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<VarietyBean>>> bean) {
                        // A null wrapper or null data leaves the presenter with no callback at
                        // all, neither success nor error.
                        if (bean != null && bean.getData() != null)
                            mPresenter.onRequestLabelListSuccess(bean.getData().getRows());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs before the presenter hears
                        // of the failure.
                        super.onError(e);
                        mPresenter.onRequestLabelListError(e);
                    }
                }));

    }

}
