/*
 * Gathers the app's network constants: a base server address and the base URLs built from it,
 * domain names, an auth header line, two fixed page addresses, and relative endpoint paths. The
 * service interfaces pair a "Domain-Name" header built from a domain name with a relative @POST
 * path from this class. The paths carry no domain of their own, so the same string, such as
 * "update", can serve two domains.
 */
package com.zw.petwise.http;

public class NetworkCommon {

    /**
     * The setting petwise.server.url (a system property) points the app at another server.
     * Every per-domain URL below is this base plus the domain name and a trailing slash, so a
     * relative endpoint resolves under that domain.
     */
    public static final String BASE_URL = System.getProperty("petwise.server.url", "https://api.service.example/");

    public static final String BASE_ANIMAL_URL = BASE_URL + "animal/";
    public static final String BASE_AREA_URL = BASE_URL + "area/";
    public static final String BASE_DYNAMIC_URL = BASE_URL + "dynamic/";
    public static final String BASE_FOLLOW_URL = BASE_URL + "follow/";
    public static final String BASE_INTERACTIVE_URL = BASE_URL + "interactive/";
    public static final String BASE_LABEL_URL = BASE_URL + "label/";
    public static final String BASE_LOST_URL = BASE_URL + "lost/";
    public static final String BASE_OSS_URL = BASE_URL + "oss/";
    public static final String BASE_PHOTO_URL = BASE_URL + "photo/";
    public static final String BASE_USER_URL = BASE_URL + "user/";
    public static final String BASE_VARIETY_URL = BASE_URL + "variety/";
    public static final String BASE_VERSION_URL = BASE_URL + "version/";

    /**
     * Each domain name equals the path segment of the BASE_*_URL with the same word; for example,
     * "animal" matches BASE_ANIMAL_URL, which ends in "animal/". The services send these names
     * after "Domain-Name: " in a header.
     */
    public static final String USER_DOMAIN_NAME = "user";
    public static final String DYNAMIC_DOMAIN_NAME = "dynamic";
    public static final String LABEL_DOMAIN_NAME = "label";
    public static final String PHOTO_DOMAIN_NAME = "photo";
    public static final String ANIMAL_DOMAIN_NAME = "animal";
    public static final String FOLLOW_DOMAIN_NAME = "follow";
    public static final String LOST_DOMAIN_NAME = "lost";
    public static final String INTERACTIVE_DOMAIN_NAME = "interactive";
    public static final String OSS_DOMAIN_NAME = "oss";
    public static final String AREA_DOMAIN_NAME = "area";
    public static final String VERSION_DOMAIN_NAME = "version";
    public static final String VARIETY_DOMAIN_NAME = "variety";


    public static final String IS_NEED_AUTH_KEY = "isAuth";
    public static final String IS_NEED_AUTH = "isAuth:true";

    public static final String GET_UPLOAD_PERCENT = "getUploadPercent";

    /**
     * These two are fixed full addresses and are not built from BASE_URL, so petwise.server.url
     * does not change them.
     */
    public static final String USER_AGREEMENT_URL = "https://api.service.example/userAgreement.html";

    public static final String PRIVATE_CLAUSE_URL = "https://api.service.example/privacyPolicy.html";


    /**
     * Paths have no leading slash. Retrofit resolves a relative path against its base, so
     * "passwordLogin" against a base ending in "user/" gives ".../user/passwordLogin", while
     * "/passwordLogin" would drop the "user/" segment. Some paths in this first block are used by
     * other services: FollowService sends POST_UNSUBSCRIBE and POST_ATTENTION, and DynamicService
     * sends POST_USER_VIDEO_LIST.
     */
    public static final String POST_PASSWORD_LOGIN = "passwordLogin";
    public static final String POST_UPDATE_THREE_INFO = "updateThreeInfo";
    public static final String POST_USER_THREE_LOGIN = "threeLogin";
    public static final String POST_USER_VIDEO_LIST = "otherVideoList";
    public static final String POST_USER_PHOTO_LIST = "otherPhotoList";
    public static final String POST_QUICK_LOGIN = "quickLogin";
    public static final String POST_SEARCH_USER_BY_NICK_NAME = "getSearchUserByNickName";
    public static final String POST_UNSUBSCRIBE = "unsubscribe";
    public static final String POST_ATTENTION = "attention";
    public static final String POST_OTHER_USER_BASE_INFO = "getOtherUserInfo";
    public static final String POST_DELETE_PHOTO = "batchDelPhoto";
    public static final String POST_UPDATE_PHONE = "updatePhone";
    /**
     * POST_UPDATE_USER_INFO and POST_UPDATE_ANIMAL share the value "update", and only the
     * Domain-Name header sent with each tells them apart. Changing one string does not change the
     * other.
     */
    public static final String POST_UPDATE_USER_INFO = "update";
    public static final String POST_UPDATE_USER_DETAIL_INFO = "updateUserInfo";
    public static final String POST_USER_BASE_INFO = "getUserInfo";
    public static final String POST_CHECK_EXIST = "checkExist";
    public static final String POST_CHECK_CODE = "checkCode";
    public static final String POST_SEND_CODE = "sendCode";
    public static final String POST_USER_LOGIN = "userLogin";
    public static final String POST_USER_LOGOUT = "userLogout";
    public static final String POST_UPDATE_PASSWORD = "updatePassword";
    public static final String POST_UPDATE_TOKEN_PASSWORD = "updateTokenPassword";
    public static final String POST_GET_BASE_USER_INFO = "getBaseUserInfo";

