/*
 * Handles logout and binding a QQ or WEIXIN account to the logged-in user. Binding runs in steps:
 * fetch platform info through UMShareAPI, ask the model whether that id is already bound, then
 * update the user, with the chosen platform and login bean held in two fields so later callbacks
 * can read them.
 */
package com.zw.petwise.mvp.presenter;

import android.app.Activity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zw.petwise.beans.other.ThirdLoginBean;
import com.zw.petwise.event.UserLogoutEvent;
import com.zw.petwise.mvp.contract.SettingContract;
import com.zw.petwise.mvp.model.SettingModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter extends BasePresenter<SettingContract.View, SettingContract.Model>
        implements SettingContract.Presenter {

    /**
     * Set by handleCheckUserExist and read by onCheckUserExistSuccess and onUpdateSuccess; a later
     * binding attempt overwrites both.
     */
    private SHARE_MEDIA lastThirdShareMedia;
    private ThirdLoginBean lastThirdLoginBean;

    public SettingPresenter(SettingContract.View view) {
        super(view);
    }

    @Override
    public void handleUserLogout() {
        // When no user is logged in, nothing is requested and the view gets no callback.
        if (UserInfoConstant.isLogin()) {
            mModel.requestUserLogout();
        }
    }

    @Override
    public void onUserLogoutSuccess() {
        // These local steps run only after the server logout succeeds: the IM session ends, the
        // view updates, then subscribers receive UserLogoutEvent.
        NIMClient.getService(AuthService.class).logout();
        mView.onLogoutSuccess();
        EventBus.getDefault().post(new UserLogoutEvent());
    }

    @Override
    public void onUserLogoutError(Throwable throwable) {
        mView.onLogoutError(getErrorMessage(throwable));
    }

    @Override
    public void handleThirdLogin(UMShareAPI shareAPI, Activity activity, SHARE_MEDIA shareMedia) {
        shareAPI.getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
                thirdLoginBean.setGender(map.get("gender"));
                // SINA returns its id under "uid"; every other platform is read from "openid".
                if (share_media == SHARE_MEDIA.SINA) {
                    thirdLoginBean.setUid(map.get("uid"));
                } else {
                    thirdLoginBean.setUid(map.get("openid"));
                }
                thirdLoginBean.setImg(map.get("iconurl"));
                thirdLoginBean.setName(map.get("name"));
                handleCheckUserExist(share_media, thirdLoginBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                mView.onThirdLoginError(getErrorMessage(throwable));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                mView.onThirdLoginCancel();
            }
        });
    }

    @Override
    public void handleCheckUserExist(SHARE_MEDIA shareMedia, ThirdLoginBean thirdLoginBean) {
        lastThirdShareMedia = shareMedia;
        lastThirdLoginBean = thirdLoginBean;
        // WEIXIN ids go in the first argument and QQ ids in the second; any other platform still
        // updates the saved fields but sends no request, so no callback follows.
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            mModel.requestCheckExist(thirdLoginBean.getUid(), null);
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            mModel.requestCheckExist(null, thirdLoginBean.getUid());
        }
    }

    @Override
    public void onCheckUserExistSuccess(boolean exist) {
        if (exist) {
            // An id already bound elsewhere fails with a fixed message saying the account is bound
            // to another user; otherwise the saved platform and id move on to the update step.
            mView.onThirdLoginError("绑定失败，该账号已被其他用户绑定");
        } else {
            if (lastThirdLoginBean != null) {
                handleUpdaeUserInfo(lastThirdShareMedia, lastThirdLoginBean.getUid());
            } else {
                mView.onThirdLoginError("未知错误");
            }
        }
    }

    @Override
    public void onCheckUserExistError(Throwable throwable) {
        mView.onThirdLoginError(getErrorMessage(throwable));
    }

    @Override
    public void handleUpdaeUserInfo(SHARE_MEDIA media, String openUId) {
        // The argument order is the reverse of requestCheckExist: QQ ids go first here and WEIXIN
        // ids second.
        if (media == SHARE_MEDIA.QQ) {
            mModel.updateUserInfo(openUId, null);
        } else if (media == SHARE_MEDIA.WEIXIN) {
            mModel.updateUserInfo(null, openUId);
        }
    }

    @Override
    public void onUpdateSuccess() {
        // The saved id is written to the cached user's QQ open id or open id only when a cached
        // user exists; the view is notified either way.
        if (UserInfoConstant.USER_INFO_BEAN != null) {
            if (lastThirdShareMedia == SHARE_MEDIA.QQ) {
                UserInfoConstant.USER_INFO_BEAN.setQqOpenId(lastThirdLoginBean.getUid());
            } else if (lastThirdShareMedia == SHARE_MEDIA.WEIXIN) {
                UserInfoConstant.USER_INFO_BEAN.setOpenId(lastThirdLoginBean.getUid());
            }
        }
        mView.onBindThirdSuccess(lastThirdShareMedia, lastThirdLoginBean);
    }

    @Override
    public void onUpdateError(Throwable throwable) {
        mView.onThirdLoginError(getErrorMessage(throwable));
    }

    @Override
    protected SettingContract.Model getModelInstance() {
        return new SettingModel(this);
    }
}
