/*
 * Passes every request on unchanged and returns the response as is, adding no cache handling of
 * its own.
 */
package com.zw.petwise.http.retrofit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    public CacheInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
