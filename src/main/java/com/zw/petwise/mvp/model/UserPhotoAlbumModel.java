/*
 * Pages through a user's photos and deletes photos, reporting to the presenter. The list call
 * sends otherUserId, pageNum and pageSize and goes through RxUtils.handleArrayResult, so the
 * observer gets the whole BaseResponseBean wrapper and returns the rows, the requested page number
 * and the server total. The delete call uses RxUtils.handleResult and ignores the payload.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestPhotoActionBean;
import com.zw.petwise.beans.request.RequestUserPhotoListBean;
import com.zw.petwise.beans.response.GalleryBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.PhotoService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.UserPhotoAlbumContract;

import java.util.ArrayList;

public class UserPhotoAlbumModel extends BaseModel<UserPhotoAlbumContract.Presenter> implements UserPhotoAlbumContract.Model {

    public UserPhotoAlbumModel(UserPhotoAlbumContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestUserPhotoList(Long otherUserId, int pageNumber, int pageSize) {
        RequestUserPhotoListBean bean = new RequestUserPhotoListBean();
        bean.setOtherUserId(otherUserId);
        bean.setPageSize(pageSize);
        bean.setPageNum(pageNumber);
        addSubscribe(RetrofitServiceManager.getInstance().creat(PhotoService.class).postUserPhotoList(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<GalleryBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<GalleryBean>>> bean) {
                        // If the response or its data is null, neither presenter callback runs, so
                        // the presenter hears nothing about this page.
                        if (bean != null && bean.getData() != null) {
                            // pageNumber is the value captured when the request was made, not one
                            // read from the response; for example, a request for page 2 reports 2
                            // alongside whatever rows the server returned.
                            mPresenter.onRequestUserPhotoListSuccess(bean.getData().getRows(), pageNumber, bean.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestUserPhotoListError(e);
                    }
                }));
    }

    @Override
    public void requestDelPhoto(String strId, int posotion) {
        RequestPhotoActionBean bean = new RequestPhotoActionBean();
        bean.setIds(strId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(PhotoService.class).postDeletePhoto(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestDelPhotoSuccess(posotion);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestDelPhotoError(e);
                    }
                }));
    }
}
