/*
 * Covers the follower and following lists, with follow and unfollow on each row.
 * handleRequestUserRelationshipList takes an int relationshipType, while the model has separate
 * requestFansList and requestFollowList calls, so the presenter picks one by that type. Follow and
 * unfollow pass the row position through the model and back to the view. User ids are primitive
 * long here, so null cannot be passed.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.UserRelationshipBean;

import java.util.ArrayList;

public interface UserRelationshipContract {

    interface View {

        // 请求关系条目列表的响应回调
        void onRequestUserRelationshipListSuccess(ArrayList<UserRelationshipBean> relationshipBeans,
                                                  boolean canLoadMore);

        void onRequestUserRelationshipListError(String errorMsg);


        // 请求添加关注的响应回调
        void onAddFollowUserSuccess(int position);

        void onAddFollowUserError(String errorMsg);


        // 请求取消关注的响应回调
        void onCancelFollowUserSuccess(int position);

        void onCancelFollowUserError(String errorMsg);

    }


    /**
     * The list success callback takes total before page, the reverse of the other list contracts
     * in this package, so keep that order when implementing or calling it.
     */
    interface Presenter {

        // 请求关系条目列表的响应回调
        void onRequestUserRelationshipListSuccess(ArrayList<UserRelationshipBean> relationshipBeans,
                                                  int total, int page);

        void onRequestUserRelationshipListError(Throwable throwable);

        // 发起关系条目列表的请求
        void handleRequestUserRelationshipList(int relationshipType, int page);

        // 请求添加关注的响应回调
        void onAddFollowUserSuccess(int position);

        void onAddFollowUserError(Throwable throwable);

        // 发起添加关注
        void handleAddFollowUser(long userId, int position);


        // 请求取消关注的响应回调
        void onCancelFollowUserSuccess(int position);

        void onCancelFollowUserError(Throwable throwable);

        // 发起取消关注的请求
        void handleCancelFollowUser(long userId, int position);

    }

    /**
     * Neither list request takes a user id, only page and count.
     */
    interface Model {

        // 请求关系列表
        void requestFansList(int page, int count);

        void requestFollowList(int page, int count);


        // 请求添加关注
        void requestAddFollowUser(long userId, int position);


        // 请求取消关注
        void requestCanclFollowUser(long userId, int position);

    }
}
