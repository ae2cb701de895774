package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

public interface FilterPetContract {

    interface Presenter {
        /**
         * lat and lng are the chosen area's, userLat and userLng the user's own; null filter values
         * presumably mean no filter.
         */
        void handleRequestPetList(String area, Double lat, Double lng, String category, Integer orderType, Integer sex, Double userLat, Double userLng, int pageNum);

        void onRequestPetListSuccess(ArrayList<AnimalBean> animalList, int pageNum, int total);

        void onRequestPetListError(Throwable throwable);
    }


    interface Model {
        /**
         * The order here differs from handleRequestPetList: sex comes after userLng, so match
         * parameters by name.
         */
        void requestPetList(String area, Double lat, Double lng, String category, Integer orderType, Double userLat, Double userLng, Integer sex, int pageNum, int pageSize);
    }


    interface View {
        void onRequestPetListSuccess(ArrayList<AnimalBean> animalList, boolean hasMore);

        void onRequestPetListError(String msg);
    }
}
