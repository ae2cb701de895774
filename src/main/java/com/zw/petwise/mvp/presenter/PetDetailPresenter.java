/*
 * Serves a pet's detail page through five independent request pairs. They load the animal's info,
 * load the available labels, mark a label good for the animal, add an activity for it, and follow
 * a user. Each handle method forwards its ids to the model. The model's success or error callback
 * is relayed to the view, with errors turned into text by getErrorMessage. This presenter keeps no
 * state between calls, so it imposes no order on them.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.AnimalLabelBean;
import com.zw.petwise.mvp.contract.PetDetailContract;
import com.zw.petwise.mvp.model.PetDetailModel;

import java.util.ArrayList;

public class PetDetailPresenter extends BasePresenter<PetDetailContract.View,PetDetailContract.Model> implements PetDetailContract.Presenter {

    public PetDetailPresenter(PetDetailContract.View mView) {
        super(mView);
    }

    @Override
    public void handleRequestAnimalInfo(Long animalId) {
        mModel.reqeustAnimalInfo(animalId);
    }

    @Override
    public void onRequestAnimalInfoSuccess(AnimalBean animalBean) {
        this.mView.onRequestAnimalInfoSuccess(animalBean);
    }

    @Override
    public void onRequestAnimalInfoError(Throwable e) {
        this.mView.onRequestAnimalInfoError(getErrorMessage(e));
    }

    @Override
    public void handleRequestLabelList() {
        mModel.requestLabelList();
    }

    @Override
    public void onRequestLabelListSuccess(ArrayList<AnimalLabelBean> beans) {
        this.mView.onRequestLabelListSuccess(beans);
    }

    @Override
    public void onRequestLabelListError(Throwable e) {
        this.mView.onRequestLabelListError(getErrorMessage(e));
    }

    @Override
    public void handleRequestLabelGood(Long animalId, String labelId) {
        // labelId is a String while animalId is a Long, and both pass to the model unchanged.
        mModel.requestLabelGood(animalId, labelId);
    }

    @Override
    public void onRequestLabelGoodSuccess() {
        // The label, activity and follow success callbacks carry no data. The view receives only
        // the signal that the request succeeded.
        this.mView.onRequestLabelGoodSuccess();
    }

    @Override
    public void onRequestLabelGoodError(Throwable e) {
        this.mView.onRequestLabelGoodError(getErrorMessage(e));
    }

    @Override
    public void handleRequestAddActivity(Long animalId) {
        mModel.requestAddActivity(animalId);
    }

    @Override
    public void onRequestAddActivitySuccess() {
        this.mView.onRequestAddActivitySuccess();
    }

    @Override
    public void onRequestAddActivityError(Throwable e) {
        this.mView.onRequestAddActivityError(getErrorMessage(e));
    }

    @Override
    public void handleRequestAttention(Long userId) {
        // Unlike the video presenters, this sends no list position. It is a single follow action
        // with no toggle.
        mModel.requestAttention(userId);
    }

    @Override
    public void onRequestAttentionSuccess() {
        this.mView.onRequestAttentionSuccess();
    }

    @Override
    public void onRequestAttentionError(Throwable e) {
        this.mView.onRequestAttentionError(getErrorMessage(e));
    }

    @Override
    protected PetDetailContract.Model getModelInstance() {
        return new PetDetailModel(this);
    }

}
