/*
 * Loads the list of pet varieties for a category picker. The view asks, the model fetches the list
 * with no arguments, and the result or an error message comes back to the view through this
 * presenter. getModelInstance, called from the base class, binds a new PetCategorySelectModel to
 * this presenter as its callback.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.mvp.contract.PetCategorySelectContract;
import com.zw.petwise.mvp.model.PetCategorySelectModel;

import java.util.ArrayList;

public class PetCategorySelectPresenter extends BasePresenter<PetCategorySelectContract.View,PetCategorySelectContract.Model> implements PetCategorySelectContract.Presenter {

    public PetCategorySelectPresenter(PetCategorySelectContract.View mView) {
        super(mView);
    }

    /************************************************************************
     *                              Presenter
     */
    @Override
    public void handleRequestVarietyList() {
        mModel.requestVarietyList();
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
        // The base class reduces the throwable to a message string, so the view never sees the
        // exception itself.
        this.mView.onRequestVarietyListError(getErrorMessage(throwable));
    }

    /****************************************************************************
     *                              Base Function
     */
    @Override
    protected PetCategorySelectContract.Model getModelInstance() {
        return new PetCategorySelectModel(this);
    }
}
