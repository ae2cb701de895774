/*
 * Declares the account endpoints as Retrofit POST calls, each returning an RxJava Observable of a
 * BaseResponseBean envelope that RxUtils can unwrap. Request beans are turned into JSON by the
 * Gson converter, because the scalars converter registered before it handles only strings and
 * primitives. Paged results, from the nickname search and the recommendation list, arrive as a
 * PageResponseBean wrapping an ArrayList of UserInfoBean. Several calls share body types: the
 * three logins, update and updateThreeInfo all take RequestUserLoginBean, while updatePassword and
 * updateTokenPassword both take RequestForgetPasswordBean but hit different paths.
 */
package com.zw.petwise.http.api;

import com.zw.petwise.beans.request.RequestAttentionBean;
import com.zw.petwise.beans.request.RequestCheckExistBean;
import com.zw.petwise.beans.request.RequestForgetPasswordBean;
import com.zw.petwise.beans.request.RequestRecommendUserListBean;
import com.zw.petwise.beans.request.RequestSearchUserListBean;
import com.zw.petwise.beans.request.RequestUpdatePhoneBean;
import com.zw.petwise.beans.request.RequestUpdateUserInfoBean;
import com.zw.petwise.beans.request.RequestUserBaseInfoBean;
import com.zw.petwise.beans.request.RequestUserLoginBean;
import com.zw.petwise.beans.request.RequestVerificationCodeBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * RetrofitUrlManager reads the "Domain-Name: user" header and replaces the base URL with the one
 * registered under user in RetrofitServiceManager, so a path such as checkExist resolves against
 * BASE_USER_URL. Only checkExist, the three login calls and sendCode go out without the
 * isAuth:true header. getUserInfo and userLogout declare no body parameter, while getOtherUserInfo
 * names its user through a RequestAttentionBean.
 */
public interface UserService {

    /**
     * 判断用户是否存在
     *
     * @return
     */
    @Headers({"Domain-Name: user"})
    @POST("checkExist")
    Observable<BaseResponseBean<Integer>> postChcekExist(@Body RequestCheckExistBean requestCheckExistBean);


    /**
     * 快速注册
     *
     * @param requestUserLoginBean
     * @return
     */

    @Headers({"Domain-Name: user"})
    @POST("quickLogin")
    Observable<BaseResponseBean<UserTokenBean>> postQuickLogin(@Body RequestUserLoginBean requestUserLoginBean);

    /**
     * 密码登陆
     *
     * @param requestUserLoginBean
     * @return
     */

    @Headers({"Domain-Name: user"})
    @POST("passwordLogin")
    Observable<BaseResponseBean<UserTokenBean>> postUserPasswordLogin(@Body RequestUserLoginBean requestUserLoginBean);

    /**
     * Takes the same RequestUserLoginBean body and returns the same UserTokenBean as quickLogin
     * and passwordLogin; only the threeLogin path differs. By contrast, checkExist answers with
     * Integer data rather than a token.
     */
    @Headers({"Domain-Name: user"})
    @POST("threeLogin")
    Observable<BaseResponseBean<UserTokenBean>> postUserThreeLogin(@Body RequestUserLoginBean requestUserLoginBean);

    /**
     * 获取验证吗
     *
     * @param requestVerificationCodeBean
     * @return
     */
    @Headers({"Domain-Name: "})
    @POST("sendCode")
    Observable<BaseResponseBean<Object>> postVerificationCode(@Body RequestVerificationCodeBean requestVerificationCodeBean);

    /**
     * 检查验证码
     *
     * @param requestVerificationCodeBean
     * @return
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("checkCode")
    Observable<BaseResponseBean<Object>> postCheckCode(@Body RequestVerificationCodeBean requestVerificationCodeBean);

    /**
     * 找回密码
     *
     * @param requestForgetPasswordBean
     * @return
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("updatePassword")
    Observable<BaseResponseBean<Object>> postForgetPassword(@Body RequestForgetPasswordBean requestForgetPasswordBean);

    /**
     * 更换手机号码
     *
     * @param requestUpdatePhoneBean
     * @return
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("updatePhone")
    Observable<BaseResponseBean<Object>> postUpdatePhone(@Body RequestUpdatePhoneBean requestUpdatePhoneBean);


    /**
     * 修改密码
     *
     * @param requestForgetPasswordBean
     * @return
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("updateTokenPassword")
    Observable<BaseResponseBean<Object>> postUpdatePassword(@Body RequestForgetPasswordBean requestForgetPasswordBean);

    /**
     * 修改个人信息
     *
     * @param requestUpdateUserInfoBean
     * @return
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("updateUserInfo")
    Observable<BaseResponseBean<Object>> postUpdateUserInfo(@Body RequestUpdateUserInfoBean requestUpdateUserInfoBean);

    /**
     * The body type is RequestUserLoginBean; callers must pass the login bean.
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("update")
    Observable<BaseResponseBean<Object>> postUpdate(@Body RequestUserLoginBean requestUserLoginBean);

    /**
     * The body type is RequestUserLoginBean.
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("updateThreeInfo")
    Observable<BaseResponseBean<Object>> postUpdateThreeInfo(@Body RequestUserLoginBean requestUserLoginBean);

    /**
     * 获取个人基本信息
     *
     * @return
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("getUserInfo")
    Observable<BaseResponseBean<UserInfoBean>> postUserBaseInfo();

    /**
     * 获取其他用户信息
     *
     * @return
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("getOtherUserInfo")
    Observable<BaseResponseBean<UserInfoBean>> postOtherUserBaseInfo(@Body RequestAttentionBean requestAttentionBean);

    /**
     * 获取个人基本信息
     *
     * @return
     */
    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("getBaseUserInfo")
    Observable<BaseResponseBean<UserInfoBean>> postGetBaseUserInfo(@Body RequestUserBaseInfoBean requestUserBaseInfoBean);

    /**
     * 搜索用户列表
     * @param requestSearchUserListBean
     * @return
     */

    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("getSearchUserByNickName")
    Observable<BaseResponseBean<PageResponseBean<ArrayList<UserInfoBean>>>> postUserList(@Body RequestSearchUserListBean requestSearchUserListBean);

    /**
     * 推荐列表
     * @param requestRecommendUserListBean
     * @return
     */

    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("recommendList")
    Observable<BaseResponseBean<PageResponseBean<ArrayList<UserInfoBean>>>> postRecommendUserList(@Body RequestRecommendUserListBean requestRecommendUserListBean);

  /**
     * 退出登陆
      * @return
     */

    @Headers({"Domain-Name: user", "isAuth:true"})
    @POST("userLogout")
    Observable<BaseResponseBean<Object>> postUserLogout();

}
