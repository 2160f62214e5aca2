/*
 * Drives the text search from the home bar through its results screen under Robolectric, against
 * the server from AppRun.server(), and checks paging, product routing, filter chips, sort tabs and
 * recovery from failed loads. The helpers find a result tab's list by fragment tag ("com",
 * "evaluate" or "price"), read row texts and load further pages by pulling the list up. Each test
 * starts the server first. It then waits on screen state through AppRun.waitUntil instead of
 * asserting at once, since answers come later than the taps that ask for them.
 */
package com.lanvilor.tao.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kepler.jd.login.KeplerApiManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.home.textsearch.DuTextSearchActivity;
import com.lanvilor.tao.home.textsearch.TextSearchActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.ware.WareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

    /** The list of the result tab with this tag, once shown. */
    private static RecyclerView list(TextSearchActivity results, String tag) {
        // The one-slot array lets the lambda hand the found list out, because a lambda cannot
        // assign a local variable. It stays null, and the condition false, while the tab's
        // fragment is missing or has no view yet.
        RecyclerView[] found = new RecyclerView[1];
        AppRun.waitUntil("tab " + tag, () -> {
            Fragment tab = results.getSupportFragmentManager().findFragmentByTag(tag);
            found[0] = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.new_text_search_rv);
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads the price_tv_min_dp text of rows 0 to n-1, which the tests compare as product titles,
     * in adapter order.
     */
    private static List<String> titles(RecyclerView list, int n) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            titles.add(((TextView) AppRun.row(list, i).findViewById(R.id.price_tv_min_dp)).getText().toString());
        }
        return titles;
    }

    /**
     * True only when the adapter holds exactly count rows, row 0 is bound, and row 0 shows first.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the null
     * check turns a list scrolled away from the top into false instead of a NullPointerException.
     * For example, after the coupon chip the check is 7 rows with "纯棉短袖T恤" first.
     */
    private static boolean startsWith(RecyclerView list, int count, String first) {
        return AppRun.count(list) == count && list.findViewHolderForAdapterPosition(0) != null
                && first.equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price_tv_min_dp)).getText().toString());
    }

    /** Searches key from the home bar and hands back the input screen, its results asked for. */
    private static DuTextSearchActivity search(String key) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the home bar keeps the touch below from landing on a null view.
        AppRun.waitUntil("home bar", () -> main.findViewById(R.id.ll_indexer_tool_bar) != null);
        Search.touch(main.findViewById(R.id.ll_indexer_tool_bar));
        DuTextSearchActivity input = (DuTextSearchActivity) AppRun.next(main);
        Search.drain(main);
        ((EditText) input.findViewById(R.id.et_search)).setText(key);
        // Clicking the search button only starts the results screen. Callers take it with
        // AppRun.next or build it from the started intent themselves.
        input.findViewById(R.id.rl_ec_toolbar_search).performClick();
        return input;
    }

    /** A view of the result tab with this tag. */
    private static View inTab(TextSearchActivity results, String tag, int id) {
        // Unlike list, this does not wait. The tab's fragment must already have a view, or the
        // chained calls throw a NullPointerException.
        return results.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /** Pulls the list up until it holds count rows. */
    private static void loadUpTo(RecyclerView list, int count) {
        // Each round scrolls to the last row and pulls up the list's parent to ask for the next
        // page. The wait ends only at exactly count rows, so with ten a page, loadUpTo(com, 20)
        // stops once page 2 has arrived.
        AppRun.waitUntil(count + " rows", () -> {
            list.scrollToPosition(AppRun.count(list) - 1);
            AppRun.pullUp((View) list.getParent());
            return AppRun.count(list) == count;
        });
    }

    /**
     * One screen carries the whole flow, so later steps see the state earlier ones left. The
     * group-search-text call count grows with each page and each chip tap.
     */
    @Test
    public void resultTabsListMatchesPageByPageAndChipsFilter() throws Exception {
        StandInServer server = AppRun.server();
        TextSearchActivity results = (TextSearchActivity) AppRun.next(search("好物"));
        assertEquals("好物", ((TextView) results.findViewById(R.id.tv_search_text_result)).getText().toString());

        // Comprehensive: the 30 matches as stored, ten a page; scrolling to the end loads the next.
        RecyclerView com = list(results, "com");
        AppRun.waitUntil("first page", () -> startsWith(com, 10, "纯棉短袖T恤"));
        int rowWidth = AppRun.row(com, 0).getWidth();
        // The first row being as wide as the list shows that products are laid out one per line.
        assertEquals(com.getWidth(), rowWidth);
        loadUpTo(com, 20);
        // After 20 rows the newest group-search-text call must ask for pageId=2, so the second
        // page came from the scroll.
        assertTrue(Search.calls(server, "group-search-text").get(Search.calls(server, "group-search-text").size() - 1).contains("pageId=2"));

        // Rows open the product as the code routes them: a plain row the ware screen, a 购返 row
        // signed out the login, a JD row the JD page.
        AppRun.row(com, 0).findViewById(R.id.li_out_dp).performClick();
        // getNextStartedActivity takes the started intent without building the screen, so its
        // extras can be read directly.
        Intent ware = shadowOf(results).getNextStartedActivity();
        assertEquals(WareActivity.class.getName(), ware.getComponent().getClassName());
        assertEquals("1001", ware.getStringExtra("productId"));
        assertEquals("纯棉短袖T恤", ((ProductItemBean) ware.getParcelableExtra("product")).getPname());
        AppRun.row(com, 1).findViewById(R.id.li_out_dp).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        // Signed in, the ware screen shows the row's cash back.
        AppRun.logIn(501);
        AppRun.row(com, 1).findViewById(R.id.li_out_dp).performClick();
        assertEquals("购买返现 ¥2.0", ((TextView) AppRun.next(results).findViewById(R.id.tv_ware_rebate)).getText().toString());
        AppRun.row(com, 2).findViewById(R.id.li_out_dp).performClick();
        assertEquals("https://item.example/1003", KeplerApiManager.getWebViewService().getLastOpenedUrl());

        // The rebate chip keeps the rebate products, the coupon chip those with a coupon.
        com.scrollToPosition(0);
        // Scrolling to the top first lets startsWith see row 0, which it needs bound.
        results.findViewById(R.id.new_text_search_fl).performClick();
        AppRun.waitUntil("rebate", () -> startsWith(com, 10, "运动跑步鞋"));
        assertEquals(Arrays.asList("运动跑步鞋", "护眼台灯", "陶瓷餐具套装"), titles(com, 3));
        results.findViewById(R.id.new_text_search_yhj).performClick();
        // The coupon chip leaves 7 rows, fewer than one page of ten.
        AppRun.waitUntil("coupon", () -> startsWith(com, 7, "纯棉短袖T恤"));
        assertEquals(Arrays.asList("纯棉短袖T恤", "运动跑步鞋", "双肩电脑包"), titles(com, 3));
        // A second tap lets the chip go: all matches again.
        results.findViewById(R.id.new_text_search_yhj).performClick();
        // Five calls by now: page 1, page 2, the rebate chip, the coupon chip and the chip being
        // let go. This shows that letting a chip go asks the server again.
        AppRun.waitUntil("all again", () -> startsWith(com, 10, "纯棉短袖T恤") && Search.calls(server, "group-search-text").size() == 5);

        // Sales: most sold first.
        results.findViewById(R.id.textsearch_evaluate_out).performClick();
        RecyclerView sales = list(results, "evaluate");
        AppRun.waitUntil("by sales", () -> startsWith(sales, 10, "瑜伽垫"));
        assertEquals(Arrays.asList("瑜伽垫", "儿童绘本", "真丝枕套"), titles(sales, 3));

        // Price: down on the first tap, up on the next.
        results.findViewById(R.id.textsearch_price_out).performClick();
        RecyclerView price = list(results, "price");
        AppRun.waitUntil("price down", () -> startsWith(price, 10, "办公椅"));
        // A second tap on the same price tab flips the order but keeps the "price" fragment, so
        // one list is checked both ways.
        results.findViewById(R.id.textsearch_price_out).performClick();
        AppRun.waitUntil("price up", () -> startsWith(price, 10, "纯棉短袖T恤"));
        assertEquals(Arrays.asList("纯棉短袖T恤", "轻薄羽绒服", "运动跑步鞋"), titles(price, 3));
    }

    @Test
    public void leavingTheResultsBeforeTheirAnswerDoesNotCrash() throws Exception {
        AppRun.server();
        DuTextSearchActivity input = search("好物");
        // An ActivityController, unlike a bare activity, lets the test drive pause, stop and
        // destroy itself.
        ActivityController<TextSearchActivity> results = Robolectric.buildActivity(TextSearchActivity.class, shadowOf(input).getNextStartedActivity()).setup();
        AppRun.waitUntil("first page", () -> startsWith(list(results.get(), "com"), 10, "纯棉短袖T恤"));
        // A chip asks again, and the screen is closed before the answer comes.
        inTab(results.get(), "com", R.id.new_text_search_fl).performClick();
        // Tearing the screen down right after the chip click makes the chip's answer arrive for a
        // destroyed screen. settle(1500) gives that answer time to land.
        results.pause().stop().destroy();
        AppRun.settle(1500);
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").isEmpty());
    }

    @Test
    public void theComprehensiveTabPagesOnInTheTypeItShows() throws Exception {
        AppRun.server();
        TextSearchActivity results = (TextSearchActivity) AppRun.next(search("好物"));
        RecyclerView com = list(results, "com");
        AppRun.waitUntil("first page", () -> startsWith(com, 10, "纯棉短袖T恤"));
        inTab(results, "com", R.id.new_text_search_yhj).performClick();
        AppRun.waitUntil("coupon", () -> startsWith(com, 7, "纯棉短袖T恤"));
        // The coupon chip is let go on the sales tab; back on the first tab all matches show.
        results.findViewById(R.id.textsearch_evaluate_out).performClick();
        RecyclerView sales = list(results, "evaluate");
        // The sales tab opens showing 7 rows, so the coupon chip's state carries across tabs.
        // Letting it go there brings back 10.
        AppRun.waitUntil("coupon by sales", () -> AppRun.count(sales) == 7);
        inTab(results, "evaluate", R.id.new_text_search_yhj).performClick();
        AppRun.waitUntil("all by sales", () -> AppRun.count(sales) == 10);
        results.findViewById(R.id.textsearch_com_out).performClick();
        AppRun.waitUntil("all", () -> startsWith(com, 10, "纯棉短袖T恤"));
        // Paging must still work on the comprehensive tab after the chip was released on another
        // tab.
        loadUpTo(com, 20);
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        StandInServer server = AppRun.server();
        TextSearchActivity results = (TextSearchActivity) AppRun.next(search("好物"));
        RecyclerView com = list(results, "com");
        AppRun.waitUntil("first page", () -> startsWith(com, 10, "纯棉短袖T恤"));
        server.failing = true;
        // The loop pulls until exactly two group-search-text calls exist: page 1 plus the failed
        // page 2.
        AppRun.waitUntil("failed", () -> {
            com.scrollToPosition(9);
            AppRun.pullUp((View) com.getParent());
            return Search.calls(server, "group-search-text").size() == 2;
        });
        AppRun.settle(500);
        server.failing = false;
        loadUpTo(com, 20);
        List<String> calls = Search.calls(server, "group-search-text");
        // A last call asking for pageId=2 shows that the failed page was asked for again, not
        // skipped.
        assertTrue(calls.get(calls.size() - 1).contains("pageId=2"));
    }

    @Test
    public void aTabThatFailedToLoadOffersToTryAgain() throws Exception {
        StandInServer server = AppRun.server();
        TextSearchActivity results = (TextSearchActivity) AppRun.next(search("好物"));
        AppRun.waitUntil("first page", () -> startsWith(list(results, "com"), 10, "纯棉短袖T恤"));
        server.failing = true;
        // The sales tab is opened while the server fails, so its first load fails and shows the
        // retry text.
        results.findViewById(R.id.textsearch_evaluate_out).performClick();
        RecyclerView sales = list(results, "evaluate");
        AppRun.waitUntil("error", () -> AppRun.withText(results.getWindow().getDecorView(), "加载失败，点击重试") != null);
        server.failing = false;
        ((View) AppRun.withText(results.getWindow().getDecorView(), "加载失败，点击重试").getParent()).performClick();
        AppRun.waitUntil("by sales", () -> startsWith(sales, 10, "瑜伽垫"));
    }
}
