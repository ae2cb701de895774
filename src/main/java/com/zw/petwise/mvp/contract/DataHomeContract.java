package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

public interface DataHomeContract {

    interface Presenter {
        void handleRequestAnimalList(int pageNum);

        /**
         * The server's total is returned with the list so the presenter can compare it with the
         * rows read so far.
         */
        void onRequestAnimalListSuccess(ArrayList<AnimalBean> animalList, int pageNum, int total);

        void onRequestAnimalListError(Throwable throwable);
    }


    interface Model {
        void requestMyAnimalList(int pageNum, int pageSize, Long userId);
    }

    interface View {
        /**
         * hasMore tells the view whether more pages follow.
         */
        void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalList, boolean hasMore);

        void onRequestMyAnimalListError(String msg);
    }
}
