package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

public interface AddFindPetContract {

    interface Presenter {
        void handleRequestAnimalList();

        void onRequestAnimalListSuccess(ArrayList<AnimalBean> animalList);

        void onRequestAnimalListError(Throwable throwable);

        /**
         * Validates the form before handleRequestAddAnimalLost is called; a true result means the
         * fields may be sent.
         */
        boolean checkIsCanCommit(Long animalId, String time, LocationBean locationBean, String imageUrl, String description);

        void handleRequestAddAnimalLost(Long animalId, String time, LocationBean locationBean, String imageUrl, String description);

        void onRequestAddAnimalLostSuccess();

        void onRequestAddAnimalLostError(Throwable throwable);
    }

    interface View {

        void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalList);

        void onRequestMyAnimalListError(String msg);

        void onRequestAddAnimalLostSuccess();

        /**
         * errorCode is a server-side failure code, apart from transport errors, which arrive as a
         * message.
         */
        void onRequestAddAnimalLostFail(int errorCode);

        void onRequestAddAnimalLostError(String msg);
    }


    interface Model {
        void requestMyAnimalList(int pageNum, int pageSize, Long userId);

        /**
         * The model takes animalId as a String, while the presenter takes a Long and converts it.
         */
        void requestAddAnimalLost(String animalId, Long shelterId, Double longitude,
                                  Double latitude, String imageUrl, String description);
    }
}
