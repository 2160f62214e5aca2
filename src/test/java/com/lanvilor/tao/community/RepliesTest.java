/*
 * Drives the reply thread of comment 7 as user 501: the test lists its replies, posts a reply and
 * then a reply to a reply, likes a reply, deletes the user's own reply and reports someone else's.
 * Each step clicks views of WeiboReplyActivity and waits through AppRun.waitUntil for a toast or a
 * list change. It then counts matching rows in the server's tables with Community.rows, so both
 * what is shown and what is stored are checked.
 */
package com.lanvilor.tao.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.WeiboReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static com.lanvilor.tao.community.Community.pick;
import static com.lanvilor.tao.community.Community.rowWith;
import static com.lanvilor.tao.community.Community.rows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RepliesTest {

    /**
     * Waits for the toast and then clears ShadowToast. Without the reset, the second wait for 回复成功
     * could pass on the first toast.
     */
    private static void toast(String text) {
        AppRun.waitUntil(text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    @Test
    public void repliesListReplyLikeDeleteAndReport() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // As a comment's "more replies" row opens it.
        WeiboReplyActivity page = Robolectric.buildActivity(WeiboReplyActivity.class, new Intent().putExtra("cid", 7)).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_weibo_reply);
        TextView title = page.findViewById(R.id.weibo_reply_toolbar_title);
        EditText bar = page.findViewById(R.id.bar_edit_text);
        // Laid out, so that the list's own load of the next page has started before the reply is sent.
        AppRun.waitUntil("replies", () -> list.getChildCount() == 2 && "2条回复".equals(title.getText().toString()));

        bar.setText("改天吧");
        page.findViewById(R.id.bar_btn_send).performClick();
        toast("回复成功");
        // Both the row count and the title must move from 2 to 3 before the wait ends.
        AppRun.waitUntil("reloaded", () -> count(list) == 3 && "3条回复".equals(title.getText().toString()));
        // A replyId of 0 marks a reply to the comment itself. The answer to 谢谢喜欢 below is stored
        // with replyId 1 instead.
        assertEquals(1, rows(server, "socialReplies", r -> r.getIntValue("cid") == 7 && r.getIntValue("uid") == 501 && r.getIntValue("replyId") == 0));

        // A reply to a reply names whom it answers.
        View thanks = rowWith(list, "谢谢喜欢");
        thanks.findViewById(R.id.tv_comment_dal_reply).performClick();
        // Tapping a row's reply link turns the input's hint into an address to that reply's
        // author.
        assertEquals("回复 阿梅:", bar.getHint().toString());
        bar.setText("不客气");
        AppRun.frame();
        page.findViewById(R.id.bar_btn_send).performClick();
        toast("回复成功");
        assertEquals(1, rows(server, "socialReplies", r -> r.getIntValue("cid") == 7 && r.getIntValue("replyId") == 1 && "不客气".equals(r.getString("content"))));
        // A fourth row appears, and the reply shows the name it answers as a prefix.
        AppRun.waitUntil("reply shown", () -> count(list) == 4 && rowWith(list, "回复阿梅: 不客气") != null);

        View liked = rowWith(list, "谢谢喜欢");
        liked.findViewById(R.id.iv_comment_dal_zan_i).performClick();
        // The like is stored with type 3 and the reply's id 1. The row's own counter must read 1
        // before the wait ends.
        AppRun.waitUntil("liked", () -> rows(server, "socialLikes", l -> l.getIntValue("uid") == 501 && l.getIntValue("type") == 3 && l.getIntValue("id") == 1) == 1
                && "1".equals(((TextView) liked.findViewById(R.id.tv_comment_dal_zan)).getText().toString()));

        // One's own reply is deleted; another's is reported with a reason.
        rowWith(list, "改天吧").findViewById(R.id.tv_comment_dal_message).performClick();
        // Tapping a message opens a menu; pick chooses the item with this text.
        pick("删除");
        toast("删除成功");
        assertEquals(0, rows(server, "socialReplies", r -> "改天吧".equals(r.getString("content"))));
        // Deleting one of four replies brings the list back to 3 rows.
        AppRun.waitUntil("deleted", () -> count(list) == 3);
        rowWith(list, "下次一起去").findViewById(R.id.tv_comment_dal_message).performClick();
        pick("举报");
        pick("广告信息");
        toast("感谢您的反馈,举报成功");
        // The report names reply 2 and uses the same type value, 3, as the like on a reply.
        assertEquals(1, rows(server, "communityReports", r -> r.getIntValue("id") == 2 && r.getIntValue("type") == 3));
    }
}
