package com.lanvilor.tao.wxapi;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

/**
 * WeChat settings: the app id registered with the WeChat open platform, and the page that shared
 * product links open (the product id follows the prefix).
 */
public class AppConstants {

    public static final String wxAppId = "wx0000000000000000";

    public static final String detailUrlPrefix = ApiConfig.getInstance().getBaseUrl() + "detail?pid=";
}
