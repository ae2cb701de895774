// Stand-in for RetrofitUrlManager (me.jessyan, not served by any registry here): only the members this app calls.
package me.jessyan.retrofiturlmanager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Rewrites each request's base: a request with a "Domain-Name" header goes to the URL put for
 * that domain, any other to the global domain. The request's whole path is appended to it (the
 * app's advanced-mode base has no path of its own to strip).
 */
public class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new HashMap<>();
    private HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(rewrite(chain.request())));
    }

    public void startAdvancedModel(String baseUrl) {
    }

    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    public synchronized void putDomain(String name, String url) {
        domains.put(name, HttpUrl.get(url));
    }

    private synchronized Request rewrite(Request request) {
        String name = request.header(DOMAIN_NAME);
        HttpUrl target = name != null && domains.containsKey(name) ? domains.get(name) : globalDomain;
        if (target == null) {
            return request;
        }
        HttpUrl.Builder url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port());
        List<String> path = request.url().pathSegments();
        url.encodedPath("/");
        for (String segment : target.encodedPathSegments()) {
            if (!segment.isEmpty()) url.addEncodedPathSegment(segment);
        }
        for (String segment : path) {
            url.addPathSegment(segment);
        }
        return request.newBuilder().removeHeader(DOMAIN_NAME).url(url.build()).build();
    }
}
