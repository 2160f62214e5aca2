/*
 * Shows the activity rules page in a WebView under a toolbar whose back button finishes the
 * current activity. onCreateView inflates the layout and binds the views. The lazy init hook then
 * attaches the back listener, and configures and loads the WebView. onDestroyView releases the
 * bindings.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

@NBSInstrumented
public class ActivityRulesFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.webwiew_activity_rules)
    WebView webwiewActivityRules;
    @BindView(R.id.back_activity_rules)
    ImageView backActivityRules;
    Unbinder unbinder;
    @BindView(R.id.toolbar_activity_rules)
    RelativeLayout toolbarActivityRules;
    @BindView(R.id.toolbar_activity_rules_tv)
    TextView toolbarActivityRulesTv;


    /**
     * Arguments are an empty bundle; nothing in this class reads them.
     */
    public static ActivityRulesFragment newInstance() {
        ActivityRulesFragment fragment = new ActivityRulesFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.fragment_rules_v2, null);
        // The returned Unbinder is kept for onDestroyView, and onLazyInitView relies on these
        // bound views existing.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle bundle) {
        super.onLazyInitView(bundle);
        initListeners();
        initWebView();

    }

    private void initWebView() {
        WebSettings webSettings = webwiewActivityRules.getSettings();
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放装置
        webSettings.setJavaScriptEnabled(true); // 启用JS脚本
        webwiewActivityRules.loadUrl("http://res.example/group1/M00/02/A3/wKgBnFj1wm6AUtNZAAAOPwRtPtU69.html");
        //添加客户端支持
        WebViewClient client = new WebViewClient() {
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every followed link
                // inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        };
        // The client is installed through the instrumentation helper, which takes the WebView and
        // client in place of a direct setWebViewClient call.
        NBSWebLoadInstrument.setWebViewClient(webwiewActivityRules,client);
    }

    private void initListeners() {
        backActivityRules.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are no longer valid.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Click handling is bracketed by the trace engine's enter and exit calls, so each path
        // through the switch must fall through to the exit call at the end.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.back_activity_rules:
                // Back closes the current activity through AppManager rather than popping this
                // fragment.
                AppManager.getInstance().finishCurrentActivity();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
