/*
 * Loads the varieties under one tag for a picker. The tagId from the view goes to the model, whose
 * success or error callback comes back here and is passed on to the view. Errors reach the view as
 * message text from the base class's getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.mvp.contract.PetVarietySelectContract;
import com.zw.petwise.mvp.model.PetVarietySelectModel;

import java.util.ArrayList;

public class PetVarietySelectPresenter extends BasePresenter<PetVarietySelectContract.View,PetVarietySelectContract.Model> implements PetVarietySelectContract.Presenter {

    public PetVarietySelectPresenter(PetVarietySelectContract.View mView) {
        super(mView);
    }

    /************************************************************************
     *                              Presenter
     */
    @Override
    public void handleRequestVarietyList(Long tagId) {
        // tagId is forwarded as given, null included, and this presenter does no checking.
        mModel.requestVarietyList(tagId);
    }

    /************************************************************************
     *                              Model Function
     */
    @Override
    public void onRequestVarietyListSuccess(ArrayList<VarietyBean> beans) {
        this.mView.onRequestVarietyListSuccess(beans);
    }

    @Override
    public void onRequestVarietyListError(Throwable throwable) {
        this.mView.onRequestVarietyListError(getErrorMessage(throwable));
    }

    @Override
    protected PetVarietySelectContract.Model getModelInstance() {
        return new PetVarietySelectModel(this);
    }
}
