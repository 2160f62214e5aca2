/*
 * Opens topic 2's page as user 501 and checks how it loads, pages, joins and starts a post. The
 * first page holds five rows; pulling up at the bottom adds one more. Joining changes the toolbar
 * button and stores a join row, and the post button starts PostActivity with the topic id. A
 * second test closes the page while the server is held back, to show that a late answer logs
 * nothing under the CrashHandler tag.
 */
package com.lanvilor.tao.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.post.PostActivity;
import com.lanvilor.tao.main.fragment.topic.CommunityTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.row;
import static com.lanvilor.tao.community.Community.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    @Test
    public void topicPostsPageByPageAndJoin() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // As the topics strip opens it.
        CommunityTopicActivity page = Robolectric.buildActivity(CommunityTopicActivity.class,
                new Intent().putExtra("tid", 2).putExtra("tName", "美食")).setup().get();
        // The title is the tName extra wrapped in # signs.
        assertEquals("#美食#", ((TextView) page.findViewById(R.id.community_topi_toolbar_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_community_topic);
        // The topic's header, its chosen posts and its first three posts.
        AppRun.waitUntil("first page", () -> count(list) == 5);
        assertTrue(AppRun.texts(row(list, 0)).contains("吃点好的"));
        // The chosen-posts row holds its own list, which shows four posts.
        assertEquals(4, count(row(list, 1).findViewById(R.id.rv_topic_rec_great)));
        assertTrue(AppRun.texts(row(list, 2)).stream().anyMatch(t -> t.startsWith("一碗热汤面")));
        // Scrolls to the end and pulls up only while fewer than six rows show. The wait ends on
        // exactly six, so the next page adds one post.
        AppRun.waitUntil("second page", () -> {
            if (count(list) < 6) {
                list.scrollBy(0, 10000);
                AppRun.pullUp(page.findViewById(R.id.refreshLayout_community_topic));
            }
            return count(list) == 6;
        });

        page.findViewById(R.id.community_topic_toolbar_join).performClick();
        AppRun.waitUntil("joined", () -> ShadowToast.showedToast("加入成功"));
        TextView join = page.findViewById(R.id.community_topic_toolbar_join);
        // Once joined, the button reads 已加入 and is disabled, so the user cannot join again.
        assertEquals("已加入", join.getText().toString());
        assertFalse(join.isEnabled());
        assertEquals(1, rows(server, "communityJoins", j -> j.getIntValue("uid") == 501 && j.getIntValue("tid") == 2));

        // A post from here is fixed to the topic.
        page.findViewById(R.id.iv_community_topic_post).performClick();
        // Reads the intent that was started rather than running PostActivity, and checks that it
        // carries tid 2.
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(2, post.getIntExtra("tid", 0));
    }

    @Test
    public void closingWhileThePostsLoad() throws Exception {
        StandInServer server = AppRun.server();
        // The server answers only after the page is closed.
        synchronized (server.store) {
            Robolectric.buildActivity(CommunityTopicActivity.class,
                    new Intent().putExtra("tid", 2).putExtra("tName", "美食")).setup().pause().stop().destroy();
        }
        AppRun.settle(1000);
        // The CrashHandler tag stays empty after the late answer arrives, which is the test's pass
        // condition.
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").isEmpty());
    }
}
