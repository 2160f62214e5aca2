/*
 * Reads the single stored login record from the local database and exposes its token three ways:
 * as a request header map, or as a String with an empty or null fallback.
 */
package com.lanvilor.tao.ec.logistics.net;

import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;

import java.util.HashMap;
import java.util.Map;

public class AuthTokenUtil {

    /**
     * 获取数据库中保存的登录token，作为请求头；未登录时返回null
     *
     * @return
     */
    public static Map getAuthHeaders() {
        Map map = new HashMap();
        // As a greenDAO query, unique() gives null when no row is stored and throws if more than
        // one exists, so the table must hold at most one login.
        LoginAccessTokenBean loginAccessTokenBean = DBUtil.getLoginAccessTokenBeanDao().queryBuilder().build().unique();
        if (loginAccessTokenBean != null) {
            // The key is the header name, so this map fits ApiNet's @HeaderMap parameters
            // directly.
            map.put("dpbay-token", loginAccessTokenBean.getAutoToken());
        } else {
            map = null;
        }
        return map;
    }

    /**
     * 获取数据库中保存的登录token，返回的类型为String；未登录时返回空字符串
     *
     * @return
     */
    public static String getTokenOrEmpty() {
        LoginAccessTokenBean loginAccessTokenBean = DBUtil.getLoginAccessTokenBeanDao().queryBuilder().build().unique();
        return loginAccessTokenBean != null ? loginAccessTokenBean.getAutoToken() : "";
    }

    /**
     * 获取数据库中保存的登录token；未登录时返回null
     *
     * @return
     */
    public static String getTokenOrNull() {
        LoginAccessTokenBean loginAccessTokenBean = DBUtil.getLoginAccessTokenBeanDao().queryBuilder().build().unique();
        return loginAccessTokenBean != null ? loginAccessTokenBean.getAutoToken() : null;
    }
}
