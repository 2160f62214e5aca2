/*
 * Shows the partake screen. Its layout is inflated and bound in onCreateView. On lazy init, the
 * back icon gets a click handler, the friend-income list gets a vertical layout and an adapter,
 * and the web view is configured and loaded. Link taps inside the page load in that same web view.
 * onDestroyView releases the bound views through the stored unbinder.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.courtesyrecommended.adapter.IncomeAdapter;
import com.lanvilor.tao.ec.ware.view.GradationScrollView;
import com.lanvilor.tao.ec.courtesyrecommended.view.ScrollViewContainers;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

/**
 * Implements the click and scroll listener interfaces. Only backInvite is registered for clicks.
 */
@NBSInstrumented
public class PartakeFragment extends BaseFragment implements View.OnClickListener, GradationScrollView.ScrollViewListener {

    @BindView(R.id.back_invite)
    ImageView backInvite;
    @BindView(R.id.most_much_tv)
    TextView mostMuchTv;
    @BindView(R.id.activity_rules)
    RelativeLayout activityRules;
    @BindView(R.id.pareake_iv)
    ImageView pareakeIv;
    @BindView(R.id.cb_ware_detail)
    ConvenientBanner cbWareDetail;
    @BindView(R.id.get_yanzhenma_et)
    EditText getYanzhenmaEt;
    @BindView(R.id.get_yanzhenma_tv)
    TextView getYanzhenmaTv;
    @BindView(R.id.lijilingqu_tv)
    TextView lijilingquTv;
    @BindView(R.id.lijilingqu_ll)
    LinearLayout lijilingquLl;
    @BindView(R.id.out_ll_partake)
    LinearLayout outLlPartake;
    @BindView(R.id.friend_income_rv)
    RecyclerView friendIncomeRv;
    @BindView(R.id.friend_income_ll)
    LinearLayout friendIncomeLl;
    @BindView(R.id.webView_part)
    WebView webViewPart;
    @BindView(R.id.scroll1_part)
    GradationScrollView scroll1Part;
    @BindView(R.id.sv_container)
    ScrollViewContainers svContainer;
    @BindView(R.id.toolbar_invite_tv)
    TextView toolbarInviteTv;
    @BindView(R.id.toolbar_invite)
    RelativeLayout toolbarInvite;
    @BindView(R.id.view_line)
    View viewLine;

    Unbinder unbinder;
    private int screenWidth;//屏幕宽


    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static PartakeFragment newInstance() {
        PartakeFragment fragment = new PartakeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent. Binding happens here because onLazyInitView reads the bound
        // fields.
        View view = View.inflate(getContext(), R.layout.fragment_partake_v2, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // All three setup steps rely on the views bound in onCreateView.
        super.onLazyInitView(savedInstanceState);
        bindClickListeners();
        setupFriendIncomeList();
        setupWebView();
    }

    private void setupWebView() {
        WebSettings webSettings = webViewPart.getSettings();

        // Zoom and JavaScript are enabled before loadUrl, so the first page load runs with them.
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。
        webSettings.setJavaScriptEnabled(true);//设置js可用
        webViewPart.loadUrl("http://static.example/group1/M00/02/A3/wKgBnFj1wm6AUtNZAAAOPwRtPtU69.html");//加载的url

        // Returning true after view.loadUrl keeps link navigation inside this web view instead of
        // passing it to the system.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        };
        // The client is attached through the tracing helper, after loadUrl has already started the
        // first load.
        NBSWebLoadInstrument.setWebViewClient(webViewPart , webViewClient);

    }


    private void setupFriendIncomeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        friendIncomeRv.setLayoutManager(layoutManager);
        // The adapter is a local variable, so the fragment keeps no reference it could use to feed
        // the list later.
        IncomeAdapter incomeAdapter = new IncomeAdapter();
        friendIncomeRv.setAdapter(incomeAdapter);
    }

    private void bindClickListeners() {
        backInvite.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the unbinder stored in onCreateView; unbinding nulls the bound view fields.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the back icon is handled; it closes the current activity through AppManager.
        switch (v.getId()) {
            case R.id.back_invite:
                AppManager.getInstance().finishCurrentActivity();
                break;
            default:
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void observeBannerLayout() {

        cbWareDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                screenWidth = getResources().getDisplayMetrics().widthPixels;
            }
        });
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }
}
