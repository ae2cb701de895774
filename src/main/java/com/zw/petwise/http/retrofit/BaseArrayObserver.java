package com.zw.petwise.http.retrofit;

import android.text.TextUtils;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Des: 请求基类Observer
 */
public abstract class BaseArrayObserver<T> extends ResourceObserver<T> {

    /**
     * When non-empty, this fixed text is logged in place of the actual error.
     */
    private String errorMsg;
    private boolean isShowErrorView;
    /**
     * Never assigned in this class, so it keeps the int default of 0.
     */
    private int total;

    public BaseArrayObserver() {
    }

    public BaseArrayObserver(String error) {
        errorMsg = error;
    }

    public BaseArrayObserver(String error, boolean isShowError) {
        errorMsg = error;
        isShowErrorView = isShowError;
    }

    /**
     * totalPages always receives the total field, which stays 0.
     */
    protected abstract void onSuccess(T t, int totalPages);


    @Override
    public void onNext(T o) {
        onSuccess(o, total);
    }

    /**
     * Only logs. No UI is shown here, and the isShowErrorView flag is not read in this method.
     */
    @Override
    public void onError(Throwable e) {
        // A caller-supplied message wins over every error type, including ApiException.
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
