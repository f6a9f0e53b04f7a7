/*
 * Holds server endpoint paths as relative strings grouped by module, with no host and no leading
 * slash, so a caller must join each one to a base address. The user and news paths are built from
 * the USER and NEWS prefixes, so changing a prefix moves every path in that group. The other
 * groups spell out their module folder in each literal.
 */
package com.example.jsudn.carebenefit.tools;

public class Urls {

    // 用户模块
    public static final String USER = "User/";
    /**
     * Resolves to "User/checkUser"; the rest of this group follows the same prefix-plus-action
     * pattern.
     */
    public static final String CHECK_USER = USER+"checkUser";
    public static final String REGISTER = USER+"register";
    public static final String GET_CODE_PASSWORD = USER+"getCodePassword";
    public static final String RESETPASSWORD = USER+"resetPassword";
    public static final String LOGIN = USER+"login";
    
    public static final String PERSONALINFO = USER+"get_personal_info";
    public static final String UPDATE_USER = USER+"update_user";
    public static final String GET_INFO = USER+"get_info";
    
    public static final String LOGOUT = USER+"logout";
    /**
     * The constant name and the action text differ here; callers find this path by NEW_TOKEN.
     */
    public static final String NEW_TOKEN = USER+"update_rongyun_token";
    public static final String SEARCH_USER = USER + "search_user";
    public static final String ADD_FRIENDS = USER + "add_friend";
    public static final String ADD_FRIENDS_AGREE = USER + "add_friend_agree";
    /**
     * Two friend-list paths exist: this one ends in friend_list_new and FRIENDS_LIST ends in
     * friend_list.
     */
    public static final String GET_ADD_FRAIEND_LIST = USER + "friend_list_new";
    public static final String FRIENDS_LIST = USER + "friend_list";
    
    // 福利模块
    public static final String NEWS = "News/";
    /**
     * With the NEWS prefix this resolves to "News/get_cat_list".
     */
    public static final String NEWS_CAT_LIST = NEWS+"get_cat_list";
    public static final String GET_NEWS_LIST = NEWS+"get_list";
    public static final String PUBLISH_NEWS = NEWS+"publish_news";
    
    // 活动模块
    public static final String ACTIVITY_LIST = "Activity/get_list";
    /**
     * Activity paths are full literals rather than built from a prefix.
     */
    public static final String ACTIVITY_DETAIL = "Activity/get_detail";
    public static final String PUBLISH_ACTIVITY = "Activity/publish";
    public static final String ACTIVITY_SIGN = "Activity/sign_up";
    
    // 轮播图
    public static final String LAMP_LIST = "Lamp/get_list";
    
    // 通用文件上传接口
    public static final String FILE_TEST = "File/upload_picture";
    
    // 积分模块
    public static final String INTEGRAL_LIST = "PointsLog/get_record_list";

    // 关爱地址
    public static final String USER_ADD_ADDRESS = "Address/update_address";
    /**
     * The address group holds three actions; USER_ADD_ADDRESS points at update_address, not a
     * separate add action.
     */
    public static final String USER_DELETE_ADDRESS = "Address/del_address";
    public static final String USER_ADDRESS_LIST = "Address/get_address_list";

    // 跑腿配送
    public static final String PICK_PUBLISH = "Legwork/publish_legwork";
    /**
     * Legwork has two list paths: PICK_LIST uses get_list and PICK_HOME_LIST uses
     * get_legwork_list.
     */
    public static final String PICK_UPDATE = "Legwork/update_legwork";
    public static final String PICK_LIST = "Legwork/get_list";
    public static final String PICK_DETAIL = "Legwork/get_detail";
    public static final String PICK_ROBBED = "Legwork/robbed_legwork";
    public static final String PICK_HOME_LIST = "Legwork/get_legwork_list";
    
    // 物流
    public static final String LOGISTIC_LIST = "Logistic/get_list";
    
    // 捐赠
    public static final String DONATE_CAT_LIST = "Donation/get_cat_list";
    /**
     * The donation goods list is get_list under Donation/, next to DONATE_CAT_LIST for categories.
     */
    public static final String GET_GOODS_LIST = "Donation/get_list";
    public static final String DONATE_DETAIL = "Donation/get_detail";
    public static final String PUBLISH_DONATE = "Donation/publish_donation";
    /**
     * ROBBED names no module, but its path lies under Donation/.
     */
    public static final String ROBBED = "Donation/robbed";
    
    // 卡券管理
    public static final String COUPON_LIST = "Coupon/get_list";
    
    // 支付
    public static final String PAY_WX = "Pay/pay_init";

    // 群聊相关
    public static final String CREATE_GROUP = "Group/create";       // 创建群聊
    /**
     * Group paths are documented by their trailing comments; GROUP_MODIFY maps to the short action
     * set.
     */
    public static final String GROUP_JOIN = "Group/join";           // 加入群聊
    public static final String GROUP_QUIT = "Group/quit";           // 退出群聊
    public static final String GROUP_DISSOLVE = "Group/dissolve";   // 解散群聊
    public static final String GROUP_MODIFY = "Group/set";          // 设置群聊
    public static final String GROUP_INFO = "Group/get_group_info"; // 获取群信息
    public static final String GET_GROUP_LIST = "Group/get_group_list";     // 获取群组列表
    public static final String GET_GROUP_USER_LIST = "Group/get_user_list";    // 获取群组成员
    
}
