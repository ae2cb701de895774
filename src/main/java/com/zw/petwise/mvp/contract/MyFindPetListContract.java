/*
 * Declares a paged list of the user's own LostInfoBean entries. The presenter takes a page number,
 * the model takes pageNum and pageSize with no location, and results return to the presenter with
 * pageNum and total.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.LostInfoBean;

import java.util.ArrayList;

public interface MyFindPetListContract {

    interface Presenter {
        void handleRequestMyAnimalLostList(int pageNum);

        void onRequestMyAnimalLostListSuccess(ArrayList<LostInfoBean> animalList, int pageNum, int total);

        void onRequestMyAnimalLostListError(Throwable throwable);
    }


    interface Model {
        void requestMyAnimalLostList(int pageNum, int pageSize);
    }

    interface View {
        /**
         * hasMore marks whether more pages follow.
         */
        void onRequestMyAnimalLostListSuccess(ArrayList<LostInfoBean> lostList, boolean hasMore);

        void onRequestMyAnimalLostListError(String msg);
    }
}
