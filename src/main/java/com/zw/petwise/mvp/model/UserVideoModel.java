/*
 * Pages through a user's videos and likes, unlikes or deletes a single video, reporting each
 * result to the presenter. The list request carries the user id, page number and size, and lat and
 * lng coordinates. It goes through RxUtils.handleArrayResult, so the observer unwraps
 * BaseResponseBean itself. The like, unlike and delete calls each put the video id into a
 * RequestLikeVideoBean, go through RxUtils.handleResult, drop the payload and hand the list
 * position back to the presenter on success.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestLikeVideoBean;
import com.zw.petwise.beans.request.RequestVideoListBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.DynamicService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.UserVideoContract;

import java.util.ArrayList;

public class UserVideoModel extends BaseModel<UserVideoContract.Presenter> implements UserVideoContract.Model {

    public UserVideoModel(UserVideoContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestUserVideoList(Long otherUserId, Double lat, Double lng, int pageNumber, int pageSize) {
        RequestVideoListBean bean = new RequestVideoListBean();
        bean.setOtherUserId(otherUserId);
        bean.setPageSize(pageSize);
        bean.setPageNum(pageNumber);
        bean.setLat(lat);
        bean.setLng(lng);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class).postUserVideoList(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>> bean) {
                        // When the response or its data is null, neither callback fires, so the
                        // presenter hears nothing about this page.
                        if (bean != null && bean.getData() != null) {
                            // The callback order matches the album model (rows, pageNumber,
                            // total); pageNumber is the captured request value, for example 1 for
                            // a first-page load.
                            mPresenter.onRequestUserVideoListSuccess(bean.getData().getRows(), pageNumber, bean.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestUserVideoListError(e);
                    }
                }));
    }

    @Override
    public void requestVideoLike(Long id, int position) {
        RequestLikeVideoBean bean = new RequestLikeVideoBean();
        bean.setId(id);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class).postLikeVideo(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestVideoLikeSuccess(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs before the presenter callback, keeping BaseObserver's
                        // handling ahead of onRequestVideoLikeError.
                        mPresenter.onRequestVideoLikeError(e);
                    }
                }));
    }

    @Override
    public void requestCancelVideoLike(Long id, int position) {
        RequestLikeVideoBean bean = new RequestLikeVideoBean();
        bean.setId(id);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class).postCancelLikeVideo(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestCancelVideoLikeSuccess(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestCancelVideoLikeError(e);
                    }
                }));
    }

    @Override
    public void requestDelVideo(Long id, int position) {
        RequestLikeVideoBean bean = new RequestLikeVideoBean();
        bean.setId(id);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class).postDelVideo(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestDelVideoSuccess(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestDelVideoError(e);
                    }
                }));
    }
}
