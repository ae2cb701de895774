/*
 * Base for the presenters: holds the view and a model made by the subclass, lets the model's
 * subscriptions be disposed, and maps errors to messages for the user.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.http.retrofit.ApiException;
import com.zw.petwise.utils.ActivityUtil;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BasePresenter<V, M> implements Disposable {
    protected V mView;
    protected M mModel;

    public BasePresenter(V v) {
        mView = v;
        // getModelInstance runs inside this constructor, before subclass fields are initialised,
        // so it must not depend on them.
        mModel = getModelInstance();
    }

    protected abstract M getModelInstance();

    /**
     * Called when the view's screen is destroyed: the model's requests are disposed of.
     */
    @Override
    public void dispose() {
        if (mModel instanceof Disposable) {
            ((Disposable) mModel).dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        // A model that is not Disposable always reports false.
        return mModel instanceof Disposable && ((Disposable) mModel).isDisposed();
    }

    /**
     * 返回错误信息
     * @param error
     * @return
     */
    protected String getErrorMessage(Throwable error) {
        ApiException exception = ActivityUtil.getApiException(error);
        // An ApiException found by ActivityUtil takes priority; then timeouts and failed
        // connections get their own messages, and anything else gets a generic one.
        if (exception != null){
            return exception.getMsg();
        } else if (error instanceof SocketTimeoutException) {
            return "请求超时";
        } else if (error instanceof ConnectException) {
            return "服务器开了会小差，请稍后重试";
        }
        return "未知错误";
    }
}
