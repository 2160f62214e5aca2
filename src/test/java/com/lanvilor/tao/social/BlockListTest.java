/*
 * Opens the block list from the settings reached on main tab 4 for user 501. It checks that a
 * failed refresh leaves the rows in place, then unblocks the one blocked user. Finally it checks
 * that the server's socialBlacks table has no row left for uid 501.
 */
package com.lanvilor.tao.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.weibocollection.blackname.BlackActivity;
import com.lanvilor.tao.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.row;
import static com.lanvilor.tao.social.Social.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlockListTest {

    @Test
    public void blockListFromSettingsUnblocks() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.settle(300);
        main.findViewById(R.id.iv_me_setting).performClick();
        Activity settings = AppRun.next(main);
        ListView first = settings.findViewById(R.id.lv_set_one);
        assertEquals("黑名单", first.getAdapter().getItem(3));
        // Position 3 of the first settings list is the 黑名单 entry asserted above.
        first.performItemClick(null, 3, 3);
        Activity black = AppRun.next(settings);
        assertTrue(black instanceof BlackActivity);
        RecyclerView list = black.findViewById(R.id.care_rv);
        AppRun.waitUntil("block list", () -> count(list) == 1);
        assertTrue(AppRun.texts(row(list, 0)).contains("老王"));
        // A refresh that fails keeps the list.
        long asked = server.calls.stream().filter(c -> c.path.endsWith("myblacks")).count();
        server.failing = true;
        ((SmartRefreshLayout) black.findViewById(R.id.care_srl)).autoRefresh();
        AppRun.waitUntil("refresh sent", () -> server.calls.stream().filter(c -> c.path.endsWith("myblacks")).count() > asked);
        // After the failed answer has had time to land, the list must still be shown.
        AppRun.settle(300);
        assertTrue(list.isShown());
        server.failing = false;
        row(list, 0).findViewById(R.id.ib_delete).performClick();
        AppRun.waitUntil("unblocked", () -> AppRun.texts(black.getWindow().getDecorView()).contains("亲,没有找到您的小伙伴喔。"));
        // Zero matching socialBlacks rows means the unblock reached the server, not only the
        // screen.
        assertEquals(0, rows(server, "socialBlacks", b -> b.getIntValue("uid") == 501));
    }
}
