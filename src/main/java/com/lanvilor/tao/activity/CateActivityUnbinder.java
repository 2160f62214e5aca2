/*
 * Binds the category screen by looking up ten views into fields of the target activity. Four of
 * them, the back, filter, top button and network state views, also get a debounced click listener
 * that forwards the clicked view to the activity's onClick. Those four views are also held in
 * private fields, so unbind can detach their listeners after the activity's fields are nulled.
 * Binding happens in the constructor, and unbind may run only once.
 */
package com.lanvilor.tao.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CateActivityUnbinder<T extends CateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.cateToolbarBack because unbind nulls that field before it removes this
   * view's listener.
   */
  private View backView;

  private View filterView;

  private View topBtnView;

  private View netStateView;

  public CateActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once as a plain
    // View, then cast for the field and given the listener.
    View view;
    target.cateToolbarTitle = finder.findRequiredViewAsType(source, R.id.cate_toolbar_title, "field 'cateToolbarTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.cate_toolbar_back, "field 'cateToolbarBack' and method 'onClick'");
    target.cateToolbarBack = finder.castView(view, R.id.cate_toolbar_back, "field 'cateToolbarBack'", TextView.class);
    backView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener; the debouncing base class drops repeated rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's single onClick receives the clicked view v for each of the four clickable
        // views.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cate_toolbar_filter, "field 'cateToolbarFilter' and method 'onClick'");
    target.cateToolbarFilter = finder.castView(view, R.id.cate_toolbar_filter, "field 'cateToolbarFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cateToolbar = finder.findRequiredViewAsType(source, R.id.cate_toolbar, "field 'cateToolbar'", Toolbar.class);
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.rv_cate_detail, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout_cate_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.loading_cate_detail, "field 'stateLayout'", DStateLayout.class);
    view = finder.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onClick'");
    target.topBtn = finder.castView(view, R.id.top_btn, "field 'topBtn'", Button.class);
    topBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityCate = finder.findRequiredViewAsType(source, R.id.activity_cate, "field 'activityCate'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_net_state, "field 'rlNetState' and method 'onClick'");
    target.rlNetState = finder.castView(view, R.id.rl_net_state, "field 'rlNetState'", RelativeLayout.class);
    netStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeat unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cateToolbarTitle = null;
    target.cateToolbarBack = null;
    target.cateToolbarFilter = null;
    target.cateToolbar = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;
    target.topBtn = null;
    target.activityCate = null;
    target.rlNetState = null;

    // Listeners are removed through the saved views because the matching activity fields were just
    // set to null; this also releases the activity each listener captured.
    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    netStateView.setOnClickListener(null);
    netStateView = null;

    this.target = null;
  }
}
