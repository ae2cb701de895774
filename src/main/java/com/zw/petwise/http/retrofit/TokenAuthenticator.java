package com.zw.petwise.http.retrofit;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * OkHttp calls this after a 401. It retries with an empty Authorization header, and since it never
 * returns null the retries are bounded only by OkHttp's follow-up limit.
 */
public class TokenAuthenticator implements Authenticator {


    @Override
    public Request authenticate(Route route, Response response) {
        return response.request().newBuilder()
                .header("Authorization", "" )
                .build();
    }
}
