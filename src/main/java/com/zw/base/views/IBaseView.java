package com.zw.base.views;

/**
 * 通用view接口
 **/
public interface IBaseView {

    /**
     * description：显示等待框
     */
    void showLoading();

    /**
     * description：关闭等待框
     */
    void closeLoading();

    /**
     * description：显示toast
     */
    void showToast(String msg);
}
