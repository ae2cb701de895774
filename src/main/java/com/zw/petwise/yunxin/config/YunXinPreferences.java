/*
 * Writes the YunXin account and token under the preference keys accId and accToken, which
 * UserInfoConstant.clearLogin removes again.
 */
package com.zw.petwise.yunxin.config;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * 云信帐号与token的本地缓存（启动页读取的 accId / accToken）
 */
public class YunXinPreferences {

    public static void saveUserAccount(String account) {
        SPStaticUtils.put("accId", account);
    }

    public static void saveUserToken(String token) {
        SPStaticUtils.put("accToken", token);
    }
}
