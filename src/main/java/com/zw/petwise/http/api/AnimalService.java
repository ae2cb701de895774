/*
 * Declares Retrofit calls to the animal domain. Each sends a request bean as the POST body,
 * carries the animal Domain-Name header and the auth header, and returns an RxJava Observable of
 * the server's BaseResponseBean wrapper. Retrofit issues the request when that Observable is
 * subscribed, so each new subscription sends it again.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestAnimalInfoBean;
import com.zw.petwise.beans.request.RequestAnimalListBean;
import com.zw.petwise.beans.request.RequestSearchAnimalListBean;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.NetworkCommon;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * posFindAnimalInfo and postAddActivity both take a RequestAnimalInfoBean, and postSaveAnimal and
 * postUpdateAnimal both take a RequestUpdateAnimalBean. A change to either bean therefore affects
 * two endpoints.
 */
public interface AnimalService {


    /**
     * 宠物信息保存
     * @param requestUpdateAnimalBean
     * @return
     */
    @Headers({"Domain-Name: " + NetworkCommon.ANIMAL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_SAVE_ANIMAL)
    Observable<BaseResponseBean<Object>> postSaveAnimal(@Body RequestUpdateAnimalBean requestUpdateAnimalBean);


    /**
     * 宠物信息查找
     */
    @Headers({"Domain-Name: " + NetworkCommon.ANIMAL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_FIND_ANIMAL_INFO)
    Observable<BaseResponseBean<AnimalBean>> posFindAnimalInfo(@Body RequestAnimalInfoBean requestAnimalInfoBean);

    /**
     * 宠物信息查找
     */
    @Headers({"Domain-Name: " + NetworkCommon.ANIMAL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_SEARCH_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>>> postSearchAnimalList(@Body RequestSearchAnimalListBean animalListBean);



    /**
     * 宠物信息查找
     */
    @Headers({"Domain-Name: " + NetworkCommon.ANIMAL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_LOCATION_LIST)
    Observable<BaseResponseBean<ArrayList<AnimalBean>>> postLocationList(@Body RequestAnimalListBean animalListBean);


    /**
     * Returns BaseResponseBean<Object>, so no typed payload comes back beyond the wrapper itself.
     */
    @Headers({"Domain-Name: " + NetworkCommon.ANIMAL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_ADD_ACTIVITY)
    Observable<BaseResponseBean<Object>> postAddActivity(@Body RequestAnimalInfoBean requestAnimalInfoBean);

    /**
     * 宠物信息修改
     */
    @Headers({"Domain-Name: " + NetworkCommon.ANIMAL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_UPDATE_ANIMAL)
    Observable<BaseResponseBean<Object>> postUpdateAnimal(@Body RequestUpdateAnimalBean requestUpdateAnimalBean);


    /**
     * Sends POST_FIND_ANIMAL_LIST, which NetworkCommon lists under its follow group, with the
     * animal domain header. It returns a paged wrapper, whereas postLocationList returns a bare
     * list for the same request bean type.
     */
    @Headers({"Domain-Name: " + NetworkCommon.ANIMAL_DOMAIN_NAME, NetworkCommon.IS_NEED_AUTH})
    @POST(NetworkCommon.POST_FIND_ANIMAL_LIST)
    Observable<BaseResponseBean<PageResponseBean<ArrayList<AnimalBean>>>> postFindAnimalList(@Body RequestAnimalListBean animalListBean);





}
