/*
 * Four Robolectric tests drive the notice screen, logged in as user 501, against the server that
 * AppRun.server() returns. They cover the chat list, the four notice lists and their paging, the
 * shared reply bar, and a screen torn down while a refresh is running. The lists fill
 * asynchronously, so each step polls with AppRun.waitUntil instead of asserting at once. Results
 * are checked both on the views and in the server's store through Social.rows, which counts
 * matching rows while holding the store's lock. A test opens the notice screen either from
 * MainActivity's button or by building NoticeActivity directly.
 */
package com.lanvilor.tao.social;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.notice.NoticeActivity;
import com.lanvilor.tao.community.notice.fragment.ChatConversationListFragment;
import com.lanvilor.tao.community.notice.fragment.CommentFragment;
import com.lanvilor.tao.community.notice.fragment.FansFragment;
import com.lanvilor.tao.community.notice.fragment.LikeFragment;
import com.lanvilor.tao.community.notice.fragment.MeFragment;
import com.lanvilor.tao.ec.chat.EcChatActivity;
import com.lanvilor.tao.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.fragmentView;
import static standin.AppRun.row;
import static com.lanvilor.tao.social.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric builds the activities, fragments, toasts and dialogs on the JVM, so the test can tap
 * them and read them back.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * One long flow: a local chat row opens the chat, the notice lists load and page, and replies
     * and comments reach the server.
     */
    @Test
    public void noticeTabsPageAndRepliesGoOut() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // The conversation is put into the chat SDK before MainActivity starts, so the chat list
        // shows exactly one row (checked below) and that row carries "user502" as its userId.
        EMClient.getInstance().chatManager().getConversation("user502", true).appendMessage(new EMMessage("user502", "在吗"));
        // Tab index 4 is the page that holds btn_me_msg; settle(300) lets the start-up work run
        // before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.settle(300);
        main.findViewById(R.id.btn_me_msg).performClick();
        // AppRun.next returns the activity that main asked to start, and the cast holds only if
        // the tap started NoticeActivity.
        NoticeActivity notices = (NoticeActivity) AppRun.next(main);

        ListView chats = (ListView) fragmentView(notices, ChatConversationListFragment.class);
        AppRun.waitUntil("chat list", () -> chats.getChildCount() == 1);
        chats.getChildAt(0).performClick();
        // Only the started intent is checked: the chat screen is never built, so its extras must
        // carry the whole target.
        Intent chat = shadowOf(notices).getNextStartedActivity();
        assertEquals(EcChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("user502", chat.getStringExtra("userId"));

        // The four fragments reuse the same layout id, so each list has to be looked up inside its
        // own fragment's view and not from the activity.
        RecyclerView comments = fragmentView(notices, CommentFragment.class).findViewById(R.id.notice_fans_Rv);
        RecyclerView mentions = fragmentView(notices, MeFragment.class).findViewById(R.id.notice_fans_Rv);
        RecyclerView fans = fragmentView(notices, FansFragment.class).findViewById(R.id.notice_fans_Rv);
        RecyclerView likes = fragmentView(notices, LikeFragment.class).findViewById(R.id.notice_fans_Rv);
        // All four first pages are awaited together: 5 comments, 2 mentions, 1 fan and 3 likes, as
        // the server returns them.
        AppRun.waitUntil("first pages", () -> count(comments) == 5 && count(mentions) == 2 && count(fans) == 1 && count(likes) == 3);
        ((ViewGroup) notices.findViewById(R.id.tab_notice)).getChildAt(1).performClick();
        // Tapping the second tab child selects pager item 1, the comments page.
        assertEquals(1, ((ViewPager) notices.findViewById(R.id.notice_vp)).getCurrentItem());
        // The row is fetched only for its effect on the list before the pull-up; the returned view
        // is not used.
        row(comments, 4);
        AppRun.pullUp(fragmentView(notices, CommentFragment.class).findViewById(R.id.notice_srl));
        // 8 is the first page's 5 rows plus 3 more from page 2.
        AppRun.waitUntil("second page", () -> count(comments) == 8);

        // "回复" on 阿梅's comment opens the bar; an empty reply is refused, a written one sent.
        View comment = row(comments, 1);
        // trim() lets the check ignore padding around the message text; this row is comment 5, as
        // the stored reply below confirms.
        assertEquals("看着好香", ((TextView) comment.findViewById(R.id.tv_notice_message)).getText().toString().trim());
        comment.findViewById(R.id.tv_notice_extra).performClick();
        EditText bar = notices.findViewById(R.id.bar_edit_text);
        // The hint names whoever is being replied to, which shows which target the bar now holds.
        assertEquals("回复 阿梅:", bar.getHint().toString());
        notices.findViewById(R.id.bar_btn_send).performClick();
        // An empty reply is turned down on the device with a toast, before anything reaches the
        // server.
        assertEquals("回复内容为空", ShadowToast.getTextOfLatestToast());
        bar.setText("谢谢");
        notices.findViewById(R.id.bar_btn_send).performClick();
        AppRun.waitUntil("reply sent", () -> ShadowToast.showedToast("回复成功"));
        // Exactly one reply row must exist, tied to comment 5, written by 501, and holding the
        // sent text.
        assertEquals(1, rows(server, "socialReplies", r -> r.getIntValue("cid") == 5 && r.getIntValue("uid") == 501 && "谢谢".equals(r.getString("content"))));

        // Replying to an @ in a post comments on that post.
        row(mentions, 0).findViewById(R.id.tv_notice_message).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_report_dialog_options)).getChildAt(0).performClick();
        // Choosing the dialog's first option reuses the same bar, now aimed at the mentioned post.
        bar.setText("好呀");
        notices.findViewById(R.id.bar_btn_send).performClick();
        AppRun.waitUntil("comment sent", () -> ShadowToast.showedToast("评论成功"));
        // The comment is stored against post 204, the post the mention came from.
        assertEquals(1, rows(server, "socialComments", c -> c.getIntValue("wid") == 204 && c.getIntValue("uid") == 501));
        // The fans and likes lists are checked only by the text of one row each.
        assertTrue(AppRun.texts(row(fans, 0)).contains("阿梅"));
        assertTrue(AppRun.texts(row(likes, 2)).contains("赞了你的帖子"));
    }

    /**
     * A failed page-2 request must not wipe the loaded comments, and the next pull must ask for
     * page 2 again.
     */
    @Test
    public void aFailedNextPageKeepsTheCommentsAndIsAskedForAgain() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.settle(300);
        main.findViewById(R.id.btn_me_msg).performClick();
        NoticeActivity notices = (NoticeActivity) AppRun.next(main);
        RecyclerView comments = fragmentView(notices, CommentFragment.class).findViewById(R.id.notice_fans_Rv);
        View pull = fragmentView(notices, CommentFragment.class).findViewById(R.id.notice_srl);
        AppRun.waitUntil("first page", () -> count(comments) == 5);
        ((ViewGroup) notices.findViewById(R.id.tab_notice)).getChildAt(1).performClick();
        row(comments, 4);
        // Counting the notice calls first lets the wait below tell when the failing request has
        // gone out.
        int before = AppRun.calls(server, "notice");
        // While failing is set, the server fails its calls; it is cleared again before the retry.
        server.failing = true;
        AppRun.pullUp(pull);
        AppRun.waitUntil("failed page", () -> AppRun.calls(server, "notice") > before);
        // 1500 ms lets the failure's handling and any delayed UI work finish before the screen is
        // checked.
        AppRun.settle(1500);
        server.failing = false;
        // The five comments stay on screen, and the next pull asks for page 2 again.
        assertTrue(comments.isShown());
        // The empty-list text must not appear, since five rows are still loaded.
        assertFalse(AppRun.shows(notices, "亲太低调了,一条消息也没有。"));
        AppRun.pullUp(pull);
        // Reaching 8 rows shows that page 2 was asked for again; a skip to page 3 or a reset would
        // give a different count.
        AppRun.waitUntil("second page", () -> count(comments) == 8);
    }

    /**
     * The reload that a refresh asks for must not crash once its screen is destroyed.
     */
    @Test
    public void leavingRightAfterAPullToRefreshDoesNotCrash() throws Exception {
        AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.settle(300);
        main.findViewById(R.id.btn_me_msg).performClick();
        // The activity is built from the started intent through an ActivityController, so the test
        // can drive its lifecycle itself.
        ActivityController<NoticeActivity> screen = Robolectric.buildActivity(NoticeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        View page = fragmentView(screen.get(), CommentFragment.class);
        AppRun.waitUntil("comments", () -> count(page.findViewById(R.id.notice_fans_Rv)) == 5);
        // autoRefresh is used as the wait condition, so it is retried until it returns true,
        // meaning a refresh has begun.
        AppRun.waitUntil("refreshing", ((SmartRefreshLayout) page.findViewById(R.id.notice_srl))::autoRefresh);
        // One frame lets the refresh start its work before the screen goes.
        AppRun.frame();
        // The screen is paused, stopped and destroyed in lifecycle order, while the reload is
        // still due.
        screen.pause().stop().destroy();
        // The reload the pull asked for is due after the screen is gone.
        AppRun.settle(1500);
    }

    /**
     * A reply to a reply keeps both the comment id and the reply id; the server refuses replies to
     * a user 501 has blocked.
     */
    @Test
    public void aReplyToAReplyKeepsItsTargetAndABlockedUserIsRefused() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // NoticeActivity is built without an intent, skipping MainActivity altogether.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView comments = fragmentView(notices, CommentFragment.class).findViewById(R.id.notice_fans_Rv);
        AppRun.waitUntil("comments", () -> count(comments) == 5);
        EditText bar = notices.findViewById(R.id.bar_edit_text);
        // 阿梅's reply to my comment 7.
        row(comments, 4).findViewById(R.id.tv_notice_extra).performClick();
        bar.setText("好的");
        notices.findViewById(R.id.bar_btn_send).performClick();
        AppRun.waitUntil("reply sent", () -> ShadowToast.showedToast("回复成功"));
        // cid 7 and replyId 1 show that the bar kept the row's full target, not just the comment.
        assertEquals(1, rows(server, "socialReplies", r -> r.getIntValue("cid") == 7 && r.getIntValue("replyId") == 1 && r.getIntValue("uid") == 501));
        // 老王, whom I blocked: the server's refusal is shown and the bar stays open.
        row(comments, 0).findViewById(R.id.tv_notice_extra).performClick();
        bar.setText("嗯");
        notices.findViewById(R.id.bar_btn_send).performClick();
        // The toast text comes from the server's refusal, and the wait passes only once it has
        // been shown.
        AppRun.waitUntil("refused", () -> ShadowToast.showedToast("拉黑后,双方将无法彼此点赞、评论和收藏"));
        // No reply with this text may be stored.
        assertEquals(0, rows(server, "socialReplies", r -> "嗯".equals(r.getString("content"))));
        // After a refusal the bar stays visible, so the text can still be edited or sent again.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.ll_edit_bar).getVisibility());
    }
}
