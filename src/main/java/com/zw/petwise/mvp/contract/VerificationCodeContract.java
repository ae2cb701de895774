package com.zw.petwise.mvp.contract;

/**
 * Checks an SMS code, sends codes, and binds a phone number.
 */
public interface VerificationCodeContract {

    interface View {

        // 请求校验验证码的响应回调
        void onRequetCheckCodeSuccess();

        /**
         * failMsgRes names the input check that failed, apart from server errors.
         */
        void onRequestCheckCodeFail(int failMsgRes);

        void onRequestCheckCodeError(String errorMsg);

        // 请求发送验证码
        void onSendVerificationCodeSuccess();

        void onSendVerificationCodeError(String errorMsg);

        /**
         * failMsgRes names the phone number check that failed before sending.
         */
        void onSendVerificationCodeFail(int failMsgRes);

        // 请求绑定手机号码
        void onBindPhoneSuccess();

        void onBindPhoneError(String errorMsg);

    }


    interface Presenter {

        // 请求校验验证码的响应回调
        void onRequestCheckCodeSuccess();

        void onRequestCheckCodeError(Throwable throwable);

        // 处理请求校验验证码
        void handleRequestCheckCode(String phoneNumber, String code);

        // 请求发送验证码
        void onSendVerificationCodeSuccess();

        void onSendVerificationCodeFail(Throwable throwable);

        void handleSendVerificationCode(String phoneNumber);

        // 请求绑定手机
        void onBindPhoneSuccess();
        void onBindPhoneError(Throwable throwable);
        /**
         * Binds the phone with the code in one request.
         */
        void handleBindPhone(String phone, String code);

    }

    interface Model {
        // 请求发送验证码
        void sendVerificationCode(String phoneNumber);

        // 请求校验验证码
        void requestCheckCode(String phoneNumber, String code);

        /**
         * Takes the same phone and code as requestCheckCode, but binds the number as well.
         */
        void requestBindPhone(String phoneNumber, String code);

    }
}
