/*
 * Lists the varieties within one pet category. handleRequestVarietyList and the model's
 * requestVarietyList both take the category id as a Long, and the result is a whole VarietyBean
 * list with no paging. Errors reach the presenter as a Throwable and the view as text.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.VarietyBean;

import java.util.ArrayList;

public interface PetVarietySelectContract {

    interface View {

        // 请求品种列表响应回调
        void onRequestVarietyListSuccess(ArrayList<VarietyBean>varietyBeans );

        void onRequestVarietyListError(String errorMsg);

    }


    interface Presenter {

        // 请求品种列表响应回调
        void onRequestVarietyListSuccess(ArrayList<VarietyBean> varietyBeans);

        void onRequestVarietyListError(Throwable throwable);

        // 处理品种列表条目请求操作
        void handleRequestVarietyList(Long petCategoryId);

    }


    interface Model {

        // 请求品种列表
        void requestVarietyList(Long petCategoryId);
    }
}
