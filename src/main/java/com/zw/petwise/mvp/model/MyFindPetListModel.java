/*
 * Loads the lost-pet records listed under "my" finds, one page at a time. requestMyAnimalLostList
 * sends only paging values to the postMyAnimalLostList endpoint of LostService. It returns the
 * rows, the requested page number and the total to the presenter, or the error when the call
 * fails.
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
import com.zw.petwise.mvp.contract.MyFindPetListContract;

import java.util.ArrayList;

/**
 * @description :我的寻宠列表Model
 */
public class MyFindPetListModel extends BaseModel<MyFindPetListContract.Presenter> implements MyFindPetListContract.Model {

    public MyFindPetListModel(MyFindPetListContract.Presenter presenter) {
        super(presenter);
    }


    @Override
    public void requestMyAnimalLostList(final int pageNum, int pageSize) {
        // Only pageNum and pageSize are set, with no coordinates and no user id, unlike the public
        // lost-pet list, which also sends lat and lng.
        RequestAnimalLostListBean animalListBean = new RequestAnimalLostListBean();
        animalListBean.setPageNum(pageNum);
        animalListBean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(LostService.class).postMyAnimalLostList(animalListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<LostInfoBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<LostInfoBean>>> response) {
                        // Rows and total come from the response, while the page number is the
                        // final pageNum captured from the call; a null response or null data skips
                        // every callback.
                        if (response != null && response.getData() != null)
                            mPresenter.onRequestMyAnimalLostListSuccess(response.getData().getRows(), pageNum, response.getData().getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestMyAnimalLostListError(e);
                    }
                }));


    }


}
