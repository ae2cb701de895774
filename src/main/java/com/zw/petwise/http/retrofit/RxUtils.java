/*
 * Supplies RxJava transformers for Retrofit calls. One pair moves work onto the io scheduler and
 * delivers results on the Android main thread; the other pair unwraps BaseResponseBean envelopes.
 * handleResult emits only the data, while handleArrayResult emits the whole envelope so a paged
 * total stays readable. Both turn non-200 codes into ApiException errors and announce code 110 on
 * EventBus.
 */
package com.zw.petwise.http.retrofit;

import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.event.TokenExpireEvent;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Des: Rxjava工具类
 */

public class RxUtils {
    /**
     * 统一线程处理
     *
     * @param <T>  指定的泛型类型
     * @return FlowableTransformer
     */
    public static <T> FlowableTransformer<T, T> rxFlSchedulerHelper() {    //compose简化线程
        // Subscription runs on the io pool and downstream callbacks run on the main thread, so UI
        // code can consume results directly.
        return flowable ->
                flowable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 统一线程处理
     *
     * @param <T>  指定的泛型类型
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {    //compose简化线程
        return observable ->
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 统一返回结果处理
     *
     * @param <T>  指定的泛型类型
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<BaseResponseBean<T>, T> handleResult() {   //compose判断结果
        // flatMap turns each envelope into a one-item Observable or an error. RxJava 2 forbids
        // null items, so a 200 reply with null data is replaced by a plain Object and still
        // reaches onSuccess. For example, code 500 errors with ApiException(500, message).
        return httpResponseObservable -> httpResponseObservable.flatMap((Function<BaseResponseBean<T>, ObservableSource<T>>) httpResponse -> {
            Timber.e("获取到的Response = " + httpResponse);
            if (httpResponse.code == 200) {
                if (httpResponse.data == null) {
                    httpResponse.data = cast(new Object());
                }
                return createData(httpResponse.data);
            } else if (httpResponse.code == 110) { // 登录器过期
                EventBus.getDefault().post(new TokenExpireEvent());
                return Observable.error(new ApiException(httpResponse.code, httpResponse.message));
            } else {
                return Observable.error(new ApiException(httpResponse.code, httpResponse.message));
            }
        });
    }

    /**
     * 统一返回结果处理
     *
     * @param <T>  指定的泛型类型
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<BaseResponseBean<T>, BaseResponseBean<T>> handleArrayResult() {   //compose判断结果
        // Unlike handleResult, a 200 reply needs non-null data here: code 200 with null data falls
        // to the last branch and errors as ApiException(200, message). The envelope itself is
        // passed on, and BaseArrayObserver.onNext reads it for the PageResponseBean total.
        return httpResponseObservable -> httpResponseObservable.flatMap((Function<BaseResponseBean<T>, ObservableSource<BaseResponseBean<T>>>) httpResponse -> {
            if (httpResponse.code == 200 && httpResponse.data != null) {
                return createArrayData(httpResponse);
            } else if (httpResponse.code == 110) { // 登录器过期
                EventBus.getDefault().post(new TokenExpireEvent());
                return Observable.error(new ApiException(httpResponse.code, httpResponse.message));
            } else {
                return Observable.error(new ApiException(httpResponse.code, httpResponse.message));
            }
        });
    }

    /**
     * 生成Observable数组
     *
     * @param <T> 指定的泛型类型
     */
    private static <T> Observable<BaseResponseBean<T>> createArrayData(BaseResponseBean<T> response) {
        // Emits the envelope once and then completes. An exception thrown while emitting is sent
        // to onError.
        return Observable.create(emitter -> {
            try {
                emitter.onNext(response);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * 生成Observable
     *
     * @param <T> 指定的泛型类型
     */
    private static <T> Observable<T> createData(T t) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(t);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * 泛型转换
     *
     * @param <T> 指定的泛型类型
     */
    public static <T> T cast(Object obj) {
        // Unchecked cast with no check here, so a wrong type fails later, where the value is used
        // as T.
        return (T) obj;
    }
}
