/*
 * Rewrites request headers before sending. A request marked with an isAuth header has that marker
 * removed and gets a token header from the stored user token, which is empty when none is stored.
 * Every header registered through the nested Builder is then set on each request. The Builder
 * fills the map of one interceptor instance, and intercept only reads that map.
 */
package com.zw.petwise.http.retrofit.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.zw.petwise.utils.cache.UserInfoConstant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {

    /**
     * Filled only through Builder; as a HashMap it keeps the last value for a repeated key, and
     * the order in which headers are set is not fixed.
     */
    private Map<String,String> mHeaderParamsMap = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d("HttpCommonInterceptor","add common params");
        Request request = chain.request();
        Log.e("okhttp","Before head intercept = "+ request.headers());
        String isAuth = request.header("isAuth");

        Request.Builder builder = request.newBuilder();
        if (!TextUtils.isEmpty(isAuth)) {
            Log.e("okhttp", "add token");
            builder.removeHeader("isAuth");

            if (TextUtils.isEmpty(UserInfoConstant.getUserToken())) {
                builder.header("token", "");
            } else {
                builder.header("token", UserInfoConstant.getUserToken());
            }
        }

        /*****************请求头部************************/
        String method = request.method() ;
        builder.method(method, request.body()) ;
        if(mHeaderParamsMap.size() > 0){
            for(Map.Entry<String,String> params : mHeaderParamsMap.entrySet()){
                // header() replaces any header of the same name, and this runs after the token
                // step, so a registered token key would override the stored token.
                builder.header(params.getKey(),params.getValue()) ;
            }
        }
        Request newRequest = builder.build();

        // only header names, the values carry the token
        Log.e("okhttp","After head intercept = "+ newRequest.headers().names());

        return chain.proceed(newRequest);
    }

    public static class Builder{

        /**
         * Created with the Builder, and build returns this same object, so params added after
         * build still change the interceptor in use.
         */
        HttpHeaderInterceptor mHttpHeaderInterceptor = new HttpHeaderInterceptor() ;

        public Builder(){}

        public Builder addHeaderParams(String key , String value){
            mHttpHeaderInterceptor.mHeaderParamsMap.put(key,value) ;
            return this ;
        }

        /**
         * Numeric values are stored as their String.valueOf text, e.g. 2.5f becomes 2.5.
         */
        public Builder addHeaderParams(String key , int value){
            return addHeaderParams(key,String.valueOf(value)) ;
        }

        public Builder addHeaderParams(String key , float value){
            return addHeaderParams(key,String.valueOf(value)) ;
        }

        public Builder addHeaderParams(String key , long value){
            return addHeaderParams(key,String.valueOf(value)) ;
        }

        public Builder addHeaderParams(String key , double value){
            return addHeaderParams(key,String.valueOf(value)) ;
        }

        public HttpHeaderInterceptor build(){
            return mHttpHeaderInterceptor ;
        }

    }
}
