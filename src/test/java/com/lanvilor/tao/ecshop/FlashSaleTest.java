/*
 * Checks the flash-sale screen reached from the shop tab. openFlashSale opens it through the
 * flash-sale row's more link, and ticks waits until a countdown's text changes. The first test
 * edits session 41's times in the server's store, so the live session ends while the test idles
 * the main looper. The sale then starts itself again with the next session selected. Other tests
 * move every session into the past, or give session 42 a ware id whose page request fails, then
 * check the tabs and the error text.
 */
package com.lanvilor.tao.ecshop;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ZYChildFirstFragment;
import com.lanvilor.tao.ec.buylimit.TimedSeckillActivity;
import com.lanvilor.tao.ec.buylimit.fragment.SecondFragment;
import com.lanvilor.tao.ec.buylimit.fragment.ThridFragment;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

    /**
     * Takes a snapshot of the timer's texts and waits until they differ, which shows the countdown
     * is running.
     */
    private static void ticks(View timer) {
        List<String> shown = AppRun.texts(timer);
        AppRun.waitUntil("the countdown ticks", () -> !AppRun.texts(timer).equals(shown));
    }

    /** The shop tab's flash-sale row, then its "more" link. */
    private static TimedSeckillActivity openFlashSale() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        View first = Shop.fragment(main, ZYChildFirstFragment.class).getView();
        // The flash-sale row must show five wares before its more link is used.
        AppRun.waitUntil("flash-sale row", () -> Shop.count(first.findViewById(R.id.rv_zy_child_first_purchase)) == 5);
        first.findViewById(R.id.tv_purchase_ware_more).performClick();
        return (TimedSeckillActivity) AppRun.next(main);
    }

    @Test
    public void flashSaleShowsSessionsPagesWaresCountsDownAndReloadsWhenASessionEnds() throws Exception {
        StandInServer server = AppRun.server();
        // The running session ends a minute from now.
        JSONObject session;
        synchronized (server.store) {
            session = server.store.find("shopSeckills", "specialId", 41);
            // 3660000 ms is 61 minutes.
            session.put("lasts", 3660000);
        }
        TimedSeckillActivity sale = openFlashSale();

        TabLayout tabs = sale.findViewById(R.id.second_tab);
        ViewPager pages = sale.findViewById(R.id.second_viewpager);
        AppRun.waitUntil("sessions", () -> tabs.getTabCount() == 3);
        // Page 1 of three is selected, which is the session now running.
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(AppRun.withText(tabs, "10:00"));
        assertNotNull(AppRun.withText(tabs, "抢购中"));

        // The live session: a countdown header and its five wares, four to a page.
        View live = Shop.fragment(sale, SecondFragment.class).getView();
        RecyclerView wares = live.findViewById(R.id.limit_rv);
        // Five rows are the header and four wares. The pull-up below adds the fifth ware, for six
        // rows.
        AppRun.waitUntil("first page", () -> Shop.count(wares) == 5);
        View header = AppRun.row(wares, 0);
        assertEquals("火爆抢购中", ((TextView) header.findViewById(R.id.hot_buy_tv)).getText().toString());
        ticks(header.findViewById(R.id.limit_timer_view));
        AppRun.waitUntil("second page", () -> {
            AppRun.pullUp(live.findViewById(R.id.swip));
            return Shop.count(wares) == 6;
        });

        // A ware opens its flash-sale detail, whose countdown runs too.
        AppRun.row(wares, 1).findViewById(R.id.re_out).performClick();
        // Row 1 is the first ware under the header.
        WareDetailActivity detail = (WareDetailActivity) AppRun.next(sale);
        AppRun.waitUntil("flash-sale detail", () -> detail.findViewById(R.id.ll_purchase_timer).getVisibility() == View.VISIBLE);
        ticks(detail.findViewById(R.id.ptv_cc_purchase_item));

        // A minute on, the live session's countdown ends and the sale opens afresh: now no session
        // runs and the next one to come is selected.
        synchronized (server.store) {
            // Moves the start back by 3660000 ms, the same as lasts, so start plus lasts is about
            // now and the session is over.
            session.put("start", System.currentTimeMillis() - 3660000);
        }
        // Advances the main looper 61 seconds so the detail's and the sale's countdowns run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The sale reloads by starting a new TimedSeckillActivity, so the test waits for that
        // start.
        AppRun.waitUntil("sale reloaded", () -> shadowOf(sale).peekNextStartedActivity() != null);
        TimedSeckillActivity again = (TimedSeckillActivity) AppRun.next(sale);
        ViewPager pagesAgain = again.findViewById(R.id.second_viewpager);
        AppRun.waitUntil("sessions again", () -> pagesAgain.getAdapter() != null && pagesAgain.getAdapter().getCount() == 3);
        // With no session running, page 2, the session to come, is selected.
        assertEquals(2, pagesAgain.getCurrentItem());
    }

    @Test
    public void flashSaleOpensWhenEverySessionHasEnded() throws Exception {
        StandInServer server = AppRun.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        View first = Shop.fragment(main, ZYChildFirstFragment.class).getView();
        AppRun.waitUntil("flash-sale row", () -> Shop.count(first.findViewById(R.id.rv_zy_child_first_purchase)) == 5);
        // By the time the sale opens, every session is over: none runs and none is to come.
        synchronized (server.store) {
            for (JSONObject session : server.store.rows("shopSeckills", s -> true)) {
                // 86400000 ms is one day, so every session started a day ago.
                session.put("start", System.currentTimeMillis() - 86400000L);
            }
        }
        first.findViewById(R.id.tv_purchase_ware_more).performClick();
        TimedSeckillActivity sale = (TimedSeckillActivity) AppRun.next(main);

        TabLayout tabs = sale.findViewById(R.id.second_tab);
        AppRun.waitUntil("sessions", () -> tabs.getTabCount() == 3);
        // Gives the screen 200 ms to finish laying out its tabs before one is selected.
        AppRun.settle(200);
        // The sessions still switch: the tab picked is highlighted.
        tabs.getTabAt(1).select();
        AppRun.frame();
        TextView title = tabs.getTabAt(1).getCustomView().findViewById(R.id.title_tv);
        // The selected tab's title takes deep_main_color.
        assertEquals(sale.getResources().getColor(R.color.deep_main_color), title.getCurrentTextColor());
    }

    @Test
    public void aThirdSessionWhoseWaresFailToLoadShowsTheError() throws Exception {
        StandInServer server = AppRun.server();
        // The session to come names a ware the shop no longer has: its page fails on the server.
        synchronized (server.store) {
            // Ware 9999 is not in the store, so this session's ware request fails.
            server.store.find("shopSeckills", "specialId", 42).put("products", new int[]{9999});
        }
        TimedSeckillActivity sale = openFlashSale();

        View third = Shop.fragment(sale, ThridFragment.class).getView();
        // Waits for the third seckill-product request, then settles so its failure is shown.
        AppRun.waitUntil("the wares' answer", () -> AppRun.calls(server, "seckill-product") == 3);
        AppRun.settle(300);
        assertNotNull(AppRun.withText(third, "还没有商品"));
    }
}
