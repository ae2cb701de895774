/*
 * Declares two Retrofit calls to the interactive domain: one saves a video comment and one fetches
 * a page of CommentBean items. Both POST a request bean with the auth header and return
 * Observables of BaseResponseBean.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestSaveVideoCommentBean;
import com.zw.petwise.beans.request.RequestVideoCommentListBean;
import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.NetworkCommon;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface InteractiveService {


    /**
     * Returns BaseResponseBean<Object>, so the saved comment is not typed as a CommentBean in the
     * response.
     */
    @Headers({"Domain-Name: " + NetworkCommon.INTERACTIVE_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_SAVE_VIDEO_COMMENT)
    Observable<BaseResponseBean<Object>> postSaveVideoComment(@Body RequestSaveVideoCommentBean requestAddVideoCommentBean);


    @Headers({"Domain-Name: " + NetworkCommon.INTERACTIVE_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_VIDEO_COMMENT_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<CommentBean>>>> postVideoCommentList(@Body RequestVideoCommentListBean videoCommentListBean);




}
