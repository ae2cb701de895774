/*
 * Pages through the logged-in user's own pets, ten per page, and tells the view whether another
 * page exists. The user id is read from UserInfoConstant.getLoginUserId() each time a request is
 * made.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.mvp.contract.DataHomeContract;
import com.zw.petwise.mvp.model.DataHomeModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class DataHomePresenter extends BasePresenter<DataHomeContract.View, DataHomeContract.Model> implements DataHomeContract.Presenter {
    private static final int MY_PET_LIST_PAGE_SIZE = 10;

    public DataHomePresenter(DataHomeContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestAnimalList(int pageIndex) {
        mModel.requestMyAnimalList(pageIndex, MY_PET_LIST_PAGE_SIZE, UserInfoConstant.getLoginUserId());
    }

    @Override
    public void onRequestAnimalListSuccess(ArrayList<AnimalBean> animalBeanList, int pageIndex, int totalCount) {
        boolean hasNextPage;

        // hasNextPage compares pageIndex times 10 with the server total. Page 2 of 25 gives 20 <
        // 25, which is true; page 3 gives 30 < 25, which is false.
        int currentTotalCount = pageIndex * MY_PET_LIST_PAGE_SIZE;

        hasNextPage = currentTotalCount < totalCount;

        mView.onRequestMyAnimalListSuccess(animalBeanList, hasNextPage);
    }

    @Override
    public void onRequestAnimalListError(Throwable e) {
        mView.onRequestMyAnimalListError(getErrorMessage(e));
    }

    @Override
    protected DataHomeContract.Model getModelInstance() {
        return new DataHomeModel(this);
    }
}
