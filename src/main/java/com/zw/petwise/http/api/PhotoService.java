/*
 * Declares two authenticated endpoints routed through the "photo" domain. The first pages through
 * another user's gallery and returns a PageResponseBean of GalleryBean items; the second deletes
 * photos.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestPhotoActionBean;
import com.zw.petwise.beans.request.RequestUserPhotoListBean;
import com.zw.petwise.beans.response.GalleryBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PhotoService {

    @Headers({"Domain-Name: photo", "isAuth:true"})
    @POST("otherPhotoList")
    Observable<BaseResponseBean<PageResponseBean<ArrayList<GalleryBean>>>> postUserPhotoList(@Body RequestUserPhotoListBean requestUserPhotoListBean);

    /**
     * The reply data is typed Object, so callers can rely only on the envelope's code and message.
     */
    @Headers({"Domain-Name: photo", "isAuth:true"})
    @POST("batchDelPhoto")
    Observable<BaseResponseBean<Object>> postDeletePhoto(@Body RequestPhotoActionBean requestPhotoActionBean);

}
