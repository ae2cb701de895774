/*
 * Declares two separate loads, user info and a LostInfoBean list. Each has a presenter handle
 * method, a model request, and presenter success and error callbacks mirrored on the view.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.beans.response.UserInfoBean;

import java.util.ArrayList;

public interface MyHomeContract {

    interface Presenter {
        void handleRequestUserBaseInfo();

        void onRequestUserBaseInfoSuccess(UserInfoBean userInfoBean);

        void onRequestUserBaseInfoFail(Throwable throwable);

        void handleRequestAnimalLostList();

        void onRequestAnimalLostSuccess(ArrayList<LostInfoBean> result);

        void onRequestAnimalLostError(Throwable throwable);
    }


    interface Model {
        /**
         * pageSize comes before pageNum here, and both are Integer, so match arguments by name.
         */
        void requestAnimalLostList(Double latitude, Double longitude, Integer pageSize, Integer pageNum);

        void requestUserInfo();
    }

    interface View{

        void onRequestUserInfoSuccess(UserInfoBean userInfoBean);

        void onRequestUserInfoFail();

        void onRequestAnimalLostListSuccess(ArrayList<LostInfoBean> result);

        void onRequestAnimalLostListError(String msg);
    }
}
