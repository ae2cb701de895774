/*
 * Runs the sign-in screen's three login routes: phone plus SMS code, account plus password, and
 * third-party login through UMShare. Each handle* method checks its input and either reports a
 * message id to the view or calls the model, and the model's results come back through the
 * matching on* methods. A successful login token is stored in UserInfoConstant, then used for the
 * NIM login, and only after that login succeeds is the user profile requested; the view and the
 * EventBus are notified at the end of that chain. Third-party login first fetches the platform
 * profile, then handleCheckUserExist must run before onCheckUserExistSuccess, because it caches
 * the platform and profile in two fields that the callback reads back.
 */
package com.zw.petwise.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zw.petwise.R;
import com.zw.petwise.beans.other.ThirdLoginBean;
import com.zw.petwise.beans.request.RequestUserLoginBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.event.UserLoginEvent;
import com.zw.petwise.mvp.contract.SignInContract;
import com.zw.petwise.mvp.model.SignInModel;
import com.zw.petwise.utils.ActivityUtil;
import com.zw.petwise.utils.Common;
import com.zw.petwise.utils.cache.UserInfoConstant;
import com.zw.petwise.yunxin.config.YunXinPreferences;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * des:SignInActivity 中 SignInPresenter
 */
public class SignInPresenter extends BasePresenter<SignInContract.View, SignInContract.Model>
        implements SignInContract.Presenter {

    /**
     * Set by handleCheckUserExist and read in onCheckUserExistSuccess, so the existence result is
     * always paired with the platform submitted most recently; it is null until the first check.
     */
    private SHARE_MEDIA lastThirdShareMedia;    //上次请求CheckUserExist 时提交的第三方登录类型
    /**
     * Holds the profile from the latest check; onCheckUserExistSuccess either logs in with it or
     * passes it to toBindUser.
     */
    private ThirdLoginBean lastThirdLoginBean;  //上次请求 CheckUserExist 时提交的第三方登录信息

    public SignInPresenter(SignInContract.View mView) {
        super(mView);
    }


    @Override
    public void handleSendVerificationCode(String phone) {
        // An empty string and a number rejected by RegexUtils.isMobileSimple both get the same
        // is_not_mobile_number message, and no request is sent.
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
        // The model's Throwable is turned into display text by getErrorMessage before it reaches
        // the view.
        mView.onSendVerificationCodeError(getErrorMessage(throwable));
    }

    @Override
    public void handleUserLogin(String phone, String code) {
        // The phone is checked with ActivityUtil.isMobileNO here, not with the RegexUtils check
        // used for sending codes. The phone is checked first, so a bad phone reports
        // is_not_mobile_number even when the code is also empty.
        if (!TextUtils.isEmpty(phone) && ActivityUtil.isMobileNO(phone)) {
            if (!TextUtils.isEmpty(code)) {
                RequestUserLoginBean bean = new RequestUserLoginBean();
                bean.setTel(phone);
                bean.setCode(code);
                // The result returns through onUserLoginSuccess or onUserLoginError.
                mModel.requestUserLogin(bean);
            } else {
                mView.onUserLoginCheckFail(R.string.no_input_verification_code);
            }
        } else {
            mView.onUserLoginCheckFail(R.string.is_not_mobile_number);
        }
    }

    @Override
    public void handleUserPasswordLogin(String account, String password) {
        // 以 "999" 开头的账号去掉前缀后再校验手机号格式
        String tel = account.startsWith("999") ? account.substring(3) : account;
        // For example, "999" followed by 11 digits is validated as the 11-digit remainder, but the
        // full 14-character account is still what setTel sends at the next step.
        if (!TextUtils.isEmpty(account) && ActivityUtil.isMobileNO(tel)) {
            if (!TextUtils.isEmpty(password)) {
                RequestUserLoginBean bean = new RequestUserLoginBean();
                bean.setTel(account);
                bean.setPassword(password);
                // Password login ends in the same onUserLoginSuccess chain as code login.
                mModel.requestUserPasswordLogin(bean);
            } else {
                mView.onUserLoginCheckFail(R.string.input_account_password_hint);
            }
        } else {
            mView.onUserLoginCheckFail(R.string.is_not_mobile_number);
        }
    }

    @Override
    public void onUserLoginSuccess(UserTokenBean userTokenBean) {
        //1.保存用户token 信息
        UserInfoConstant.USER_TOKEN_BEAN = userTokenBean;

        //2登录云信
        if (UserInfoConstant.USER_TOKEN_BEAN != null) {
            // The token is stored in the static holder before the NIM login, so it is already set
            // when onRequestUserBaseInfoSuccess later reads its user id. A null token skips NIM
            // and reports through onUserLoginError(null).
            LoginInfo loginInfo = new LoginInfo(userTokenBean.getAccId(),userTokenBean.getAccToken());
            Timber.e("请求云信登录");
            // The NIM login is asynchronous. On failure or exception the view gets login_error,
            // while the stored token stays in UserInfoConstant.
            NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    // The account and token from NIM's result are saved through YunXinPreferences,
                    // and UIKit is told of the login before the profile request starts.
                    Timber.e("云信登录成功 account = "+param.getAccount());
                    // 更新本地缓存的帐号和token
                    YunXinPreferences.saveUserAccount(param.getAccount());
                    YunXinPreferences.saveUserToken(param.getToken());

                    //2.2 通知 UIKit 登录成功
                    NimUIKit.loginSuccess(param.getAccount());

                    //3.请求用户基本信息
                    mModel.requestUserInfo();


                }

                @Override
                public void onFailed(int code) {
                    // Both failure branches show the same login_error text; the numeric code and
                    // the exception message are only logged.
                    Timber.e("云信登录失败 code = "+code);

                    //2.1 登录失败之后,显示登录错误的信息
                    mView.onUserLoginCheckFail(R.string.login_error);
                }

                @Override
                public void onException(Throwable exception) {
                    Timber.e("云信登录异常 = "+exception.getMessage());

                    //2.2 登录出现异常之后,显示登录错误的信息
                    mView.onUserLoginCheckFail(R.string.login_error);
                }
            });
        } else {
            // A null token uses the same error callback as a failed request, with a null
            // throwable.
            onUserLoginError(null);
        }


    }

    @Override
    public void onUserLoginError(Throwable throwable) {
        mView.onUserLoginError(getErrorMessage(throwable));
    }

    @Override
    public void onRequestUserBaseInfoSuccess(UserInfoBean userInfoBean) {
        //3.1 初始化本地用户个人信息
        UserInfoConstant.USER_INFO_BEAN = userInfoBean;
        // The profile is assigned before this check, so a null response replaces any earlier
        // profile with null and ends in onUserLoginError with an empty message.
        if (UserInfoConstant.USER_INFO_BEAN != null) {
            //3.2 用token信息中的用户ID补上用户信息的用户ID
            if (UserInfoConstant.USER_TOKEN_BEAN != null) {
                // The token's user id overrides the profile's own id. The login event is built
                // after this step, so it carries the token's id whenever a token exists.
                UserInfoConstant.USER_INFO_BEAN.setUserId(UserInfoConstant.USER_TOKEN_BEAN.getUserId());
            }

            //3.3 EventBus 登录成功通知
            UserLoginEvent  loginEvent = new UserLoginEvent(UserInfoConstant.USER_INFO_BEAN.getUserId());

            // The view is notified before UserLoginEvent is posted on the default EventBus.
            mView.onUserLoginSuccess();

            EventBus.getDefault().post(loginEvent);
        } else {
            mView.onUserLoginError("");

        }
    }

    @Override
    public void onRequestUserBaseInfoFail() {
        // A failed profile fetch shows the generic login_error, even though the token and the NIM
        // login have already succeeded and stay stored.
        mView.onUserLoginCheckFail(R.string.login_error);
    }


    @Override
    public void handleThirdLogin(UMShareAPI umShareAPI, Activity activity, SHARE_MEDIA shareMedia) {
        //1.第三方登录,获取用户信息
        umShareAPI.getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Timber.e("######第三方登录成功");
                //第三方登录成功回调

                //3.1 定义第三方信息Bean ThirdLoginBean
                ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
                // Values are read by key from UMShare's map, so a missing key leaves that bean
                // field null.
                thirdLoginBean.setGender(map.get("gender"));

                // Sina identifies the user by "uid", and every other platform by "openid". This
                // uid later selects the request field in handleCheckUserExist and
                // handleRequestThreeLogin.
                if (share_media == SHARE_MEDIA.SINA) {  //新浪微博
                    thirdLoginBean.setUid(map.get("uid"));
                } else { //QQ 与微信
                    thirdLoginBean.setUid(map.get("openid"));
                }

                thirdLoginBean.setImg(map.get("iconurl"));
                thirdLoginBean.setName(map.get("name"));

                // The profile goes only to the view; the existence check starts only when
                // handleCheckUserExist is called.
                mView.onThirdLoginSuccess(share_media, thirdLoginBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                mView.onThirdLoginError();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                mView.onThirdLoginCancel();
            }
        });
    }

    @Override
    public void handleCheckUserExist(SHARE_MEDIA shareMedia, ThirdLoginBean temporaryLoginBean) {
        //1. 缓存第三方登录类型,供请求 CheckUserExist
        lastThirdShareMedia = shareMedia;

        //2. 缓存第三方登录信息,供请求 CheckUserExist
        lastThirdLoginBean = temporaryLoginBean;

        //3.请求检查用户是否存在
        if (shareMedia == SHARE_MEDIA.WEIXIN) { //微信
            // Both fields are cached before the request so the callback can read them. The uid
            // fills one of the three model arguments by position: WeChat first, QQ second, Sina
            // third. Any other platform is cached, but no request is sent and no callback follows.
            mModel.requestCheckExist(temporaryLoginBean.getUid(), null, null);
        } else if (shareMedia == SHARE_MEDIA.QQ) { //QQ
            mModel.requestCheckExist(null, temporaryLoginBean.getUid(), null);
        } else if (shareMedia == SHARE_MEDIA.SINA) { // 新浪微博
            mModel.requestCheckExist(null, null, temporaryLoginBean.getUid());
        }
    }


    /**
     * An existing user logs in straight away with a null phone; a new user is sent to toBindUser
     * with an auth type for binding a phone.
     */
    @Override
    public void onCheckUserExistSuccess(boolean exist) {
        //1.用户已经存在

        if (exist) {
            //1.1 请求用户第三方登录
            handleRequestThreeLogin(lastThirdShareMedia, lastThirdLoginBean, null);
        } else {//2.用户不存在,将第三方信息跟手机号绑定
            // Stays -1 for any platform other than QQ, WeChat or Sina.
            int authType = -1;  //授权类型

            if (lastThirdShareMedia == SHARE_MEDIA.QQ) {  // QQ
                authType = Common.THIRD_IS_QQ;
            } else if (lastThirdShareMedia == SHARE_MEDIA.WEIXIN) {  //微信
                authType = Common.THIRD_IS_WECHAT;
            }else if (lastThirdShareMedia == SHARE_MEDIA.SINA) {  //新浪微博
                authType = Common.THIRD_IS_SINA;
            }
            mView.toBindUser(lastThirdLoginBean,authType);
        }
    }

    @Override
    public void onCheckUserExistError(Throwable throwable) {
        mView.onUserLoginError(getErrorMessage(throwable));
    }

    /**
     * From onCheckUserExistSuccess, tel is null; callers may pass a phone instead. The parameter
     * lastThirdLoginBean shadows the field of the same name, and a null bean sends nothing.
     */
    @Override
    public void handleRequestThreeLogin(SHARE_MEDIA shareMedia, ThirdLoginBean lastThirdLoginBean, String tel) {
        if (lastThirdLoginBean != null) {
            //1. 定义请求第三方登录Bean
            RequestUserLoginBean requestOtherBean = new RequestUserLoginBean();

            //2. 定义第三方登录方式
            if (shareMedia == SHARE_MEDIA.WEIXIN) { // 微信

                // The uid goes to the field for its platform: openId for WeChat, qqOpenId for QQ,
                // weiboOpenId for Sina. Any other platform leaves all three unset, but the request
                // is still sent.
                requestOtherBean.setOpenId(lastThirdLoginBean.getUid());
            } else if(shareMedia == SHARE_MEDIA.QQ) {//QQ

                requestOtherBean.setQqOpenId(lastThirdLoginBean.getUid());
            }else if(shareMedia == SHARE_MEDIA.SINA) {//新浪微博

                requestOtherBean.setWeiboOpenId(lastThirdLoginBean.getUid());
            }

            //3. 填入第三方信息
            requestOtherBean.setTel(tel);
            // Gender, nickname and image are copied unchanged from the UMShare strings, so they
            // may be null.
            requestOtherBean.setSex(lastThirdLoginBean.getGender());
            requestOtherBean.setNickName(lastThirdLoginBean.getName());
            requestOtherBean.setImg(lastThirdLoginBean.getImg());

            //4. 请求第三方登录
            mModel.requestThreeLogin(requestOtherBean);
        }
    }

    @Override
    protected SignInContract.Model getModelInstance() {
        // The model receives this presenter as its constructor argument.
        return new SignInModel(this);
    }
}
