/*
 * Declares two Retrofit POST calls to the area domain. Both carry the auth header and return
 * Observables of BaseResponseBean.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestBusinessStreetListBean;
import com.zw.petwise.beans.request.RequestDistrictListBean;
import com.zw.petwise.beans.response.AreaBean;
import com.zw.petwise.beans.response.BusinessListBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.NetworkCommon;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The two Javadocs share the same text, but the results differ: postBusinessStreetList returns one
 * BusinessListBean, while postDistrictList returns a paged list of AreaBean.
 * POST_BUSINESS_STREET_LIST sits in NetworkCommon's follow group yet is sent here with the area
 * domain header.
 */
public interface AreaService {



    /**
     * 地址（区/街道）查找
     * @param businessStreetListBean
     * @return
     */
    @Headers({"Domain-Name: " + NetworkCommon.AREA_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_BUSINESS_STREET_LIST)
    Observable<BaseResponseBean<BusinessListBean>> postBusinessStreetList(@Body RequestBusinessStreetListBean businessStreetListBean);


    /**
     * 地址（区/街道）查找
     * @param DistrictListBean
     * @return
     */
    @Headers({"Domain-Name: " + NetworkCommon.AREA_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_DISTRICT_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<AreaBean>>>> postDistrictList(@Body RequestDistrictListBean DistrictListBean);

}
