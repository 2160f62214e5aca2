/*
 * Robolectric tests, with native graphics, drive the new-post page opened from the community tab.
 * The first test refuses a send with no picture, adds a picked user name after "@", and picks two
 * generated PNGs. It then chooses a topic by search, history and hot list, adds three favourited
 * products, sends, and finds the post at the top of the recommend feed. The second checks typed
 * signs and the confirm dialog on cancel. Child screens go through answer, which needs the start
 * already triggered; it acts on the child, waits for it to finish and delivers the result back.
 * The server's store and call list are read under their own locks.
 */
package com.lanvilor.tao.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.deeplibrary.crash.CrashHandler;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.post.PostActivity;
import com.lanvilor.tao.community.post.PostUserActivity;
import com.lanvilor.tao.community.post.TopicSelectActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.main.fragment.topic.TopicRecommendFragment;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.row;
import static com.lanvilor.tao.community.Community.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPostTest {

    /** The crash handler is the JVM's: handed back, so that tests in the other graphics mode get their own. */
    @After
    public void handBackCrashHandler() {
        // Runs after every test in this class, whether it passed or failed.
        CrashHandler.uninstall();
    }

    /** Starts what caller asked for, lets act run on it, and hands its result back to caller. */
    static Activity answer(Activity caller, java.util.function.Consumer<Activity> act) {
        // The request is peeked before AppRun.next, so the intent that asked for the screen is at
        // hand when its result goes back.
        Intent request = shadowOf(caller).peekNextStartedActivity();
        Activity started = AppRun.next(caller);
        act.accept(started);
        // act must end by making the started screen finish, or this wait does not succeed.
        AppRun.waitUntil("an answer from " + started, started::isFinishing);
        // receiveResult hands the caller the started screen's result code and intent for this
        // request, as onActivityResult would.
        shadowOf(caller).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        // A frame lets the caller react to the result before the test goes on.
        AppRun.frame();
        return started;
    }

    private static void toast(String text) {
        AppRun.waitUntil(text, () -> ShadowToast.showedToast(text));
        // Reset, so a later wait for the same text needs a new toast.
        ShadowToast.reset();
    }

    private static int sends(StandInServer server) {
        // The call list is locked while it is filtered, since calls may be recorded while the test
        // reads it.
        synchronized (server.calls) {
            // Counts calls whose path ends with weibo/send. 0 means no send was attempted.
            return (int) server.calls.stream().filter(c -> c.path.endsWith("weibo/send")).count();
        }
    }

    /** The community tab's new-post button. */
    private static PostActivity openPost(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(2).performClick();
        AppRun.frame();
        // This button on the community tab starts the new-post page, which AppRun.next takes up.
        main.findViewById(R.id.iv_topic_zero_message).performClick();
        PostActivity post = (PostActivity) AppRun.next(main);
        AppRun.frame();
        return post;
    }

    @Test
    public void postWithPicturesTopicAndProductsShowsInTheFeed() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // Two 40x30 PNGs go in a fresh temporary folder, and the picker is pointed at it, so its
        // list shows these two files.
        File pictures = Files.createTempDirectory("pictures").toFile();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        PictureSelectorActivity.setImageDirectory(pictures);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostActivity post = openPost(main);

        // Without a picture nothing is sent.
        post.findViewById(R.id.tv_post_send).performClick();
        // The send is refused with a toast before any request, so no weibo/send call is made.
        toast("图片为空");
        assertEquals(0, sends(server));

        // "@" asks for a user, whose name is added.
        EditText text = post.findViewById(R.id.et_post_desc);
        // Text ending in "@" starts the user picker by itself, with selectFlag 831, with no tap.
        text.setText("新买的草帽 @");
        Intent care = shadowOf(post).peekNextStartedActivity();
        assertEquals(831, care.getIntExtra("selectFlag", 0));
        // The result goes straight to the page, without answer. The returned name is added after
        // the "@" with a trailing space.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("userName", "阿梅"));
        assertEquals("新买的草帽 @阿梅 ", text.getText().toString());

        RecyclerView media = post.findViewById(R.id.v_post_img);
        // An empty media grid shows only the add cell.
        AppRun.waitUntil("add cell", () -> count(media) == 1);
        row(media, 0).performClick();
        answer(post, picker -> {
            ListView list = find(picker.getWindow().getDecorView(), ListView.class);
            AppRun.waitUntil("files", () -> list.getAdapter().getCount() == 2);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            // The done button's label includes the number of pictures picked, here 2.
            Community.click(picker.getWindow().getDecorView(), "完成 (2/9)");
        });
        // Two pictures plus the add cell make 3 rows.
        AppRun.waitUntil("two pictures and the add cell", () -> count(media) == 3);

        // Topics: a search, then the recent list, cleared; the hot list.
        post.findViewById(R.id.tv_post_add_flag).performClick();
        AppRun.frame();
        answer(post, select -> {
            EditText search = select.findViewById(R.id.et_search);
            search.setText("旅");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView found = select.findViewById(R.id.rv_topic_select);
            AppRun.waitUntil("search result", () -> count(found) == 1);
            // A one-character search finds one topic, and tapping it returns that topic to the
            // page.
            row(found, 0).findViewById(R.id.tv_topic_select_item).performClick();
        });
        // The chosen topic shows with a leading "#".
        assertEquals("#旅行", ((android.widget.TextView) post.findViewById(R.id.tv_post_add_flag)).getText().toString());
        post.findViewById(R.id.tv_post_add_flag).performClick();
        AppRun.frame();
        answer(post, select -> {
            View recent = select.findViewById(R.id.fl_history);
            assertEquals(View.VISIBLE, select.findViewById(R.id.rl_search_history).getVisibility());
            // The recent list holds the topic chosen by search. Clearing it asks for confirmation,
            // then hides the history section.
            assertEquals(java.util.Arrays.asList("旅行"), AppRun.texts(recent));
            select.findViewById(R.id.iv_del_history).performClick();
            AppRun.frame();
            Community.pick("确定");
            assertEquals(View.GONE, select.findViewById(R.id.rl_search_history).getVisibility());
            View hot = select.findViewById(R.id.fl_hot);
            // The hot list shows three topics, and the one picked replaces the earlier choice.
            AppRun.waitUntil("hot topics", () -> AppRun.texts(hot).size() == 3);
            Community.click(hot, "穿搭");
        });
        assertEquals("#穿搭", ((android.widget.TextView) post.findViewById(R.id.tv_post_add_flag)).getText().toString());

        // Up to three favourited products; one already added is refused.
        RecyclerView wares = post.findViewById(R.id.rv_post_ware);
        // Each round opens the favourites screen afresh. Rounds 0 and 1 pick rows 0 and 1. Round 2
        // first taps row 0 again, which is refused with a toast while the screen stays open, and
        // then picks row 3.
        for (int i = 0; i < 3; i++) {
            int pick = i;
            post.findViewById(R.id.tv_post_add_ware).performClick();
            AppRun.frame();
            answer(post, user -> {
                RecyclerView grid = user.findViewById(R.id.rv_user_collect);
                // The first page fits the screen, so the second follows without a scroll.
                AppRun.waitUntil("favourites", () -> count(grid) == 6);
                if (pick == 2) {
                    row(grid, 0).performClick();
                    toast("此商品已添加");
                }
                row(grid, pick == 2 ? 3 : pick).performClick();
            });
        }
        // With three products the add button hides, so a fourth cannot be asked for.
        AppRun.waitUntil("three products", () -> count(wares) == 3);
        assertEquals(View.GONE, post.findViewById(R.id.tv_post_add_ware).getVisibility());
        // A picked product opens the product screen, loaded by its id.
        row(wares, 2).performClick();
        Activity ware = AppRun.next(post);
        AppRun.waitUntil("the product", () -> AppRun.texts(ware.getWindow().getDecorView()).contains("羊毛围巾"));

        // A frame settles the post page after the product screen before send is tapped.
        AppRun.frame();
        post.findViewById(R.id.tv_post_send).performClick();
        toast("发布成功");
        // A successful send shows a toast and finishes the page.
        assertTrue(post.isFinishing());
        JSONObject sent;
        // The store is locked while it is searched.
        synchronized (server.store) {
            // The stored content is the field text without its trailing space: "新买的草帽 @阿梅 " is
            // stored as "新买的草帽 @阿梅".
            sent = server.store.find("socialBlogs", "content", "新买的草帽 @阿梅");
        }
        // tid 1 is the topic picked last from the hot list, so the second choice replaced the
        // first.
        assertEquals(1, sent.getIntValue("tid"));
        assertEquals(2, sent.getJSONArray("images").size());
        assertEquals(3, sent.getJSONArray("products").size());

        // Pulled down, the recommend feed starts with the new post.
        View recommend = AppRun.fragmentView(main, TopicRecommendFragment.class);
        RecyclerView feed = recommend.findViewById(R.id.rv_topic_recommend);
        // Row 0 is the banner, so the newest post is row 1. Its text reads as content followed by
        // "#topic#". The feed is pulled down until that row shows the new post.
        AppRun.waitUntil("feed", () -> count(feed) == 7);
        AppRun.waitUntil("the new post first", () -> {
            if (!AppRun.texts(row(feed, 1)).contains("新买的草帽 @阿梅#穿搭#")) {
                feed.scrollToPosition(0);
                Community.pullDown(recommend.findViewById(R.id.refreshLayout_topic_recommend));
                return false;
            }
            return true;
        });
    }

    @Test
    public void typedSignsStayAndBackLeavesOnlyWhenConfirmed() throws Exception {
        AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostActivity post = openPost(main);

        EditText text = post.findViewById(R.id.et_post_desc);
        // The plus and equals signs must stay in the field as typed.
        text.setText("1+1=2");
        assertEquals("1+1=2", text.getText().toString());

        // Cancel asks before leaving: "取消" keeps the page open, and "确定" finishes it.
        post.findViewById(R.id.tv_post_cancel).performClick();
        AppRun.frame();
        Community.pick("取消");
        assertFalse(post.isFinishing());
        post.findViewById(R.id.tv_post_cancel).performClick();
        AppRun.frame();
        Community.pick("确定");
        assertTrue(post.isFinishing());
    }

    /**
     * Depth-first search that returns the first view of type, root included, or null when there is
     * none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
