/*
 * Builds a plain web-page screen in initContent. It binds the views, passes the toolbar's
 * navigation click to WebViewActivityClickListener, sets the title from an extra, and loads the
 * DeepUri's address when both the extra and its URL are non-null. The no-network bar's state is
 * read once, then updated through BaseActivity's callback. Its click, bound by ButterKnife's
 * @OnClick, opens the system settings.
 */
package com.lanvilor.tao.activity;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.main.fragment.home.DeepUri;

/**
 * Shows a web page: extra "content" is a DeepUri with the address, "webViewTitle" the title.
 * Back goes back in the page's history first; the no-network bar opens the system settings.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.activity_web_view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_webView)
    WebView webView;
    @BindView(R.id.activity_web_view)
    RelativeLayout activityWebView;
    @BindView(R.id.tv_web_view_title)
    TextView title;
    @BindView(R.id.rl_net_state)
    RelativeLayout rlNetState;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new WebViewActivityClickListener(this));
        // A missing title extra passes null, which leaves the title empty.
        title.setText(getIntent().getStringExtra("webViewTitle"));
        // This sets only the starting state; onNetworkStateChanged keeps the bar current
        // afterwards.
        rlNetState.setVisibility(isNetworkAvailable() ? View.GONE : View.VISIBLE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        DeepUri content = getIntent().getParcelableExtra("content");
        // When the extra or its URL is null, no load happens and the view stays blank.
        if (content != null && content.getUrl() != null) {
            webView.loadUrl(content.getUrl());
        }
    }

    @Override
    public void onNetworkStateChanged(int state) {
        // A state of -1 means no network is connected; any other value hides the bar.
        rlNetState.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_net_state)
    public void onClick() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    @Override
    public void onBackPressedSupport() {
        // Back walks the page history first and leaves the screen only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released here and must not be used afterwards.
        webView.destroy();
        super.onDestroy();
    }
}
