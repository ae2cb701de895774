/*
 * Base class for filter popups that drop down with a partial shadow. The constructor asks the
 * subclass for its presenter, onCreate binds the annotated views, and a loading dialog is built on
 * first use and then reused. getFilterCallBack gives subclasses the registered popup callback when
 * it is a FilterCallBack.
 */
package com.zw.petwise.custom.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * 筛选PopupView的基类
 */
public abstract class CustomBaseScreenPopupView<T> extends PartShadowPopupView {
    protected T mPresenter;

    public CustomBaseScreenPopupView(@NonNull Context context) {
        super(context);
        // initPresenter runs inside this constructor, before the subclass's own field
        // initializers. Implementations must therefore not depend on those fields.
        mPresenter = initPresenter();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    private LoadingPopupView loadingPopupView;

    /**
     * The dialog is built on the first call with that call's msg and then reused, so it keeps that
     * first text.
     */
    protected void showLoading(String msg) {
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(getContext()).asLoading(msg);
        }

        loadingPopupView.show();
    }

    protected void hideLoading() {
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
        }
    }

    abstract protected T initPresenter();

    /**
     * Returns null when no popup info or callback is set, or when the callback is not a
     * FilterCallBack. Callers check for null before each use.
     */
    protected FilterCallBack getFilterCallBack() {
        if (popupInfo != null) {
            if (popupInfo.xPopupCallback != null) {
                if (popupInfo.xPopupCallback instanceof FilterCallBack) {
                    return (FilterCallBack) popupInfo.xPopupCallback;
                }
            }
        }

        return null;
    }
}
