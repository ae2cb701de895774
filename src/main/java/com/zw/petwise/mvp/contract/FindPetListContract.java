/*
 * Declares a paged list of LostInfoBean entries. The presenter takes only a page number, while the
 * model request also takes pageSize, latitude and longitude. Results return to the presenter with
 * pageNum and total, and to the view with a hasMore flag.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.LostInfoBean;

import java.util.ArrayList;

public interface FindPetListContract {

    interface Presenter {
        void handleRequestAnimalLostList(int pageNum);

        void onRequestAnimalLostListSuccess(ArrayList<LostInfoBean> animalList, int pageNum, int total);

        void onRequestAnimalLostListError(Throwable throwable);
    }


    interface Model {
        void requestAnimalLostList(int pageNum, int pageSize, Double latitude, Double longitude);
    }

    interface View {
        /**
         * hasMore marks whether more pages follow, which is used for load-more.
         */
        void onRequestAnimalLostListSuccess(ArrayList<LostInfoBean> lostList, boolean hasMore);

        void onRequestAnimalLostListError(String msg);
    }
}
