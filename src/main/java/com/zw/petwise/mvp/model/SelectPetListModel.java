/*
 * Fetches one page of animals for a given user id through AnimalService and hands the rows, the
 * requested page number and the total to the presenter. A failure goes to the presenter's error
 * callback, and a null reply produces no callback.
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
import com.zw.petwise.mvp.contract.SelectPetListContract;

import java.util.ArrayList;

public class SelectPetListModel extends BaseModel<SelectPetListContract.Presenter> implements SelectPetListContract.Model {
    public SelectPetListModel(SelectPetListContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestMyAnimalList(int pageNum, int pageSize, Long userId) {
        // userId is a boxed Long sent alongside the paging values; nothing here checks it for
        // null.
        RequestAnimalListBean requestAnimalListBean = new RequestAnimalListBean();
        requestAnimalListBean.setPageNum(pageNum);
        requestAnimalListBean.setPageSize(pageSize);
        requestAnimalListBean.setUserId(userId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class)
                .postFindAnimalList(requestAnimalListBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>> animalListBaseResponseBean) {
                        // Both the response and its data are checked, so a missing page body
                        // produces neither callback.
                        if (animalListBaseResponseBean != null && animalListBaseResponseBean.getData() != null) {
                            // The page number reported is the argument captured from the call. A
                            // request for page 4 reports page 4 with the server's rows and total.
                            mPresenter.onRequestAnimalListSuccess(animalListBaseResponseBean.getData().getRows(),
                                    pageNum, animalListBaseResponseBean.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reached after the base observer's onError; the presenter gets the
                        // original Throwable.
                        mPresenter.onRequestAnimalListError(e);
                    }
                }));
    }
}
