/*
 * Connects TextSearchResultActivity's fields to its views. The constructor looks up each id in
 * source through finder, and a required lookup stops binding with an error if the view is missing
 * or has another type. Clickable views are also kept in private fields so that unbind can remove
 * their listeners. unbind can run once per binder; a second call throws because target is null by
 * then.
 */
package com.lanvilor.tao.txtsearch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Butterknife binding代码 - 文字搜索 - 商品列表. Fills TextSearchResultActivity's view fields and sends
 * clicks on the five views of its @OnClick (back, title, title bar, top button, no-network banner)
 * to target.onClick; unbind reverses it.
 */
public class TextSearchResultActivityBinder<T extends TextSearchResultActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's fields so unbind can still detach the listeners after those
     * fields have been nulled.
     */
    private View viewSearchTextResultBack;
    private View viewLlSearchTextResult;
    private View viewRlSearchTextResult;
    private View viewTopBtn;
    private View viewNetState;

    /**
     * finder decides how each id is resolved within source, and every view lookup here goes
     * through it.
     */
    public TextSearchResultActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description strings name the field, and the method where there is one, in the error
        // that a failed lookup reports.
        target.tvSearchTextResult = finder.findRequiredViewAsType(source, R.id.tv_search_text_result, "field 'tvSearchTextResult'", TextView.class);
        // The lookup and the cast are separate steps here because the plain view is also needed
        // for the listener and for unbind.
        view = finder.findRequiredView(source, R.id.tv_search_text_result_back, "field 'tvSearchTextResultBack' and method 'onClick'");
        target.tvSearchTextResultBack = finder.castView(view, R.id.tv_search_text_result_back, "field 'tvSearchTextResultBack'", TextView.class);
        viewSearchTextResultBack = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // handling has been reset on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_search_text_result, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        view = finder.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onClick'");
        target.topBtn = finder.castView(view, R.id.top_btn, "field 'topBtn'", Button.class);
        viewTopBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search_text_result, "field 'llSearchTextResult' and method 'onClick'");
        target.llSearchTextResult = finder.castView(view, R.id.ll_search_text_result, "field 'llSearchTextResult'", LinearLayout.class);
        viewLlSearchTextResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llSearchTextResultWare = finder.findRequiredViewAsType(source, R.id.ll_search_text_result_ware, "field 'llSearchTextResultWare'", LinearLayout.class);
        target.activityTextSearchResult = finder.findRequiredViewAsType(source, R.id.activity_text_search_result, "field 'activityTextSearchResult'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.rl_search_text_result, "field 'rlSearchTextResult' and method 'onClick'");
        target.rlSearchTextResult = finder.castView(view, R.id.rl_search_text_result, "field 'rlSearchTextResult'", RelativeLayout.class);
        viewRlSearchTextResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchTextResultToolbar = finder.findRequiredViewAsType(source, R.id.search_text_result_toolbar, "field 'searchTextResultToolbar'", Toolbar.class);
        target.textsearchProgreessLayout = finder.findRequiredViewAsType(source, R.id.textsearch_progreess_layout, "field 'textsearchProgreessLayout'", FrameLayout.class);
        // The view with id rl_net_state is cast to RelativeLayout and stored in tvNetState.
        // onClick tells it apart by that id.
        view = finder.findRequiredView(source, R.id.rl_net_state, "field 'tvNetState' and method 'onClick'");
        target.tvNetState = finder.castView(view, R.id.rl_net_state, "field 'tvNetState'", RelativeLayout.class);
        viewNetState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // sortGroup is only bound; no listener is set on it here.
        target.sortGroup = finder.findRequiredViewAsType(source, R.id.textsearch_sort_group, "field 'sortGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag and is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity drop its references to the views.
        target.tvSearchTextResult = null;
        target.tvSearchTextResultBack = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.topBtn = null;
        target.llSearchTextResult = null;
        target.llSearchTextResultWare = null;
        target.activityTextSearchResult = null;
        target.rlSearchTextResult = null;
        target.searchTextResultToolbar = null;
        target.textsearchProgreessLayout = null;
        target.tvNetState = null;
        target.sortGroup = null;

        // Each listener is removed before its reference is dropped, because that reference is the
        // only way left to reach the view.
        viewSearchTextResultBack.setOnClickListener(null);
        viewSearchTextResultBack = null;
        viewTopBtn.setOnClickListener(null);
        viewTopBtn = null;
        viewLlSearchTextResult.setOnClickListener(null);
        viewLlSearchTextResult = null;
        viewRlSearchTextResult.setOnClickListener(null);
        viewRlSearchTextResult = null;
        viewNetState.setOnClickListener(null);
        viewNetState = null;

        this.target = null;
    }
}
