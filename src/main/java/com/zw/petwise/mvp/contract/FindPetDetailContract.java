/*
 * Declares fetching and deleting one lost-pet record by lostId. Each presenter handle method has a
 * model request and a pair of success and error callbacks. Errors reach the presenter as a
 * Throwable and the view as a String.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.LostInfoBean;

public interface FindPetDetailContract {

    interface Presenter {
        void handleRequestAnimalLostDetail(Long lostId);

        void onRequestAnimalLostDetailSuccess(LostInfoBean lostInfoBean);

        void onRequestAnimalLostDetailError(Throwable throwable);

        void handleRequestDelAnimalLost(Long lostId);

        void onRequestDelAnimalLostSuccess();

        void onRequestDelAnimalLostError(Throwable throwable);
    }


    interface Model {
        void requestAnimalLostDetail(Long lostId);

        void requestDelAnimalLost(Long lostId);
    }

    interface View {
        void onRequestAnimalLostDetailSuccess(LostInfoBean lostInfoBean);

        void onRequestAnimalLostDetailError(String msg);

        void onRequestDelAnimalLostSuccess();

        void onRequestDelAnimalLostError(String msg);
    }
}
