/*
 * Runs one paged video search through DynamicService, sending the search text, coordinates and
 * page settings. The reply's rows and total go to the presenter with the requested page number,
 * and failures go to its error callback.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestVideoListBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.DynamicService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.SearchVideoContract;

import java.util.ArrayList;

public class SearchVideoModel extends BaseModel<SearchVideoContract.Presenter> implements SearchVideoContract.Model {
    public SearchVideoModel(SearchVideoContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestSearchVideoList(String search, Double lat, Double lng, int pageNum, int pageSize) {
        // Reuses RequestVideoListBean, the bean the recommended feed sends with only paging set.
        // Here it also carries the search text and coordinates.
        RequestVideoListBean requestSearchVideoListBean = new RequestVideoListBean();
        requestSearchVideoListBean.setSearch(search);
        requestSearchVideoListBean.setPageSize(pageSize);
        requestSearchVideoListBean.setPageNum(pageNum);
        // lat and lng are boxed Doubles and may be null. They go into setLat and setLng, unlike
        // the pet search, which uses userLat and userLng.
        requestSearchVideoListBean.setLat(lat);
        requestSearchVideoListBean.setLng(lng);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class)
                .postSearchVideoList(requestSearchVideoListBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>> arrayListBaseResponseBean) {
                        // When the response or its data is null, the presenter gets no call for
                        // this page.
                        if (arrayListBaseResponseBean != null && arrayListBaseResponseBean.getData() != null) {
                            // The page reported is the captured pageNum argument; a request for
                            // page 1 is reported as page 1 regardless of the server data.
                            mPresenter.onRequestSearchVideoListSuccess(arrayListBaseResponseBean.getData().getRows(),
                                    pageNum, arrayListBaseResponseBean.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base observer's onError and passes the same Throwable on.
                        mPresenter.onRequestSearchVideoListError(e);
                    }
                }));
    }
}
