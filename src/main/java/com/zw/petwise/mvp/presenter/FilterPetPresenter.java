/*
 * Requests a filtered, paged list of pets, ten per page, and turns the total that the model
 * reports into a has-next-page flag for the view.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.mvp.contract.FilterPetContract;
import com.zw.petwise.mvp.model.FilterPetModel;

import java.util.ArrayList;

public class FilterPetPresenter extends BasePresenter<FilterPetContract.View, FilterPetContract.Model> implements FilterPetContract.Presenter {
    private static final int PET_LIST_PAGE_SIZE = 10;

    public FilterPetPresenter(FilterPetContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestPetList(String address, Double lat, Double lng, String category, Integer orderType, Integer sex, Double userLat, Double userLng, int pageIndex) {
        String addressStr;
        // A usable coordinate means lat and lng are both non-null and greater than -1; in that
        // case the address is dropped and only the coordinates are sent. Otherwise, for example
        // when lat is -1 or null, the address string goes to the model as well.
        if (lat != null && lat > -1 && lng != null && lng > -1) {
            addressStr = null;
        } else {
            addressStr = address;
        }

        // The model takes the user's position before sex, unlike this method's own parameter
        // order.
        mModel.requestPetList(addressStr, lat, lng, category, orderType, userLat, userLng, sex, pageIndex, PET_LIST_PAGE_SIZE);
    }

    @Override
    public void onRequestPetListSuccess(ArrayList<AnimalBean> animalBeanList, int pageIndex, int totalCount) {
        boolean hasNextPage;

        // This uses the same paging rule as the other list presenters. pageIndex 1 with totalCount
        // 10 gives 10 < 10, which is false, so the view is told there are no more pages.
        int currentTotalCount = pageIndex * PET_LIST_PAGE_SIZE;

        hasNextPage = currentTotalCount < totalCount;

        mView.onRequestPetListSuccess(animalBeanList, hasNextPage);
    }

    @Override
    public void onRequestPetListError(Throwable e) {
        mView.onRequestPetListError(getErrorMessage(e));
    }

    @Override
    protected FilterPetContract.Model getModelInstance() {
        return new FilterPetModel(this);
    }
}
