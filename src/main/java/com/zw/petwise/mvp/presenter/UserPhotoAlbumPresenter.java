/*
 * Pages through a user's gallery and deletes photos. Each list request uses a fixed page size, and
 * the reply's total count decides whether more pages remain. A delete carries the list position
 * through the model, so success can name the row to remove.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.GalleryBean;
import com.zw.petwise.mvp.contract.UserPhotoAlbumContract;
import com.zw.petwise.mvp.model.UserPhotoAlbumModel;

import java.util.ArrayList;

/**
 * des:用户相册列表界面的逻辑处理类
 */
public class UserPhotoAlbumPresenter extends BasePresenter<UserPhotoAlbumContract.View, UserPhotoAlbumContract.Model>
        implements UserPhotoAlbumContract.Presenter {

    /**
     * This is sent with every page request, and the same value is used in the hasMore calculation.
     */
    private static final int PHOTO_LIST_PAGE_SIZE = 10; //查询相册条数

    public UserPhotoAlbumPresenter(UserPhotoAlbumContract.View mView) {
        super(mView);
    }

    @Override
    protected UserPhotoAlbumContract.Model getModelInstance() {
        return new UserPhotoAlbumModel(this);
    }

    @Override
    public void handleRequestUserPhotoList(Long userId, int pageIndex) {
        mModel.requestUserPhotoList(userId, pageIndex, PHOTO_LIST_PAGE_SIZE);
    }

    @Override
    public void onRequestUserPhotoListSuccess(ArrayList<GalleryBean> data, int pageIndex, int count) {
        // With page size 10 and count 25: page 2 gives 20 < 25, so there is more; page 3 gives 30
        // < 25, so there is not.
        boolean hasMore = pageIndex * PHOTO_LIST_PAGE_SIZE < count;
        mView.onRequestUserPhotoListSuccess(data, hasMore);
    }

    @Override
    public void onRequestUserPhotoListError(Throwable throwable) {
        mView.onRequestUserPhotoListError(getErrorMessage(throwable));
    }

    @Override
    public void handleRequestDelPhoto(Long photoId, int position) {
        // The photo id is sent as its decimal string, and the position comes back in
        // onRequestDelPhotoSuccess.
        mModel.requestDelPhoto(String.valueOf(photoId), position);
    }

    @Override
    public void onRequestDelPhotoSuccess(int position) {
        mView.onRequestDelPhotoSuccess(position);
    }

    @Override
    public void onRequestDelPhotoError(Throwable throwable) {
        mView.onRequestDelPhotoError(getErrorMessage(throwable));
    }
}
