package com.zw.petwise.http.retrofit;

import android.text.TextUtils;

import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;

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
     * The server's total of the last page answer (PageResponseBean.total), 0 until one arrives.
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
     * total receives the server's total count of the paged answer (its envelope's or its own
     * PageResponseBean), as the models pass it on for the presenters' page counts.
     */
    protected abstract void onSuccess(T t, int total);


    @Override
    public void onNext(T o) {
        Object data = o instanceof BaseResponseBean ? ((BaseResponseBean<?>) o).getData() : o;
        if (data instanceof PageResponseBean) total = ((PageResponseBean<?>) data).getTotal();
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
