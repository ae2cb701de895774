package com.zw.petwise.http.retrofit;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * OkHttp calls this after a 401. It retries only with new credentials; with none (an empty
 * Authorization) or the ones already sent, it returns null and the 401 reply reaches the caller.
 */
public class TokenAuthenticator implements Authenticator {


    @Override
    public Request authenticate(Route route, Response response) {
        String authorization = "";
        if (authorization.isEmpty() || authorization.equals(response.request().header("Authorization"))) {
            return null;
        }
        return response.request().newBuilder()
                .header("Authorization", authorization )
                .build();
    }
}
