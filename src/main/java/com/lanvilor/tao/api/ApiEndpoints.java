/*
 * Builds the app's server request addresses as string constants by joining the configured base
 * URL, a service prefix ("mobile/api" or "community/api"), a version segment and an endpoint path.
 * The fields are static but not compile-time constants, so ApiConfig is asked for its base URL and
 * version once, when the class is first initialized, and every address keeps those values
 * afterwards. Two version styles coexist: most fields use the fixed API_VERSION followed by a
 * slash-led path, while the search and later community fields append a path straight onto
 * ApiConfig's getApiVersion() with no separator of their own. The suffix fields are fragments that
 * only become addresses once appended to a full URL.
 */
package com.lanvilor.tao.api;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

/**
 * The base URL is joined to "mobile/api" with no slash in between, so any separator must already
 * end the value getBaseUrl returns; with a base written as B/, LOGIN_URL becomes
 * B/mobile/api/v0.0.1/login.
 */
public class ApiEndpoints {
    //API的基础地址
    public static final String API_BASE_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api";
    //API的版本号
    public static final String API_VERSION = "/v0.0.1";
    //根据电话号码登录
    public static final String LOGIN_BY_PHONE_URL = API_BASE_URL + API_VERSION + "/login-byphone";
    //验证手机号
    public static final String REGISTER_RANDOM_URL = API_BASE_URL + API_VERSION + "/register-random";
    /**
     * Resolves to exactly the same string as REGISTER_RANDOM_URL, since both append
     * "/register-random" to the same base and version.
     */
    public static final String REGISTER_RANDOM_URL_ALT = API_BASE_URL + API_VERSION + "/register-random";
    //注册时需要用到的接口
    public static final String REGISTER_PHONE_URL = API_BASE_URL + API_VERSION + "/register-phone";
    //注册设置密码
    public static final String REGISTER_PWD_URL = API_BASE_URL + API_VERSION + "/register-pwd";
    //头部轮播图列表
    public static final String HOME_ROTATION_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + API_VERSION + "/home-rotation";
    //商品推荐列表
    public static final String HOME_RECOMMEND_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + API_VERSION + "/home-recommend";
    //登录--账号密码
    public static final String LOGIN_URL = API_BASE_URL + API_VERSION + "/login";
    //登录--auto
    public static final String LOGIN_AUTO_URL = API_BASE_URL + API_VERSION + "/login-auto";
    //游客登录
    public static final String LOGIN_VISITOR_URL = API_BASE_URL + API_VERSION + "/login-visitor";
    //设置密码
    public static final String LOGIN_BY_PHONE_SET_PWD_URL = API_BASE_URL + API_VERSION + "/login-byphone-setpwd";
    //忘记密码--验证验证码
    public static final String MODIFY_PWD_CHECK_RANDOM_URL = API_BASE_URL + API_VERSION + "/modifyPwd-checkRandom";
    //忘记密码--修改密码
    public static final String MODIFY_PWD_BY_PHONE_URL = API_BASE_URL + API_VERSION + "/modifyPwdByPhone";
    //用户反馈意见
    public static final String USER_FEEDBACK_URL =API_BASE_URL + API_VERSION + "/userFeedback";
    //第三方登录
    public static final String THIRD_LOGIN_URL = API_BASE_URL + API_VERSION + "/thirdLogin";
    //每日更新
    public static final String DAILY_UPDATE_URL =API_BASE_URL + API_VERSION + "/daily-update";
    //热门专场
    public static final String HOT_SPECIAL_URL = API_BASE_URL + API_VERSION + "/hot-special";
    /**
     * A bare path fragment rather than a full address; it must be concatenated onto an endpoint,
     * so for instance HOT_SPECIAL_URL + DETAIL_SUFFIX gives
     * .../mobile/api/v0.0.1/hot-special/detail.
     */
    public static final String DETAIL_SUFFIX = "/detail";
    //国家馆
    public static final String NATIONAL_PAVILION_URL = API_BASE_URL + API_VERSION + "/national-pavilion";
    //疯狂抢购
    public static final String PANIC_BUY_URL = API_BASE_URL + API_VERSION + "/panic-buy";
    //主题专场
    public static final String THEME_SPECIAL_URL = API_BASE_URL + API_VERSION + "/theme-special";
    //热门搜索
    public static final String POPULAR_TEXT_URL = API_BASE_URL + API_VERSION + "/popular-text";
    //搜索商品列表
    public static final String SEARCH_TEXT_URL = API_BASE_URL + API_VERSION + "/search-text";
    //团购搜索
    public static final String GROUP_SEARCH_TEXT_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api" + ApiConfig.getInstance().getApiVersion() + "group-search-text";
    //商品搜索
    public static final String PRODUCT_SEARCH_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api" + ApiConfig.getInstance().getApiVersion() + "product-search";
    //相同商品搜索
    public static final String PRODUCT_SAME_SEARCH_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api" + ApiConfig.getInstance().getApiVersion() + "product-same-search";


