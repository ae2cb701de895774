/*
 * Declares five Retrofit POST calls to the lost domain, each with the auth header. Two return
 * paged lists of LostInfoBean and share RequestAnimalLostListBean; the others save an entry, read
 * a single LostInfoBean and delete an entry.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestAnimalInfoBean;
import com.zw.petwise.beans.request.RequestAnimalLostInfoBean;
import com.zw.petwise.beans.request.RequestAnimalLostListBean;
import com.zw.petwise.beans.request.RequestAnimalLostSaveBean;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.NetworkCommon;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LostService {



    /**
     * postMyAnimalLostList and postAnimalLostList take the same request bean type and return the
     * same paged shape; only the path differs.
     */
    @Headers({"Domain-Name: " + NetworkCommon.LOST_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_MY_ANIMAL_LOST_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<LostInfoBean>>>> postMyAnimalLostList(@Body RequestAnimalLostListBean animalLostListBean);

    @Headers({"Domain-Name: " + NetworkCommon.LOST_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_ANIMAL_LOST_SAVE)
    Observable<BaseResponseBean<Object>> postAddAnimalLost(@Body RequestAnimalLostSaveBean requestAnimalLostSaveBean);


    @Headers({"Domain-Name: " + NetworkCommon.LOST_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_ANIMAL_LOST_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<LostInfoBean>>>> postAnimalLostList(@Body RequestAnimalLostListBean animalLostListBean);



    /**
     * Returns one LostInfoBean, the same type the two list calls hold in each page entry.
     */
    @Headers({"Domain-Name: " + NetworkCommon.LOST_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_ANIMAL_LOST_INFO)
    Observable<BaseResponseBean<LostInfoBean>> postAnimalLostInfo(@Body RequestAnimalLostInfoBean requestAnimalLostInfoBean);


    /**
     * Sends the path "delete" with a RequestAnimalInfoBean, the body type AnimalService uses for
     * posFindAnimalInfo and postAddActivity. The lost domain header is what separates this call
     * from any other "delete" path.
     */
    @Headers({"Domain-Name: " + NetworkCommon.LOST_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_DEL_LOST)
    Observable<BaseResponseBean<Object>> postDelAnimalLost(@Body RequestAnimalInfoBean requestAnimalInfoBean);


}
