/*
 * Loads the list of pet categories as VarietyBean entries. Neither handleRequestVarietyList nor
 * the model's requestVarietyList takes any argument, and the whole list comes back at once with no
 * paging.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.VarietyBean;

import java.util.ArrayList;

public interface PetCategorySelectContract {

    interface View {

        // 请求品种列表响应回调
        void onRequestVarietyListSuccess(ArrayList<VarietyBean> varietyBeans);

        void onRequestVarietyListError(String errorMsg);

    }


    interface Presenter {

        // 请求品种列表响应回调
        void onRequestVarietyListSuccess(ArrayList<VarietyBean> varietyBeans);

        void onRequestVarietyListError(Throwable throwable);

        // 处理品种列表条目请求操作
        void handleRequestVarietyList();

    }


    interface Model {

        // 请求品种列表
        void requestVarietyList();
    }
}
