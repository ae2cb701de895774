/*
 * Builds two Retrofit instances once per process. The default one serves ordinary calls through a
 * cached client; the upload one uses a client with ProgressManager hooks and minute-long read and
 * write timeouts. Both clients get the same interceptor chain and are wrapped by
 * RetrofitUrlManager, which picks each request's real host from its Domain-Name header using the
 * domain map registered at the end of the constructor. Services come from creat or creatUpload,
 * depending on which client should carry them.
 */
package com.zw.petwise.http.retrofit;

import com.zw.petwise.applocation.PetwiseApplication;
import com.zw.petwise.http.NetworkCommon;
import com.zw.petwise.http.retrofit.interceptor.CacheInterceptor;
import com.zw.petwise.http.retrofit.interceptor.CommonParamsInterceptor;
import com.zw.petwise.http.retrofit.interceptor.HttpHeaderInterceptor;
import com.zw.petwise.http.retrofit.interceptor.NetworkCacheInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Des:配置请求
 */

public class RetrofitServiceManager {

    //设置默认超时时长
    private static final int DEFAULT_TIME_OUT = 20;   //连接时长
    /**
     * The upload client reuses these constants with TimeUnit.MINUTES for read and write, so there
     * they mean 20 minutes, not 20 seconds.
     */
    private static final int DEFAULT_READ_TIME_OUT = 20; //读取时长
    private static final int DEFAULT_WRITE_TIME_OUT = 20;  //写入时长

    private Retrofit mRetrofit;

    private Retrofit mUploadRetrofit;

    private RetrofitServiceManager() {
        // 获取retrofit的实例
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());//本框架没有Okhttp的实例,需要自行创建,以便于框架内部对Okhttp进行一系列配置
        //超时时间
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);//连接时长，单位：秒
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);//读取时长
        builder.writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS);//写入时长
        // The cache size works out to 10 * 1024 * 1024 = 10,485,760 bytes, stored in the petwise
        // folder under the app cache dir. This line reads PetwiseApplication.sContext, so that
        // context must be set before the first getInstance call.
        builder.cache(new Cache(new File(PetwiseApplication.getAppCacheDir(PetwiseApplication.sContext) + "/petwise"), 10 * 1024 * 1024));
        addInterceptor(builder);
        // Retrofit tries converters in the order they were added. Scalars goes first to handle
        // String and primitive bodies, and Gson, which accepts any type, must stay last or it
        // would take those types as well.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//添加Gson转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();

        OkHttpClient.Builder builderUpLoad = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());//本框架没有Okhttp的实例,需要自行创建,以便于框架内部对Okhttp进行一系列配置
        // The ProgressManager wrap lets upload progress be observed through its listeners. It sits
        // on top of the URL manager wrap, so this client carries both.
        OkHttpClient.Builder uploadOkHttpClient = ProgressManager.getInstance().with(builderUpLoad);//以下几行代码是配置okhttp的代码
        //超时时间
        uploadOkHttpClient.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);//连接时长，单位：秒
        uploadOkHttpClient.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MINUTES);//读取时长
        uploadOkHttpClient.writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.MINUTES);//写入时长
        // Uploads get the same header, common-params and cache interceptors as normal calls, but
        // this client has no Cache set.
        addInterceptor(uploadOkHttpClient);
        mUploadRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//添加Gson转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(uploadOkHttpClient.build())
                .build();
        // Advanced mode treats the given URL as the part to replace. For a request tagged
        // Domain-Name: user, that prefix is swapped for BASE_USER_URL, and untagged requests get
        // the global domain set next. The domains are looked up per request, so registering them
        // after both clients are built still takes effect.
        RetrofitUrlManager.getInstance().startAdvancedModel("https://api.service.example/");
        RetrofitUrlManager.getInstance().setGlobalDomain(NetworkCommon.BASE_URL);
        // Each key must match the Domain-Name header used in the service interfaces, such as user,
        // oss, photo, variety or version.
        RetrofitUrlManager.getInstance().putDomain("user", NetworkCommon.BASE_USER_URL);
        RetrofitUrlManager.getInstance().putDomain("lost", NetworkCommon.BASE_LOST_URL);
        RetrofitUrlManager.getInstance().putDomain("animal", NetworkCommon.BASE_ANIMAL_URL);
        RetrofitUrlManager.getInstance().putDomain("variety", NetworkCommon.BASE_VARIETY_URL);
        RetrofitUrlManager.getInstance().putDomain("label", NetworkCommon.BASE_LABEL_URL);
        RetrofitUrlManager.getInstance().putDomain("oss", NetworkCommon.BASE_OSS_URL);
        RetrofitUrlManager.getInstance().putDomain("follow", NetworkCommon.BASE_FOLLOW_URL);
        RetrofitUrlManager.getInstance().putDomain("dynamic", NetworkCommon.BASE_DYNAMIC_URL);
        RetrofitUrlManager.getInstance().putDomain("interactive", NetworkCommon.BASE_INTERACTIVE_URL);
        RetrofitUrlManager.getInstance().putDomain("photo", NetworkCommon.BASE_PHOTO_URL);
        RetrofitUrlManager.getInstance().putDomain("area", NetworkCommon.BASE_AREA_URL);
        RetrofitUrlManager.getInstance().putDomain("version", NetworkCommon.BASE_VERSION_URL);
    }

    /**
     * Interceptors run in the order added. The logging interceptor sits first, so it logs request
     * headers before the later interceptors add theirs. The network interceptor runs only when a
     * request actually reaches the network, not when it is answered from the cache.
     */
    private void addInterceptor(OkHttpClient.Builder builder) {
        //日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // 添加自定义请求头
        HttpHeaderInterceptor mHttpHeaderInterceptor = new HttpHeaderInterceptor.Builder()
                .build();
        builder.addInterceptor(httpLoggingInterceptor)
                .addInterceptor(mHttpHeaderInterceptor)
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new NetworkCacheInterceptor());
    }

    /**
     * 获取RetrofitServiceManager
     *
     * @return
     */
    public static RetrofitServiceManager getInstance() {
        // The holder class is initialised on the first call, and JVM class initialisation builds
        // the instance exactly once, even across threads.
        return RetrofitServiceManager.SingletonHolder.retrofitServiceManager;
    }


    /**
     * 获取对应的Service
     *
     * @param service Service 的 class
     * @param <T>
     * @return
     */
    public <T> T creat(final Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * 获取文件上传的Service
     *
     * @param service Service 的 class
     * @param <T>
     * @return
     */
    public <T> T creatUpload(final Class<T> service) {
        return mUploadRetrofit.create(service);
    }

    private static class SingletonHolder {
        private static RetrofitServiceManager retrofitServiceManager = new RetrofitServiceManager();
    }

}
