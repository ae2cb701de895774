package com.zw.petwise.mvp.contract;

/**
 * One screen for both changing and resetting a password.
 */
public interface SetNewPasswordContract {

    interface View {

        // 请求修改密码的响应回调
        void onRequestUpdatePasswordSuccess();

        /**
         * type picks which input check failed before any request was sent.
         */
        void onRequestUpdatePasswordFail(int type);

        void onRequestUpdatePasswrodError(String errorMsg);

    }


    interface Presenter {

        // 请求修改密码的响应回调
        void onRequestUpdatePasswordSuccess();

        void onRequestUpdatePasswordError(Throwable throwable);

        // 请求修改密码
        void handleRequestUpdatePassword(String oldPassword, String newPassword,
                                         String confirmPassword,boolean isForget);

    }

    interface Model {
        // 请求修改密码
        void requestUpdatePassword(String oldPassword, String newPassword, String confirmPassword);

        /**
         * The reset path needs phone and code instead of the old password.
         */
        void requestForgetPassword(String password,String phone,String code);
    }
}
