package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

public interface MoebaHomeContract {

    interface Presenter {
        /**
         * The names longtitude and raduis are spelled as they stand; the Model call takes a userId
         * in place of the radius.
         */
        void handleRequestLocationList(double longtitude, double latitude, float raduis);

        void onRequestLocationListSuccess(ArrayList<AnimalBean> result);

        void onRequestLocationListError(Throwable throwable);
    }


    interface Model {
        void requestLocationList(double longtitude, double latitude, Long userId);
    }

    interface View{
        void onRequestLocationListSuccess(ArrayList<AnimalBean> result);

        void onRequestLocationListError(String msg);
    }
}
