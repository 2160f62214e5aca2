/*
 * Drives the daily-discount screen under Robolectric. A signed-in home screen shows the entry
 * image, and clicking it opens HbActivity; the test then checks the screen's title, the URL its
 * WebView loaded and the token header sent with that load. Robolectric runs no page script, so the
 * test passes alert messages straight to the WebView's WebChromeClient. It checks that "2" asks
 * the server for share text, "1" finishes the screen, and "3" starts MainActivity on tab 1. The
 * server, token and home screen are shared by all steps, so the steps must run in this order.
 */
package com.lanvilor.tao.browse;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.home.HbActivity;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyDiscountTest {

    /** The page calls alert(message). */
    private static void alert(HbActivity page, String message) throws Exception {
        WebView web = page.findViewById(R.id.activity_web_view);
        // getConstructor finds only public constructors, and JsResult's takes the nested
        // ResultReceiver interface, which is looked up by name rather than imported. The proxy
        // returns null from every method, so confirming or cancelling the alert has no effect.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object ignore = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
        JsResult result = JsResult.class.getConstructor(receiver).newInstance(ignore);
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        // onJsAlert must return true, which means the client handled the alert itself; the URL
        // passed matches the one the page loaded.
        assertTrue(client.onJsAlert(web, "https://page.example/daily-discount", message, result));
    }

    private static HbActivity open(MainActivity main) {
        main.findViewById(R.id.iv_home_0921_hb).performClick();
        // The cast throws if the click starts any screen other than HbActivity, so this also
        // checks where the image leads.
        return (HbActivity) AppRun.next(main);
    }

    @Test
    public void dailyDiscountOpensForLoggedInUserAndAlertsAct() throws Exception {
        StandInServer server = AppRun.server();
        String token = AppRun.logIn(501);
        MainActivity main = Browse.start();
        // The click is made only once the entry image is VISIBLE, so it acts on a view that is
        // actually shown.
        AppRun.waitUntil("daily discount", () -> main.findViewById(R.id.iv_home_0921_hb).getVisibility() == View.VISIBLE);

        HbActivity page = open(main);
        assertEquals("每日特惠", ((TextView) page.findViewById(R.id.toolbar_yhj_tv)).getText().toString());
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.activity_web_view));
        assertEquals("https://page.example/daily-discount", web.getLastLoadedUrl());
        // The token returned by logIn must reach the page as the dpbay-token header of the load.
        assertEquals(token, web.getLastAdditionalHttpHeaders().get("dpbay-token"));

        // "2": the invite dialog asks for the share text of type 17.
        alert(page, "2");
        // The request is answered asynchronously, so the test polls the server's call count;
        // exactly one getShare call must be made.
        AppRun.waitUntil("share request", () -> AppRun.calls(server, "getShare") == 1);
        assertFalse(page.isFinishing());

        // "1": back.
        alert(page, "1");
        assertTrue(page.isFinishing());

        // "3": every screen closes and the shop tab opens.
        HbActivity again = open(main);
        alert(again, "3");
        Intent shop = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing currentTab extra fails this check instead
        // of passing.
        assertEquals(1, shop.getIntExtra("currentTab", 0));
        assertTrue(again.isFinishing());
    }
}
