package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

public interface FilterPetContract {

    interface Presenter {
        /**
         * Range filters: minAge and maxAge bound the age; null filter values presumably mean no
         * filter.
         */
        void handleRequestPetList(String cityName, Double longitude, Double latitude, String address, Integer type, Integer breedId, Double minAge, Double maxAge, int pageNum);

        void onRequestPetListSuccess(ArrayList<AnimalBean> animalList, int pageNum, int pagerSize);

        void onRequestPetListError(Throwable throwable);
    }


    interface Model {
        /**
         * The order here differs from handleRequestPetList: breedId comes after maxAge, so match
         * parameters by name.
         */
        void requestPetList(String cityName, Double longitude, Double latitude, String address, Integer type, Double minAge, Double maxAge, Integer breedId, int pageNum, int pageSize);
    }


    interface View {
        void onRequestPetListSuccess(ArrayList<AnimalBean> animalList, boolean isListNotEmpty);

        void onRequestPetListError(String msg);
    }
}
