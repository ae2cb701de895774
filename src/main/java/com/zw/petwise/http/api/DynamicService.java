/*
 * Declares Retrofit calls to the dynamic domain for adding, liking, unliking, deleting and listing
 * videos. Each POSTs a request bean with the dynamic Domain-Name and auth headers and returns an
 * Observable of BaseResponseBean that sends the request on subscription. The five list calls all
 * take RequestVideoListBean and return a paged list of VideoBean. Like, unlike and delete all take
 * RequestLikeVideoBean.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestAddDynamicBean;
import com.zw.petwise.beans.request.RequestLikeVideoBean;
import com.zw.petwise.beans.request.RequestVideoListBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.NetworkCommon;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DynamicService {


    /**
     * Returns BaseResponseBean<Object>, so whatever the server creates is not typed in the
     * response.
     */
    @Headers({"Domain-Name: " + NetworkCommon.DYNAMIC_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_ADD_DYNAMIC)
    Observable<BaseResponseBean<Object>> postAddVideo(@Body RequestAddDynamicBean videoBean);

    @Headers({"Domain-Name: " + NetworkCommon.DYNAMIC_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_ATTENTION_VIDEO_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>> postAttentionVideoList(@Body RequestVideoListBean videoBean);


    /**
     * postLikeVideo and postCancelLikeVideo differ only in path ("clickVideo" versus
     * "unClickVideo"). The body type is the same, so the caller picks the action by choosing the
     * method, not by a field.
     */
    @Headers({"Domain-Name: " + NetworkCommon.DYNAMIC_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_CLICK_VIDEO)
    Observable<BaseResponseBean<Object>> postLikeVideo(@Body RequestLikeVideoBean videoBean);


    @Headers({"Domain-Name: " + NetworkCommon.DYNAMIC_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_UNCLICK_VIDEO)
    Observable<BaseResponseBean<Object>> postCancelLikeVideo(@Body RequestLikeVideoBean videoBean);


    @Headers({"Domain-Name: " + NetworkCommon.DYNAMIC_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_SEARCH_VIDEO_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>> postSearchVideoList(@Body RequestVideoListBean videoBean);

    @Headers({"Domain-Name: " + NetworkCommon.DYNAMIC_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_RECOMMEND_VIDEO_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>> postRecommendVideoList(@Body RequestVideoListBean videoBean);

    @Headers({"Domain-Name: " + NetworkCommon.DYNAMIC_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_NEARBY_VIDEO_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>> postNearbyVideoList(@Body RequestVideoListBean videoBean);


    /**
     * Reuses RequestLikeVideoBean as the body, so a delete carries the same fields as a like
     * request.
     */
    @Headers({"Domain-Name: " + NetworkCommon.DYNAMIC_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_DEL_DYNAMIC)
    Observable<BaseResponseBean<Object>> postDelVideo(@Body RequestLikeVideoBean videoBean);


    /**
     * Sends POST_USER_VIDEO_LIST ("otherVideoList"), which is defined in NetworkCommon's first
     * block rather than its dynamic group, yet is paired here with the dynamic domain header.
     */
    @Headers({"Domain-Name: " + NetworkCommon.DYNAMIC_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_USER_VIDEO_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>> postUserVideoList(@Body RequestVideoListBean videoBean);


}
