package com.lanvilor.tao.home;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the logged-in user's account: extra "daily_discount" is its address, "type" says
 * which page it is (2 coupons, 1 invite, none the daily discount). The page is requested with the
 * user's token and talks back through its alerts (HbActivity$1). The classes HbActivity$1..$4
 * are this screen's listeners, so this class declares no nested classes of its own.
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
        ButterKnife.bind(this);
        int type = getIntent().getIntExtra("type", 0);
        toolbarYhjTv.setText(type == 2 ? "我的优惠券" : type == 1 ? "邀请好友" : "每日特惠");
        backYhj.setOnClickListener(new HbActivity$4(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new HbActivity$1(this));
        if (Build.VERSION.SDK_INT >= 21) {
            webView.setWebViewClient(new HbActivity$3(this));
        } else {
            webView.setWebViewClient(new HbActivity$2(this));
        }
        String url = getIntent().getStringExtra("daily_discount");
        if (url != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("dpbay-token", PreferenceHelper.getInstance().getString("autoToken"));
            webView.loadUrl(url, headers);
        }
    }

    /**
     * Reached from the web view clients for every resource the page loads, on a web view thread.
     */
    static void access$3200(HbActivity activity, String url) {
        activity.onResourceRequested(url);
    }

    /**
     * The page's resources load as they are; the app needs nothing from them.
     */
    private void onResourceRequested(String url) {
    }

    @Override
    public void onBackPressedSupport() {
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
}
