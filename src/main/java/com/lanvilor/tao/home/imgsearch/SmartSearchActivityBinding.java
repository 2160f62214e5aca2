/*
 * Binds the 18 view fields of SmartSearchActivity by id. These cover the toolbar with its title,
 * back and filter labels, the query image, the category radio group and scroller, the sort radio
 * buttons, the result RecyclerView inside a SwipeRefreshLayout, the top and feedback buttons, and
 * two container layouts. Five views (back, filter, query image, top, feedback) get debounced
 * listeners that all call target.onViewClicked(v). Those five are also kept in their own fields so
 * unbind can detach the listeners after the target's fields are cleared.
 */
package com.lanvilor.tao.home.imgsearch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.view.DrawableTextView;
import com.lanvilor.tao.view.MyHorizontalScrollView;

public class SmartSearchActivityBinding<T extends SmartSearchActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next four fields each hold one clickable view, solely so unbind can remove its
   * listener.
   */
  private View toolbarBackView;

  private View toolbarFilterView;

  private View searchImgView;

  private View topBtnView;

  private View feedbackBtnView;

  public SmartSearchActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.imgsearch_toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The local view is reassigned before each clickable lookup, and each listener captures only
    // its own view through v.
    View view;
    view = finder.findRequiredView(source, R.id.imgsearch_toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.imgsearch_toolbar_back, "field 'toolbarBack'", TextView.class);
    toolbarBackView = view;
    // All five listeners pass the clicked view, so the one onViewClicked(View) handler must tell
    // them apart from v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgsearch_toolbar_filter, "field 'toolbarFilter' and method 'onViewClicked'");
    target.toolbarFilter = finder.castView(view, R.id.imgsearch_toolbar_filter, "field 'toolbarFilter'", TextView.class);
    toolbarFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.imgsearch_toolbar, "field 'toolbar'", Toolbar.class);
    // searchImg is bound to the id cropOverlayView, the same id name the crop and camera bindings
    // use, looked up here within this activity's source.
    view = finder.findRequiredView(source, R.id.cropOverlayView, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = finder.castView(view, R.id.cropOverlayView, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.radiogroupClass = finder.findRequiredViewAsType(source, R.id.imgsearch_radiogroup_class, "field 'radiogroupClass'", RadioGroup.class);
    // The class passed must match the custom view actually in the layout, or the lookup throws.
    target.scrollClass = finder.findRequiredViewAsType(source, R.id.imgsearch_scroll_class, "field 'scrollClass'", MyHorizontalScrollView.class);
    target.classMore = finder.findRequiredViewAsType(source, R.id.imgsearch_class_more, "field 'classMore'", DrawableTextView.class);
    target.llCutFilter = finder.findRequiredViewAsType(source, R.id.ll_cut_filter, "field 'llCutFilter'", LinearLayout.class);
    target.rvSearchNormal = finder.findRequiredViewAsType(source, R.id.rv_search_normal, "field 'rvSearchNormal'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.imgsearchSortSimilar = finder.findRequiredViewAsType(source, R.id.imgsearch_sort_similar, "field 'imgsearchSortSimilar'", RadioButton.class);
    target.imgsearchSortPrice = finder.findRequiredViewAsType(source, R.id.imgsearch_sort_price, "field 'imgsearchSortPrice'", RadioButton.class);
    target.imgsearchSortGroup = finder.findRequiredViewAsType(source, R.id.imgsearch_sort_group, "field 'imgsearchSortGroup'", RadioGroup.class);
    // The top and feedback controls are checked as Button.
    view = finder.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onViewClicked'");
    target.topBtn = finder.castView(view, R.id.top_btn, "field 'topBtn'", Button.class);
    topBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn' and method 'onViewClicked'");
    target.feedbackBtn = finder.castView(view, R.id.feedback_btn, "field 'feedbackBtn'", Button.class);
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name progreessLayout and id imgsearch_progreess_layout are spelled this way in
    // both places, and both spellings must stay in step with the layout and the activity.
    target.progreessLayout = finder.findRequiredViewAsType(source, R.id.imgsearch_progreess_layout, "field 'progreessLayout'", FrameLayout.class);
    target.mostLayout = finder.findRequiredViewAsType(source, R.id.imgsearch_most_layout, "field 'mostLayout'", RelativeLayout.class);
  }

  /**
   * The fields are nulled first and the listeners removed afterwards through the retained View
   * fields, which still hold the views once the target's fields are null.
   */
  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target and the five View fields are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.toolbarFilter = null;
    target.toolbar = null;
    target.searchImg = null;
    target.radiogroupClass = null;
    target.scrollClass = null;
    target.classMore = null;
    target.llCutFilter = null;
    target.rvSearchNormal = null;
    target.swipeLayout = null;
    target.imgsearchSortSimilar = null;
    target.imgsearchSortPrice = null;
    target.imgsearchSortGroup = null;
    target.topBtn = null;
    target.feedbackBtn = null;
    target.progreessLayout = null;
    target.mostLayout = null;

    // Each listener is removed before its reference is dropped, so none of the five views keeps
    // calling into the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarFilterView.setOnClickListener(null);
    toolbarFilterView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;

    this.target = null;
  }
}
