/*
 * Declares a paged list of the user's animals and setting one of them as the default. The default
 * request carries the list position through the model and back to the success callbacks, so the
 * view learns which row changed.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

public interface MyPetContract {

    interface Presenter {
        void handleRequestAnimalList(int pageNum);

        void onRequestAnimalListSuccess(ArrayList<AnimalBean> animalList, int pageNum, int total);

        void onRequestAnimalListError(Throwable throwable);

        void handleRequestSetAnimalDefault(Long animalId, int position);

        void onRequestSetAnimalDefaultSuccess(int position);

        void onRequestSetAnimalDefaultError(Throwable throwable);
    }


    interface Model {
        void requestMyAnimalList(int pageNum, int pageSize, Long userId);

        /**
         * Adds an Integer status that the presenter's handle method does not take.
         */
        void requestSetAnimalDefault(Long animalId, Integer status, int position);
    }

    interface View{
        void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalList, boolean hasMore);

        void onRequestMyAnimalListError(String msg);

        void onRequestSetAnimalDefaultSuccess(int position);

        void onRequestSetAnimalDefaultError(String msg);
    }
}
