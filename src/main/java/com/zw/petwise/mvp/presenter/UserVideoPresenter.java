/*
 * Drives a user's video list along with like, unlike and delete actions. The list request sends
 * the user id, coordinates and page number with a fixed page size, and the reply's total count
 * decides whether more pages remain. Each action passes the row position through the model, and
 * success returns it so the view can update that item; every error reaches the view as text from
 * getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.mvp.contract.UserVideoContract;
import com.zw.petwise.mvp.model.UserVideoModel;

import java.util.ArrayList;

/**
 * des:UserVideoActivity 中 UserVideoPresenter
 */
public class UserVideoPresenter extends BasePresenter<UserVideoContract.View, UserVideoContract.Model>
        implements UserVideoContract.Presenter {


    /**
     * This is sent with every page request, and the same value is used in the hasMore calculation.
     */
    private static final int VIDEO_LIST_PAGE_SIZE = 10; //分页查询大小


    public UserVideoPresenter(UserVideoContract.View mView) {
        super(mView);
    }

    @Override
    protected UserVideoContract.Model getModelInstance() {
        return new UserVideoModel(this);
    }

    @Override
    public void handleRequestUserVideoList(Long userId,Double latitude,Double longitude,int pageIndex) {
        // Latitude and longitude are passed to the model unchanged, with no local check.
        mModel.requestUserVideoList(userId,latitude,longitude,pageIndex,VIDEO_LIST_PAGE_SIZE);
    }

    @Override
    public void onRequestUserVideoListSuccess(ArrayList<VideoBean> data, int pageIndex, int count) {
        // With page size 10 and count 10: page 1 gives 10 < 10, which is false, so no further page
        // is requested.
        boolean hasMore = pageIndex * VIDEO_LIST_PAGE_SIZE < count;
        mView.onRequestUserVideoListSuccess(data, hasMore);
    }

    @Override
    public void onRequestUserVideoListError(Throwable throwable) {
        mView.onRequestUserVideoListError(getErrorMessage(throwable));
    }

    @Override
    public void handleRequestVideoLike(Long videoId, int position) {
        // The position is not used here; it travels with the request and returns in
        // onRequestVideoLikeSuccess.
        mModel.requestVideoLike(videoId, position);
    }

    @Override
    public void onRequestVideoLikeSuccess(int position) {
        mView.onRequestVideoLikeSuccess(position);
    }

    @Override
    public void onRequestVideoLikeError(Throwable throwable) {
        mView.onRequestVideoLikeError(getErrorMessage(throwable));
    }

    @Override
    public void handleRequestCancelVideoLike(Long videoId, int position) {
        // Cancelling a like uses the same position round trip as liking.
        mModel.requestCancelVideoLike(videoId, position);
    }

    @Override
    public void onRequestCancelVideoLikeSuccess(int position) {
        mView.onRequestCancelVideoLikeSuccess(position);
    }

    @Override
    public void onRequestCancelVideoLikeError(Throwable throwable) {
        mView.onRequestCancelVideoLikeError(getErrorMessage(throwable));
    }

    @Override
    public void handleRequestDelVideo(Long videoId, int position) {
        // A delete also carries the position, so onRequestDelVideoSuccess tells the view which row
        // to remove.
        mModel.requestDelVideo(videoId, position);
    }

    @Override
    public void onRequestDelVideoSuccess(int position) {
        mView.onRequestDelVideoSuccess(position);
    }

    @Override
    public void onRequestDelVideoError(Throwable throwable) {
        mView.onRequestDelVideoError(getErrorMessage(throwable));
    }
}
