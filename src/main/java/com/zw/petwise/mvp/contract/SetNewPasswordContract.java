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
        void handleRequestUpdatePassword(String code, String tel,
                                         String newPassword,boolean isForget);

    }

    interface Model {
        // 请求修改密码
        void requestUpdatePassword(String code, String tel, String password);

        /**
         * The reset path takes the same code, phone and new password as the update.
         */
        void requestForgetPassword(String code,String tel,String password);
    }
}
