/*
 * Declares the contract for the pet detail screen, which covers five actions: loading the animal's
 * info, adding it to the calendar, loading the label list, adding a label to the animal, and
 * following the owner. Each action has a handle method on the presenter, a request on the model,
 * and success and error callbacks on both sides. Presenter errors arrive as a Throwable and view
 * errors as a string. Only the info and label list callbacks carry data; the other three success
 * callbacks take nothing.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.AnimalLabelBean;

import java.util.ArrayList;

public interface PetDetailContract {

    interface View {

        // 请求设置萌宠日历的响应回调
        void onRequestAddActivitySuccess();

        void onRequestAddActivityError(String errorMsg);

        // 请求宠宠标签列表的响应回调
        void onRequestLabelListSuccess(ArrayList<AnimalLabelBean> animalLabelBeans);

        void onRequestLabelListError(String errorMsg);

        // 请求萌宠标签的响应回调
        void onRequestLabelGoodSuccess();

        void onRequestLabelGoodError(String errorMsg);


        // 请求萌宠的响应回调
        void onRequestAnimalInfoSuccess(AnimalBean animalBean);

        void onRequestAnimalInfoError(String errorMsg);

        // 请求关注的响应回调
        void onRequestAttentionSuccess();

        void onRequestAttentionError(String errorMsg);


    }

    interface Presenter {


        // 请求设置萌宠日历的响应回调
        void onRequestAddActivitySuccess();

        void onRequestAddActivityError(Throwable throwable);

        void handleRequestAddActivity(Long animalId);

        // 请求萌宠标签列表的响应回调
        void onRequestLabelListSuccess(ArrayList<AnimalLabelBean> animalLabelBeans);

        void onRequestLabelListError(Throwable throwable);

        /**
         * No animal id is passed here or to the model's requestLabelList, so the fetched label
         * list does not depend on the animal shown.
         */
        void handleRequestLabelList();

        // 请求萌宠标签的响应回调
        void onRequestLabelGoodSuccess();

        void onRequestLabelGoodError(Throwable throwable);

        /**
         * labelId is a String while animalId is a Long, and requestLabelGood takes the same two
         * types.
         */
        void handleRequestLabelGood(Long animalId, String labelId);

        // 请求关注的响应回调
        void onRequestAttentionSuccess();

        void onRequestAttentionError(Throwable throwable);

        /**
         * Follows the animal's owner, so it takes the owner's userId.
         */
        void handleRequestAttention(Long userId);

        // 请求萌宠
        void onRequestAnimalInfoSuccess(AnimalBean animalBean);

        void onRequestAnimalInfoError(Throwable throwable);

        void handleRequestAnimalInfo(Long animalId);

    }

    /**
     * Each model request takes the same ids as its handle method and no position, since the screen
     * shows a single animal.
     */
    interface Model {

        // 请求萌宠
        void reqeustAnimalInfo(Long animalId);

        // 请求萌宠日历
        void requestAddActivity(Long animalId);

        // 请求关注
        void requestAttention(Long userId);

        // 请求添加宠宠标签
        void requestLabelGood(Long animalId,String labelId);

        // 请求宠宠标签列表
        void requestLabelList();

    }
}
