/*
 * Drives one signed-in session from the Me tab through the settings screen. The update check first
 * finds a newer version, then reports the app as current once the server's version record is
 * lowered. Logging out must then clear the login flag, the stored keys and both DAO tables. After
 * logout, the test delivers the started intent to the same MainActivity and checks that the Me tab
 * now sends the user to LoginActivity with loginFlag "me".
 */
package com.lanvilor.tao.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static com.lanvilor.tao.user.ThirdPartyLoginTest.allStarted;
import static com.lanvilor.tao.user.ThirdPartyLoginTest.newest;
import static standin.AppRun.shows;
import static com.lanvilor.tao.user.Users.started;
import static com.lanvilor.tao.user.Users.storedPrefs;
import static standin.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void settingsCheckForUpdatesAndLogOut() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // currentTab 4 opens MainActivity on the Me tab; user 501 is logged in beforehand, so the
        // page loads that user's nickname instead of redirecting to login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup();
        AppRun.waitUntil("the user's page", () -> shows(main.get(), "小鱼"));
        tap(main.get(), R.id.iv_me_setting);
        Activity settings = AppRun.next(main.get());

        ListView second = settings.findViewById(R.id.lv_set_two);
        // Position 1 of the second settings list is the update check, and this assertion keeps the
        // clicks below pointing at that row.
        assertEquals("检查更新", second.getAdapter().getItem(1));
        second.performItemClick(null, 1, 1);
        AppRun.waitUntil("newer version", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(update.getWindow().getDecorView()).contains("新增收藏管理"));
        update.dismiss();
        // The store is shared with the server's request handling, so it is locked while the first
        // appVersion row's versionCode is set to 1; after that, the next check is expected to
        // report no newer version.
        synchronized (server.store) {
            server.store.table("appVersion").getJSONObject(0).put("versionCode", 1);
        }
        second.performItemClick(null, 1, 1);
        AppRun.waitUntil("up to date", () -> ShadowToast.showedToast("已是最新版本"));

        tap(settings, R.id.tv_setting_logout);
        // Logout is checked in three places: the isLogin flag, each listed preference key, and the
        // row counts of both DAO tables.
        assertFalse(PreferenceHelper.getInstance().getBoolean("isLogin"));
        for (String key : new String[]{"autoToken", "userId", "chatName", "chatPwd", "phone"}) {
            assertFalse(key, storedPrefs().contains(key));
        }
        assertEquals(0, DBUtil.getLoginAccessTokenBeanDao().count());
        assertEquals(0, DBUtil.getUserInfoBeanDao().count());
        assertTrue(settings.isFinishing());
        // newest takes the first intent that allStarted drained from the settings activity, and
        // that intent must name MainActivity.
        Intent home = newest(allStarted(settings));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The intent is delivered to the existing controller and AppRun.frame() runs before the
        // tab bar is touched, so the Me tab is rebuilt as signed out.
        main.newIntent(home);
        AppRun.frame();
        RadioGroup tabs = main.get().findViewById(R.id.main_tab_bar);
        // Child 4 of the tab bar is the Me tab; tapping it while signed out is expected to start
        // LoginActivity.
        tabs.getChildAt(4).performClick();
        AppRun.waitUntil("login", () -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent login = started(main.get());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("me", login.getStringExtra("loginFlag"));
    }
}
