/*
 * Checks what the Me tab of MainActivity shows and where its rows lead, both signed out and signed
 * in as user 501, and how the kept-posts list pages and reloads. The first test reads counts and
 * badges from the page, then taps every row, using opens to assert the started screen and return
 * its intent for extra checks. The second test adds kept posts to the server's socialKeeps table
 * and scrolls and pulls up to load a second page. It then un-keeps the first row and expects a
 * fresh first page rather than an appended one.
 */
package com.lanvilor.tao.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.SettingActivity;
import com.lanvilor.tao.community.notice.NoticeActivity;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.community.weibocollection.CareAndFans.CareActivity;
import com.lanvilor.tao.community.weibocollection.CareAndFans.FansActivity;
import com.lanvilor.tao.community.weibocollection.WeiBoCollectionActivity;
import com.lanvilor.tao.ec.aboutus.AboutUsActivity;
import com.lanvilor.tao.ec.address.ManageDeliveryAddressActivity;
import com.lanvilor.tao.ec.myopinion.MyOpinionActivity;
import com.lanvilor.tao.ec.myorder.MyOrderActivity;
import com.lanvilor.tao.home.HbActivity;
import com.lanvilor.tao.home.rebate.RebateOrderActivity;
import com.lanvilor.tao.home.wallet.WalletActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.user.useract.UserCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static com.lanvilor.tao.user.Users.started;
import static standin.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void meTabOpensLoginSignedOutAndTheUsersPageSignedIn() throws Exception {
        AppRun.server();
        // With no login stored, opening on tab 4 is expected to start LoginActivity, so the test
        // waits for a started intent rather than for page content.
        MainActivity out = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.waitUntil("login", () -> shadowOf(out).peekNextStartedActivity() != null);
        Intent login = started(out);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("me", login.getStringExtra("loginFlag"));

        AppRun.logIn(501);
        // A second MainActivity is built after logging in, because the first one has already
        // redirected to login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.waitUntil("the user's page", () -> {
            List<String> texts = AppRun.texts(main.getWindow().getDecorView());
            // containsAll lets these strings appear in any order and among other text on the page.
            return texts.containsAll(Arrays.asList("小鱼", "爱逛街", "我的优惠券(3)", "1张即将过期", "邀好友得10元现金"));
        });
        assertEquals("1", text(main, R.id.tv_me_follow));
        assertEquals("1", text(main, R.id.tv_me_fans));
        // User 501 starts with three kept posts, which the paging test below builds on.
        assertEquals("3", text(main, R.id.tv_me_collect));
        for (int badge : new int[]{R.id.wait_pay_tv_number, R.id.wait_chengtuan_tv_number, R.id.wait_fahuo_tv_number,
                R.id.wait_shouhuo_tv_number, R.id.wait_pingjia_tv_number}) {
            assertEquals("1", text(main, badge));
        }

        // Each row's index in this array is the type extra MyOrderActivity must receive, so
        // R.id.rl gives 0 and wait_pingjia_ll gives 5; reordering the array changes what is
        // checked.
        int[] orderRows = {R.id.rl, R.id.wait_pay_ll, R.id.wait_chengtuan_ll, R.id.wait_fahuo_ll, R.id.wait_shouhuo_ll, R.id.wait_pingjia_ll};
        for (int type = 0; type < orderRows.length; type++) {
            tap(main, orderRows[type]);
            Intent orders = started(main);
            assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(type, orders.getIntExtra("type", -1));
        }
        // Follow and fans pass the user id as a long uid, while the collect row passes the same id
        // as the String wid, so the getters differ.
        assertEquals(501L, opens(main, R.id.ll_me_follow, CareActivity.class).getLongExtra("uid", 0));
        assertEquals(501L, opens(main, R.id.ll_me_fans, FansActivity.class).getLongExtra("uid", 0));
        assertEquals("501", opens(main, R.id.ll_me_collect, WeiBoCollectionActivity.class).getStringExtra("wid"));
        assertEquals("小鱼", opens(main, R.id.outss, CommunityUCActivity.class).getStringExtra("nickname"));
        assertEquals("http://web.example/coupon.html", opens(main, R.id.rl_our_yhj, HbActivity.class).getStringExtra("daily_discount"));
        assertEquals("http://web.example/invite.html", opens(main, R.id.rl_me_share_app, HbActivity.class).getStringExtra("daily_discount"));
        // The message button is expected to pass currentTab 4 on to NoticeActivity.
        assertEquals(4, opens(main, R.id.btn_me_msg, NoticeActivity.class).getIntExtra("currentTab", 0));
        opens(main, R.id.re_me_fanli, RebateOrderActivity.class);
        opens(main, R.id.rl_me_qianbao, WalletActivity.class);
        opens(main, R.id.rl_me_homepage, UserCollectActivity.class);
        opens(main, R.id.rl_me_about, ManageDeliveryAddressActivity.class);
        opens(main, R.id.suggestion, MyOpinionActivity.class);
        opens(main, R.id.rl_about_our, AboutUsActivity.class);
        opens(main, R.id.iv_me_setting, SettingActivity.class);
    }

    @Test
    public void anUnkeepAfterPagingReloadsTheKeptPostsWithoutRepeats() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // Four more kept posts make seven, two pages of five.
        for (long wid : new long[]{202, 205, 206, 301}) {
            JSONObject keep = new JSONObject();
            keep.put("uid", 501L);
            keep.put("wid", wid);
            // The time string ends in the id's last digit: 202 gives 2, 205 gives 5, 206 gives 6
            // and 301 gives 1, so each added keep has a distinct time.
            keep.put("time", "2024-04-0" + (wid % 10));
            // The rows are inserted before MainActivity is built, so the first load of the kept
            // list already sees all seven.
            server.store.insert("socialKeeps", keep);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        tap(main, R.id.ll_me_collect);
        Activity kept = AppRun.next(main);
        RecyclerView list = kept.findViewById(R.id.weibo_collection_rv);
        // A first page of exactly five rows shows the page size; seven posts leave two for page
        // two.
        AppRun.waitUntil("first page", () -> AppRun.count(list) == 5);
        AppRun.waitUntil("second page", () -> {
            // The test scrolls to the bottom and pulls up only while fewer than seven rows show;
            // once seven are present, the condition just reports success.
            if (AppRun.count(list) < 7) {
                list.scrollBy(0, 10000);
                AppRun.pullUp(kept.findViewById(R.id.weibo_collection_srl));
            }
            return AppRun.count(list) == 7;
        });
        // Tapping collection_start on the first row un-keeps that post, leaving six on the server.
        AppRun.row(list, 0).findViewById(R.id.collection_start).performClick();
        // Any count other than 7 marks the reload, and settle(300) runs before the final count so
        // that a late append would still show up in it.
        AppRun.waitUntil("reloaded", () -> AppRun.count(list) != 7);
        AppRun.settle(300);
        // The six still kept: page 1 again, not appended after the two pages shown.
        assertEquals(5, AppRun.count(list));
    }

    /**
     * Reads a view's text as a String; the id must belong to a TextView, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps a row, asserts that the started intent names the given screen, and returns the intent
     * so callers can check its extras.
     */
    private static Intent opens(Activity activity, int row, Class<? extends Activity> screen) {
        tap(activity, row);
        Intent intent = started(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
