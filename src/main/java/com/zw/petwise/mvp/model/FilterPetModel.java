/*
 * Searches animals for the AI pet-friends screen, one page at a time. The filters are area, map
 * coordinates, category, sort order, the user's own position and sex. requestPetList copies every
 * argument into a search bean and posts it through AnimalService. It returns the rows, the
 * requested page number and the total to the presenter, or the error on failure.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestSearchAnimalListBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.FilterPetContract;

import java.util.ArrayList;

/**
 * @description :AI宠友首页MODEL
 */
public class FilterPetModel extends BaseModel<FilterPetContract.Presenter> implements FilterPetContract.Model {

    public FilterPetModel(FilterPetContract.Presenter presenter) {
        super(presenter);
    }


    /**
     * Two coordinate pairs travel separately: lat and lng go to setLat and setLng, userLat and
     * userLng to setUserLat and setUserLng, so swapping them changes the search. All filters are
     * boxed, so callers may pass null and it is copied into the bean unchanged.
     */
    @Override
    public void requestPetList(String area,
                               Double lat,
                               Double lng,
                               String category,
                               Integer orderType,
                               Double userLat,
                               Double userLng,
                               Integer sex,
                               final int pageNum, int pageSize) {
        RequestSearchAnimalListBean searchBean = new RequestSearchAnimalListBean();
        searchBean.setArea(area);
        searchBean.setLat(lat);
        searchBean.setLng(lng);
        searchBean.setCategory(category);
        searchBean.setOrderType(orderType);
        searchBean.setUserLat(userLat);
        searchBean.setUserLng(userLng);
        searchBean.setSex(sex);
        searchBean.setPageNum(pageNum);
        searchBean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class).postSearchAnimalList(searchBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>> response) {
                        // Only a non-null response with non-null data reaches the presenter;
                        // pageNum is the value captured from the call, not read from the response.
                        if (response != null && response.getData() != null)
                            mPresenter.onRequestPetListSuccess(response.getData().getRows(), pageNum, response.getData().getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before onRequestPetListError is called with the
                        // same throwable.
                        super.onError(e);
                        mPresenter.onRequestPetListError(e);
                    }
                }));
    }


}
