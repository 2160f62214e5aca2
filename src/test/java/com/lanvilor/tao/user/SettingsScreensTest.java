/*
 * Covers the settings screens reached from the signed-in Me tab, plus the feedback screen. The
 * first test opens rows of the first settings list by position: 0 is user info, 1 account
 * security, 2 privacy and 4 general. It flips toggles and edits every user-info field through its
 * dialog or child screen, then saves. It then checks the values shown again, including after the
 * Me tab reloads the profile from the server. The second test checks the feedback length limit and
 * the stored feedback row.
 */
package com.lanvilor.tao.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.login.ModifyPwdActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.useract.UserFeedbackActivity;
import com.lanvilor.tao.user.userset.UserInfoDescActivity;
import com.zcw.togglebutton.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.AppRun;
import standin.StandInServer;

import static com.lanvilor.tao.user.Users.called;
import static standin.AppRun.shows;
import static com.lanvilor.tao.user.Users.started;
import static standin.AppRun.tap;
import static com.lanvilor.tao.user.Users.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** Opens the settings list's row position and starts the screen it asks for. */
    static Activity open(Activity settings, int position) {
        ListView first = settings.findViewById(R.id.lv_set_one);
        // A null view is passed and the position doubles as the row id.
        first.performItemClick(null, position, position);
        return AppRun.next(settings);
    }

    static Dialog dialog() {
        // Waits for a dialog that is both the latest and showing, then returns that same latest
        // dialog.
        AppRun.waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void accountGeneralPrivacyAndUserInfoAreKeptAndShownAgain() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup();
        AppRun.waitUntil("the user's page", () -> shows(main.get(), "小鱼"));
        tap(main.get(), R.id.iv_me_setting);
        Activity settings = AppRun.next(main.get());

        // Position 1 is account security, which is expected to show user 501's phone and the
        // unbound marker.
        Activity security = open(settings, 1);
        assertTrue(AppRun.texts(security.getWindow().getDecorView()).containsAll(Arrays.asList("13800000001", "未绑定")));
        tap(security, R.id.iv_security_pwd);
        Intent modify = started(security);
        assertEquals(ModifyPwdActivity.class.getName(), modify.getComponent().getClassName());
        // tokenType arrives as the String "2", not as an int, so it is read with getStringExtra.
        assertEquals("2", modify.getStringExtra("tokenType"));

        Activity general = open(settings, 4);
        ToggleButton push = general.findViewById(R.id.btn_general_push_message);
        ToggleButton tone = general.findViewById(R.id.btn_general_notification_tone);
        // Push starts off; after one click each, push and tone are both expected on when the
        // general screen is reopened at the end.
        assertFalse(push.isToggleOn());
        push.performClick();
        tone.performClick();
        general.finish();
        Activity privacy = open(settings, 2);
        ((ToggleButton) privacy.findViewById(R.id.btn_privacy_phone)).performClick();
        privacy.finish();

        Activity info = open(settings, 0);
        assertTrue(AppRun.texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("小鱼", "男", "爱逛街")));
        tap(info, R.id.rl_user_info_name);
        AlertDialog name = (AlertDialog) dialog();
        // The name dialog's first EditText takes the new nickname, which the positive button
        // confirms.
        findEdit(name).setText("小鱼儿");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(info, R.id.rl_user_info_sex);
        AlertDialog sex = (AlertDialog) dialog();
        sex.getListView().performItemClick(null, 1, 1);
        tap(info, R.id.rl_user_info_brith);
        DatePickerDialog birthday = (DatePickerDialog) dialog();
        // DatePickerDialog months start at 0, so month 5 comes back as 06 in the text checked
        // after reopening.
        birthday.updateDate(1995, 5, 9);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(info, R.id.rl_user_info_desc);
        // The description screen is expected to get the current description, then it is built from
        // that same intent.
        Intent descIntent = started(info);
        assertEquals("爱逛街", descIntent.getStringExtra("desc"));
        Activity desc = Robolectric.buildActivity(UserInfoDescActivity.class, descIntent).setup().get();
        type(desc, R.id.et_user_info_edit, "周末去逛市集");
        tap(desc, R.id.tv_user_info_edit_confirm);
        // Robolectric does not route a finished activity's result back by itself, so receiveResult
        // hands desc's result code and data to info.
        shadowOf(info).receiveResult(descIntent, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        tap(info, R.id.rl_user_info_head);
        // The head picker's result is supplied directly as a content Uri, which is later expected
        // as the header stored in the user DAO.
        shadowOf(info).receiveResult(started(info), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/head/7")));
        tap(info, R.id.person_info_save);
        // The toast is read without a wait, so saving is expected to show it before the click
        // returns.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        info = open(settings, 0);
        // Reopening reads the edits back: the new name, the other sex choice, the new description
        // and the picked date.
        assertTrue(AppRun.texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("小鱼儿", "女", "周末去逛市集", "1995-06-09")));
        assertEquals("content://media/head/7", DBUtil.getUserInfoBeanDao().queryBuilder().build().unique().getHeader());

        // Back on the Me tab the page is loaded again; what the settings kept stays.
        int loads = myInfoCalls(server);
        main.pause().resume();
        // The reload is also expected to put the server's name for user 501 back into the local
        // user row, while the toggle settings are still expected to hold.
        AppRun.waitUntil("reloaded", () -> myInfoCalls(server) > loads
                && "小鱼".equals(DBUtil.getUserInfoBeanDao().queryBuilder().build().unique().getName()));
        general = open(settings, 4);
        assertTrue(((ToggleButton) general.findViewById(R.id.btn_general_push_message)).isToggleOn());
        assertTrue(((ToggleButton) general.findViewById(R.id.btn_general_notification_tone)).isToggleOn());
        privacy = open(settings, 2);
        // The account toggle was never clicked and is expected off; the phone toggle was clicked
        // once and is expected on.
        assertFalse(((ToggleButton) privacy.findViewById(R.id.btn_privacy_account)).isToggleOn());
        assertTrue(((ToggleButton) privacy.findViewById(R.id.btn_privacy_phone)).isToggleOn());
    }

    @Test
    public void feedbackSendsItsTextWithinTheLimit() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(502);
        Activity feedback = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        // 255 characters are over the feedback limit, and typing them alone is expected to show
        // the limit toast.
        char[] tooLong = new char[255];
        Arrays.fill(tooLong, '长');
        type(feedback, R.id.et_user_feedback_edit, new String(tooLong));
        assertEquals("反馈字数超出限制..", ShadowToast.getTextOfLatestToast());
        // Resetting the toast log makes the next assertion prove that the confirm tap showed the
        // toast again, not the typing.
        ShadowToast.reset();
        tap(feedback, R.id.tv_user_feedback_confirm);
        assertEquals("反馈字数超出限制..", ShadowToast.getTextOfLatestToast());
        // Over-long text must not produce any userFeedback request.
        assertFalse(called(server, "userFeedback"));

        type(feedback, R.id.et_user_feedback_edit, "收藏页希望能按时间排序");
        tap(feedback, R.id.tv_user_feedback_confirm);
        AppRun.waitUntil("sent", () -> ShadowToast.showedToast("反馈成功"));
        assertTrue(feedback.isFinishing());
        synchronized (server.store) {
            // The stored feedback row is found by its content and must carry the signed-in user
            // 502.
            assertEquals(502, server.store.find("userFeedbacks", "content", "收藏页希望能按时间排序").getLongValue("userId"));
        }
    }

    private static EditText findEdit(Dialog dialog) {
        // Returns the first EditText found in the dialog's view tree.
        return AppRun.firstOf(dialog.getWindow().getDecorView(), EditText.class);
    }

    /**
     * Counts recorded requests whose path ends in myInfo, holding the calls list's lock while
     * streaming it.
     */
    private static int myInfoCalls(StandInServer server) {
        synchronized (server.calls) {
            return (int) server.calls.stream().filter(c -> c.path.endsWith("myInfo")).count();
        }
    }
}
