/*
 * Binds TextSearchActivity's view fields to views found in source by resource id, and routes
 * clicks on the back text and the delete-history icon to target.onClick through debouncing
 * listeners. The constructor fills every field; unbind nulls them, detaches the two click
 * listeners and drops the target, so each binding can be unbound once.
 */
package com.lanvilor.tao.txtsearch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.tao.R;
import com.lanvilor.tao.view.FlowLayout;

/**
 * Butterknife binding代码 - 搜索界面.
 */
public class TextSearchActivityBinding<T extends TextSearchActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    protected T target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View viewSearchBack;
    private View viewDelHistory;

    public TextSearchActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup fails with the given description if the view is missing or has the
        // wrong type.
        target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", OneKeyClearEditText.class);
        View view;
        // Fetched as a plain View first so the same reference can be cast into the field and also
        // receive the click listener.
        view = finder.findRequiredView(source, R.id.tv_search_back, "field 'tvSearchBack' and method 'onClick'");
        target.tvSearchBack = finder.castView(view, R.id.tv_search_back, "field 'tvSearchBack'", TextView.class);
        viewSearchBack = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before passing the view
        // to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views are plain field bindings with no click handling.
        target.searchToolbar = finder.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", Toolbar.class);
        target.ivSearchHistory = finder.findRequiredViewAsType(source, R.id.iv_search_history, "field 'ivSearchHistory'", ImageView.class);
        view = finder.findRequiredView(source, R.id.iv_del_history, "field 'ivDelHistory' and method 'onClick'");
        target.ivDelHistory = finder.castView(view, R.id.iv_del_history, "field 'ivDelHistory'", ImageView.class);
        viewDelHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flHistory = finder.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout.class);
        target.ivSearchHot = finder.findRequiredViewAsType(source, R.id.iv_search_hot, "field 'ivSearchHot'", ImageView.class);
        target.flHot = finder.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
        target.llSearchTextWare = finder.findRequiredViewAsType(source, R.id.ll_search_text_ware, "field 'llSearchTextWare'", LinearLayout.class);
        target.activityTextSearch = finder.findRequiredViewAsType(source, R.id.activity_text_search, "field 'activityTextSearch'", RelativeLayout.class);
        target.rlSearchHistory = finder.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
        target.rvAssociativeWord = finder.findRequiredViewAsType(source, R.id.rv_text_search_associative_word, "field 'rvAssociativeWord'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSearch = null;
        target.tvSearchBack = null;
        target.searchToolbar = null;
        target.ivSearchHistory = null;

        target.ivDelHistory = null;
        target.flHistory = null;

        target.ivSearchHot = null;
        target.flHot = null;
        target.llSearchTextWare = null;
        target.activityTextSearch = null;
        target.rlSearchHistory = null;
        target.rvAssociativeWord = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
        viewDelHistory.setOnClickListener(null);
        viewDelHistory = null;

        // Marks the binding as cleared for the check at the top of unbind.
        this.target = null;
    }
}
