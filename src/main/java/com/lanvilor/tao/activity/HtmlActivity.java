/*
 * Sets up a daily-update page in initContent. It binds the views, shows the no-network bar from
 * the current state, enables JavaScript and DOM storage, passes scroll changes to
 * HtmlActivityScrollListener, and loads the DeepUri's address when both the extra and its URL are
 * non-null. Back presses from the key and from the toolbar's back text both go through
 * onBackPressedSupport. onDestroy releases the WebView.
 */
package com.lanvilor.tao.activity;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.main.fragment.home.DeepUri;
import com.lanvilor.tao.view.MyWebView;

/**
 * Shows the page of a daily update: extra "content" is a DeepUri with the address. The toolbar
 * fades in as the page scrolls, and the top button, shown once the page has scrolled far,
 * scrolls back up.
 */
public class HtmlActivity extends BaseActivity {

    @BindView(R.id.wv_daily_update)
    MyWebView webView;
    @BindView(R.id.activity_html_toolbar_back)
    TextView toolbarBack;
    @BindView(R.id.activity_html_toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_btn)
    Button topBtn;

    boolean topBtnShown = false;
    private RelativeLayout rlNetState;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        rlNetState = (RelativeLayout) findViewById(R.id.rl_net_state);
        // This sets only the starting state; later changes arrive through onNetworkStateChanged.
        rlNetState.setVisibility(isNetworkAvailable() ? View.GONE : View.VISIBLE);
        rlNetState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings.ACTION_SETTINGS opens the system settings app at its main screen.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a plain WebViewClient, followed links load in this view instead of being handed to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setOnScrollChangedListener(new HtmlActivityScrollListener(this));
        DeepUri content = getIntent().getParcelableExtra("content");
        // When the extra or its address is null, nothing loads and the page stays blank.
        if (content != null && content.getUrl() != null) {
            webView.loadUrl(content.getUrl());
        }
    }

    @OnClick({R.id.activity_html_toolbar_back, R.id.top_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_html_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.top_btn:
                // Jumps straight to the page's top-left corner.
                webView.scrollTo(0, 0);
                break;
        }
    }

    @Override
    public void onNetworkStateChanged(int state) {
        // BaseActivity passes -1 when no network is connected; any other value hides the bar.
        rlNetState.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressedSupport() {
        // Each back press steps one page back in history; the screen closes only when no history
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView's resources are released here, so the view must not be touched after this
        // call.
        webView.destroy();
        super.onDestroy();
    }
}
