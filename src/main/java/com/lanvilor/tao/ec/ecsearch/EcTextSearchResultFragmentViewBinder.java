/*
 * Binds the views of an EcTextSearchResultFragment layout, including a state layout, a
 * RecyclerView and a SmartRefreshLayout, into the fragment's fields. Clicks on the result text row
 * and the back text are sent to the fragment's onViewClicked. Both clickable views are also stored
 * in private fields so that unbind can remove their listeners after nulling the fragment's view
 * fields. unbind works once only.
 */
package com.lanvilor.tao.ec.ecsearch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EcTextSearchResultFragmentViewBinder<T extends EcTextSearchResultFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a later unbind call then throws.
   */
  protected T target;

  /**
   * This field and the next keep the two clickable views that unbind still needs after the
   * target's fields are cleared.
   */
  private View viewSearchTextResult;

  private View viewSearchTextResultBack;

  public EcTextSearchResultFragmentViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvSearchTextResult = finder.findRequiredViewAsType(source, R.id.tv_search_text_result, "field 'tvSearchTextResult'", TextView.class);
    // Fetched as a plain View first so the same instance can be cast into the field, given a
    // listener and saved for unbind.
    view = finder.findRequiredView(source, R.id.ll_search_text_result, "field 'llSearchTextResult' and method 'onViewClicked'");
    target.llSearchTextResult = finder.castView(view, R.id.ll_search_text_result, "field 'llSearchTextResult'", LinearLayout.class);
    viewSearchTextResult = view;
    // Both listeners capture target and call one shared onViewClicked, which must branch on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlSearchTextResult = finder.findRequiredViewAsType(source, R.id.rl_search_text_result, "field 'rlSearchTextResult'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_search_text_result_back, "field 'tvSearchTextResultBack' and method 'onViewClicked'");
    target.tvSearchTextResultBack = finder.castView(view, R.id.tv_search_text_result_back, "field 'tvSearchTextResultBack'", TextView.class);
    viewSearchTextResultBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchTextResultToolbar = finder.findRequiredViewAsType(source, R.id.search_text_result_toolbar, "field 'searchTextResultToolbar'", Toolbar.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.loading_ec_ts_res, "field 'stateLayout'", DStateLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_ec_ts_res, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout_ec_ts_res, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.activityTextSearchResult = finder.findRequiredViewAsType(source, R.id.activity_text_search_result, "field 'activityTextSearchResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise fail on the nulled listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchTextResult = null;
    target.llSearchTextResult = null;
    target.rlSearchTextResult = null;
    target.tvSearchTextResultBack = null;
    target.searchTextResultToolbar = null;
    target.stateLayout = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.activityTextSearchResult = null;

    // Detaching the listeners releases the views' hold on the fragment captured by the anonymous
    // classes.
    viewSearchTextResult.setOnClickListener(null);
    viewSearchTextResult = null;
    viewSearchTextResultBack.setOnClickListener(null);
    viewSearchTextResultBack = null;

    this.target = null;
  }
}
