/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry here serves: the
 * platforms the app shares to and signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE,
    FACEBOOK, TWITTER, LINKEDIN, DOUBAN, RENREN, KAKAO, VKONTAKTE, DROPBOX
}
