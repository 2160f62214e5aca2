/*
 * Robolectric tests of MainActivity's home tab. It starts on HomeFragment and hides that fragment
 * when another tab is picked. It loads the recommendation, panic-buy and special lists plus a
 * banner, adds a page on scroll and resets on refresh. When the StandInServer fails it falls back
 * to cached lists, and after recreation it shows only one visible tab. A separate test has
 * BaseRxApi.executeWithRetry send a refused request once more. Lists are measured through count,
 * and refresh is driven by calling onRefresh on the child fragment that findFragment locates.
 */
package com.lanvilor.tao.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebViewActivity;
import com.lanvilor.tao.ec.MainSecondFragment;
import com.lanvilor.tao.home.net.ApiException;
import com.lanvilor.tao.home.net.BaseRxApi;
import com.lanvilor.tao.main.fragment.home.index.HomeFragment;
import com.lanvilor.tao.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.yokeyword.fragmentation.SupportFragment;
import rx.Observable;
import rx.Subscriber;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Returns the adapter item count of the RecyclerView with listId, or 0 when the view or its
     * adapter is not there yet, so polled conditions can run before the list exists.
     */
    private static int count(MainActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        AppRun.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(300);
        // Index 0 is the first fragment the manager holds; it must be HomeFragment.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        RadioGroup tabs = activity.findViewById(R.id.main_tab_bar);
        // Clicking the second RadioGroup child picks the shop tab.
        tabs.getChildAt(1).performClick();
        AppRun.settle(300);
        boolean shopShown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Any visible MainSecondFragment sets shopShown; HomeFragment must be hidden rather
            // than removed, so it is still in getFragments.
            shopShown |= fragment instanceof MainSecondFragment && !fragment.isHidden();
            if (fragment instanceof HomeFragment) {
                assertTrue(fragment.isHidden());
            }
        }
        assertTrue(shopShown);
    }

    @Test
    public void homeLoadsPagesAndRefreshes() throws Exception {
        StandInServer server = AppRun.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the whole first page at once: 10 recommendations, 6 panic-buy rows, 2
        // specials, the visible iv_home_0921_hb image and a banner pager with an adapter.
        AppRun.waitUntil("first page", () -> count(activity, R.id.rv_home_p_rec) == 10
                && count(activity, R.id.rv_home_purchase) == 6 && count(activity, R.id.rv_home_special) == 2
                && activity.findViewById(R.id.iv_home_0921_hb).getVisibility() == View.VISIBLE
                && ((ViewPager) ((ViewGroup) activity.findViewById(R.id.cb_home_0921)).getChildAt(0)).getAdapter() != null);
        assertEquals(6, count(activity, R.id.rv_home_purchase));
        assertEquals(2, count(activity, R.id.rv_home_special));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home_0921_purchase).getVisibility());
        // The banner's first child is its ViewPager, whose adapter must hold 3 pages.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.cb_home_0921)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // Tapping the first banner page starts WebViewActivity with the page title in the
        // webViewTitle extra.
        banner.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新人专享", page.getStringExtra("webViewTitle"));
        // Signed out, this image leads to LoginActivity.
        activity.findViewById(R.id.iv_home_0921_hb).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        NestedScrollView scroll = activity.findViewById(R.id.nsl_home_0921);
        // Measuring and laying out the scroll view at 720 by 1280 gives it a measured height, so
        // the bottom offset below can be computed.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 720, 1280);
        AppRun.waitUntil("second page", () -> {
            // Child height minus view height is the bottom offset; the scroll repeats on each poll
            // until 20 recommendations, two pages of 10, are listed.
            scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
            return count(activity, R.id.rv_home_p_rec) == 20;
        });

        // calls counts server requests to panic-buy; the refresh counts as done once this grows
        // past the value taken before it.
        int before = calls(server, "panic-buy");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_home_0921);
        // Clearing panicBuy on the first product drops it from the panic-buy list, so 6 rows
        // become 5 after refresh.
        server.store.table("products").getJSONObject(0).put("panicBuy", false);
        // The product now first has no original price: its row shows none.
        server.store.table("products").getJSONObject(1).remove("oprice");
        // onRefresh runs on the UI thread through the home child fragment, as a pull would; the
        // cast fails if that fragment is not an OnRefreshListener.
        activity.runOnUiThread(() -> ((SwipeRefreshLayout.OnRefreshListener) findFragment(activity)).onRefresh());
        // Done when a new panic-buy request was seen and the spinner has stopped.
        AppRun.waitUntil("refresh", () -> calls(server, "panic-buy") > before && !refresh.isRefreshing());
        assertEquals(5, count(activity, R.id.rv_home_purchase));
        // Row 0 is now the product whose oprice was removed, so its original-price view must be
        // GONE.
        assertEquals(View.GONE, AppRun.row(activity.findViewById(R.id.rv_home_purchase), 0)
                .findViewById(R.id.tv_rv_item_indexer_purchase_price_close).getVisibility());
        // Refresh resets the recommendations to one page of 10 instead of adding to the 20.
        assertEquals(10, count(activity, R.id.rv_home_p_rec));
    }

    @Test
    public void homeShowsCachedCopiesWhenServerFails() throws Exception {
        StandInServer server = AppRun.server();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The first activity loads both lists and is torn down after settle(500), leaving what it
        // stored for the next activity.
        AppRun.waitUntil("first load", () -> count(first.get(), R.id.rv_home_purchase) == 6 && count(first.get(), R.id.rv_home_special) == 2);
        AppRun.settle(500);
        first.pause().stop().destroy();

        // With every request failing, the second activity can only show 6 purchase rows and 2
        // specials from the first run; the recommendation list has no copy and stays at 0.
        server.failing = true;
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitUntil("cached copies", () -> count(second, R.id.rv_home_purchase) == 6 && count(second, R.id.rv_home_special) == 2);
        assertEquals(0, count(second, R.id.rv_home_p_rec));
    }

    @Test
    public void recreatedHostShowsOneTab() throws Exception {
        AppRun.server();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(300);
        // As the system brings the host back, with the tabs' saved state.
        Bundle state = new Bundle();
        // saveInstanceState fills state before teardown, and setup(state) passes it to the new
        // activity as its saved state.
        first.saveInstanceState(state).pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        AppRun.settle(300);
        // Counts SupportFragments that are not hidden; the restored tabs must leave exactly one
        // visible.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SupportFragment && !f.isHidden()).count());
    }

    /**
     * Returns the first child fragment of HomeFragment, the one the refresh test casts to
     * OnRefreshListener; fails with AssertionError when no home tab exists.
     */
    private static Fragment findFragment(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment.getChildFragmentManager().getFragments().get(0);
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void aRequestRefusedWithAnEmptyMessageIsSentOnceMore() throws Exception {
        // sent counts subscriptions; defer runs its factory on each subscribe, so the first gets
        // ApiException state 3 and the second the page.
        final AtomicInteger sent = new AtomicInteger();
        final List<Object> got = new ArrayList<>();
        // State 3 turns into an ApiException with an empty message.
        final Observable<String> source = Observable.defer(() -> sent.incrementAndGet() == 1
                ? Observable.<String>error(new ApiException(3, "过期")) : Observable.just("page"));
        // The anonymous BaseRxApi subclass calls executeWithRetry inside its instance initializer.
        new BaseRxApi() {{
            executeWithRetry(source, new Subscriber<String>() {
                @Override public void onCompleted() { got.add("done"); }
                @Override public void onError(Throwable e) { got.add(e); }
                @Override public void onNext(String page) { got.add(page); }
            });
        }};
        AppRun.waitUntil("answered", () -> got.contains("done"));
        // The error never reaches onError: only the page and the completion are recorded, and 2
        // subscriptions mean exactly one resend.
        assertEquals(Arrays.asList("page", "done"), got);
        assertEquals(2, sent.get());
    }
}
