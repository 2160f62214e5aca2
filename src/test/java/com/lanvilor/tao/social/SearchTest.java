/*
 * Two Robolectric tests cover the topic search screen as user 502. The first loads the hot lists,
 * then types keys: each key fills the user, topic and post result lists and also narrows the hot
 * page's lists. It then follows a user from the results, and finally types a key with no match to
 * see the empty text. The second destroys the screen while a key's search is still running and
 * lets the answer arrive afterwards. Both wait until OkHttp's dispatcher has no running calls, so
 * that no late answer lands in the middle of a later step.
 */
package com.lanvilor.tao.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topictextsearcn.TopicZeroSearchActivity;
import com.lanvilor.tao.community.topictextsearcn.fragment.CardFragment;
import com.lanvilor.tao.community.topictextsearcn.fragment.HotFragment;
import com.lanvilor.tao.community.topictextsearcn.fragment.TopicFragment;
import com.lanvilor.tao.community.topictextsearcn.fragment.UserFragment;
import com.lanvilor.tao.main.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.fragmentView;
import static standin.AppRun.row;
import static com.lanvilor.tao.social.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs under Robolectric, so the search screen and its fragments are built and read on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Hot lists first, then key matches, then a follow made from the user results.
     */
    @Test
    public void searchShowsHotThenWhatTheKeyMatchesAndFollowsFromUsers() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(502);
        // Tab index 2 is the page that holds the search icon.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 2)).setup().get();
        AppRun.settle(300);
        main.findViewById(R.id.iv_topic_zero_search).performClick();
        Activity search = AppRun.next(main);
        // search is held as a plain Activity, so each fragmentView call casts it.
        View hot = fragmentView((FragmentActivity) search, HotFragment.class);
        RecyclerView hotUsers = hot.findViewById(R.id.rv_first);
        RecyclerView hotTopics = hot.findViewById(R.id.RV_second);
        RecyclerView hotPosts = hot.findViewById(R.id.RV_three);
        // The hot page fills three lists: 4 users, 3 topics and 6 posts.
        AppRun.waitUntil("hot searches", () -> count(hotUsers) == 4 && count(hotPosts) == 6 && count(hotTopics) == 3);

        // All three result fragments use the id utc, so each list is found inside its own
        // fragment's view.
        RecyclerView users = fragmentView((FragmentActivity) search, UserFragment.class).findViewById(R.id.utc);
        RecyclerView topics = fragmentView((FragmentActivity) search, TopicFragment.class).findViewById(R.id.utc);
        RecyclerView posts = fragmentView((FragmentActivity) search, CardFragment.class).findViewById(R.id.utc);
        EditText key = search.findViewById(R.id.et_search_new);
        key.setText("美");
        // The key "美" gives 1 topic and 4 posts, and the hot page's topic and post lists shrink to
        // the same 1 and 4.
        AppRun.waitUntil("matches", () -> count(topics) == 1 && count(posts) == 4 && count(hotTopics) == 1 && count(hotPosts) == 4);
        assertTrue(AppRun.texts(row(topics, 0)).contains("美食"));
        // With a key entered, the hot page's first section is hidden.
        assertEquals(View.GONE, hot.findViewById(R.id.linear_first).getVisibility());

        key.setText("老王");
        AppRun.waitUntil("user match", () -> count(users) == 1);
        assertTrue(AppRun.texts(row(users, 0)).contains("老王"));
        // The call count is recorded before the follow, so the later wait can tell when the lists
        // have loaded again.
        int hotCalls = AppRun.calls(server, "hotsearch/all");
        row(users, 0).findViewById(R.id.ib_care).performClick();
        // The follow row ties 502 to 503, the user that the key matched.
        AppRun.waitUntil("followed", () -> rows(server, "socialFollows", f -> f.getIntValue("uid") == 502 && f.getIntValue("fuid") == 503) == 1);
        // A follow has the lists load again; their answers are in before the next key.
        AppRun.waitUntil("lists loaded again", () -> AppRun.calls(server, "hotsearch/all") > hotCalls
                && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // One frame lets the reloaded lists bind before the next key is typed.
        AppRun.frame();
        key.setText("无此内容");
        // The wait reads every text on the hot page until the no-match message appears.
        AppRun.waitUntil("nothing found", () -> AppRun.texts(hot).contains("没有搜到相关话题哦可以换个关键词试试看。"));
    }

    /**
     * A search answer that arrives after the screen is gone must not crash.
     */
    @Test
    public void leavingWhileAHotSearchIsOnItsWay() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(502);
        // As the search icon opens it.
        ActivityController<TopicZeroSearchActivity> search = Robolectric.buildActivity(TopicZeroSearchActivity.class).setup();
        RecyclerView hotUsers = fragmentView(search.get(), HotFragment.class).findViewById(R.id.rv_first);
        // The first load must be finished and idle, so the call count taken next leaves it out.
        AppRun.waitUntil("hot searches", () -> count(hotUsers) == 4 && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        int hotCalls = AppRun.calls(server, "hotsearch/all");
        ((EditText) search.get().findViewById(R.id.et_search_new)).setText("美");
        // The screen is torn down in lifecycle order while that search is still running.
        search.pause().stop().destroy();
        AppRun.waitUntil("answered", () -> AppRun.calls(server, "hotsearch/all") > hotCalls
                && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // The test passes if the late answer's callbacks throw nothing.
        AppRun.settle(300);
    }
}
