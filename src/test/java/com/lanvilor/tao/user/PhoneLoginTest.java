/*
 * Follows the signed-out Me tab to LoginActivity and then to MobileLoginActivity, where a phone
 * number and an SMS code sign the user in. The first test checks that a malformed number is
 * refused without any conf/getsms request. It then checks that a valid number starts the resend
 * countdown and disables the send button, and that the code signs in user 503 and returns to the
 * Me tab. The second test checks that editing the phone back to ten digits after a code was typed
 * disables the login button.
 */
package com.lanvilor.tao.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.user.login.MobileLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static com.lanvilor.tao.user.ThirdPartyLoginTest.allStarted;
import static com.lanvilor.tao.user.ThirdPartyLoginTest.loginFromMeTab;
import static com.lanvilor.tao.user.ThirdPartyLoginTest.newest;
import static com.lanvilor.tao.user.Users.assertSignedIn;
import static com.lanvilor.tao.user.Users.called;
import static com.lanvilor.tao.user.Users.code;
import static standin.AppRun.shows;
import static standin.AppRun.tap;
import static com.lanvilor.tao.user.Users.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        StandInServer server = AppRun.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup();
        // loginFromMeTab waits for the Me tab's redirect and returns the started LoginActivity.
        Activity login = loginFromMeTab(main);
        // Signed out, no token is stored, so the settings are not asked for.
        assertNull(((LoginActivity) login).fetchUserInfo("t"));
        tap(login, R.id.phone_login_iv);
        Activity mobile = AppRun.next(login);
        assertTrue(mobile instanceof MobileLoginActivity);

        // 12345678901 has eleven digits yet is refused, so the check covers more than length; no
        // SMS request may reach the server.
        type(mobile, R.id.et_logintoken_mobile, "12345678901");
        tap(mobile, R.id.rl_login_get_token_mobile);
        assertEquals("请检查手机号是否正确", ShadowToast.getTextOfLatestToast());
        assertFalse(called(server, "conf/getsms"));

        type(mobile, R.id.et_logintoken_mobile, "13800000003");
        tap(mobile, R.id.rl_login_get_token_mobile);
        // The code is looked up on the server by phone right after the send tap.
        String code = code(server, "13800000003");
        TextView resend = mobile.findViewById(R.id.tv_logintoken_token_mobile);
        // The test waits for both the toast and the countdown text before checking the send
        // button, so the check does not race the server's reply.
        AppRun.waitUntil("code sent and counting down", () -> ShadowToast.showedToast("获取验证码成功")
                && resend.getText().toString().endsWith("秒后重发"));
        assertFalse(mobile.findViewById(R.id.rl_login_get_token_mobile).isEnabled());

        type(mobile, R.id.et_logintoken_mobile_code, code);
        tap(mobile, R.id.mobile_login_ok);
        AppRun.waitUntil("signed in", () -> com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin"));
        // Phone 13800000003 belongs to user 503, who must now be stored as signed in.
        assertSignedIn(server, 503, "13800000003");
        Intent back = newest(allStarted(mobile));
        assertEquals(4, back.getIntExtra("currentTab", 0));
        // loginType 2 marks the phone-code path; the third-party test expects 1 for its client
        // login.
        assertEquals(2, back.getIntExtra("loginType", 0));
        // Handing the intent to the existing MainActivity is what lets the Me tab load user 503's
        // page.
        main.newIntent(back);
        AppRun.waitUntil("the user's page", () -> shows(main.get(), "老王"));
    }

    @Test
    public void shorteningThePhoneAfterTheCodeDisablesLogin() throws Exception {
        AppRun.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup();
        Activity login = loginFromMeTab(main);
        tap(login, R.id.phone_login_iv);
        Activity mobile = AppRun.next(login);
        type(mobile, R.id.et_logintoken_mobile, "13800000003");
        type(mobile, R.id.et_logintoken_mobile_code, "1234");
        // Dropping the last digit after a valid number and a code were typed must switch login off
        // again, so the button state follows the phone field and not only the code field.
        type(mobile, R.id.et_logintoken_mobile, "1380000000");
        assertFalse(mobile.findViewById(R.id.mobile_login_ok).isEnabled());
    }
}
