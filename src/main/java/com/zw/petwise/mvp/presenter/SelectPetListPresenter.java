/*
 * Loads the logged-in user's pets page by page, passing the cached login user id and a fixed page
 * size of ten with each request, and reports each page with a flag for whether more exist.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.mvp.contract.SelectPetListContract;
import com.zw.petwise.mvp.model.SelectPetListModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class SelectPetListPresenter extends BasePresenter<SelectPetListContract.View, SelectPetListContract.Model>
        implements SelectPetListContract.Presenter {

    private static final int MY_PET_LIST_PAGE_SIZE = 10;

    public SelectPetListPresenter(SelectPetListContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestAnimalList(int page) {
        // The user id is read from the cache on every request rather than held here, so each page
        // uses whatever id is cached at that moment.
        mModel.requestMyAnimalList(page, MY_PET_LIST_PAGE_SIZE, UserInfoConstant.getLoginUserId());
    }

    @Override
    public void onRequestAnimalListSuccess(ArrayList<AnimalBean> dataList, int page, int total) {
        // With a total of 0, even page 1 gives 10 < 0, which is false, so an empty result ends
        // paging at once.
        boolean hasMore = page * MY_PET_LIST_PAGE_SIZE < total;
        mView.onRequestMyAnimalListSuccess(dataList, hasMore);
    }

    @Override
    public void onRequestAnimalListError(Throwable throwable) {
        mView.onRequestMyAnimalListError(getErrorMessage(throwable));
    }

    @Override
    protected SelectPetListContract.Model getModelInstance() {
        return new SelectPetListModel(this);
    }
}
