/*
 * Robolectric tests check the guards in front of community writes. A signed-out like starts
 * LoginActivity and stores no like. A blank or blocked comment stores nothing. A second topic join
 * is refused with the server's message and keeps one join row. Two helpers must keep their state:
 * the topic detail adapter's row count as seen through its change notices, and a stored
 * preference. The page tests build their activity from an Intent extra, wait on shown rows or a
 * toast, and read the server's store only after that wait.
 */
package com.lanvilor.tao.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.FeedItem;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.adapter.TopicDetailAdapter;
import com.lanvilor.tao.community.topictextsearcn.preferences.SearchPrefs;
import com.lanvilor.tao.main.fragment.topic.CommunityTopicActivity;
import com.lanvilor.tao.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.calls;
import static standin.AppRun.count;
import static com.lanvilor.tao.community.Community.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the community's writes rest on: sign-in, blocks, empty input and a second join. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest {

    /**
     * Opens a post page by its wid extra, as a feed row does, and returns only once the detail
     * list shows at least one row. Callers then tap the bar of a loaded post.
     */
    private static TopicDetailActivity open(int wid) {
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("wid", wid)).setup().get();
        AppRun.waitUntil("post", () -> count(page.findViewById(R.id.rv_topic_detail)) >= 1);
        return page;
    }

    @Test
    public void signedOutLikeAsksForALogin() throws Exception {
        StandInServer server = AppRun.server();
        TopicDetailActivity page = open(201);
        // No AppRun.logIn call comes before this tap, so the like is made while signed out.
        page.findViewById(R.id.emotion_button_zan).performClick();
        AppRun.waitUntil("login asked", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // getNextStartedActivity takes the intent that the wait only peeked at. Its loginFlag
        // extra tells the login screen which page sent it.
        assertEquals("topic_t", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("loginFlag"));
        // This is read after the login screen was started, and the like table still has no
        // post-like row for post 201 under uid 0.
        assertEquals(0, rows(server, "socialLikes", l -> l.getIntValue("id") == 201 && l.getIntValue("type") == 1 && l.getIntValue("uid") == 0));
    }

    @Test
    public void emptyAndBlockedCommentsAreRefused() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // 小鱼 has blocked 老王, whose post this is.
        TopicDetailActivity page = open(301);
        EditText bar = page.findViewById(R.id.bar_edit_text);
        // Whitespace alone counts as empty. The send is refused at once with a toast, and
        // comment/send is never called.
        bar.setText("  ");
        page.findViewById(R.id.bar_btn_send).performClick();
        assertEquals("评论内容为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls(server, "comment/send"));
        bar.setText("你好");
        // A frame lets the new text reach the bar before the second send.
        AppRun.frame();
        page.findViewById(R.id.bar_btn_send).performClick();
        // This text is not empty, so the send goes ahead. The refusal comes from the block between
        // the two users, shows as a toast, and leaves no comment row for post 301.
        AppRun.waitUntil("refused", () -> ShadowToast.showedToast("拉黑后,双方将无法彼此点赞、评论和收藏"));
        assertEquals(0, rows(server, "socialComments", c -> c.getIntValue("wid") == 301));
    }

    @Test
    public void aSecondJoinIsRefusedWithTheServersWord() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(502);
        // User 502 already has a join row, so this join is the second one and the server answers
        // with its own message.
        CommunityTopicActivity page = Robolectric.buildActivity(CommunityTopicActivity.class,
                new Intent().putExtra("tid", 1).putExtra("tName", "穿搭")).setup().get();
        page.findViewById(R.id.community_topic_toolbar_join).performClick();
        AppRun.waitUntil("refused", () -> ShadowToast.showedToast("已加入该话题"));
        TextView join = page.findViewById(R.id.community_topic_toolbar_join);
        // After the refusal the button stays enabled, and the store still holds exactly one join
        // row for the user.
        assertTrue(join.isEnabled());
        assertEquals(1, rows(server, "communityJoins", j -> j.getIntValue("uid") == 502));
    }

    @Test
    public void postRowsInsertedOrReplacedKeepTheirPlaceAndTheShownCount() {
        // Four rows with counts 0, 1, 2 and 3.
        List<FeedItem> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            rows.add(new FeedItem(FeedItem.TYPE_COUNT, i));
        }
        TopicDetailAdapter adapter = new TopicDetailAdapter(rows);
        // shown starts at 4 and moves only by insert and remove notices. It therefore matches
        // getItemCount only if every change to the list was notified.
        final int[] shown = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { shown[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { shown[0] -= count; }
        });
        // Inserting counts 10 and 11 at position 1 gives 0, 10, 11, 1, 2, 3: six rows. The insert
        // notice raises shown to 6.
        adapter.insertItems(1, Arrays.asList(new FeedItem(FeedItem.TYPE_COUNT, 10), new FeedItem(FeedItem.TYPE_COUNT, 11)));
        assertEquals(10, adapter.getItems().get(1).getCount());
        assertEquals(adapter.getItemCount(), shown[0]);
        // The expected 3 rows mean everything from index 2 on is dropped before 20 is added: 0,
        // 10, 20. shown reaches 3 only if the notices net to minus 3, for example 4 removed and 1
        // inserted.
        adapter.replaceItemsFrom(2, Arrays.asList(new FeedItem(FeedItem.TYPE_COUNT, 20)));
        assertEquals(3, adapter.getItemCount());
        assertEquals(adapter.getItemCount(), shown[0]);
    }

    @Test
    public void aStoredCountIsReadBackWhicheverPreferenceComesFirst() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // With the static field cleared, the next call has to get the preferences again, as on a
        // fresh launch.
        SearchPrefs.sharedPreferences = null;
        SearchPrefs.putInt(app, "collection", 3);
        // The next launch starts with a follow, a boolean.
        SearchPrefs.sharedPreferences = null;
        // On the second launch the first call is putBoolean. The preferences it sets up must
        // therefore be the same store the int went into.
        SearchPrefs.putBoolean(app, "", true);
        // Reading back 3 shows the earlier putInt survived the launch that began with the boolean.
        assertEquals(3, SearchPrefs.getInt(app, "collection", 0));
    }
}
