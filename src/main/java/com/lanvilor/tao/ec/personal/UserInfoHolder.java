/*
 * Wraps a single UserInfoBean given at construction, which can't be replaced afterwards.
 */
package com.lanvilor.tao.ec.personal;

import com.lanvilor.tao.daoutil.bean.UserInfoBean;

public class UserInfoHolder {

    private UserInfoBean userInfo;

    public UserInfoHolder(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
