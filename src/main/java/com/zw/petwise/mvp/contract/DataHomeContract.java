package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

public interface DataHomeContract {

    interface Presenter {
        void handleRequestAnimalList(int pageNum);

        /**
         * The page size is returned with the list so the presenter can compare it with the list
         * size.
         */
        void onRequestAnimalListSuccess(ArrayList<AnimalBean> animalList, int pageNum, int pagerSize);

        void onRequestAnimalListError(Throwable throwable);
    }


    interface Model {
        void requestMyAnimalList(int pageNum, int pageSize, Long userId);
    }

    interface View {
        /**
         * isListNotEmpty tells the view whether this page returned any rows.
         */
        void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalList, boolean isListNotEmpty);

        void onRequestMyAnimalListError(String msg);
    }
}
