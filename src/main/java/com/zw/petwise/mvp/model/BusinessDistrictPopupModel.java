/*
 * Feeds a popup for choosing a district and a business street. One request lists districts near a
 * location, and the other lists business streets for a district id. Both go through the area
 * service, register via addSubscribe so disposing the model stops them, and pass null-checked data
 * to the presenter.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestBusinessStreetListBean;
import com.zw.petwise.beans.request.RequestDistrictListBean;
import com.zw.petwise.beans.response.AreaBean;
import com.zw.petwise.beans.response.BusinessListBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.AreaService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.BusinessDistrictPopupContract;

import java.util.ArrayList;

public class BusinessDistrictPopupModel extends BaseModel<BusinessDistrictPopupContract.Presenter> implements BusinessDistrictPopupContract.Model{

    public BusinessDistrictPopupModel(BusinessDistrictPopupContract.Presenter mPresenter) {
        super(mPresenter);
    }

    @Override
    public void requestDistrictList(double lat, double lng,int pageNum,int pageSize) {
        // The bean carries only the coordinates. The answer is a page of districts, and only its
        // rows reach the presenter.
        RequestDistrictListBean requestDistrictListBean = new RequestDistrictListBean();
        requestDistrictListBean.setLat(lat);
        requestDistrictListBean.setLng(lng);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AreaService.class)
        .postDistrictList(requestDistrictListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<AreaBean>>>>(){

                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<AreaBean>>> responseBean) {
                        // If the wrapper or its data is null, the presenter gets neither a success
                        // nor an error callback.
                        if (responseBean != null && responseBean.getData() != null){
                            mPresenter.onRequestDistrictListSuccess(responseBean.getData().getRows());
                        }
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestDistrictListError(thr);
                    }
                }));
    }

    @Override
    public void requestBusinessStreetList(String districtId, int pageNum, int pageSize) {
        RequestBusinessStreetListBean requestBusinessStreetListBean = new RequestBusinessStreetListBean();
        requestBusinessStreetListBean.setDistrictId(districtId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AreaService.class)
                .postBusinessStreetList(requestBusinessStreetListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<BusinessListBean>>(){

                    @Override
                    protected void onSuccess(BaseResponseBean<BusinessListBean> responseBean) {
                        // handleArrayResult keeps the response wrapper, which is why the observer
                        // is typed to BaseResponseBean and reads getData itself; a null here again
                        // ends the request with no callback.
                        if (responseBean != null && responseBean.getData() != null){
                            mPresenter.onRequestBusinessStreetListSuccess(responseBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable thr) {
                        // super.onError runs first, and then the presenter's street-list error
                        // callback receives the throwable.
                        super.onError(thr);
                        mPresenter.onRequestBusinessStreetListError(thr);
                    }
                }));
    }
}
