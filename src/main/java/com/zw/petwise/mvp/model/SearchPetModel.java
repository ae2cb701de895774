/*
 * Runs one paged pet search. The query text, coordinates and page settings go into a
 * RequestSearchAnimalListBean sent through AnimalService. The reply's rows and total are handed to
 * the presenter along with the requested page number, and failures go to its error callback.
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
import com.zw.petwise.mvp.contract.SearchPetContract;

import java.util.ArrayList;

public class SearchPetModel extends BaseModel<SearchPetContract.Presenter> implements SearchPetContract.Model {
    public SearchPetModel(SearchPetContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestPetList(String search, Double lat, Double lng, int pageNum, int pageSize) {
        // lat and lng are stored in the userLat and userLng fields; both are boxed Doubles and may
        // be null.
        RequestSearchAnimalListBean requestSearchAnimalListBean = new RequestSearchAnimalListBean();
        requestSearchAnimalListBean.setSearch(search);
        requestSearchAnimalListBean.setUserLat(lat);
        requestSearchAnimalListBean.setUserLng(lng);
        requestSearchAnimalListBean.setPageNum(pageNum);
        requestSearchAnimalListBean.setPageSize(pageSize);
        // handleArrayResult is the transformer used for every paged list in these models, paired
        // with the page-shaped response type below.
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class)
                .postSearchAnimalList(requestSearchAnimalListBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>> arrayListBaseResponseBean) {
                        // A null response or null data leads to no presenter call at all, neither
                        // success nor error.
                        if (arrayListBaseResponseBean != null && arrayListBaseResponseBean.getData() != null) {
                            // pageNum is the method argument. A search for page 2 reports page 2
                            // with the returned rows and total, whatever the server sent.
                            mPresenter.onRequestPetListSuccess(arrayListBaseResponseBean.getData().getRows(),
                                    pageNum, arrayListBaseResponseBean.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the presenter receives
                        // the same Throwable.
                        super.onError(e);
                        mPresenter.onRequestPetListError(e);
                    }
                }));
    }
}