    /*                  dynamic     */
    public static final String POST_ADD_DYNAMIC = "addDynamic";
    public static final String POST_ATTENTION_VIDEO_LIST = "followVideoList";
    public static final String POST_CLICK_VIDEO = "clickVideo";
    public static final String POST_UNCLICK_VIDEO = "unClickVideo";
    /**
     * Only this path carries a "dynamic/" segment itself, so its final URL depends on the base it
     * is joined to; against BASE_URL it gives ".../dynamic/fileUpload".
     */
    public static final String POST_FILE_UPLOAD_VIDEO = "dynamic/fileUpload";
    public static final String POST_SEARCH_VIDEO_LIST = "searchVideoList";
    public static final String POST_RECOMMEND_VIDEO_LIST = "recommendVideoList";
    public static final String POST_NEARBY_VIDEO_LIST = "nearbyVideoList";
    public static final String POST_DEL_DYNAMIC = "delDynamic";

    /*                  label       */
    public static final String POST_CLICK_GOOD = "clickGood";
    public static final String POST_DYNAMIC_LABEL_LIST = "dynamicLabelList";
    public static final String POST_ANIMAL_TAGS_LIST = "animalTagsList";


    /*                  photo       */
    public static final String POST_FILE_UPLOAD = "fileUpload";


    /*                  animal      */
    public static final String POST_FIND_VARIETY_LIST = "findVarietyList";
    public static final String POST_SAVE_ANIMAL = "save";
    public static final String POST_FIND_ANIMAL_INFO = "findAnimalInfo";
    public static final String POST_SEARCH_LIST = "searchList";
    public static final String POST_LOCATION_LIST = "locationList";
    public static final String POST_ADD_ACTIVITY = "addActivity";
    public static final String POST_UPDATE_ANIMAL = "update";


    /*                  follow      */
    public static final String POST_FANS_LIST = "fanList";
    public static final String POST_WATCH_LIST = "watchList";

    /**
     * These sit under the follow heading, but the services shown send POST_BUSINESS_STREET_LIST
     * with the area domain and POST_FIND_ANIMAL_LIST with the animal domain. The heading does not
     * decide routing.
     */
    public static final String POST_RECOMMEND_LIST = "recommendList";
    public static final String POST_BUSINESS_STREET_LIST = "businessStreetList";
    public static final String POST_FIND_ANIMAL_LIST = "findAnimalList";
    public static final String POST_FIND_UPDATE = "find";


    /*                  lost        */
    public static final String POST_MY_ANIMAL_LOST_LIST = "myAnimalLostList";
    public static final String POST_ANIMAL_LOST_SAVE = "animalLostSave";
    public static final String POST_ANIMAL_LOST_LIST = "animalLostList";
    public static final String POST_ANIMAL_LOST_INFO = "animalLostInfo";
    /**
     * "delete", like "save", "find" and "update", is a generic word that names one endpoint only
     * together with its domain header.
     */
    public static final String POST_DEL_LOST = "delete";


    /*                  interactive         */
    public static final String POST_SAVE_VIDEO_COMMENT = "saveVideoComment";
    public static final String POST_VIDEO_COMMENT_LIST = "videoCommentList";


    /*                  area                */
    public static final String POST_DISTRICT_LIST = "districtList";


}
