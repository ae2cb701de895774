/*
 * Base RxJava observer that passes each emitted item straight to the subclass's onSuccess and
 * turns errors into a Timber log line; completion does nothing. Because it extends
 * ResourceObserver, callers can dispose it.
 */
package com.zw.petwise.http.retrofit;

import android.text.TextUtils;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Des: 请求基类Observer
 */
public abstract class BaseObserver<T> extends ResourceObserver<T> {

    private String errorMsg;
    private boolean isShowErrorView;
    private int total;

    public BaseObserver() {
    }

    public BaseObserver(String error) {
        errorMsg = error;
    }

    public BaseObserver(String error, boolean isShowError) {
        errorMsg = error;
        isShowErrorView = isShowError;
    }

    protected abstract void onSuccess(T t);


    @Override
    public void onNext(T o) {
        onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        // A message given to the constructor takes precedence over the cause, so an ApiException's
        // server message is not logged when errorMsg is set. Subclasses learn of failures only by
        // overriding this method.
        if (!TextUtils.isEmpty(errorMsg)) {
            Timber.e(errorMsg);
        } else if (e instanceof ApiException) {
            Timber.e(((ApiException) e).getMsg());
        } else if (e instanceof HttpException) {
            Timber.e("网络异常" + e.getMessage());
        } else {
            Timber.e("未知错误" + e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }


}
