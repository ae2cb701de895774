/*
 * Lists a user's fans or followed users one page at a time, and adds or cancels follows. A type
 * code picks the model request, and the reply's count decides whether more pages remain. Follow
 * changes are sent only for a logged-in user and carry the row position, which comes back on
 * success so the view can update that row.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.UserRelationshipBean;
import com.zw.petwise.mvp.contract.UserRelationshipContract;
import com.zw.petwise.mvp.model.UserRelationshipModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

/**
 * des:用户关系(粉丝/关注)列表界面的逻辑处理类
 */
public class UserRelationshipPresenter extends BasePresenter<UserRelationshipContract.View,UserRelationshipContract.Model>
        implements UserRelationshipContract.Presenter{

    /**
     * Type codes passed in by the view; any value other than 1 or 2 sends no request and gets no
     * callback.
     */
    private static final int IS_FANS_TYPE = 1;  //类型--粉丝
    private static final int IS_FOLLOW_TYPE = 2; //类型 --关注
    private static final int USER_RELATIONSHIP_PAGE_SIZE = 10; //查询条数


    public UserRelationshipPresenter(UserRelationshipContract.View mView) {
        super(mView);
    }

    @Override
    public void handleRequestUserRelationshipList(int type, int pageIndex) {
        if (type == IS_FANS_TYPE) { //粉丝
            mModel.requestFansList(pageIndex,USER_RELATIONSHIP_PAGE_SIZE);
        } else if (type == IS_FOLLOW_TYPE) {//关注
            mModel.requestFollowList(pageIndex,USER_RELATIONSHIP_PAGE_SIZE);
        }
    }

    @Override
    public void onRequestUserRelationshipListSuccess(ArrayList<UserRelationshipBean> data, int count, int pageIndex) {
        // The callback takes count before pageIndex. With page size 10 and count 15: page 1 gives
        // 10 < 15, so there is more; page 2 gives 20 < 15, so there is not.
        boolean hasMore = pageIndex * USER_RELATIONSHIP_PAGE_SIZE < count;

        mView.onRequestUserRelationshipListSuccess(data,hasMore);
    }

    @Override
    public void onRequestUserRelationshipListError(Throwable throwable) {
        mView.onRequestUserRelationshipListError(getErrorMessage(throwable));
    }

    @Override
    public void handleAddFollowUser(long userId, int position) {
        //1.确认是否登录
        if (UserInfoConstant.isLogin()) {
            // When not logged in, nothing is sent and no callback reaches the view.
            mModel.requestAddFollowUser(userId,position);
        }
    }

    @Override
    public void onAddFollowUserSuccess(int position) {
        mView.onAddFollowUserSuccess(position);
    }

    @Override
    public void onAddFollowUserError(Throwable throwable) {
        mView.onAddFollowUserError(getErrorMessage(throwable));
    }

    @Override
    public void handleCancelFollowUser(long userId, int position) {
        //1.确认是否登录
        if (UserInfoConstant.isLogin()) {
            // Cancelling follows the same login rule as adding: logged out means no request and no
            // callback.
            mModel.requestCanclFollowUser(userId,position);
        }
    }

    @Override
    public void onCancelFollowUserSuccess(int position) {
        // The position given to handleCancelFollowUser is echoed back so the view updates the same
        // row.
        mView.onCancelFollowUserSuccess(position);
    }

    @Override
    public void onCancelFollowUserError(Throwable throwable) {
        mView.onCancelFollowUserError(getErrorMessage(throwable));
    }

    @Override
    protected UserRelationshipContract.Model getModelInstance() {
        return new UserRelationshipModel(this);
    }
}
