/*
 * Exercises Login2Activity opened with loginFlag "me" along two paths. The first registers a new
 * phone by SMS code and then sets a password. The second signs in by password, including a reset
 * through ModifyPwdActivity. Codes are read back from the server with Users.code after the screen
 * requests them, each step waits for its expected toast through toast, and results are checked
 * against the server's users table and the intents the screen started.
 */
package com.lanvilor.tao.user;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.login.Login2Activity;
import com.lanvilor.tao.login.ModifyPwdActivity;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static com.lanvilor.tao.user.ThirdPartyLoginTest.allStarted;
import static com.lanvilor.tao.user.ThirdPartyLoginTest.newest;
import static com.lanvilor.tao.user.Users.assertSignedIn;
import static com.lanvilor.tao.user.Users.code;
import static standin.AppRun.shows;
import static standin.AppRun.tap;
import static com.lanvilor.tao.user.Users.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older phone login (Login2Activity, which nothing starts; opened here as from the Me tab). */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    /**
     * Builds and sets up a fresh Login2Activity for each test, carrying loginFlag "me".
     */
    static Activity login2() {
        return Robolectric.buildActivity(Login2Activity.class, new Intent().putExtra("loginFlag", "me")).setup().get();
    }

    /**
     * Blocks until the given text has been shown as a toast, using the text itself as the wait's
     * label.
     */
    static void toast(String text) {
        AppRun.waitUntil(text, () -> ShadowToast.showedToast(text));
    }

    @Test
    public void aNewPhoneRegistersWithItsCodeAndSetsAPassword() throws Exception {
        StandInServer server = AppRun.server();
        Activity login = login2();
        type(login, R.id.et_logintoken_phone, "13900000009");
        tap(login, R.id.rl_login_get_token);
        // The code is fetched only after the send tap, since only then has the screen asked the
        // server for one for this phone.
        String code = code(server, "13900000009");
        type(login, R.id.et_logintoken_token, code);
        tap(login, R.id.rl_logintoken);
        toast("注册成功");
        JSONObject user;
        synchronized (server.store) {
            // The new user's id is not known in advance, so it is taken from the server's users
            // table by phone while the shared store is locked.
            user = server.store.find("users", "phone", "13900000009");
        }
        assertSignedIn(server, user.getLongValue("userId"), "13900000009");

        type(login, R.id.et_set_pwd, "sesame123");
        tap(login, R.id.rl_setpwd_done);
        toast("密码设置成功");
        assertEquals("sesame123", user.getString("password"));
        // newest picks the first intent drained from login; after the password is set, the screen
        // is expected to go to MainActivity and close itself.
        assertEquals(MainActivity.class.getName(), newest(allStarted(login)).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLogsInAndAForgottenOneIsResetByCode() throws Exception {
        StandInServer server = AppRun.server();
        Activity login = login2();
        // Switches the screen to password mode before the phone and password fields are filled.
        tap(login, R.id.tv_password_login);
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_login_pwd, "notmypass");
        tap(login, R.id.rl_login);
        toast("手机号或密码错误");

        tap(login, R.id.tv_forget_pwd);
        Activity reset = AppRun.next(login);
        assertTrue(reset instanceof ModifyPwdActivity);
        assertTrue(shows(reset, "忘记密码"));
        type(reset, R.id.et_modify_token_phone, "13800000001");
        tap(reset, R.id.rl_modify_get_token);
        String code = code(server, "13800000001");
        type(reset, R.id.et_modify_token_token, code);
        tap(reset, R.id.rl_modify_token);
        type(reset, R.id.et_set_pwd, "newsecret1");
        tap(reset, R.id.rl_setpwd_done);
        toast("密码修改成功");
        assertTrue(reset.isFinishing());

        // The reset changed user 501's password, so the old one is now expected to be refused and
        // only newsecret1 signs in.
        type(login, R.id.et_login_pwd, "password1");
        tap(login, R.id.rl_login);
        toast("手机号或密码错误");
        type(login, R.id.et_login_pwd, "newsecret1");
        tap(login, R.id.rl_login);
        toast("登录成功");
        assertSignedIn(server, 501, "13800000001");
        // A successful password login is expected to send the app back to the Me tab, currentTab
        // 4.
        assertEquals(4, newest(allStarted(login)).getIntExtra("currentTab", 0));
    }
}
