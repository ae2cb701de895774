/*
 * Declares a location-based animal list: the presenter receives a point and a radius, the model
 * request takes a point and a Long screen area, and AnimalBean results or a String error reach the
 * view.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

public interface MoebaHomeContract {

    interface Presenter {
        /**
         * The Model call takes a screen area in place of the radius.
         */
        void handleRequestLocationList(double latitude, double longitude, float radius);

        void onRequestLocationListSuccess(ArrayList<AnimalBean> result);

        void onRequestLocationListError(Throwable throwable);
    }


    interface Model {
        void requestLocationList(double lat, double lng, Long screenArea);
    }

    interface View{
        void onRequestLocationListSuccess(ArrayList<AnimalBean> result);

        void onRequestLocationListError(String msg);
    }
}
