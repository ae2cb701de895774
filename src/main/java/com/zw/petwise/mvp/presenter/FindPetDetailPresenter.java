/*
 * Backs a lost-pet detail screen with two independent flows keyed by the same lostId: loading the
 * record and deleting it. Each handle method calls the model, which answers through the paired
 * success or error callback. The callback forwards the bean, a completion signal, or a message
 * from getErrorMessage to the view. The presenter keeps no state between calls.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.mvp.contract.FindPetDetailContract;
import com.zw.petwise.mvp.model.FindPetDetailModel;

public class FindPetDetailPresenter extends BasePresenter<FindPetDetailContract.View, FindPetDetailContract.Model> implements FindPetDetailContract.Presenter {
    public FindPetDetailPresenter(FindPetDetailContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestAnimalLostDetail(Long lostId) {
        mModel.requestAnimalLostDetail(lostId);
    }

    @Override
    public void onRequestAnimalLostDetailSuccess(LostInfoBean lostInfoBean) {
        mView.onRequestAnimalLostDetailSuccess(lostInfoBean);
    }

    @Override
    public void onRequestAnimalLostDetailError(Throwable e) {
        mView.onRequestAnimalLostDetailError(getErrorMessage(e));
    }

    @Override
    public void handleRequestDelAnimalLost(Long lostId) {
        mModel.requestDelAnimalLost(lostId);
    }

    @Override
    public void onRequestDelAnimalLostSuccess() {
        mView.onRequestDelAnimalLostSuccess();
    }

    @Override
    public void onRequestDelAnimalLostError(Throwable e) {
        mView.onRequestDelAnimalLostError(getErrorMessage(e));
    }

    @Override
    protected FindPetDetailContract.Model getModelInstance() {
        return new FindPetDetailModel(this);
    }
}
