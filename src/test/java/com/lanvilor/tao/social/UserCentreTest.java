/*
 * Three Robolectric tests drive the user profile screen CommunityUCActivity as user 501, opening
 * it either by a uid extra or by a nickname extra. The first test pages the posts and then checks,
 * in the server's store, the effects of follow, like, keep, share and block, before opening a
 * post's detail and the image browser. The second opens a profile by nickname, lifts a block, and
 * opens an unknown name, which gives an error dialog. The third opens two profiles in turn and
 * checks that the second leaves the first's rows alone.
 */
package com.lanvilor.tao.social;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.community.usercenter.dialog.ConfirmDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.row;
import static com.lanvilor.tao.social.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so profiles, dialogs and the image browser are built and read on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * One flow over a profile: paging, unfollow, like and keep, detail, image browsing, share and
     * block.
     */
    @Test
    public void userCentrePagesFollowsLikesKeepsBlocksAndBrowsesImages() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // As an avatar tap opens it.
        CommunityUCActivity page = Robolectric.buildActivity(CommunityUCActivity.class, new Intent().putExtra("uid", 502L)).setup().get();
        RecyclerView list = page.findViewById(R.id.rcv_trans);
        // The first page is asked for twice as the page starts; both answers are in before a scroll.
        AppRun.waitUntil("first page, twice", () -> count(list) == 6
                && server.calls.stream().filter(c -> c.path.endsWith("user/weibo") && "1".equals(c.param("pageId"))).count() == 2
                && com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // One frame binds the rows before they are read.
        AppRun.frame();
        // The first row holds the profile's name, its bio and the number "7".
        assertTrue(AppRun.texts(row(list, 0)).containsAll(java.util.Arrays.asList("阿梅", "喜欢拍照", "7")));
        // The page asks for the next page a second after a scroll down, unless a page is still
        // on its way then.
        AppRun.waitUntil("second page asked", () -> {
            // Scrolling up and then back down gives a fresh downward scroll on every attempt,
            // since a scroll made while a page is still loading is ignored.
            list.scrollBy(0, -4000);
            list.scrollBy(0, 4000);
            // Advancing the main looper by one second lets the delayed request fire, and the wait
            // repeats the whole step until a pageId=2 call is seen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return Social.called(server, "user/weibo", "pageId=2");
        });
        // 8 is the first page's 6 rows plus 2 from page 2.
        AppRun.waitUntil("second page", () -> count(list) == 8);

        // The follow button sits on row 0; after the click, no follow row from 501 to 502 may
        // remain.
        row(list, 0).findViewById(R.id.user_center_care).performClick();
        AppRun.waitUntil("unfollowed", () -> rows(server, "socialFollows", f -> f.getIntValue("uid") == 501 && f.getIntValue("fuid") == 502) == 0);

        View post = row(list, 1);
        // Only the first four characters are compared, so any text after them does not matter.
        assertEquals("这身好看", ((TextView) post.findViewById(R.id.com_like_ans)).getText().toString().substring(0, 4));
        post.findViewById(R.id.card_like_iv).performClick();
        post.findViewById(R.id.card_like_sc).performClick();
        // Likes are keyed by id and keeps by wid; both must point at post 207.
        AppRun.waitUntil("liked and kept", () -> rows(server, "socialLikes", l -> l.getIntValue("uid") == 501 && l.getIntValue("id") == 207) == 1
                && rows(server, "socialKeeps", k -> k.getIntValue("uid") == 501 && k.getIntValue("wid") == 207) == 1);
        // The like count on the row has to change to 1.
        AppRun.waitUntil("like count", () -> "1".equals(((TextView) post.findViewById(R.id.card_like)).getText().toString()));
        post.findViewById(R.id.com_like_ans).performClick();
        // Tapping the post text starts TopicDetailActivity with the post's wid as a long extra.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(207L, detail.getLongExtra("wid", 0));

        // The repost shows the original's three images; one opens the browser, which pages.
        RecyclerView images = post.findViewById(R.id.user_items_rv);
        // The second of the three images is tapped, so the browser opens at "2/3".
        row(images, 1).findViewById(R.id.usercenter_item_iv).performClick();
        View browser = AppRun.next(page).getWindow().getDecorView();
        TextView index = browser.findViewById(R.id.tv_image_browse_index);
        assertEquals("2/3", index.getText().toString());
        ((ViewPager) browser.findViewById(R.id.vp_image_browse)).setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());

        page.findViewById(R.id.more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_dialog_menu_share).performClick();
        // Share asks the server for getShare with type=21.
        AppRun.waitUntil("share asked", () -> Social.called(server, "getShare", "type=21"));
        page.findViewById(R.id.more).performClick();
        menu = ShadowDialog.getLatestDialog();
        // Since 501 does not block 502 yet, the menu offers to block rather than to unblock.
        assertEquals("拉黑", ((TextView) menu.findViewById(R.id.tv_dialog_menu_black)).getText().toString());
        menu.findViewById(R.id.tv_dialog_menu_black).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("blocked", () -> ShadowToast.showedToast("拉黑成功"));
        // Exactly one block row from 501 to 502 results, after the confirm dialog's positive
        // button.
        assertEquals(1, rows(server, "socialBlacks", b -> b.getIntValue("uid") == 501 && b.getIntValue("buid") == 502));
    }

    /**
     * A profile opened by nickname: the block is lifted from the id the page loaded, and an
     * unknown name opens an error dialog.
     */
    @Test
    public void atNameOpensByNicknameUnblocksAndReportsUnknownNames() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // As an @name opens it: no uid, so the block goes to the id the page loaded.
        CommunityUCActivity page = Robolectric.buildActivity(CommunityUCActivity.class, new Intent().putExtra("nickname", "老王 ")).setup().get();
        RecyclerView list = page.findViewById(R.id.rcv_trans);
        AppRun.waitUntil("posts", () -> count(list) == 3);
        assertTrue(AppRun.texts(row(list, 0)).contains("老王"));
        page.findViewById(R.id.more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu offers to unblock, because 501 already blocks this user.
        assertEquals("解除拉黑", ((TextView) menu.findViewById(R.id.tv_dialog_menu_black)).getText().toString());
        menu.findViewById(R.id.tv_dialog_menu_black).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("unblocked", () -> ShadowToast.showedToast("解除拉黑成功"));
        // No block row for 501 remains at all after the unblock.
        assertEquals(0, rows(server, "socialBlacks", b -> b.getIntValue("uid") == 501));

        Robolectric.buildActivity(CommunityUCActivity.class, new Intent().putExtra("nickname", "无此人")).setup();
        // The wait ends only once the latest dialog is a ConfirmDialog2.
        AppRun.waitUntil("not found", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户名不正确,找不到该用户"));
    }

    /**
     * A second profile opened over the first must not replace or add to the first profile's list.
     */
    @Test
    public void aSecondProfileLeavesTheFirstItsOwnRows() throws Exception {
        // Among the rows, a repost of a post without pictures.
        AppRun.server().store.find("socialBlogs", "wid", 207).put("turnWid", 204);
        // The server's data is changed before login, so the first page already shows post 207 as a
        // repost of 204.
        AppRun.logIn(501);
        CommunityUCActivity first = Robolectric.buildActivity(CommunityUCActivity.class, new Intent().putExtra("uid", 502L)).setup().get();
        RecyclerView list = first.findViewById(R.id.rcv_trans);
        AppRun.waitUntil("first page", () -> count(list) == 6);
        // A repost of a post without pictures hides its image list.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.user_items_rv).getVisibility());
        // Another user's profile opened over it, as an avatar on it would.
        CommunityUCActivity second = Robolectric.buildActivity(CommunityUCActivity.class, new Intent().putExtra("uid", 503L)).setup().get();
        RecyclerView other = second.findViewById(R.id.rcv_trans);
        // The wait covers the second profile's first row and an idle dispatcher, so no late answer
        // can still change either list.
        AppRun.waitUntil("second page", () -> count(other) > 0 && AppRun.texts(row(other, 0)).contains("老王")
                && com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // The first list keeps its 6 rows, with its own user's name still on row 0.
        assertEquals(6, count(list));
        assertTrue(AppRun.texts(row(list, 0)).contains("阿梅"));
    }
}
