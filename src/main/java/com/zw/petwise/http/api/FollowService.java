/*
 * Declares four Retrofit POST calls to the follow domain. Two return paged lists of
 * UserRelationshipBean and share RequestRelationshipListBean; the other two, follow and unfollow,
 * share RequestAttentionBean. All carry the auth header and return Observables of
 * BaseResponseBean.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestAttentionBean;
import com.zw.petwise.beans.request.RequestRelationshipListBean;
import com.zw.petwise.beans.response.UserRelationshipBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.NetworkCommon;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FollowService {

    @Headers({"Domain-Name: " + NetworkCommon.FOLLOW_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_FANS_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<UserRelationshipBean>>>> postFansList(@Body RequestRelationshipListBean fansListBean);


    /**
     * Sends POST_WATCH_LIST ("watchList") with the same request bean type as postFansList, so the
     * two lists differ only by path.
     */
    @Headers({"Domain-Name: " + NetworkCommon.FOLLOW_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_WATCH_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<UserRelationshipBean>>>> postFollowList(@Body RequestRelationshipListBean fansListBean);

    /**
     * postCancelFollow and postAttention use paths from NetworkCommon's first block, not its
     * follow group, and are paired here with the follow domain header.
     */
    @Headers({"Domain-Name: " + NetworkCommon.FOLLOW_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_UNSUBSCRIBE)
    Observable<BaseResponseBean<Object>> postCancelFollow(@Body RequestAttentionBean requestAttentionBean);


    @Headers({"Domain-Name: " + NetworkCommon.FOLLOW_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_ATTENTION)
    Observable<BaseResponseBean<Object>> postAttention(@Body RequestAttentionBean requestAttentionBean);

}
