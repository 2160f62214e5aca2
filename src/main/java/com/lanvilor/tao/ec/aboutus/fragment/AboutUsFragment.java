/*
 * Shows the about-us page in a WebView with a toolbar that has a back button and a second action.
 * onCreateView inflates the layout, binds the fields with ButterKnife and attaches click
 * listeners. onLazyInitView then configures the WebView, exposes a JavascriptBridge to page
 * scripts under the name myObj and loads a bundled HTML asset. The toolbar action calls funFromjs
 * in that page, while the bridge lets the page call back into native toasts. onDestroyView
 * releases the bindings through the stored Unbinder.
 */
package com.lanvilor.tao.ec.aboutus.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AboutUsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Context of the container captured in onCreateView, used for toasts and for the bridge.
     */
    private Context context;
    /**
     * Creates the fragment with an empty arguments bundle, as no parameters are passed in.
     */
    public static AboutUsFragment newInstance() {
        AboutUsFragment aboutUsFragment1 = new AboutUsFragment();
        Bundle bundle = new Bundle();

        aboutUsFragment1.setArguments(bundle);

        return aboutUsFragment1;
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.back_aboutus)
    ImageView backAboutus;
    @BindView(R.id.toolbar_myOrders)
    TextView toolbarMyOrders;
    @BindView(R.id.toolbar_myOrder)
    RelativeLayout toolbarMyOrder;
    /**
     * Returned by ButterKnife.bind, held so onDestroyView can release exactly the bindings made
     * for the current view.
     */
    Unbinder unbinder;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here; the caller attaches the
        // returned view.
        View view = View.inflate(container.getContext(), R.layout.fragment_aboutus_v2, null);
        // Binding has to come before setClickListeners, because the button fields stay null until
        // this call fills them.
        unbinder = ButterKnife.bind(this, view);
        context = container.getContext();
        setClickListeners();
        return view;
    }

    private void setClickListeners() {
        backAboutus.setOnClickListener(this);
        toolbarMyOrders.setOnClickListener(this);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // All four ARGB components are 0, giving a fully transparent background so the layout
        // behind the page shows through.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        //创建JavascriptBridge对象并且加载此对象。
        webView.addJavascriptInterface(new JavascriptBridge(context), "myObj");
        //加载web资源
        webView.loadUrl("file:///android_asset/test.html");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView. Each onCreateView binds anew, so every view
        // creation is paired with exactly one unbind.
        unbinder.unbind();
    }
    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the switch so the trace engine records the whole click
        // handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.back_aboutus:
                onBackPressedSupport();
                break;
            case R.id.toolbar_myOrders:
                // Calls funFromjs as defined by the page loaded in onLazyInitView.
                webView.loadUrl("javascript:funFromjs()");
                Toast.makeText(context,"调用javascript:funFromjs()",Toast.LENGTH_LONG).show();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public boolean onBackPressedSupport() {
        // Delegates back handling to the host activity and returns true, reporting the event as
        // consumed.
        _mActivity.onBackPressedSupport();
        return true;
    }

    /**
     * JavascriptBridge,JavaScript通信桥梁类，负责JS端和Webview的数据的通信.
     */
    private class JavascriptBridge {
        /**
         * Context passed in at construction and used for every toast the page requests.
         */
        Context context;

        public JavascriptBridge(Context context) {
            this.context = context;
        }

        /**
         * The annotation makes this method callable from page scripts as myObj.showToast(text); it
         * shows the text as a long toast.
         */
        @JavascriptInterface
        public void showToast(String text) {
            Toast.makeText(this.context, text, Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void showToastFun2(String text) {
            // Prefixes the page-supplied text before showing it as a short toast, so it can be
            // told apart from showToast.
            Toast.makeText(this.context, "调用fun2:" + text, Toast.LENGTH_SHORT)
                    .show();
        }

    }

}
