/*
 * Connects a SearchFilterTabView to four sort tabs found under source: composite, sale number, new
 * and price. For each tab it stores the text view, the tab view and the enclosing RelativeLayout
 * in the target's fields, and the price tab also gets an ImageView. Each layout receives a
 * debouncing click listener that forwards to target.onClick. unbind reverses all of this and may
 * run only once per binding.
 */
package com.lanvilor.tao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * T may be any subclass of SearchFilterTabView; only the fields and the onClick method declared
 * there are touched.
 */
public class SearchFilterTabViewBinding<T extends SearchFilterTabView> implements Unbinder {
  protected T target;

  /**
   * The clickable layouts are also kept here so that unbind can detach their listeners after the
   * target's fields have been nulled.
   */
  private View sortCompositeLyoutView;

  private View sortSalenumLyoutView;

  private View sortNewLayoutView;

  private View sortPriceLayoutView;

  public SearchFilterTabViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.sortCompositeTxt = finder.findRequiredViewAsType(source, R.id.sort_composite_txt, "field 'sortCompositeTxt'", TextView.class);
    target.sortCompositeTab = finder.findRequiredView(source, R.id.sort_composite_tab, "field 'sortCompositeTab'");
    // findRequiredView throws with this description when source has no view with the id, so a
    // layout missing any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.sort_composite_lyout, "field 'sortCompositeLyout' and method 'onClick'");
    // castView checks that the view is a RelativeLayout and reports the description if it is not.
    target.sortCompositeLyout = finder.castView(view, R.id.sort_composite_lyout, "field 'sortCompositeLyout'", RelativeLayout.class);
    sortCompositeLyoutView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four layouts share this one handler, so target.onClick must tell the tabs apart by
        // the view it receives, for example by its id.
        target.onClick(v);
      }
    });
    target.sortSalenumTxt = finder.findRequiredViewAsType(source, R.id.sort_salenum_txt, "field 'sortSalenumTxt'", TextView.class);
    target.sortSalenumTab = finder.findRequiredView(source, R.id.sort_salenum_tab, "field 'sortSalenumTab'");
    view = finder.findRequiredView(source, R.id.sort_salenum_lyout, "field 'sortSalenumLyout' and method 'onClick'");
    target.sortSalenumLyout = finder.castView(view, R.id.sort_salenum_lyout, "field 'sortSalenumLyout'", RelativeLayout.class);
    sortSalenumLyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sortNewTxt = finder.findRequiredViewAsType(source, R.id.sort_new_txt, "field 'sortNewTxt'", TextView.class);
    target.sortNewTab = finder.findRequiredView(source, R.id.sort_new_tab, "field 'sortNewTab'");
    view = finder.findRequiredView(source, R.id.sort_new_layout, "field 'sortNewLayout' and method 'onClick'");
    target.sortNewLayout = finder.castView(view, R.id.sort_new_layout, "field 'sortNewLayout'", RelativeLayout.class);
    sortNewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sortPriceTxt = finder.findRequiredViewAsType(source, R.id.sort_price_txt, "field 'sortPriceTxt'", TextView.class);
    // Only the price tab has an image view, and it is bound by type like the text views.
    target.sortPriceDraweev = finder.findRequiredViewAsType(source, R.id.sort_price_draweev, "field 'sortPriceDraweev'", ImageView.class);
    // Tab views are bound as plain View, with no cast and no listener.
    target.sortPriceTab = finder.findRequiredView(source, R.id.sort_price_tab, "field 'sortPriceTab'");
    view = finder.findRequiredView(source, R.id.sort_price_layout, "field 'sortPriceLayout' and method 'onClick'");
    target.sortPriceLayout = finder.castView(view, R.id.sort_price_layout, "field 'sortPriceLayout'", RelativeLayout.class);
    sortPriceLayoutView = view;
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
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortCompositeTxt = null;
    target.sortCompositeTab = null;
    target.sortCompositeLyout = null;
    target.sortSalenumTxt = null;
    target.sortSalenumTab = null;
    target.sortSalenumLyout = null;
    target.sortNewTxt = null;
    target.sortNewTab = null;
    target.sortNewLayout = null;
    target.sortPriceTxt = null;
    target.sortPriceDraweev = null;
    target.sortPriceTab = null;
    target.sortPriceLayout = null;

    // Clearing the listeners stops a late click from calling onClick on a target whose fields are
    // now null.
    sortCompositeLyoutView.setOnClickListener(null);
    sortCompositeLyoutView = null;
    sortSalenumLyoutView.setOnClickListener(null);
    sortSalenumLyoutView = null;
    sortNewLayoutView.setOnClickListener(null);
    sortNewLayoutView = null;
    sortPriceLayoutView.setOnClickListener(null);
    sortPriceLayoutView = null;

    // Clearing the target is what makes any later unbind call throw.
    this.target = null;
  }
}
