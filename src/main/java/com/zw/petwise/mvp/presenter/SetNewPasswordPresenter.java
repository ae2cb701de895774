/*
 * Routes a new-password submission either to the forgotten-password request or to the
 * change-password request depending on a flag, forwarding success to the view and failures as a
 * message from getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.mvp.contract.SetNewPasswordContract;
import com.zw.petwise.mvp.model.SetNewPasswordModel;

public class SetNewPasswordPresenter extends BasePresenter<SetNewPasswordContract.View, SetNewPasswordContract.Model>
        implements SetNewPasswordContract.Presenter {

    public SetNewPasswordPresenter(SetNewPasswordContract.View view) {
        super(view);
    }

    @Override
    public void handleRequestUpdatePassword(String verifyCode, String phone, String newPassword, boolean forget) {
        // Both branches send the same three values in the same order; only the model method
        // differs.
        if (forget) {
            mModel.requestForgetPassword(verifyCode, phone, newPassword);
        } else {
            mModel.requestUpdatePassword(verifyCode, phone, newPassword);
        }
    }

    @Override
    public void onRequestUpdatePasswordSuccess() {
        mView.onRequestUpdatePasswordSuccess();
    }

    @Override
    public void onRequestUpdatePasswordError(Throwable throwable) {
        mView.onRequestUpdatePasswrodError(getErrorMessage(throwable));
    }

    @Override
    protected SetNewPasswordContract.Model getModelInstance() {
        return new SetNewPasswordModel(this);
    }
}
