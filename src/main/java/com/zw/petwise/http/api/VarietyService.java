/*
 * Declares one authenticated POST routed through the "variety" domain. It sends a
 * RequestVarietyListBean and receives a PageResponseBean of VarietyBean entries inside the usual
 * BaseResponseBean envelope, as an RxJava Observable.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestVarietyListBean;
import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VarietyService {


    /**
     * 品种列表
     *
     * @return
     */
    @Headers({"Domain-Name: variety", "isAuth:true"})
    @POST("findVarietyList")
    Observable<BaseResponseBean<PageResponseBean<ArrayList<VarietyBean>>>> postFindVarietyList(@Body RequestVarietyListBean requestVarietyListBean);

}
