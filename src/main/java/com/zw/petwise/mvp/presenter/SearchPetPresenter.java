/*
 * Requests pages of pets matching a name near a coordinate, ten per page, and tells the view
 * whether more pages remain by comparing the items covered so far with the reported total; request
 * errors reach the view as messages.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.mvp.contract.SearchPetContract;
import com.zw.petwise.mvp.model.SearchPetModel;

import java.util.ArrayList;

public class SearchPetPresenter extends BasePresenter<SearchPetContract.View, SearchPetContract.Model>
        implements SearchPetContract.Presenter {


    private static final int PET_LIST_PAGE_SIZE = 10;
    public SearchPetPresenter(SearchPetContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestPetList(String name, Double latitude, Double longitude, int page) {
        mModel.requestPetList(name, latitude, longitude, page, PET_LIST_PAGE_SIZE);
    }

    @Override
    public void onRequestPetListSuccess(ArrayList<AnimalBean> dataList, int page, int total) {
        // With 10 per page and a total of 25, page 2 gives 20 < 25 so more remain, while page 3
        // gives 30 and paging stops.
        boolean hasMore = page * PET_LIST_PAGE_SIZE < total;
        mView.onRequestPetListSuccess(dataList, hasMore);
    }

    @Override
    public void onRequestPetListError(Throwable throwable) {
        mView.onRequestPetListError(getErrorMessage(throwable));
    }

    @Override
    protected SearchPetContract.Model getModelInstance() {
        return new SearchPetModel(this);
    }
}
