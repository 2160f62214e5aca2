/*
 * Reposts posts 201 and 204 from their detail page as user 501 and checks what the server stores.
 * Each repost presses the detail's forward button, checks the quoted content on the repost screen,
 * sends, and waits for the success toast and for that screen to finish. In the first test, a bare
 * repost adds a blog row but no comment. A repost with text and the checkbox ticked adds both a
 * repost and a comment carrying that same text.
 */
package com.lanvilor.tao.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static com.lanvilor.tao.community.Community.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RepostTest {

    /**
     * Presses forward, takes the activity it started, and runs a frame so that screen is laid out
     * before the caller reads its views.
     */
    private static Activity repostFrom(TopicDetailActivity detail) {
        detail.findViewById(R.id.emotion_button_zhuan).performClick();
        Activity turn = AppRun.next(detail);
        AppRun.frame();
        return turn;
    }

    private static void sent(Activity turn) {
        // The wait needs both the toast and the finishing screen, so the send has been answered
        // and handled. The reset stops the second repost from passing on this toast.
        AppRun.waitUntil("转发成功", () -> ShadowToast.showedToast("转发成功") && turn.isFinishing());
        ShadowToast.reset();
    }

    @Test
    public void repostWithAndWithoutAComment() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("wid", 201)).setup().get();
        AppRun.waitUntil("post", () -> count(detail.findViewById(R.id.rv_topic_detail)) >= 1);

        Activity turn = repostFrom(detail);
        assertTrue(AppRun.texts(turn.findViewById(R.id.rl_turn_content)).containsAll(java.util.Arrays.asList("@阿梅", "海边的日落")));
        turn.findViewById(R.id.tv_turn_send).performClick();
        sent(turn);
        // turnWid ties the new blog row to the post it reposts.
        assertEquals(1, rows(server, "socialBlogs", b -> b.getIntValue("uid") == 501 && b.getIntValue("turnWid") == 201));
        // 小鱼's one earlier comment stays the only one.
        assertEquals(1, rows(server, "socialComments", c -> c.getIntValue("wid") == 201 && c.getIntValue("uid") == 501));

        turn = repostFrom(detail);
        ((EditText) turn.findViewById(R.id.et_turn_desc)).setText("真美");
        ((CheckBox) turn.findViewById(R.id.checkBox)).setChecked(true);
        // With text entered and the checkbox ticked, this send is expected to store a comment as
        // well.
        turn.findViewById(R.id.tv_turn_send).performClick();
        sent(turn);
        assertEquals(1, rows(server, "socialBlogs", b -> b.getIntValue("turnWid") == 201 && "真美".equals(b.getString("content"))));
        // Only this repost adds a comment; its content is the repost text.
        assertEquals(1, rows(server, "socialComments", c -> c.getIntValue("wid") == 201 && c.getIntValue("uid") == 501 && "真美".equals(c.getString("content"))));
    }

    @Test
    public void aPostWithoutPicturesIsReposted() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("wid", 204)).setup().get();
        AppRun.waitUntil("post", () -> count(detail.findViewById(R.id.rv_topic_detail)) >= 1);

        Activity turn = repostFrom(detail);
        // This post has no pictures, so only the author mention is checked in the quoted block.
        assertTrue(AppRun.texts(turn.findViewById(R.id.rl_turn_content)).contains("@阿梅"));
        turn.findViewById(R.id.tv_turn_send).performClick();
        sent(turn);
        assertEquals(1, rows(server, "socialBlogs", b -> b.getIntValue("uid") == 501 && b.getIntValue("turnWid") == 204));
    }
}
