/*
 * Fetches the label list for a classification popup. handleRequestLabelList asks the model, and
 * the model replies through a callback. On success the list goes to the view unchanged; on error
 * the view gets a message built by getErrorMessage. getModelInstance creates the model with this
 * presenter as its callback target.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.mvp.contract.ClassificationPopupContract;
import com.zw.petwise.mvp.model.ClassificationPopupModel;

import java.util.ArrayList;

public class ClassificationPopupPresenter extends BasePresenter<ClassificationPopupContract.View, ClassificationPopupContract.Model> implements ClassificationPopupContract.Presenter {
    public ClassificationPopupPresenter(ClassificationPopupContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestLabelList() {
        mModel.requestLabelList();
    }

    @Override
    public void onRequestLabelListSuccess(ArrayList<VarietyBean> varietyBeanList) {
        mView.onRequestLabelListSuccess(varietyBeanList);
    }

    @Override
    public void onRequestLabelListError(Throwable e) {
        mView.onRequestLabelListError(getErrorMessage(e));
    }

    @Override
    protected ClassificationPopupContract.Model getModelInstance() {
        return new ClassificationPopupModel(this);
    }
}
