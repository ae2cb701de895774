package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.LostInfoBean;

import java.util.ArrayList;

public interface MyFindPetListContract {

    interface Presenter {
        /**
         * Pages through only the current user's own lost-pet posts.
         */
        void handleRequestMyAnimalLostList(int pageNum);

        void onRequestMyAnimalLostListSuccess(ArrayList<LostInfoBean> animalList, int pageNum, int pagerSize);

        void onRequestMyAnimalLostListError(Throwable throwable);
    }


    interface Model {
        void requestMyAnimalLostList(int pageNum, int pageSize);
    }

    interface View {
        /**
         * isListNotEmpty marks whether this page returned any rows.
         */
        void onRequestMyAnimalLostListSuccess(ArrayList<LostInfoBean> lostList, boolean isListNotEmpty);

        void onRequestMyAnimalLostListError(String msg);
    }
}
