/*
 * Sends SMS codes, checks a code, and binds a phone. Only sending validates the phone locally;
 * checking and binding pass their arguments straight to the model. Each model result is forwarded
 * to the matching view method, with errors turned into text by getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.zw.petwise.R;
import com.zw.petwise.mvp.contract.VerificationCodeContract;
import com.zw.petwise.mvp.model.VerificationCodeModel;

/**
 * des:验证码发送、校验与绑定手机号的逻辑处理类
 */
public class VerificationCodePresenter extends BasePresenter<VerificationCodeContract.View, VerificationCodeContract.Model>
        implements VerificationCodeContract.Presenter {


    public VerificationCodePresenter(VerificationCodeContract.View mView) {
        super(mView);
    }

    @Override
    public void handleSendVerificationCode(String phone) {
        // An empty number and one rejected by RegexUtils.isMobileSimple both report
        // is_not_mobile_number without a request.
        if (!TextUtils.isEmpty(phone) && RegexUtils.isMobileSimple(phone)) {
            mModel.sendVerificationCode(phone);
        } else {
            mView.onSendVerificationCodeFail(R.string.is_not_mobile_number);
        }
    }

    @Override
    public void onSendVerificationCodeSuccess() {
        mView.onSendVerificationCodeSuccess();
    }

    @Override
    public void onSendVerificationCodeFail(Throwable throwable) {
        mView.onSendVerificationCodeError(getErrorMessage(throwable));
    }

    @Override
    public void handleRequestCheckCode(String tel, String code) {
        // No local check here: an empty phone or code still goes to the model, and any rejection
        // comes back through onRequestCheckCodeError.
        mModel.requestCheckCode(tel, code);
    }

    @Override
    public void onRequestCheckCodeSuccess() {
        mView.onRequetCheckCodeSuccess();
    }

    @Override
    public void onRequestCheckCodeError(Throwable throwable) {
        mView.onRequestCheckCodeError(getErrorMessage(throwable));
    }

    @Override
    public void handleBindPhone(String phone, String code) {
        // Binding also sends the phone and code unchecked; the result returns through
        // onBindPhoneSuccess or onBindPhoneError.
        mModel.requestBindPhone(phone, code);
    }

    @Override
    public void onBindPhoneSuccess() {
        mView.onBindPhoneSuccess();
    }

    @Override
    public void onBindPhoneError(Throwable throwable) {
        mView.onBindPhoneError(getErrorMessage(throwable));
    }

    @Override
    protected VerificationCodeContract.Model getModelInstance() {
        // The model receives this presenter as its constructor argument.
        return new VerificationCodeModel(this);
    }
}
