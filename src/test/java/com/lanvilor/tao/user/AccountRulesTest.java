/*
 * Four Robolectric tests each build a single screen against a new server from AppRun.server(): a
 * wrong SMS code, a first WeChat sign-in that binds a new phone, a cleared session on the Me tab,
 * and a user with no collected wares. Whether the user is signed in is read from
 * PreferenceHelper's "isLogin" flag. Typing, tapping, reading the code the server issued and
 * checking a sign-in come from helpers in Users and ThirdPartyLoginTest.
 */
package com.lanvilor.tao.user;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.user.login.MobileLoginActivity;
import com.lanvilor.tao.user.useract.UserCollectActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static com.lanvilor.tao.user.ThirdPartyLoginTest.install;
import static com.lanvilor.tao.user.Users.assertSignedIn;
import static com.lanvilor.tao.user.Users.code;
import static standin.AppRun.shows;
import static com.lanvilor.tao.user.Users.started;
import static standin.AppRun.tap;
import static com.lanvilor.tao.user.Users.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The rules the login and Me jobs rest on: refused codes, a fresh phone, a lost session, no wares. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * A code that differs from the one issued must be refused and must leave the user signed out.
     */
    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        StandInServer server = AppRun.server();
        // The "me" login flag is passed as the Me tab passes it.
        Activity mobile = Robolectric.buildActivity(MobileLoginActivity.class, new Intent().putExtra("loginFlag", "me")).setup().get();
        type(mobile, R.id.et_logintoken_mobile, "13800000002");
        tap(mobile, R.id.rl_login_get_token_mobile);
        // code reads, from the server, the code issued for this phone.
        String code = code(server, "13800000002");
        // Always types a different code: if the issued one is "1234", "4321" is typed, and
        // otherwise "1234".
        type(mobile, R.id.et_logintoken_mobile_code, code.equals("1234") ? "4321" : "1234");
        tap(mobile, R.id.mobile_login_ok);
        AppRun.waitUntil("refused", () -> ShadowToast.showedToast("验证码错误"));
        // The flag stays false after the refusal.
        assertFalse(PreferenceHelper.getInstance().getBoolean("isLogin"));
    }

    @Test
    public void aNewPlatformAccountBindsAFreshPhoneToItself() throws Exception {
        StandInServer server = AppRun.server();
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("loginFlag", "me")).setup().get();
        // The WeChat package is installed before the tap, and the platform identity returned for
        // WeChat is set after it.
        install("com.tencent.mm");
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, "wx-fresh", "小新", "男", "img/wxfresh.png");
        tap(login, R.id.weinxin_login);
        // The platform sign-in is asynchronous, so the test waits until a next activity has been
        // asked for.
        AppRun.waitUntil("bind a phone", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity joint = AppRun.next(login);
        type(joint, R.id.et_logintoken_phone, "13700000007");
        tap(joint, R.id.rl_login_get_token_code);
        // The phone is bound with the real code the server issued for it.
        type(joint, R.id.et_logintoken_code, code(server, "13700000007"));
        tap(joint, R.id.joint_login_ok);
        AppRun.waitUntil("signed in", () -> PreferenceHelper.getInstance().getBoolean("isLogin"));
        JSONObject user;
        // The store is read under its lock, since server threads may write to it at the same time.
        synchronized (server.store) {
            user = server.store.find("users", "phone", "13700000007");
        }
        // The new account takes its nickname from the platform identity.
        assertEquals("小新", user.getString("nickName"));
        assertSignedIn(server, user.getLongValue("userId"), "13700000007");
    }

    /**
     * A session lost on the server sends the Me tab to login, with a toast.
     */
    @Test
    public void aLostSessionSendsTheMeTabToLogin() throws Exception {
        StandInServer server = AppRun.server();
        // Logging in and then clearing sessions leaves the app believing it is signed in while the
        // server no longer knows the session.
        AppRun.logIn(501);
        synchronized (server.store) {
            server.store.table("sessions").clear();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        // The check comes from a network answer, so the test waits until an activity has been
        // asked for.
        AppRun.waitUntil("login", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent login = started(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the "me" flag, as the Me tab's own login does.
        assertEquals("me", login.getStringExtra("loginFlag"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCollectedWaresShowsTheEmptyState() throws Exception {
        // Only the server is needed; the data returned for user 503 holds no collected wares.
        AppRun.server();
        AppRun.logIn(503);
        Activity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        // The empty-state text appears only after the collection's answer arrives.
        AppRun.waitUntil("empty", () -> shows(collect, "您还没有收藏过商品呢"));
    }
}
