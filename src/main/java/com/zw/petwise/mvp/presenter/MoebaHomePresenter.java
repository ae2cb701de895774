/*
 * Connects the home map view to its model. The view asks for animals near a coordinate, the model
 * runs the request and calls back here, and this presenter hands the list or an error message to
 * the view. The base class calls getModelInstance to build the model, and the model takes this
 * presenter as its callback target.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.mvp.contract.MoebaHomeContract;
import com.zw.petwise.mvp.model.MoebaHomeModel;

import java.util.ArrayList;

public class MoebaHomePresenter extends BasePresenter<MoebaHomeContract.View,MoebaHomeContract.Model> implements MoebaHomeContract.Presenter {

    public MoebaHomePresenter(MoebaHomeContract.View mView) {
        super(mView);
    }

    /************************************************************************
     *                              Presenter Function
     */
    @Override
    public void handleRequestLocationList(double latitude, double longitude, float radius) {
        mModel.requestLocationList(latitude, longitude, 2500L);
    }

    /************************************************************************
     *                              Model Callback
     */
    @Override
    public void onRequestLocationListSuccess(ArrayList<AnimalBean> data) {
        this.mView.onRequestLocationListSuccess(data);
    }

    @Override
    public void onRequestLocationListError(Throwable e) {
        // The throwable is reduced to text by the base class's getErrorMessage, so the view never
        // receives the exception itself.
        this.mView.onRequestLocationListError(getErrorMessage(e));
    }

    @Override
    protected MoebaHomeContract.Model getModelInstance() {
        return new MoebaHomeModel(this);
    }

}
