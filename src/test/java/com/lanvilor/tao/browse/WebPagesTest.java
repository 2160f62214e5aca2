/*
 * Opens each web-page screen and checks the URL its WebView loaded, its title and its way back. A
 * home banner item opens WebViewActivity; its no-network bar appears after Browse.networkLost and
 * opens system settings. A product's buy button opens WebActivity, whose bar is shown at once
 * here. HtmlActivity and HomeSpecialActivity are built directly with the extras they read. For
 * these the test checks the scroll-to-top button and the back key, plus the special grid's 8 items
 * and its two-digit countdown.
 */
package com.lanvilor.tao.browse;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.HomeSpecialActivity;
import com.lanvilor.tao.activity.HtmlActivity;
import com.lanvilor.tao.activity.WebActivity;
import com.lanvilor.tao.activity.WebViewActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.main.fragment.home.DeepUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static String loaded(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void webPagesLoadWhatTheyAreGivenWithBackAndNetBar() throws Exception {
        AppRun.server();
        MainActivity main = Browse.start();
        RecyclerView products = main.findViewById(R.id.rv_home_p_rec);
        // The banner's first child is its ViewPager. Its pages appear as children only after they
        // load, hence the child-count condition in the wait.
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) ((ViewGroup) main.findViewById(R.id.cb_home_0921)).getChildAt(0);
        AppRun.waitUntil("home page and its banner", () -> AppRun.count(products) == 10 && banner.getChildCount() > 0);

        // The home banner's html item opens WebViewActivity.
        banner.getChildAt(0).performClick();
        Activity web = AppRun.next(main);
        assertTrue(web instanceof WebViewActivity);
        assertEquals("新人专享", text(web, R.id.tv_web_view_title));
        assertEquals("https://page.example/newcomer", loaded(web, R.id.activity_webView));
        View bar = web.findViewById(R.id.rl_net_state);
        // The no-network bar starts hidden and becomes visible only after the network is reported
        // lost.
        assertEquals(View.GONE, bar.getVisibility());
        Browse.networkLost(web);
        AppRun.waitUntil("no-network bar", () -> bar.getVisibility() == View.VISIBLE);
        bar.performClick();
        // The bar's click starts the system settings screen, which the test identifies by its
        // action.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(web).getNextStartedActivity().getAction());
        Browse.navigateUp((Toolbar) web.findViewById(R.id.activity_web_view_toolbar));
        assertTrue(web.isFinishing());

        // A product's "去购买" opens the shop page in WebActivity.
        AppRun.row(products, 2).performClick();
        Activity ware = AppRun.next(main);
        ware.findViewById(R.id.tv_ware_buy).performClick();
        Activity shop = AppRun.next(ware);
        assertTrue(shop instanceof WebActivity);
        assertEquals("淘宝", text(shop, R.id.shopweb_toolbar_title));
        assertEquals("https://item.example/1007", loaded(shop, R.id.dianshang_webview));
        // The shop page's network bar is VISIBLE straight away, unlike WebViewActivity's, which
        // starts out GONE.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_net_state).getVisibility());
        shop.findViewById(R.id.shopweb_toolbar_back).performClick();
        assertTrue(shop.isFinishing());

        // HtmlActivity and HomeSpecialActivity have no starter: opened with the extras they read.
        Activity html = Robolectric.buildActivity(HtmlActivity.class, new Intent()
                .putExtra("content", new DeepUri("https://page.example/daily"))).setup().get();
        assertEquals("https://page.example/daily", loaded(html, R.id.wv_daily_update));
        View top = html.findViewById(R.id.top_btn);
        // Scrolling the web view 600 px down shows the top button, and tapping the button hides it
        // again.
        html.findViewById(R.id.wv_daily_update).scrollTo(0, 600);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        assertEquals(View.GONE, top.getVisibility());
        // The back key (the toolbar's back is a ButterKnife click, which waits for a post this
        // unattached window never runs).
        html.onBackPressed();
        assertTrue(html.isFinishing());

        Activity special = Robolectric.buildActivity(HomeSpecialActivity.class).setup().get();
        assertEquals(8, ((GridView) special.findViewById(R.id.home_special_gridview)).getAdapter().getCount());
        // The hours field of the countdown is polled until it holds exactly two digits, such as
        // "05".
        AppRun.waitUntil("time left", () -> text(special, R.id.home_special_time_shi).matches("\\d\\d"));
        Browse.navigateUp((Toolbar) special.findViewById(R.id.home_special_toolbar));
        assertTrue(special.isFinishing());
    }
}
