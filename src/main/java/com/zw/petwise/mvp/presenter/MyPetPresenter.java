/*
 * Manages the logged-in user's pet list: loading their animals page by page and marking one animal
 * as the default. Each request goes to the model, which calls back here with success or error, and
 * this presenter forwards the result to the view. The owner id is read from
 * UserInfoConstant.getLoginUserId on every list request, so the list follows whichever user is
 * stored there at that moment.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.mvp.contract.MyPetContract;
import com.zw.petwise.mvp.model.MyPetModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class MyPetPresenter extends BasePresenter<MyPetContract.View,MyPetContract.Model> implements MyPetContract.Presenter {

    private final static int MY_PET_LIST_PAGE_SIZE = 10;

    public MyPetPresenter(MyPetContract.View mView) {
        super(mView);
    }

    /**************************************************************************
     *                              Presenter Function
     */
    @Override
    public void handleRequestAnimalList(int page) {
        mModel.requestMyAnimalList(page, MY_PET_LIST_PAGE_SIZE, UserInfoConstant.getLoginUserId());
    }

    /**************************************************************************
     *                              Model Function
     */
    @Override
    public void onRequestAnimalListSuccess(ArrayList<AnimalBean> beans,int currentPage,int totalNumber) {
        // With ten per page, page 1 of a total of 8 gives 10 < 8, which is false. Page 1 of 15
        // gives true, so the view knows whether a next page exists.
        boolean hasMore = (currentPage*MY_PET_LIST_PAGE_SIZE < totalNumber) ? true : false;
        this.mView.onRequestMyAnimalListSuccess(beans,hasMore);
    }

    @Override
    public void onRequestAnimalListError(Throwable e) {
        this.mView.onRequestMyAnimalListError(getErrorMessage(e));
    }

    @Override
    public void handleRequestSetAnimalDefault(Long animalId,int position) {
        // The constant 1 is sent as the default flag on every call. Only the list position comes
        // from the caller.
        mModel.requestSetAnimalDefault(animalId, 1, position);
    }

    @Override
    public void onRequestSetAnimalDefaultSuccess(int position) {
        // The position the model reports is passed back so the view can update its own display.
        mView.onRequestSetAnimalDefaultSuccess(position);
    }

    @Override
    public void onRequestSetAnimalDefaultError(Throwable e) {
        // No position comes back on error, so this call alone does not tell the view which row
        // failed.
        mView.onRequestSetAnimalDefaultError(getErrorMessage(e));
    }

    @Override
    protected MyPetContract.Model getModelInstance() {
        return new MyPetModel(this);
    }


}
