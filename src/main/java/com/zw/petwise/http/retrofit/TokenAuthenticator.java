package com.zw.petwise.http.retrofit;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * OkHttp calls this after a 401. It retries once with an empty Authorization header; when that
 * retry gets a 401 too, it returns null, so the 401 reply reaches the caller.
 */
public class TokenAuthenticator implements Authenticator {


    @Override
    public Request authenticate(Route route, Response response) {
        if (response.request().header("Authorization") != null) {
            return null;
        }
        return response.request().newBuilder()
                .header("Authorization", "" )
                .build();
    }
}
