/*
 * Declares three Retrofit POST calls to the label domain, each with the auth header. One marks a
 * label as good, and two are list calls that share RequestLabelListBean.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestLabeGoodBean;
import com.zw.petwise.beans.request.RequestLabelListBean;
import com.zw.petwise.beans.response.AnimalLabelBean;
import com.zw.petwise.beans.response.DynamicLabelBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.NetworkCommon;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LabelService {


    @Headers({"Domain-Name: " + NetworkCommon.LABEL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_CLICK_GOOD)
    Observable<BaseResponseBean<Object>> postLabelGood(@Body RequestLabeGoodBean labeGoodBean);


    /**
     * The two list calls take the same request bean type but return different shapes: dynamic
     * labels come back paged in a PageResponseBean, while animal tags come back as a bare
     * ArrayList with no paging wrapper.
     */
    @Headers({"Domain-Name: " + NetworkCommon.LABEL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_DYNAMIC_LABEL_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<DynamicLabelBean>>>> postDynamicLabelList(@Body RequestLabelListBean labelListBean);

    @Headers({"Domain-Name: " + NetworkCommon.LABEL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_ANIMAL_TAGS_LIST)
    Observable<BaseResponseBean<ArrayList<AnimalLabelBean>>> postAnimalLabelList(@Body RequestLabelListBean labelListBean);

}
