package com.lanvilor.tao.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;

import java.lang.reflect.Field;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user tests share: taps on shown views, typing, and the state a login leaves. */
final class Users {

    private Users() {
    }

    static void type(Activity activity, int id, String text) {
        View root = activity.getWindow().getDecorView();
        AppRun.waitUntil("field " + activity.getResources().getResourceEntryName(id), () -> AppRun.shown(root, id) != null);
        ((EditText) AppRun.shown(root, id)).setText(text);
    }

    /** The intent the activity started last, which is then forgotten. */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity, intent);
        return intent;
    }

    static boolean called(StandInServer server, String path) {
        synchronized (server.calls) {
            return server.calls.stream().anyMatch(c -> c.path.endsWith(path));
        }
    }

    /** The code the stand-in sent to the phone by SMS. */
    static String code(StandInServer server, String phone) {
        AppRun.waitUntil("code for " + phone, () -> {
            synchronized (server.store) {
                return server.store.find("smsCodes", "phone", phone) != null;
            }
        });
        synchronized (server.store) {
            return server.store.find("smsCodes", "phone", phone).getString("code");
        }
    }

    /** The preferences the app's helper writes (it keeps the file of the first run's context). */
    static SharedPreferences storedPrefs() {
        try {
            Field prefs = PreferenceHelper.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            return (SharedPreferences) prefs.get(PreferenceHelper.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Checks that the login left what AppRun.logIn leaves: the preferences and the two rows. */
    static void assertSignedIn(StandInServer server, long userId, String phone) {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        assertTrue(prefs.getBoolean("isLogin"));
        String token = prefs.getString("autoToken");
        synchronized (server.store) {
            assertEquals(userId, server.store.find("sessions", "token", token).getLongValue("userId"));
        }
        assertEquals(userId, storedPrefs().getLong("userId", 0));
        assertEquals("User" + userId, prefs.getString("chatName"));
        assertEquals("chat" + userId, prefs.getString("chatPwd"));
        assertEquals(phone, prefs.getString("phone"));
        List<LoginAccessTokenBean> tokens = DBUtil.getLoginAccessTokenBeanDao().loadAll();
        assertEquals(1, tokens.size());
        assertEquals(token, tokens.get(0).getAutoToken());
        List<UserInfoBean> users = DBUtil.getUserInfoBeanDao().loadAll();
        assertEquals(1, users.size());
        assertEquals(String.valueOf(userId), users.get(0).getUserId());
    }
}
