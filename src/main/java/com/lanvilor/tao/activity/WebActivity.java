/*
 * Builds a shop-page screen in initContent from two intent extras. The title extra is shown at
 * once, and the address is loaded only when present. A WebChromeClient drives the progress bar
 * and, when the title extra was absent, fills the title with each loaded page's own. The
 * no-network bar follows BaseActivity's network callback, back presses walk page history before
 * closing, and onDestroy releases the WebView.
 */
package com.lanvilor.tao.activity;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.view.MyWebView;

/**
 * Shows a shop's web page: extra "jumpUrl" is the address, "jumpTitle" the title (the page's own
 * title when absent). The bar under the toolbar shows the loading progress; back goes back in the
 * page's history first; the no-network bar opens the system settings.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.dianshang_webview)
    MyWebView webView;
    @BindView(R.id.shopweb_toolbar)
    Toolbar toolbar;
    @BindView(R.id.shopweb_toolbar_title)
    TextView toolTitle;
    @BindView(R.id.shopweb_progress)
    ProgressBar progressBar;
    @BindView(R.id.shopweb_toolbar_back)
    TextView back;

    private RelativeLayout rlNetState;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Declared final so the anonymous chrome client below can read it; it is null when the
        // extra is absent.
        final String jumpTitle = getIntent().getStringExtra("jumpTitle");
        // With a null extra this shows empty text until onReceivedTitle supplies the page's title.
        toolTitle.setText(jumpTitle);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        rlNetState = (RelativeLayout) findViewById(R.id.rl_net_state);
        rlNetState.setVisibility(isNetworkAvailable() ? View.GONE : View.VISIBLE);
        rlNetState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar hides at exactly 100 and shows again as
                // soon as a new load reports less, for example after following a link.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A non-null extra always wins, including over titles of pages reached later by
                // links.
                if (jumpTitle == null) {
                    toolTitle.setText(pageTitle);
                }
            }
        });
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        // Without an address nothing loads, and only the toolbar and bars are shown.
        if (jumpUrl != null) {
            webView.loadUrl(jumpUrl);
        }
    }

    @Override
    public void onNetworkStateChanged(int state) {
        // BaseActivity passes -1 when no network is connected; any other value hides the bar.
        rlNetState.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressedSupport() {
        // Back steps through page history first and closes the screen only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView's resources are released before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
