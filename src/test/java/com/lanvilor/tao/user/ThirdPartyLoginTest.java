/*
 * Tests sign-in through client identities set with UMShareAPI.setTestIdentity, and provides
 * helpers that the other login tests import statically. install registers a package with
 * Robolectric's package manager so that the login screen treats that client as present. The first
 * test sends an unknown WEIXIN identity on to JointLoginActivity to bind a phone, and signs a
 * known QQ identity straight in as user 501. The second test binds a phone already linked to
 * another WEIXIN account, confirms the replacement dialog, and checks that the server's bindings
 * table moved. allStarted and newest read back the intents an activity started.
 */
package com.lanvilor.tao.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.JointLoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static com.lanvilor.tao.user.Users.assertSignedIn;
import static com.lanvilor.tao.user.Users.code;
import static standin.AppRun.shows;
import static standin.AppRun.tap;
import static com.lanvilor.tao.user.Users.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /** Starts the app on the Me tab signed out and follows it to the login screen. */
    static Activity loginFromMeTab(ActivityController<MainActivity> main) {
        // The redirect from the Me tab is awaited as a started intent before AppRun.next opens it
        // as an activity.
        AppRun.waitUntil("login", () -> shadowOf(main.get()).peekNextStartedActivity() != null);
        return AppRun.next(main.get());
    }

    static void install(String packageName) {
        // Both the PackageInfo and its ApplicationInfo carry the package name before it is handed
        // to the shadow package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Every screen activity started, newest first, forgotten once read. */
    static List<Intent> allStarted(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue
        // until null; calling this again right away gives an empty list.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intents.add(i);
        }
        return intents;
    }

    static Intent newest(List<Intent> intents) {
        // Throws if nothing was started, because get(0) on an empty list fails.
        return intents.get(0);
    }

    @Test
    public void clientIconsSignInKnownUsersAndSendNewOnesToBindAPhone() throws Exception {
        StandInServer server = AppRun.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup();
        Activity login = loginFromMeTab(main);

        tap(login, R.id.wb_login_iv);
        // No package was installed for the wb client, so tapping its icon is expected to show this
        // toast.
        assertEquals("未安装微博,请使用其他方式登录", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        // wx-new is not yet tied to any user, so login is expected to stop at phone binding rather
        // than sign in.
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, "wx-new", "新朋友", "女", "img/wxnew.png");
        tap(login, R.id.weinxin_login);
        AppRun.waitUntil("bind a phone", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent joint = shadowOf(login).getNextStartedActivity();
        assertEquals("尚未绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(JointLoginActivity.class.getName(), joint.getComponent().getClassName());
        JSONObject newcomer;
        synchronized (server.store) {
            newcomer = server.store.find("bindings", "openId", "wx-new");
        }
        // A binding is expected to exist for the new openId after the attempt, and its userId must
        // match the one passed to JointLoginActivity.
        assertEquals(newcomer.getLongValue("userId"), joint.getLongExtra("userId", 0));
        assertEquals("新朋友", joint.getStringExtra("name"));
        // The gender string given above is expected to arrive as the int 0 in genders.
        assertEquals(0, joint.getIntExtra("genders", -1));
        assertEquals("me", joint.getStringExtra("loginFlag"));
        // Binding is still pending, so nothing may be stored as signed in.
        assertFalse(com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin"));

        install("com.tencent.mobileqq");
        UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, "qq-xiaoyu", "小鱼QQ", "男", "img/qq.png");
        tap(login, R.id.qq_login_iv);
        AppRun.waitUntil("signed in", () -> com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin"));
        // The QQ openId signs in user 501 directly; assertSignedIn gets null where the phone tests
        // pass a number.
        assertSignedIn(server, 501, null);
        assertTrue(login.isFinishing());
        Intent back = newest(allStarted(login));
        assertEquals(4, back.getIntExtra("currentTab", 0));
        assertEquals(1, back.getIntExtra("loginType", 0));
        main.newIntent(back);
        AppRun.waitUntil("the user's page", () -> shows(main.get(), "小鱼") && shows(main.get(), "爱逛街"));
    }

    @Test
    public void aPhoneLinkedToAnotherAccountIsReplacedOnRequest() throws Exception {
        StandInServer server = AppRun.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup();
        Activity login = loginFromMeTab(main);
        install("com.tencent.mm");
        // wx-amei2 is a new openId, while phone 13800000002 is expected to already belong to
        // another WEIXIN binding, which leads to the replacement prompt.
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, "wx-amei2", "阿梅新号", "女", "img/wxamei2.png");
        tap(login, R.id.weinxin_login);
        AppRun.waitUntil("bind a phone", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity joint = AppRun.next(login);
        AppRun.waitUntil("profile", () -> shows(joint, "阿梅新号"));

        type(joint, R.id.et_logintoken_phone, "13800000002");
        tap(joint, R.id.rl_login_get_token_code);
        String code = code(server, "13800000002");
        AppRun.waitUntil("countdown", () -> ((android.widget.TextView) joint.findViewById(R.id.tv_logintoken_token_code)).getText().toString().endsWith("秒后重发"));
        // Any value but the real code counts as wrong: 0001 if the real code is 0000, otherwise
        // 0000.
        type(joint, R.id.et_logintoken_code, code.equals("0000") ? "0001" : "0000");
        tap(joint, R.id.joint_login_ok);
        AppRun.waitUntil("wrong code refused", () -> ShadowToast.showedToast("验证码错误"));

        type(joint, R.id.et_logintoken_code, code);
        tap(joint, R.id.joint_login_ok);
        AppRun.waitUntil("asks to replace", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog replace = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(replace.getWindow().getDecorView()).contains("该手机号已经被关联到微信账号:阿梅微信,是否替换此关联"));
        replace.findViewById(R.id.delete_dialog_replace).performClick();
        // The replacement is done once a different dialog is showing; that result dialog stays
        // open until its button is pressed below.
        AppRun.waitUntil("replaced", () -> ShadowDialog.getLatestDialog() != replace && ShadowDialog.getLatestDialog().isShowing());
        assertSignedIn(server, 502, "13800000002");
        synchronized (server.store) {
            // The new openId now maps to user 502, and the old wx-amei binding is gone.
            assertEquals(502, server.store.find("bindings", "openId", "wx-amei2").getLongValue("userId"));
            assertNull(server.store.find("bindings", "openId", "wx-amei"));
        }
        // Pressing the result dialog's button is expected to send the app back to the Me tab,
        // where the user's page must load.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_know).performClick();
        Intent back = newest(allStarted(joint));
        assertEquals(4, back.getIntExtra("currentTab", 0));
        main.newIntent(back);
        AppRun.waitUntil("the user's page", () -> shows(main.get(), "阿梅"));
    }
}
