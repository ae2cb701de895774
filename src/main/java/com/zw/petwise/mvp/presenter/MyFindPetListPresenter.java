/*
 * Loads the current user's lost-pet notices ten at a time. The view asks for a page number, and
 * the model fetches that page and reports back with the items, the page and the server's total.
 * This presenter turns those numbers into a hasMore flag for the view. Errors reach the view as
 * text from the base class's getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.mvp.contract.MyFindPetListContract;
import com.zw.petwise.mvp.model.MyFindPetListModel;

import java.util.ArrayList;

public class MyFindPetListPresenter extends BasePresenter<MyFindPetListContract.View,MyFindPetListContract.Model> implements MyFindPetListContract.Presenter {

    private final static int REQUEST_MY_ANIMAL_LOST_LIST_PAGE_SIZE = 10;

    public MyFindPetListPresenter(MyFindPetListContract.View mView) {
        super(mView);
    }

    /**************************************************************************
     *                              Presenter Function
     */
    @Override
    protected MyFindPetListContract.Model getModelInstance() {
        return new MyFindPetListModel(this);
    }

    @Override
    public void handleRequestMyAnimalLostList(int page) {
        mModel.requestMyAnimalLostList(page,REQUEST_MY_ANIMAL_LOST_LIST_PAGE_SIZE);
    }

    /**************************************************************************
     *                              Model Callback
     */
    @Override
    public void onRequestMyAnimalLostListSuccess(ArrayList<LostInfoBean> beans, int page, int total) {
        // page*size counts the items fetched through this page. For example, page 2 with a total
        // of 25 gives 20 < 25, so hasMore is true. Page 3 gives 30, so it is false.
        boolean hasMore = (page*REQUEST_MY_ANIMAL_LOST_LIST_PAGE_SIZE < total) ? true : false;
        mView.onRequestMyAnimalLostListSuccess(beans, hasMore);
    }

    @Override
    public void onRequestMyAnimalLostListError(Throwable e) {
        this.mView.onRequestMyAnimalLostListError(getErrorMessage(e));
    }

}
