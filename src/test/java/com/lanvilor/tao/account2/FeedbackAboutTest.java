/*
 * Covers the feedback form and the about page against the server from AppRun. openFeedback fills
 * the type spinner, the text and the phone, then runs a frame so the form sees the values. The
 * feedback tests then check which toast appears and whether a feedbacks row was stored. The about
 * test checks the asset page load, the button that calls into the page, and the Java bridge the
 * page calls back.
 */
package com.lanvilor.tao.account2;

import android.support.v7.widget.AppCompatSpinner;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.aboutus.AboutUsActivity;
import com.lanvilor.tao.ec.myopinion.MyOpinionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAboutTest {

    private static MyOpinionActivity openFeedback(int type, String content, String phone) {
        MyOpinionActivity activity = Robolectric.buildActivity(MyOpinionActivity.class).setup().get();
        ((AppCompatSpinner) activity.findViewById(R.id.refund_spinner)).setSelection(type);
        ((EditText) activity.findViewById(R.id.et_xiangxi)).setText(content);
        ((EditText) activity.findViewById(R.id.phone_et)).setText(phone);
        // One frame lets the spinner selection and the texts settle before a click reads them.
        AppRun.frame();
        return activity;
    }

    @Test
    public void feedbackIsSentWithItsType() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MyOpinionActivity activity = openFeedback(2, "首页加载有点慢", "13800000001");
        // Waiting for the service phone shows that the screen's own request has returned before
        // commit is tapped.
        AppRun.waitUntil("service phone", () -> "400-800-1234".equals(((TextView) activity.findViewById(R.id.kefu_phone)).getText().toString()));
        activity.findViewById(R.id.commit).performClick();
        AppRun.waitUntil("sent", activity::isFinishing);
        assertEquals("我们的程序猿哥哥已经收到您的反馈了", ShadowToast.getTextOfLatestToast());
        JSONObject feedback = server.store.table("feedbacks").getJSONObject(0);
        // Spinner position 2 is stored as the question 体验问题, and userId comes from the login
        // rather than from the form.
        assertEquals("体验问题", feedback.getString("question"));
        assertEquals("首页加载有点慢", feedback.getString("content"));
        assertEquals(501, feedback.getIntValue("userId"));
    }

    @Test
    public void feedbackWithoutTypeOrWithABadPhoneIsRefused() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // Position 0 counts as no type chosen.
        openFeedback(0, "内容", "13800000001").findViewById(R.id.commit).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // A number starting with 12 is refused by the phone check.
        openFeedback(1, "内容", "12800000001").findViewById(R.id.commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Settling gives any request time to arrive, so an empty table means none was sent.
        AppRun.settle(200);
        assertTrue(server.store.table("feedbacks").isEmpty());
    }

    @Test
    public void aboutUsLoadsItsPageAndBridge() throws Exception {
        AppRun.server();
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AppRun.frame();
        WebView page = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/test.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("test.html")) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The asset must hold both the function the button calls and the call back into the
            // bridge.
            assertTrue(html.contains("function funFromjs()") && html.contains("myObj.showToastFun2("));
        }
        activity.findViewById(R.id.toolbar_myOrders).performClick();
        // The toolbar button calls into the page by loading a javascript: URL.
        assertEquals("javascript:funFromjs()", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("myObj");
        Method fun2 = bridge.getClass().getMethod("showToastFun2", String.class);
        // setAccessible lets reflection call the method even if the bridge class is not public.
        fun2.setAccessible(true);
        fun2.invoke(bridge, "funFromjs");
        // The bridge puts a fixed prefix before its argument in the toast.
        assertEquals("调用fun2:funFromjs", ShadowToast.getTextOfLatestToast());
    }
}
