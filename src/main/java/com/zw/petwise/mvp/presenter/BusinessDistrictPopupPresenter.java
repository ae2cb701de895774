/*
 * Loads business districts near a coordinate and the business streets of a chosen district for a
 * popup. Each handle method asks the model for page 1 with a page size of 10000. The model answers
 * through the matching success or error callback, and this presenter forwards the result to the
 * view, either adjusted or as a message built by getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.AreaBean;
import com.zw.petwise.beans.response.BusinessListBean;
import com.zw.petwise.mvp.contract.BusinessDistrictPopupContract;
import com.zw.petwise.mvp.model.BusinessDistrictPopupModel;

import java.util.ArrayList;

public class BusinessDistrictPopupPresenter extends BasePresenter<BusinessDistrictPopupContract.View, BusinessDistrictPopupContract.Model> implements BusinessDistrictPopupContract.Presenter {
    public BusinessDistrictPopupPresenter(BusinessDistrictPopupContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestDistrictList(double lat, double lng) {
        // A (0, 0) position counts as no position, so no request is made and the view gets neither
        // callback.
        if (lat == 0 && lng == 0) {
            return;
        }
        mModel.requestDistrictList(lat, lng, 1, 10000);
    }

    @Override
    public void onRequestDistrictListSuccess(ArrayList<AreaBean> areaBeanList) {
        // Puts a synthetic 全部商区 entry with id "-1" at the front. A null result becomes an empty
        // list, so the view always receives at least this entry. The add changes the list the
        // model passed in.
        AreaBean areaBean = new AreaBean();
        areaBean.setDistrictName("全部商区");
        areaBean.setDistrictId("-1");

        if (areaBeanList == null) {
            areaBeanList = new ArrayList<>();
        }

        areaBeanList.add(0, areaBean);

        mView.onRequestDistrictListSuccess(areaBeanList);
    }

    @Override
    public void onRequestDistrictListError(Throwable e) {
        mView.onRequestDistrictListError(getErrorMessage(e));
    }

    @Override
    public void handleRequestBusinessStreetList(String districtId) {
        mModel.requestBusinessStreetList(districtId, 1, 10000);
    }

    @Override
    public void onRequestBusinessStreetListSuccess(BusinessListBean businessListBean) {
        mView.onRequestBusinessStreetListSuccess(businessListBean);
    }

    @Override
    public void onRequestBusinessStreetListError(Throwable e) {
        mView.onRequestBusinessStreetListError(getErrorMessage(e));
    }

    @Override
    protected BusinessDistrictPopupContract.Model getModelInstance() {
        return new BusinessDistrictPopupModel(this);
    }
}
