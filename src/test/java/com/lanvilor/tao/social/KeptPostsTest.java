/*
 * Checks the kept-posts list reached from the "me" tab for user 501. It expects three rows and a
 * topic wrapped in one pair of # signs. Unstarring the first post must remove it from the server's
 * socialKeeps table and reload the list with the next post first.
 */
package com.lanvilor.tao.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.row;
import static com.lanvilor.tao.social.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KeptPostsTest {

    @Test
    public void keptPostsListAndUnstarringOneReloads() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.settle(300);
        main.findViewById(R.id.ll_me_collect).performClick();
        Activity kept = AppRun.next(main);
        RecyclerView list = kept.findViewById(R.id.weibo_collection_rv);
        AppRun.waitUntil("kept posts", () -> count(list) == 3);
        // The screen asks for page 1 at create and again at resume; both answers land before the tap.
        AppRun.waitUntil("both first loads", () -> AppRun.calls(server, "getkeep") == 2);
        // settle gives both answers time to bind rows before row 0 is read.
        AppRun.settle(300);
        assertTrue(AppRun.texts(row(list, 0)).contains("老王"));
        // The topic shows once wrapped, as in the user centre.
        assertTrue(AppRun.texts(row(list, 0)).stream().anyMatch(t -> t.contains("#美食#") && !t.contains("##")));
        // Row 0 is post 302 from 老王. Its collection_start button unkeeps it, leaving two rows with
        // 阿梅 first.
        row(list, 0).findViewById(R.id.collection_start).performClick();
        AppRun.waitUntil("unkept and reloaded", () -> ShadowToast.showedToast("取消收藏") && count(list) == 2);
        assertTrue(AppRun.texts(row(list, 0)).contains("阿梅"));
        assertEquals(0, rows(server, "socialKeeps", k -> k.getIntValue("uid") == 501 && k.getIntValue("wid") == 302));
    }
}
