/*
 * Extends the bridge web view client to log navigation and error callbacks, to announce each
 * finished page over EventBus, and to answer SSL errors with its own certificate check. On an SSL
 * error, verify opens a key store file from the app assets. It passes the file through
 * setOneWayCertificates and trustManagerForCertificates to build an OkHttp client that trusts only
 * that store, then requests the current page URL in the background. A response proceeds the
 * pending SslErrorHandler and a failure cancels it, so that decision arrives later on an OkHttp
 * thread.
 */
package com.zw.base.webview;

import android.content.Context;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.zw.base.jsbridge.BridgeWebView;
import com.zw.base.jsbridge.BridgeWebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyWebViewClient extends BridgeWebViewClient {

    private static final String TAG = "MyWebViewClient";

    private Context context;

    public MyWebViewClient(Context context, BridgeWebView view) {
        super(view);
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.e(TAG, "shouldOverrideUrlLoading" + request);
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.e(TAG, "onPageFinished: -------------");

        super.onPageFinished(view, url);
        // Posted after the superclass has handled the finished page, carrying the url so
        // subscribers learn which page completed.
        EventBus.getDefault().post(new WebViewLoadStatusEvent(url));
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.e(TAG, "onReceivedHttpAuthRequest: ");
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Log.e(TAG, "onReceivedHttpError: ");
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.e(TAG, "onReceivedSslError: ");
        // verify only enqueues a request and returns at once, so the superclass call below runs
        // before the handler is proceeded or cancelled.
        verify(handler, view.getUrl());
        super.onReceivedSslError(view, handler, error);
    }

    private void verify(SslErrorHandler handler, String url) {
        OkHttpClient client = null;
        try {
            InputStream open = context.getApplicationContext().getAssets().open("server.bks");
            // An exception from opening the asset is caught here, while setOneWayCertificates
            // catches its own and returns null, so both cases end with a null client.
            client = setOneWayCertificates(open);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a null client no request is made, and this method neither proceeds nor cancels the
        // handler.
        if (client != null)
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("verify error", e.getMessage());
                    // A TLS handshake rejected by the asset trust store, or any other I/O failure,
                    // lands here and cancels the load.
                    handler.cancel();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.e("verify onResponse ", response.body().string());
                    // Any response, whatever its HTTP status, means the handshake against the
                    // asset trust store succeeded, so loading continues.
                    handler.proceed();
                }
            });
    }

    /**
     * 设置单向证书
     */
    public OkHttpClient setOneWayCertificates(InputStream certificates) {

        OkHttpClient okHttpClient = null;
        try {
            // This trust manager, built from the asset key store, is the only one given to the SSL
            // context and to OkHttp.
            X509TrustManager customTrManager = trustManagerForCertificates(certificates);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // No key managers of its own are passed, so no client certificate is set up here and
            // only the server side is checked.
            sslContext.init(null, new TrustManager[]{customTrManager}, new SecureRandom());
            okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), customTrManager)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Hostname checking is left to the platform default verifier, so a
                            // certificate trusted by the store must still match the requested
                            // host.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .build();

        } catch (Exception e) {
            Log.e("OkHttpClientManager", e.getMessage());
        }
        return okHttpClient;
    }

    /**
     * 自定义TrustManager
     */
    private X509TrustManager trustManagerForCertificates(InputStream trustedCertificatesInputStream)
            throws Exception {
        char[] clientKeyStorePass;
        clientKeyStorePass = "password".toCharArray();
        KeyStore clientKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // The stream is read as a key store of the platform default type with a fixed password; a
        // wrong type, a wrong password or a corrupt file throws to the caller.
        clientKeyStore.load(trustedCertificatesInputStream, clientKeyStorePass);
        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).
                init(clientKeyStore, "password".toCharArray());
        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).
                init(clientKeyStore, clientKeyStorePass);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(clientKeyStore);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Exactly one X509 trust manager is expected; anything else throws, which
        // setOneWayCertificates catches and turns into a null client.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * Returns an empty key store.
     */
    private KeyStore newEmptyKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream in = null; // By convention, 'null' creates an empty key store.
            keyStore.load(in, password);
            return keyStore;
        } catch (IOException e) {
            // Loading with a null stream reads no data, so an IOException is not expected and is
            // rethrown unchecked instead of being declared.
            throw new AssertionError(e);
        }
    }
}
