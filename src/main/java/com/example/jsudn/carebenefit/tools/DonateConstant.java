/*
 * Holds app-wide constants: server base addresses and page paths, intent extra keys, preference
 * keys, and a paging size.
 */
package com.example.jsudn.carebenefit.tools;

public class DonateConstant {
    //接口前缀,包括域名

    //公司服务器
    public static final String DONATE_HOST = System.getProperty("donate.host", "https://api.charity-app.example");
    public static final String DONATE_DOMAIN = DONATE_HOST + "/Api/";
    /**
     * This base has no trailing slash; DonateUtils appends server-relative image paths to it
     * directly.
     */
    public static final String DONATE_IMAGE_DOMAIN = DONATE_HOST;
    public static final String RONGYUN_DOMAIN = "http://192.168.1.56:8080";
    public static final String WEB_URL_DOMAIN = "/Wechat/News/detail/id/";//用于头条等链接
    public static final String INTEGRAL_WEB_URL_POINTS_DOMAIN = "/Wechat/Points/index/user_id/";
    public static final String INTEGRAL_WEB_URL_DOMAIN = "/Wechat/Coupon/record/user_id/";//卡包
    public static final String INTEGRAL_WEB_URL_DETAIL_DOMAIN = "/Wechat/Coupon/detail/user_id/";//卡包

    //intent
    public static final String ENTITY = "entity";
    public static final String CONTRACT_ENTITY = "contractEntity";
    /**
     * This holds the same string as CONTRACT_ENTITY, so an extra written under either name is read
     * back under both.
     */
    public static final String GROUP_ENTITY = "contractEntity";
    public static final String ADD_FRIEND_ENTITY = "addFriendEntity";


    //SPUtils params
    public static final String DONATE_TOKEN = "token";
    public static final String JPUSH_TOKEN = "jpush_token";
    public static final String DONAT_USER_INFO = "userInfo";
    public static final String VOICE_NOTIFICATION = "voice_notification";
    public static final String LAT = "lat";
    public static final String LNG = "lng";

    /**
     * Number of items per page for list requests.
     */
    public static final int PAGE_SIZE = 10;
    public static final int CODE = 10;
}
