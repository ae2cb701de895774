/*
 * Backs a user profile screen with a follow action. handleRequestUserInfo takes one userId, but
 * the model splits the fetch into requestSelfUserInfo, which takes no id, and
 * requestOtherUserInfo, so the presenter chooses between them. One pair of callbacks serves both.
 * Follow success carries no data.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.UserInfoBean;

public interface UserDetailContract {

    interface View {

        // 请求用户详情的响应回调
        void onRequestUserInfoSuccess(UserInfoBean userInfoBean);

        void onRequestUserInfoError(String errorMsg);

        // 请求关注其他人的响应回调
        void onRequestAttentionSuccess();

        void onRequestAttentionError(String errorMsg);

    }


    interface Presenter {

        // 请求用户详情的响应回调
        void onRequestUserInfoSuccess(UserInfoBean userInfoBean);

        void onRequestUserInfoError(Throwable throwable);

        // 请求用户详情
        void handleRequestUserInfo(Long userId);

        // 请求关注其他用户的响应回调
        void onRequestAttentionSuccess();

        void onRequestAttentionError(Throwable throwable);

        // 请求关注其他用户
        void handleAttention(Long userId);

    }

    interface Model {
        // 请求用户详情
        void requestSelfUserInfo();

        void requestOtherUserInfo(Long userId);

        // 请求关注其他用户
        void requestAttention(Long userId);
    }
}
