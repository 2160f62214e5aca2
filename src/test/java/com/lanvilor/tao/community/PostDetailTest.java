/*
 * Robolectric tests drive the post detail page opened by wid, as user 501. On the user's own post
 * 101 they comment and delete it, like and reply to another's comment, report one, then like, keep
 * and delete the post. On another's post 201 they follow the product, topic and quote links,
 * unfollow and report, and check that a reply with "%" shows under its comment. Each action is
 * followed by a toast wait that also resets toasts, then by a count of matching rows in the
 * server's tables. Rows are found by their text, since positions shift as comments are added.
 */
package com.lanvilor.tao.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.main.fragment.topic.CommunityTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static com.lanvilor.tao.community.Community.pick;
import static standin.AppRun.row;
import static com.lanvilor.tao.community.Community.rowWith;
import static com.lanvilor.tao.community.Community.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /** As a feed row opens it. */
    private static TopicDetailActivity open(int wid) {
        // This does not wait for the post to load. Callers wait on the row counts they need.
        return Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("wid", wid)).setup().get();
    }

    private static void toast(String text) {
        AppRun.waitUntil(text, () -> ShadowToast.showedToast(text));
        // Reset, so each step's toast is judged on its own.
        ShadowToast.reset();
    }

    private static void send(Activity page, String text) {
        ((EditText) page.findViewById(R.id.bar_edit_text)).setText(text);
        page.findViewById(R.id.bar_btn_send).performClick();
        AppRun.frame();
    }

    @Test
    public void ownPostCommentsRepliesLikesKeepsReportsAndDeletes() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        TopicDetailActivity page = open(101);
        RecyclerView list = page.findViewById(R.id.rv_topic_detail);
        // The post, its likers, the comment count and the first page of comments.
        AppRun.waitUntil("post and first comments", () -> count(list) == 5);
        // The own post shows three images.
        assertEquals(3, count(row(list, 0).findViewById(R.id.rv_topic_detail_img)));
        assertTrue(AppRun.texts(row(list, 1)).contains("2人赞"));
        assertTrue(AppRun.texts(row(list, 2)).contains("3条评论"));
        AppRun.waitUntil("second comment page", () -> {
            if (count(list) < 6) {
                list.scrollBy(0, 10000);
                AppRun.pullUp(page.findViewById(R.id.refreshLayout_topic_detail));
            }
            return count(list) == 6;
        });

        send(page, "谢谢大家");
        toast("评论成功");
        // Exactly one comment row by user 501 now exists on post 101.
        assertEquals(1, rows(server, "socialComments", c -> c.getIntValue("wid") == 101 && c.getIntValue("uid") == 501));
        // One's own comment offers 删除.
        rowWith(list, "谢谢大家").findViewById(R.id.tv_topic_com_1_message).performClick();
        pick("删除");
        toast("删除成功");
        assertEquals(0, rows(server, "socialComments", c -> c.getIntValue("uid") == 501 && c.getIntValue("wid") == 101));

        // The row view is kept, since its like count and replies change in place.
        View comment = rowWith(list, "鞋子也好看");
        comment.findViewById(R.id.iv_topic_detail_zan_i).performClick();
        // Type 2 marks a comment like, and id 3 is this comment's id.
        AppRun.waitUntil("comment liked", () -> rows(server, "socialLikes", l -> l.getIntValue("uid") == 501 && l.getIntValue("type") == 2 && l.getIntValue("id") == 3) == 1);
        // The like count shown on the comment goes from empty to 1.
        AppRun.waitUntil("like shown", () -> "1".equals(((TextView) comment.findViewById(R.id.tv_topic_detail_zan)).getText().toString()));
        comment.findViewById(R.id.tv_topic_detail_reply).performClick();
        // Reply sets the bar hint to the comment's author. The next send then replies to comment 3
        // instead of adding a comment.
        assertEquals("回复 阿梅:", ((EditText) page.findViewById(R.id.bar_edit_text)).getHint().toString());
        send(page, "去年买的");
        toast("回复成功");
        assertEquals(1, rows(server, "socialReplies", r -> r.getIntValue("cid") == 3 && r.getIntValue("uid") == 501));
        AppRun.waitUntil("reply shown", () -> AppRun.texts(rowWith(list, "鞋子也好看")).stream().anyMatch(t -> t.contains("去年买的")));

        // Another's comment offers 举报 with a reason.
        rowWith(list, "求链接").findViewById(R.id.tv_topic_com_1_message).performClick();
        pick("举报");
        pick("广告信息");
        toast("感谢您的反馈,举报成功");
        assertEquals(1, rows(server, "communityReports", r -> r.getIntValue("id") == 2 && r.getIntValue("type") == 2 && "广告信息".equals(r.getString("content"))));

        // A post like is type 1 with the post's wid as id, and the likers row goes from 2 to 3.
        page.findViewById(R.id.emotion_button_zan).performClick();
        AppRun.waitUntil("post liked", () -> rows(server, "socialLikes", l -> l.getIntValue("uid") == 501 && l.getIntValue("type") == 1 && l.getIntValue("id") == 101) == 1);
        AppRun.waitUntil("likers", () -> count(list) > 1 && AppRun.texts(row(list, 1)).contains("3人赞"));
        page.findViewById(R.id.topic_detail_toolbar_more).performClick();
        AppRun.frame();
        pick("收藏");
        toast("收藏成功!");
        assertEquals(1, rows(server, "socialKeeps", k -> k.getIntValue("uid") == 501 && k.getIntValue("wid") == 101));

        // Deleting the post needs a confirmation, finishes the page and removes blog 101.
        page.findViewById(R.id.topic_detail_toolbar_more).performClick();
        AppRun.frame();
        pick("删除");
        pick("确定");
        toast("删除成功");
        assertTrue(page.isFinishing());
        assertEquals(0, rows(server, "socialBlogs", b -> b.getIntValue("wid") == 101));
    }

    @Test
    public void othersPostShowsProductsTopicAndQuoteFollowsAndReports() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        TopicDetailActivity page = open(201);
        RecyclerView list = page.findViewById(R.id.rv_topic_detail);
        AppRun.waitUntil("post", () -> count(list) >= 3);
        View post = row(list, 0);
        assertEquals(2, count(post.findViewById(R.id.rv_topic_detail_img)));
        assertEquals(2, count(post.findViewById(R.id.rv_topic_detail_img_ware)));
        TextView text = post.findViewById(R.id.tv_topic_detail_message);
        // The topic is appended as "#旅行#" after the content, and its span opens the topic page
        // with tid 3.
        assertEquals("海边的日落#旅行#", text.getText().toString());
        Community.clickSpan(text, "#旅行#");
        Intent topic = shadowOf(page).getNextStartedActivity();
        assertEquals(CommunityTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(3, topic.getIntExtra("tid", 0));

        // 小鱼 follows 阿梅: the button unfollows.
        post.findViewById(R.id.iv_topic_detail_follow).performClick();
        toast("取消关注");
        assertEquals(0, rows(server, "socialFollows", f -> f.getIntValue("uid") == 501 && f.getIntValue("fuid") == 502));
        page.findViewById(R.id.topic_detail_toolbar_more).performClick();
        AppRun.frame();
        pick("举报");
        pick("谩骂骚扰");
        toast("感谢您的反馈,举报成功");
        assertEquals(1, rows(server, "communityReports", r -> r.getIntValue("id") == 201 && r.getIntValue("type") == 1));

        // A repost quotes its original, whose @name opens that user's page.
        TopicDetailActivity repost = open(207);
        RecyclerView quoteList = repost.findViewById(R.id.rv_topic_detail);
        AppRun.waitUntil("repost", () -> count(quoteList) >= 1);
        TextView quote = row(quoteList, 0).findViewById(R.id.tv_topic_detail_turn);
        // A repost shows its original as "@name : content#topic#" with the original's three
        // images. Clicking the mention passes uid 501 as a long extra.
        assertEquals("@小鱼 : 今天的通勤穿搭#穿搭#", quote.getText().toString());
        assertEquals(3, count(row(quoteList, 0).findViewById(R.id.rv_topic_detail_img)));
        Community.clickSpan(quote, "@小鱼");
        Intent user = shadowOf(repost).getNextStartedActivity();
        assertEquals(CommunityUCActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(501L, user.getLongExtra("uid", 0));
    }

    @Test
    public void aReplyWithAPercentSignIsShownUnderItsComment() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        TopicDetailActivity page = open(201);
        RecyclerView list = page.findViewById(R.id.rv_topic_detail);
        // The reply target is chosen before any text is typed, so the next send replies to comment
        // 7.
        rowWith(list, "太美了").findViewById(R.id.tv_topic_detail_reply).performClick();
        // A typed plus sign stays as typed.
        EditText bar = page.findViewById(R.id.bar_edit_text);
        bar.setText("1+1");
        // The typed plus sign stays as typed.
        assertEquals("1+1", bar.getText().toString());
        send(page, "打折50%");
        toast("回复成功");
        // The reply is stored with its percent sign unchanged and shown under its comment with it.
        assertEquals(1, rows(server, "socialReplies", r -> r.getIntValue("cid") == 7 && "打折50%".equals(r.getString("content"))));
        AppRun.waitUntil("reply shown", () -> AppRun.texts(rowWith(list, "太美了")).stream().anyMatch(t -> t.contains("打折50%")));
    }
}
