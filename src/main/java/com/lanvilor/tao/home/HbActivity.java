/*
 * Shows a web page inside the app, sends it the user's token and lets the page trigger native
 * actions. initContent inflates and binds the views, titles the toolbar from the "type" extra,
 * enables JavaScript and DOM storage, installs the chrome and view clients, then loads the
 * "daily_discount" address with a header holding the stored autoToken. Alerts raised by the page
 * become a back step, an invite share dialog or a jump to the main screen. Each resource request
 * passes through forwardResourceRequest to a handler that does nothing.
 */
package com.lanvilor.tao.home;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.main.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the logged-in user's account: extra "daily_discount" is its address, "type" says
 * which page it is (2 coupons, 1 invite, none the daily discount). The page is requested with the
 * user's token and talks back through its alerts (AlertBridge). The nested classes AlertBridge,
 * UrlResourceHook, RequestResourceHook and BackClick are this screen's listeners.
 */
public class HbActivity extends BaseActivity {

    @BindView(R.id.activity_web_view)
    WebView webView;
    @BindView(R.id.back_yhj)
    ImageView backYhj;
    @BindView(R.id.toolbar_yhj_tv)
    TextView toolbarYhjTv;
    @BindView(R.id.toolbar_yhj)
    RelativeLayout toolbarYhj;

    InviteDialog inviteDialog;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_hb);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout; bound earlier, webView and the toolbar views would be null.
        ButterKnife.bind(this);
        int type = getIntent().getIntExtra("type", 0);
        // Any type other than 1 or 2, including the default 0 when the extra is absent, gets the
        // daily discount title.
        toolbarYhjTv.setText(type == 2 ? "我的优惠券" : type == 1 ? "邀请好友" : "每日特惠");
        backYhj.setOnClickListener(new BackClick(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new AlertBridge(this));
        // From API 21 the WebView calls the WebResourceRequest overload of shouldInterceptRequest
        // and below it the String overload, so the hook that overrides the matching one is
        // installed.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.setWebViewClient(new RequestResourceHook(this));
        } else {
            webView.setWebViewClient(new UrlResourceHook(this));
        }
        String url = getIntent().getStringExtra("daily_discount");
        // Without an address nothing is loaded and the web view stays blank; the header map goes
        // with this one load call.
        if (url != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("dpbay-token", PreferenceHelper.getInstance().getString("autoToken"));
            webView.loadUrl(url, headers);
        }
    }

    /**
     * Reached from the web view clients for every resource the page loads, on a web view thread.
     */
    static void forwardResourceRequest(HbActivity activity, String url) {
        activity.onResourceRequested(url);
    }

    /**
     * The page's resources load as they are; the app needs nothing from them.
     */
    private void onResourceRequested(String url) {
    }

    @Override
    public void onBackPressedSupport() {
        // Back walks the page's history first: after the page follows two links, two presses
        // return to the first page and a third leaves the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    private static class AlertBridge extends WebChromeClient {
        final HbActivity activity;

        AlertBridge(HbActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The checks run in order on substrings, so a message such as "13" that holds both
            // digits counts as "1" and only steps back.
            if (message.contains("1")) {
                this.activity.onBackPressedSupport();
            } else if (message.contains("2")) {
                // The new dialog is stored in the activity's field, replacing any earlier one.
                this.activity.inviteDialog = new InviteDialog(this.activity, this.activity);
                this.activity.inviteDialog.setShareInfo(17, 0L, "");
            } else if (message.contains("3")) {
                // The whole activity stack is finished, this screen included, before MainActivity
                // opens with currentTab 1.
                AppManager.getInstance().finishAllActivity();
                this.activity.startActivity(new Intent(this.activity, MainActivity.class).putExtra("currentTab", 1));
            }
            // Cancelling the result and returning true shows no system alert box and lets the
            // page's alert() call return.
            result.cancel();
            return true;
        }
    }

    private static class UrlResourceHook extends WebViewClient {
        final HbActivity activity;

        UrlResourceHook(HbActivity activity) {
            this.activity = activity;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            HbActivity.forwardResourceRequest(this.activity, url);
            return super.shouldInterceptRequest(view, url);
        }
    }

    private static class RequestResourceHook extends WebViewClient {
        final HbActivity activity;

        RequestResourceHook(HbActivity activity) {
            this.activity = activity;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = null;
            // The address is read only on API 21 and up, the only versions where initContent
            // installs this client.
            if (Build.VERSION.SDK_INT >= 21) {
                url = request.getUrl().toString();
            }
            HbActivity.forwardResourceRequest(this.activity, url);
            return super.shouldInterceptRequest(view, url);
        }
    }

    @NBSInstrumented
    private static class BackClick
        implements View.OnClickListener
    {
        final HbActivity activity;

        BackClick(HbActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The trace engine's enter and exit calls bracket the click so the instrumentation
            // records it.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.onBackPressed();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
