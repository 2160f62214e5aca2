/*
 * Opens the invite screens as the activities' own intents, without going through other screens.
 * The invite page loads the user's invite earnings, the list of invited friends and a ranking. It
 * opens a share dialog that asks the server for share text, and a rules screen that loads an .html
 * page in a WebView. The partake page loads its WebView and a three-row friends' income list. The
 * last test adds three invites so the invite list shows a foot, then checks that expanding it adds
 * no duplicates.
 */
package com.lanvilor.tao.ecshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.courtesyrecommended.ActivityRulesActivity;
import com.lanvilor.tao.ec.courtesyrecommended.InviteActivity;
import com.lanvilor.tao.ec.courtesyrecommended.PartakeActivity;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.courtesyrecommended.fragment.PartakeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void invitePageShowsEarningsRankingAndFriendsInvitesAndOpensTheRules() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // No screen in the source starts the invite page; it is opened as its manifest entry allows.
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)).setup().get();
        View page = invite.getWindow().getDecorView();
        // The wait ends only once the count and both lists have loaded.
        AppRun.waitUntil("earnings", () -> "2人".equals(((TextView) page.findViewById(R.id.lq_person_number)).getText().toString())
                && AppRun.withText(page.findViewById(R.id.my_income_rv), "老王") != null
                && AppRun.withText(page.findViewById(R.id.ranking_rv), "小鱼") != null);
        assertEquals("20.0元", ((TextView) page.findViewById(R.id.lq_money_number)).getText().toString());
        assertNotNull(AppRun.withText(page.findViewById(R.id.my_income_rv), "阿梅"));
        // Phone numbers are shown masked, as the server returns them.
        assertNotNull(AppRun.withText(page.findViewById(R.id.my_income_rv), "138****0002"));
        assertNotNull(AppRun.withText(page.findViewById(R.id.ranking_rv), "阿梅"));

        page.findViewById(R.id.invite_friend_ll).performClick();
        Shop.dialog(InviteDialog.class);
        AppRun.waitUntil("share text", () -> {
            synchronized (server.calls) {
                // The dialog asks for share text with type 16; the test waits until that call is
                // recorded.
                return server.calls.stream().anyMatch(c -> c.path.endsWith("getShare") && "16".equals(c.params.get("type")));
            }
        });
        // Runs the main looper's pending work so the dialog handles the share answer before the
        // next click.
        shadowOf(invite.getMainLooper()).idle();

        page.findViewById(R.id.rules_ll).performClick();
        ActivityRulesActivity rules = (ActivityRulesActivity) AppRun.next(invite);
        WebView web = AppRun.firstOf(rules.getWindow().getDecorView(), WebView.class);
        AppRun.waitUntil("rules page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The rules WebView's last loaded URL ends in .html.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(".html"));
    }

    @Test
    public void partakePageShowsItsPageAndFriendsIncome() throws Exception {
        AppRun.server();
        // Only the invite page's unused first form links here; opened as that link does.
        PartakeActivity partake = Robolectric.buildActivity(PartakeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartakeActivity.class)).setup().get();
        // The WebView lives in PartakeFragment's view rather than in the activity's own layout.
        WebView web = Shop.fragment(partake, PartakeFragment.class).getView().findViewById(R.id.webView_part);
        AppRun.waitUntil("partake page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(".html"));
        assertEquals(3, Shop.count(partake.findViewById(R.id.friend_income_rv)));
    }

    @Test
    public void showingAllInvitesListsEachInviteAndEachInviterOnce() throws Exception {
        StandInServer server = AppRun.server();
        // Five invites: the page first shows three of them and a "show all" foot.
        synchronized (server.store) {
            // Adds three friends, 504 to 506, each invited by 501 with reward 10.
            for (long friend = 504; friend <= 506; friend++) {
                // The true argument makes fastjson keep keys in insertion order.
                JSONObject invite = new JSONObject(true);
                invite.put("inviterId", 501);
                invite.put("userId", friend);
                invite.put("time", "2024-05-0" + (friend - 499));
                invite.put("getStatus", "已领取");
                invite.put("useStatus", "未使用");
                invite.put("reward", 10);
                server.store.insert("shopInvites", invite);
            }
        }
        AppRun.logIn(501);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)).setup().get();
        RecyclerView invites = invite.findViewById(R.id.my_income_rv);
        RecyclerView ranking = invite.findViewById(R.id.ranking_rv);
        // Four rows are three invites plus the show-all foot. The ranking has two inviters.
        AppRun.waitUntil("invites", () -> Shop.count(invites) == 4 && Shop.count(ranking) == 2);
        AppRun.row(invites, 3).findViewById(R.id.item_foot_tv).performClick();
        // Waits for any change from four, then settles, so that extra rows from a repeated load
        // would show up in the exact count below.
        AppRun.waitUntil("all invites", () -> Shop.count(invites) != 4);
        AppRun.settle(200);
        assertEquals(5, Shop.count(invites));
        // The ranking still has two rows, one for each inviter.
        assertEquals(2, Shop.count(ranking));
    }
}
