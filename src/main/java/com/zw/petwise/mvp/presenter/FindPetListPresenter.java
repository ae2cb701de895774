/*
 * Pages through lost-pet reports near the user, ten per page, and tells the view whether more
 * pages remain after each result.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.mvp.contract.FindPetListContract;
import com.zw.petwise.mvp.model.FindPetListModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class FindPetListPresenter extends BasePresenter<FindPetListContract.View, FindPetListContract.Model> implements FindPetListContract.Presenter {
    private static final int REQUEST_ANIMAL_LOST_LIST_PAGE_SIZE = 10;

    public FindPetListPresenter(FindPetListContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestAnimalLostList(int pageIndex) {
        // The position comes from the static UserInfoConstant.USER_LATITUDE and USER_LONGITUDE
        // fields at every call, so each page uses whatever values those fields hold at that
        // moment.
        mModel.requestAnimalLostList(pageIndex, REQUEST_ANIMAL_LOST_LIST_PAGE_SIZE, UserInfoConstant.USER_LATITUDE, UserInfoConstant.USER_LONGITUDE);
    }

    @Override
    public void onRequestAnimalLostListSuccess(ArrayList<LostInfoBean> lostInfoBeanArrayList, int pageIndex, int totalCount) {
        boolean hasNextPage;

        // With 10 per page, pageIndex 4 and totalCount 35 give 40 < 35, which is false, so the
        // view treats this as the last page.
        int currentTotalCount = pageIndex * REQUEST_ANIMAL_LOST_LIST_PAGE_SIZE;

        hasNextPage = currentTotalCount < totalCount;

        mView.onRequestAnimalLostListSuccess(lostInfoBeanArrayList, hasNextPage);
    }

    @Override
    public void onRequestAnimalLostListError(Throwable e) {
        mView.onRequestAnimalLostListError(getErrorMessage(e));
    }

    @Override
    protected FindPetListContract.Model getModelInstance() {
        return new FindPetListModel(this);
    }
}
