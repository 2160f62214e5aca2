/*
 * Checks the shop home tab against the server's catalogue under Robolectric. It waits for two
 * banner pages and four category tabs, then checks where each banner tap goes. Next it waits for
 * the first tab's flash-sale, daily-new and recommendation lists and watches the flash-sale
 * countdown tick. Scrolling to the end and pulling up loads a second page of recommendations. A
 * flash-sale ware is then removed in the server's store, and the test refreshes until the lists
 * show the new data. Last, the second tab's list loads and the server must have seen commendation
 * requests.
 */
package com.lanvilor.tao.ecshop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ZYChildFirstFragment;
import com.lanvilor.tao.ec.ZYChildOtherFragment;
import com.lanvilor.tao.ec.ZYFragment;
import com.lanvilor.tao.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @Test
    public void shopHomeLoadsSectionsPagesCategoriesAndRefreshes() throws Exception {
        StandInServer server = AppRun.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        View home = Shop.fragment(activity, ZYFragment.class).getView();
        ViewPager tabs = home.findViewById(R.id.vp_z_y);
        // The banner view's first child is its ViewPager, whose adapter counts the pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        AppRun.waitUntil("banner and tabs", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2
                && tabs.getAdapter() != null && tabs.getAdapter().getCount() == 4);
        assertEquals("生鲜", tabs.getAdapter().getPageTitle(1));
        // A web banner opens its page, a ware banner the ware.
        Set<String> opened = new HashSet<>();
        // Runs over the pages attached as children, not the adapter's count, and gathers the
        // results in a set so the pager's child order does not matter. Each intent is keyed by its
        // short class name and by either jumpUrl or ec_ware_id, e.g. ".ec.ware.WareDetailActivity
        // 2001".
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            // Each tap's intent is taken off the queue, so the next loop pass reads only its own.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            opened.add(intent.getComponent().getShortClassName() + " " + intent.getExtras().get(
                    intent.hasExtra("jumpUrl") ? "jumpUrl" : "ec_ware_id"));
        }
        assertEquals(new HashSet<>(Arrays.asList(".activity.WebActivity http://res.example/newcomer.html",
                ".ec.ware.WareDetailActivity 2001")), opened);

        View first = Shop.fragment(activity, ZYChildFirstFragment.class).getView();
        // The first tab counts as loaded only when all three lists are filled (5, 5 and 4 rows)
        // and the luck banner is visible.
        AppRun.waitUntil("first tab", () -> Shop.count(first.findViewById(R.id.rv_zy_child_first_purchase)) == 5
                && Shop.count(first.findViewById(R.id.rv_zy_child_first_new)) == 5
                && Shop.count(first.findViewById(R.id.rv_zy_child_first_rec)) == 4
                && first.findViewById(R.id.luck_ll).getVisibility() == View.VISIBLE);
        assertEquals("距离专场结束", ((TextView) first.findViewById(R.id.tv_purchase_deadline)).getText().toString());
        assertEquals("每日上新", ((TextView) first.findViewById(R.id.tv_special_new_name)).getText().toString());
        View timer = first.findViewById(R.id.ptv_cc_purchase_item);
        List<String> shown = AppRun.texts(timer);
        AppRun.waitUntil("the countdown ticks", () -> !AppRun.texts(timer).equals(shown));
        // The texts list is the assertion message, so a failure shows what the countdown read.
        assertTrue(AppRun.texts(timer).toString(), AppRun.texts(timer).contains("59"));

        // The recommendations' second page comes when the page is scrolled to its end and pulled up.
        NestedScrollView scroll = first.findViewById(R.id.nsl_zy_first_child);
        SmartRefreshLayout refresh = first.findViewById(R.id.swipeLayout);
        // Each poll scrolls to the bottom, where the largest offset is the content's height minus
        // the view's own, and then pulls up. The recommendations reach 8 once a second page of 4
        // joins the first 4.
        AppRun.waitUntil("second page", () -> {
            scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
            AppRun.pullUp(refresh);
            return Shop.count(first.findViewById(R.id.rv_zy_child_first_rec)) == 8;
        });

        // Pull to refresh reloads: the flash sale now shows one ware fewer.
        synchronized (server.store) {
            // The store is shared with the server, so it is changed only under its lock; dropping
            // the first product of special 41 leaves the flash sale with 4 wares.
            server.store.find("shopSeckills", "specialId", 41).getJSONArray("products").remove(0);
        }
        // (Pulled again until the layout is done loading more and takes the pull.)
        AppRun.waitUntil("refreshed", () -> {
            refresh.autoRefresh();
            // A refresh reloads from the first page, so the recommendations drop from 8 back to 4
            // while the flash sale shows its 4.
            return Shop.count(first.findViewById(R.id.rv_zy_child_first_purchase)) == 4
                    && Shop.count(first.findViewById(R.id.rv_zy_child_first_rec)) == 4;
        });

        // Page 1 is the 生鲜 tab asserted above; it is shown by a ZYChildOtherFragment with its own
        // list of 3.
        tabs.setCurrentItem(1);
        View other = Shop.fragment(activity, ZYChildOtherFragment.class).getView();
        AppRun.waitUntil("fresh-food tab", () -> Shop.count(other.findViewById(R.id.rv_zy_child_other)) == 3);
        assertNotEquals(0, AppRun.calls(server, "commendation"));
    }
}
