/*
 * Declares a single POST to find, routed through the "version" domain with isAuth:true. It sends a
 * RequestUpdateVersionBean and gets back a VersionBean inside the response envelope.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestUpdateVersionBean;
import com.zw.petwise.beans.response.VersionBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VersionService {

    /**
     * 版本更新
     *
     * @return
     */
    @Headers({"Domain-Name: version", "isAuth:true"})
    @POST("find")
    Observable<BaseResponseBean<VersionBean>> postCheckVersionUpdate(@Body RequestUpdateVersionBean requestUpdateVersionBean);


}
