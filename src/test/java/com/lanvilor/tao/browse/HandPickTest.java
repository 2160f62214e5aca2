/*
 * Tests HandPickActivity in two modes, rebate (type 2) and postage-free (type 3), starting it
 * directly with the title and type extras. The first test waits for the rebate pager's tabs and
 * grids to fill, then loads the first grid's next page by scrolling and pulling up. It follows a
 * guide row into WebViewActivity and a product row into WareActivity, loads a later tab, and then
 * pages the postage-free list and opens one of its products. The second test asks for loads on
 * both screens while holding the server store's lock and destroys both screens before releasing
 * it. It then checks that the replies, arriving late, leave no CrashHandler log.
 */
package com.lanvilor.tao.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebViewActivity;
import com.lanvilor.tao.main.fragment.home.DeepUri;
import com.lanvilor.tao.main.fragment.home.handpick.HandPickActivity;
import com.lanvilor.tao.ware.WareActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandPickTest {

    private static HandPickActivity open(String title, int type) {
        // setup() has already taken the activity through create, start and resume, so get()
        // returns a screen that is shown and has started loading.
        return start(title, type).get();
    }

    /** As IndexerHeadNavAdapter opens it for a head-nav item. */
    private static ActivityController<HandPickActivity> start(String title, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandPickActivity.class)
                .putExtra("handpick_title", title)
                .putExtra("handpick_type", type);
        return Robolectric.buildActivity(HandPickActivity.class, intent).setup();
    }

    private static View page(ViewPager pager, int position) {
        // getPage returns the tab's Fragment, and its view is null until that fragment has been
        // created.
        View view = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView();
        return view;
    }

    private static int pageCount(ViewPager pager, int position) {
        // Returns 0 in three cases: the adapter is unset, it has no page at position, or the page
        // has no view yet. This lets waitUntil poll from the very first frame without a
        // NullPointerException; otherwise it returns the page's grid row count.
        return pager.getAdapter() == null || pager.getAdapter().getCount() <= position || page(pager, position) == null ? 0
                : AppRun.count(page(pager, position).findViewById(R.id.rv_handpick_rebate));
    }

    @Test
    public void rebateTabsBannerGridAndPostageFreeListPage() throws Exception {
        // A product without a source (1010, in a rebate nav and the postage-free list) lists too.
        AppRun.server().store.find("products", "id", 1010).remove("pfrom");
        // The store is edited before the screen opens, so every list the screen loads already sees
        // product 1010 without its pfrom field.
        HandPickActivity rebate = open("超级返利", 2);
        assertEquals("超级返利", ((TextView) rebate.findViewById(R.id.tv_handpick_title)).getText().toString());
        ViewPager pager = rebate.findViewById(R.id.vp_handpick_rebate);
        // Header plus the first page of every type-2 nav's products.
        AppRun.waitUntil("tabs and the first tab's grid", () -> pageCount(pager, 0) == 7 && pageCount(pager, 1) == 7);
        // getCount counts tabs, so the rebate screen has three; the next line checks the title of
        // the one at position 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("数码返利", pager.getAdapter().getPageTitle(1).toString());
        View all = page(pager, 0);
        RecyclerView grid = all.findViewById(R.id.rv_handpick_rebate);
        // Each poll scrolls the grid down and pulls up its refresh layout. A pull made too early
        // is simply repeated on the next poll, until the grid reaches 13 rows.
        AppRun.waitUntil("next page", () -> {
            grid.scrollBy(0, 3000);
            AppRun.pullUp(all.findViewById(R.id.refreshLayout_handpick_rebate));
            return AppRun.count(grid) == 13;
        });

        // The first row opens WebViewActivity. Its title is an extra, and its URL is carried
        // inside the DeepUri parcelable stored under content.
        AppRun.row(grid, 0).performClick();
        Intent web = shadowOf(rebate).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("返利指南", web.getStringExtra("webViewTitle"));
        assertEquals("https://page.example/rebate-guide", ((DeepUri) web.getParcelableExtra("content")).getUrl());

        // The second row is product 1010, the one without pfrom; it still opens WareActivity, with
        // its id passed as a string extra.
        AppRun.row(grid, 1).performClick();
        Intent ware = shadowOf(rebate).getNextStartedActivity();
        assertEquals(WareActivity.class.getName(), ware.getComponent().getClassName());
        assertEquals("1010", ware.getStringExtra("productId"));

        // pageCount returns 0 for this tab until its fragment has a view, so the tab is selected
        // before the test waits for its grid.
        pager.setCurrentItem(2);
        AppRun.waitUntil("服饰返利 tab", () -> pageCount(pager, 2) == 7);

        HandPickActivity postage = open("9块9包邮", 3);
        // The first page of the postage-free list holds 10 rows, and the next page adds 2, giving
        // the 12 waited for below.
        AppRun.waitUntil("postage-free first page", () -> AppRun.count(postage.findViewById(R.id.rv_handpick_postage_free)) == 10);
        RecyclerView list = postage.findViewById(R.id.rv_handpick_postage_free);
        AppRun.waitUntil("postage-free next page", () -> {
            list.scrollBy(0, 5000);
            AppRun.pullUp(postage.findViewById(R.id.refreshLayout_handpick_postage_free));
            return AppRun.count(list) == 12;
        });
        AppRun.row(list, 0).performClick();
        Activity next = AppRun.next(postage);
        assertTrue(next instanceof WareActivity);
        assertEquals("纯棉短袖T恤", ((TextView) next.findViewById(R.id.tv_ware_name)).getText().toString());
    }

    @Test
    public void closingWhileListsLoad() throws Exception {
        StandInServer server = AppRun.server();
        ActivityController<HandPickActivity> rebate = start("超级返利", 2);
        ViewPager pager = rebate.get().findViewById(R.id.vp_handpick_rebate);
        AppRun.waitUntil("the first tab's grid", () -> pageCount(pager, 0) == 7);
        SmartRefreshLayout refresh = page(pager, 0).findViewById(R.id.refreshLayout_handpick_rebate);
        // The server answers only after both screens are closed.
        synchronized (server.store) {
            // The count taken before the refresh lets the wait below tell a new nav-product
            // request apart from the ones made while the first grid loaded.
            int before = AppRun.calls(server, "nav-product");
            // autoRefresh is retried until it returns true, that is, until the layout accepts the
            // refresh.
            AppRun.waitUntil("a refresh", refresh::autoRefresh);
            ActivityController<HandPickActivity> postage = start("9块9包邮", 3);
            AppRun.waitUntil("both lists asked", () -> AppRun.calls(server, "nav-product") > before && AppRun.calls(server, "postageIsFree") > 0);
            // Both screens are destroyed while the lock is still held, so the requests made above
            // are answered only after the screens are gone.
            rebate.pause().stop().destroy();
            postage.pause().stop().destroy();
        }
        // Settling gives the delayed replies time to reach the destroyed screens; any log under
        // the CrashHandler tag fails the test.
        AppRun.settle(1000);
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").isEmpty());
    }
}
