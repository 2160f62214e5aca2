/*
 * Checks the follow and fan lists opened from the "me" tab. It also checks the "@" picker, which
 * reuses the follow list to return a name, and that retrying a failed second page reloads page 1
 * instead of appending to it. Each test signs a user in with AppRun.logIn before building
 * MainActivity on tab 4. The server's socialFollows rows decide what the lists show.
 */
package com.lanvilor.tao.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.notice.NoticeActivity;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.community.weibocollection.CareAndFans.CareActivity;
import com.lanvilor.tao.community.weibocollection.CareAndFans.FansActivity;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    @Test
    public void followsAndFansListAndTheAtPickerReturnsAName() throws Exception {
        AppRun.server();
        AppRun.logIn(502);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.settle(300);
        main.findViewById(R.id.ll_me_follow).performClick();
        Activity care = AppRun.next(main);
        RecyclerView follows = care.findViewById(R.id.care_rv);
        AppRun.waitUntil("follows", () -> count(follows) == 1);
        assertTrue(AppRun.texts(row(follows, 0)).contains("小鱼"));
        row(follows, 0).performClick();
        Intent page = shadowOf(care).getNextStartedActivity();
        // The follow's tap opens its user centre, carrying the followed user's uid, 501, as a long
        // extra.
        assertEquals(CommunityUCActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(501L, page.getLongExtra("uid", 0));
        main.findViewById(R.id.ll_me_fans).performClick();
        Activity fans = AppRun.next(main);
        assertTrue(fans instanceof FansActivity);
        RecyclerView fanList = fans.findViewById(R.id.care_rv);
        AppRun.waitUntil("fans", () -> count(fanList) == 2);

        // Typing "@" in a reply bar opens the follows as a picker; a tap returns the name.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        EditText bar = notices.findViewById(R.id.bar_edit_text);
        bar.setText("@");
        // peekNextStartedActivityForResult reads the started picker without taking it, so
        // AppRun.next can still build the picker.
        ShadowActivity.IntentForResult asked = shadowOf(notices).peekNextStartedActivityForResult();
        assertEquals(831, asked.intent.getIntExtra("selectFlag", 0));
        CareActivity picker = (CareActivity) AppRun.next(notices);
        RecyclerView pick = picker.findViewById(R.id.care_rv);
        AppRun.waitUntil("picker", () -> count(pick) == 1);
        row(pick, 0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is handed to the notices screen by hand. The name then fills
        // the bar after the "@", followed by a space.
        shadowOf(notices).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("@小鱼 ", bar.getText().toString());
    }

    @Test
    public void aRetryAfterAFailedSecondPageShowsTheFollowsOnce() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // Five more follows make six, two pages of five.
        for (long fuid = 503; fuid <= 507; fuid++) {
            // Each added follow belongs to 501 with its own fuid and time. At five a page, the
            // list splits into 5 rows and then 1.
            JSONObject follow = new JSONObject();
            follow.put("uid", 501L);
            follow.put("fuid", fuid);
            follow.put("time", "2024-04-0" + (fuid - 500));
            server.store.insert("socialFollows", follow);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.settle(300);
        main.findViewById(R.id.ll_me_follow).performClick();
        Activity care = AppRun.next(main);
        RecyclerView follows = care.findViewById(R.id.care_rv);
        View screen = care.getWindow().getDecorView();
        AppRun.waitUntil("first page", () -> count(follows) == 5);
        server.failing = true;
        AppRun.waitUntil("second page failed", () -> {
            // Scrolling and pulling happen only while no retry text shows, so page 2 is not asked
            // for again once it has failed.
            if (AppRun.withText(screen, "加载失败，点击重试") == null) {
                follows.scrollBy(0, 10000);
                AppRun.pullUp(care.findViewById(R.id.care_srl));
            }
            return AppRun.withText(screen, "加载失败，点击重试") != null;
        });
        server.failing = false;
        // Counting user/follows calls before the retry lets the wait see the retry's own request.
        int asked = AppRun.calls(server, "user/follows");
        View retry = AppRun.withText(screen, "加载失败，点击重试");
        // The retry text itself may not take clicks, so the loop climbs to its first clickable
        // ancestor.
        while (!retry.isClickable()) {
            retry = (View) retry.getParent();
        }
        retry.performClick();
        AppRun.waitUntil("page 1 again", () -> AppRun.calls(server, "user/follows") > asked && follows.isShown());
        AppRun.settle(300);
        // Page 1 replaces the rows shown, not added after them.
        assertEquals(5, count(follows));
    }
}
