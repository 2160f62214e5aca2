/*
 * Shows a web page in a fragment whose WebView ignores drag gestures. onCreateView inflates the
 * layout and binds the annotated fields. onActivityCreated loads the page once the view exists,
 * and onDestroyView releases the bindings.
 */
package com.lanvilor.tao.ec.ware.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;

public class WareWebFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.fl_fragment_ware_wed)
    FrameLayout flFragmentWareWed;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Attaches an empty argument bundle, and this class reads no arguments back.
     */
    public static WareWebFragment newInstance() {

        Bundle args = new Bundle();
        WareWebFragment fragment = new WareWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_ware_web_v2, container, false);
        // Must run before webView is used below, because the @BindView fields stay null until they
        // are bound.
        unbinder = ButterKnife.bind(this, view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {// Consume move events so the page cannot be scrolled
                // Only move events are swallowed. Down and up events still pass through, so taps
                // still reach the page.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.loadUrl("http://www.jianshu.com/p/465830080ea9");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so webView must not be used after this, and a second call would
        // throw.
        unbinder.unbind();
    }
}
