/*
 * Holds app-wide constants: integer codes for phone binding and verification, release kinds and
 * third-party account types, plus string keys. It also holds three mutable static lists of
 * province, city and district data. ActivityUtil.getProvinceAndCityIndex reads the province and
 * city lists together by index. The lists start empty rather than null, and any code can reassign
 * or fill them.
 */
package com.zw.petwise.utils;

import com.zw.petwise.beans.other.JsonBean;

import java.util.ArrayList;

public class Common {

    /**
     * 手机号绑定/验证类型
     */
    public static final int IS_NEW_BIND_PHONE_TYPE = 1;
    /**
     * Phone flow codes run 1 to 4 and are distinct, so a single int can carry which flow is
     * active.
     */
    public static final int IS_CHECK_CURRENT_PHONE_TYPE = 2;
    public static final int IS_UPDATE_PHONE_TYPE = 3;
    public static final int IS_UPDATE_PASSWORD_TYPE = 4;

    /**
     * The keys ending in SHARE_DATA are plain strings for account, token and user values. Changing
     * one would stop values saved under the old string from being found.
     */
    public static final String USER_ACCOUNT_SHARE_DATA = "userAccount";
    public static final String USER_TOKEN_SHARE_DATA = "userToken";
    public static final String USER_ACC_TOKEN_SHARE_DATA = "accToken";
    public static final String USER_ID_SHARE_DATA = "userId";
    public static final String USER_NO_SHARE_DATA = "userNo";
    public static final String USER_ACCID_SHARE_DATA = "accId";
    public static final String NEED_SHOW_SET_PASSWORD_STATUS = "showSetPasswordStatus";//第三方登陆是否需要展示设置密码页面
    public static final String IS_FIRST_SHOW_PHOTO_BUNDLE_DATA = "isFirstShowPhoto";//是否首次显示相册，反之显示相机拍摄
    public static final String IS_AGREE_TERMS_SHARE_DATA = "isAgreeTerms";
    public static final String SEARCH_HISTORY_SHARE_DATA = "searchHistory";


    /**
     * Keys ending in BUNDLE_DATA name values passed between screens; the sender and the receiver
     * must use the same constant.
     */
    public static final String PHONE_NUMBER_BUNDLE_DATA = "PhoneNumber";
    public static final String VERIFICATION_TYPE_BUNDLE_DATA = "verificationType";
    public static final String VERIFICATION_CODE_BUNDLE_DATA = "verificationCode";
    public static final String PHONE_BIND_TYPE_BUNDLE_DATA = "phoneBindType";
    public static final String THIRD_ACCOUNT_TYPE_BUNDLE_DATA = "thirdAccountType";
    public static final String THIRD_DATA_BUNDLE_DATA = "thirdData";
    public static final String LIST_POSITION_BUNDLE_DATA = "listPosition";
    /**
     * Holds the same string as USER_ID_SHARE_DATA, so the two keys clash wherever both are used in
     * one map.
     */
    public static final String USER_ID_BUNDLE_DATA = "userId";
    public static final String PET_ID_BUNDLE_DATA = "animalId";
    public static final String PET_CATEGORY_ID_BUNDLE_DATA = "categoryId";
    public static final String RELEASE_TYPE_BUNDLE_DATA = "releaseType";
    public static final String PUB_ID_BUNDLE_DATA = "pubId";
    public static final String PUB_BEAN_BUNDLE_DATA = "pubBean";
    public static final String PUB_GALLERY_FIRST_BUNDLE_DATA = "firstShowType";
    public static final String PLAY_VIDEO_LIST_BUNDLE_DATA = "playVideoList";
    public static final String PLAY_POSITION_BUNDLE_DATA = "playVideoPosition";
    public static final String IS_ONLY_PLAY_BUNDLE_DATA = "isOnlyPlay";
    public static final String RANKING_TYPE_BUNDLE_DATA = "rankingType";
    public static final String LONGITUDE_BUNDLE_DATA = "longitude";
    public static final String LATITUDE_BUNDLE_DATA = "latitude";
    public static final String GUIDE_BUNDLE_DATA = "guideBean";
    public static final String DYNAMIC_BUNDLE_DATA = "dynamicBean";
    public static final String ONLY_SHOW_LOCATION_BUNDLE_DATA = "onlyShowLocation";
    public static final String LOCATION_SELECT_RESULT_BUNDLE_DATA = "locationResult";
    public static final String MAP_ADDRESS_BUNDLE_DATA = "mapAddress";
    public static final String LOCATION_SELECT_MAP_SCREEN_SHOT_BUNDLE_DATA = "mapScreenShot";
    public static final String PET_BUNDLE_DATA = "petData";
    public static final String PET_VARIETY_BUNDLE_DATA = "varietyBean";
    public static final String NEW_PASSWORD_BUNDLE_DATA = "newPassword";
    public static final String SHOW_HTML_LOAD_URL_BUNDLE_DATA = "loadUrl";
    public static final String SHOW_HTML_TITLE_BUNDLE_DATA = "htmlTitle";
    public static final String CONTENT_ORIGINAL_BUNDLE_DATA = "originalContent";
    public static final String CONTENT_TITLE_BUNDLE_DATA = "contentTitle";
    public static final String CONTENT_HINT_BUNDLE_DATA = "contentHint";
    public static final String CONTENT_MAX_LENGTH_BUNDLE_DATA = "maxLength";
    public static final String SEARCH_CONTENT_BUNDLE_DATA = "searchContent";
    public static final String LOST_ID_BUNDLE_DATA = "lostId";


    /**
     * Release types 1 to 3 are distinct from each other, but they reuse the same numbers as the
     * phone flow codes.
     */
    public static final int IS_RELEASE_DYNAMIC_TYPE = 1;
    public static final int IS_RELEASE_APPOINTMENT_TYPE = 2;
    public static final int IS_RELEASE_VIDEO_TYPE = 3;

    //1表示微信、2表示QQ、3表示新浪微博
    public static final int THIRD_IS_WECHAT = 1;
    /**
     * The third-party account codes follow the numbering given in the comment above.
     */
    public static final int THIRD_IS_QQ = 2;
    public static final int THIRD_IS_SINA = 3;


    /** 解析城市信息Json所用三个变量 */
    public static ArrayList<JsonBean> PROVINCE_JSON_DATA = new ArrayList<>();//省
    /**
     * Entry i is the city list of province i in PROVINCE_JSON_DATA, so the two lists must be
     * filled in the same order and kept the same length.
     */
    public static ArrayList<ArrayList<String>> CITY_DATA = new ArrayList<>();//市
    /**
     * Adds one more level of nesting below CITY_DATA and keeps the same province-first order.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> AREA_DATA = new ArrayList<>();//区


}
