package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.LostInfoBean;

import java.util.ArrayList;

public interface FindPetListContract {

    interface Presenter {
        void handleRequestAnimalLostList(int pageNum);

        void onRequestAnimalLostListSuccess(ArrayList<LostInfoBean> animalList, int pageNum, int pagerSize);

        void onRequestAnimalLostListError(Throwable throwable);
    }


    interface Model {
        /**
         * Coordinates let the server return nearby lost-pet posts.
         */
        void requestAnimalLostList(int pageNum, int pageSize, Double longitude, Double latitude);
    }

    interface View {
        /**
         * isListNotEmpty marks whether the page had rows, which is used for load-more.
         */
        void onRequestAnimalLostListSuccess(ArrayList<LostInfoBean> lostList, boolean isListNotEmpty);

        void onRequestAnimalLostListError(String msg);
    }
}
