/*
 * Declares the upload endpoints. The "Domain-Name: oss" header routes them to the oss base URL
 * registered in RetrofitServiceManager. Both upload calls send a multipart list of parts plus
 * integer format and type query values, and receive a list of UploadFileBean. getUploadProgress
 * takes no arguments and returns an UploadProgressBean.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.beans.response.UploadProgressBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface OssService {

    @Headers({"Domain-Name: oss", "isAuth:true"})
    @Multipart
    @POST("fileUpload")
    Observable<BaseResponseBean<ArrayList<UploadFileBean>>> postFileUpload(@Part List<MultipartBody.Part> parts, @Query("format") int format, @Query("type") int type);

    /**
     * Takes the same parts and query values as postFileUpload and differs only in its path,
     * dynamic/fileUpload.
     */
    @Headers({"Domain-Name: oss", "isAuth:true"})
    @Multipart
    @POST("dynamic/fileUpload")
    Observable<BaseResponseBean<ArrayList<UploadFileBean>>> postFileUploadVideo(@Part List<MultipartBody.Part> parts, @Query("format") int format, @Query("type") int type);

    @GET("getUploadPercent")
    @Headers({"Domain-Name: oss", "isAuth:true"})
    Observable<BaseResponseBean<UploadProgressBean>> getUploadProgress();


}
