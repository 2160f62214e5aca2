/*
 * One Robolectric test pages through user 501's collected wares, opens one, and removes two in
 * manage mode. bottomAction reaches the remove button with reflection, because it sits in a bar in
 * its own window; collected lists the product names that 501 still has collected in the server's
 * store. The test checks the list on screen and that store against each other after the removal.
 */
package com.lanvilor.tao.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvilor.tao.R;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.useract.UserCollectActivity;
import com.lanvilor.tao.ware.WareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.pullUp;
import static standin.AppRun.row;
import static com.lanvilor.tao.user.Users.called;
import static standin.AppRun.shows;
import static standin.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /** The "取消收藏" button of the bar the screen slides up in its own window. */
    static View bottomAction(Activity collect) throws Exception {
        // Reflection reads the private bottomViewHolder field and then its tvFollow field, so
        // renaming either one breaks this helper.
        Field holder = UserCollectActivity.class.getDeclaredField("bottomViewHolder");
        holder.setAccessible(true);
        Object bar = holder.get(collect);
        Field follow = bar.getClass().getDeclaredField("tvFollow");
        follow.setAccessible(true);
        return (View) follow.get(bar);
    }

    /**
     * Maps each of 501's collection rows to its product's pname by looking the product up by id.
     */
    static List<String> collected(StandInServer server) {
        List<String> names = new ArrayList<>();
        // Both reads happen under the store's lock, so the list comes from one consistent view of
        // the store.
        synchronized (server.store) {
            server.store.rows("collections", c -> c.getLongValue("userId") == 501)
                    .forEach(c -> names.add(server.store.find("products", "id", c.get("productId")).getString("pname")));
        }
        return names;
    }

    @Test
    public void collectedWaresPageAndManagedOnesAreRemoved() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        // The homepage entry on the Me tab opens the collection screen.
        tap(main, R.id.rl_me_homepage);
        Activity collect = AppRun.next(main);
        RecyclerView list = collect.findViewById(R.id.rv_user_collect);
        // The first page holds 4 wares.
        AppRun.waitUntil("first page", () -> count(list) == 4);
        assertTrue(AppRun.texts(row(list, 0)).contains("纯棉短袖T恤"));
        // A platform's product opens the product screen, which loads it by its id.
        row(list, 0).findViewById(R.id.ll_rv_user_collect_item).performClick();
        // The product screen must be a WareActivity.
        Activity ware = AppRun.next(collect);
        assertTrue(ware instanceof WareActivity);
        // The product screen loads by id, so the test waits for the name, the platform label and
        // the collect button.
        AppRun.waitUntil("the product", () -> shows(ware, "纯棉短袖T恤") && shows(ware, "淘宝")
                && ware.findViewById(R.id.tv_ware_collect).getVisibility() == View.VISIBLE);

        // Each poll scrolls to the last row and pulls up again until the list reaches 6 rows, 4
        // plus 2 from page 2.
        AppRun.waitUntil("second page", () -> {
            if (count(list) < 6) {
                list.scrollToPosition(count(list) - 1);
                pullUp(collect.findViewById(R.id.refreshLayout_user_collect));
            }
            return count(list) == 6;
        });
        assertTrue(AppRun.texts(row(list, 5)).contains("香薰蜡烛"));

        // Tapping manage turns the label to "取消".
        tap(collect, R.id.tv_user_collect);
        assertTrue(shows(collect, "取消"));
        View remove = bottomAction(collect);
        // The remove button stays disabled while nothing is selected.
        assertFalse(remove.isEnabled());
        // Rows 1 and 5 are selected, and the button is enabled only after that.
        row(list, 1).findViewById(R.id.ll_rv_user_collect_item).performClick();
        row(list, 5).findViewById(R.id.ll_rv_user_collect_item).performClick();
        assertTrue(remove.isEnabled());
        remove.performClick();
        // 6 collections minus the 2 selected leaves 4 in the store.
        AppRun.waitUntil("removed", () -> called(server, "collectByJson") && collected(server).size() == 4);
        assertFalse(collected(server).contains("轻薄羽绒服"));
        assertFalse(collected(server).contains("香薰蜡烛"));
        assertEquals(4, count(list));
        // After the removal, the row that was at index 2 moves up to index 1.
        assertTrue(AppRun.texts(row(list, 1)).contains("竹制砧板"));
        // After the removal the screen leaves manage mode and shows "管理" again.
        assertTrue(shows(collect, "管理"));
    }
}
