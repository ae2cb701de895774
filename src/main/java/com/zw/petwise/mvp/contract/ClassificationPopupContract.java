/*
 * Declares a single label-list round trip: the presenter starts it, the model requests it with no
 * arguments, and VarietyBean results or a String error reach the view.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.VarietyBean;

import java.util.ArrayList;

public interface ClassificationPopupContract {

    interface Presenter {
        void handleRequestLabelList();

        void onRequestLabelListSuccess(ArrayList<VarietyBean> result);

        void onRequestLabelListError(Throwable throwable);
    }


    interface Model {
        void requestLabelList();
    }

    interface View {
        void onRequestLabelListSuccess(ArrayList<VarietyBean> result);

        void onRequestLabelListError(String msg);
    }
}