    //icon部分接口
    //商品详情界面
    public static final String PRODUCT_URL = API_BASE_URL + API_VERSION + "/product";
    /**
     * Also a slash-led fragment, so appending it to a full address such as PRODUCT_URL yields
     * .../v0.0.1/product/price-toward without a doubled separator.
     */
    public static final String PRICE_TOWARD_SUFFIX = "/price-toward";//热度趋势
    /**
     * Another fragment; on its own it is not a usable address and needs a full endpoint URL in
     * front of it.
     */
    public static final String PRICE_COMPARE_SUFFIX = "/price-compare";//比价
    /**
     * Built on the mobile prefix like the login and search addresses, unlike the topic and
     * category fields below that use the community prefix.
     */
    public static final String BRANDS_URL =API_BASE_URL + API_VERSION + "/brands";//品牌
    public static final String FAMILIES_URL =API_BASE_URL + API_VERSION + "/families";//分类
    public static final String FAMILIES_ALL_URL = API_BASE_URL + API_VERSION + "/families-all";//全部分类




    //社区话题分类及优选界面
    public static final String CATEGORY_ALL_URL =  ApiConfig.getInstance().getBaseUrl() + "community/api" + API_VERSION + "/cate/all";//话题分类
    /**
     * The category and topic addresses pair the community prefix with the fixed API_VERSION, so
     * they always end in .../community/api/v0.0.1/cate/chosen and similar, whatever version
     * ApiConfig reports.
     */
    public static final String CATEGORY_CHOSEN_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + API_VERSION + "/cate/chosen";//话题分类--优选
    public static final String CATEGORY_NEW_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + API_VERSION + "/cate/new";//话题分类--最新
    public static final String TOPIC_ALL_URL =  ApiConfig.getInstance().getBaseUrl() + "community/api" + API_VERSION + "/topic/all";//话题
    public static final String TOPIC_CHOSEN_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + API_VERSION + "/topic/chosen";//话题--优选
    public static final String TOPIC_DETAIL_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + API_VERSION + "/topic/detail";//话题详情


    //以下为社区的接口
    public static final String COMMUNITY_HOT_SEARCH_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"hotsearch";//热门搜索
    //搜索用户
    public static final String COMMUNITY_SEARCH_USER_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"search/user";
    //搜索话题
    public static final String COMMUNITY_SEARCH_TOPIC_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"search/topic";
    //搜索微博
    public static final String COMMUNITY_SEARCH_WEIBO_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"search/weibo";
    //热门搜索列表
    public static final String COMMUNITY_HOT_SEARCH_ALL_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"hotsearch/all";
    //通知
    public static final String COMMUNITY_NOTICE_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"notice";
    //用户详情
    public static final String COMMUNITY_USER_DETAIL_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"user/detail";
    //用户微博
    public static final String COMMUNITY_USER_WEIBO_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"user/weibo";
    //收藏
    public static final String COMMUNITY_GET_KEEP_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"getkeep";
    //用户关注列表
    public static final String COMMUNITY_USER_FOLLOWS_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"user/follows";
    //关注新用户
    public static final String COMMUNITY_FOLLOW_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"follow";
    //用户黑名单
    public static final String COMMUNITY_USER_BLACK_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"user/black";
    //顶
    public static final String COMMUNITY_TO_LIKE_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"toLike";
    //我的黑名单
    public static final String COMMUNITY_MY_BLACKS_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion() +"myblacks";



}
