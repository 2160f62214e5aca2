/*
 * Follows a search from the home bar to the price comparison screen. The test types a query, waits
 * for a single comparison row in the results tab tagged "com", and opens GoodsDetailActivity from
 * it. On that screen it checks the per-platform prices, the lowest price, the same-goods and
 * recommended lists, and the web page loaded. It then checks three actions: a same-goods row's
 * ware screen shows cash back once signed in, a double tap on more loads one page, and look opens
 * WebActivity. Finally it edits two platformPrices rows under the store's lock and triggers the
 * swipe refresh, checking that the lowest price, the cash-back and rebate rows, and the same-goods
 * row all follow the new data.
 */
package com.lanvilor.tao.browse;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebActivity;
import com.lanvilor.tao.home.productdetail.GoodsDetailActivity;
import com.lanvilor.tao.home.textsearch.DuTextSearchActivity;
import com.lanvilor.tao.home.textsearch.TextSearchActivity;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriceCompareTest {

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void platformPricesSameAndRecommendedGoodsShow() throws Exception {
        StandInServer server = AppRun.server();
        // From the home tab's search bar: a product sold on several platforms comes as a
        // comparison row, which opens the price comparison.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitUntil("home bar", () -> main.findViewById(R.id.ll_indexer_tool_bar) != null);
        View bar = main.findViewById(R.id.ll_indexer_tool_bar);
        // A DOWN and an UP that share the down time t, with the UP 50 ms later at the same point
        // (1, 1), form a single tap on the bar.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        DuTextSearchActivity input = (DuTextSearchActivity) AppRun.next(main);
        ((EditText) input.findViewById(R.id.et_search)).setText("耳机");
        input.findViewById(R.id.rl_ec_toolbar_search).performClick();
        TextSearchActivity results = (TextSearchActivity) AppRun.next(input);
        // A one-element array lets the lambda, which can capture only effectively final locals,
        // pass the found list back out.
        RecyclerView[] found = new RecyclerView[1];
        AppRun.waitUntil("one result", () -> {
            Fragment tab = results.getSupportFragmentManager().findFragmentByTag("com");
            // The tab or its view can still be missing while results load, which gives null here;
            // the wait keeps polling until the list holds exactly one row.
            found[0] = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.new_text_search_rv);
            return AppRun.count(found[0]) == 1;
        });
        View row = AppRun.row(found[0], 0);
        assertEquals("3个商家在卖", ((TextView) row.findViewById(R.id.price_mecheat)).getText().toString());
        row.findViewById(R.id.com_out_ll).performClick();
        GoodsDetailActivity detail = (GoodsDetailActivity) AppRun.next(results);
        RecyclerView same = detail.findViewById(R.id.rv_goods);
        RecyclerView recommended = detail.findViewById(R.id.rv_goods_commend);
        // All three conditions must hold in the same poll, so the checks below run only after both
        // lists have filled and the ripple view has gone.
        AppRun.waitUntil("same and recommended goods", () -> AppRun.count(same) == 3 && AppRun.count(recommended) == 4
                && detail.findViewById(R.id.rl_img_search_ripple).getVisibility() == View.GONE);
        assertEquals("天猫", text(detail, R.id.comment_simple));
        assertEquals("¥52", text(detail, R.id.tao_price));
        assertEquals("¥49.1", text(detail, R.id.tm_price));
        assertEquals("¥55.8", text(detail, R.id.jd_price));
        assertEquals("暂无", text(detail, R.id.dd_price));
        // The lowest price is 49.1 on the tm row, below 52 on the tao row and 55.8 on the jd row;
        // the dd platform has no price and shows its no-price text instead.
        assertEquals("全网最低 ¥49.1 (天猫)", text(detail, R.id.comment_min));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_ware_item_amount).getVisibility());
        assertEquals("https://item.example/tm/1005", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

        // Signed in, a same-goods row's ware screen shows its cash back.
        AppRun.logIn(501);
        AppRun.row(same, 1).findViewById(R.id.li_out).performClick();
        // The ware screen opened from the second same-goods row shows this cash back only because
        // logIn ran just before.
        assertEquals("购买返现 ¥3.5", ((TextView) AppRun.next(detail).findViewById(R.id.tv_ware_rebate)).getText().toString());

        // Tapped twice at once, "more" adds one page.
        detail.findViewById(R.id.click_more).performClick();
        // The second click comes before any reply. The list must still go from 4 rows to exactly 8
        // and stay at 8 after 1.5 s of settling, so a second page load would show up as 12.
        detail.findViewById(R.id.click_more).performClick();
        AppRun.waitUntil("more recommended goods", () -> AppRun.count(recommended) == 8);
        AppRun.settle(1500);
        assertEquals(8, AppRun.count(recommended));

        detail.findViewById(R.id.look).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://item.example/tm/1005", shop.getStringExtra("jumpUrl"));

        // A refresh that makes the JD seller the cheapest shows its rebate in place of the cash back,
        // and a same-goods seller that dropped its cash back loses it.
        assertEquals(View.VISIBLE, AppRun.row(same, 1).findViewById(R.id.ll_ware_item_amount).getVisibility());
        // The rows are edited under the store's lock, as the other store accesses are. Row 3's
        // price drops to 45.0, below 49.1, and row 2's amountType is set to 0.
        synchronized (server.store) {
            server.store.find("platformPrices", "id", 3).put("price", 45.0);
            server.store.find("platformPrices", "id", 2).put("amountType", 0);
        }
        SwipeRefreshLayout refresh = detail.findViewById(R.id.good_detail_sr);
        // The private mListener field is read by reflection and called directly, so the listener
        // the screen registered runs without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The new lowest price 45.0 is shown without a decimal part and is credited to the jd row.
        AppRun.waitUntil("JD the cheapest", () -> text(detail, R.id.comment_min).equals("全网最低 ¥45 (京东)"));
        // With the jd row now cheapest, the cash-back line is hidden and the textsearch line is
        // shown instead.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_ware_item_amount).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_ware_item_textsearch).getVisibility());
        // The same-goods list rebinds on a later frame, so one frame is run before its row is
        // checked.
        AppRun.frame();
        assertEquals(View.GONE, AppRun.row(same, 1).findViewById(R.id.ll_ware_item_amount).getVisibility());
    }
}
