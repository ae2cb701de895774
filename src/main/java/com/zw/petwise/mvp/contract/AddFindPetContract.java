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
        boolean checkIsCanCommit(Long petId, String lostAreaName, LocationBean lostLocation, String lostDesc, String tel);

        void handleRequestAddAnimalLost(Long petId, String lostAreaName, LocationBean lostLocation, String lostDesc, String tel);

        void onRequestAddAnimalLostSuccess();

        void onRequestAddAnimalLostError(Throwable throwable);
    }

    interface View {

        void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalList);

        void onRequestMyAnimalListError(String msg);

        void onRequestAddAnimalLostSuccess();

        /**
         * failMsgRes is the string resource of the first check that failed, apart from transport
         * errors, which arrive as a message.
         */
        void onRequestAddAnimalLostFail(int failMsgRes);

        void onRequestAddAnimalLostError(String msg);
    }


    interface Model {
        void requestMyAnimalList(int pageNum, int pageSize, Long userId);

        /**
         * The model takes the address first and the pet id second, an order unlike the presenter's.
         */
        void requestAddAnimalLost(String address, Long animalId, Double lat,
                                  Double lng, String remark, String tel);
    }
}
