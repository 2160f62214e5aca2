/*
 * Binds the refund-detail fragment's views to its fields, sends four clickable views to its
 * onViewClicked, and undoes all of it on unbind. The constructor looks up each view in source by
 * id through the Finder and casts it to the field's type. For the back button, the contact-mall
 * row, and the modify and cancel buttons, it also keeps the view in a private field and installs a
 * debouncing click listener. unbind is meant to follow the constructor once: it nulls every bound
 * field on the target, removes the four listeners and clears target, so a second call throws.
 */
package com.lanvilor.tao.ec.refund;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class RefundDetailFragmentUnbinder<T extends RefundDetailFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the other three View fields play the same
   * role for their views.
   */
  private View toolbarBackView;

  private View contactMallView;

  private View modifyView;

  private View cancelView;

  public RefundDetailFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and the handler so a missing view can be reported.
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // raw View is also needed for the listener.
    view = finder.findRequiredView(source, R.id.ware_toolbar_back, "field 'wareToolbarBack' and method 'onViewClicked'");
    target.wareToolbarBack = finder.castView(view, R.id.ware_toolbar_back, "field 'wareToolbarBack'", TextView.class);
    toolbarBackView = view;
    // Every handler passes the clicked view to the same onViewClicked, which tells the four apart
    // by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvRefundDetailState = finder.findRequiredViewAsType(source, R.id.tv_refund_detail_state, "field 'tvRefundDetailState'", TextView.class);
    target.tvRefundDetailTitle = finder.findRequiredViewAsType(source, R.id.tv_refund_detail_title, "field 'tvRefundDetailTitle'", TextView.class);
    target.tvRefundDetailPrice = finder.findRequiredViewAsType(source, R.id.tv_refund_detail_price, "field 'tvRefundDetailPrice'", TextView.class);
    target.tvRefundDetailReason = finder.findRequiredViewAsType(source, R.id.tv_refund_detail_reason, "field 'tvRefundDetailReason'", TextView.class);
    target.tvRefundDetailTime = finder.findRequiredViewAsType(source, R.id.tv_refund_detail_time, "field 'tvRefundDetailTime'", TextView.class);
    target.tvOrderContactMall = finder.findRequiredViewAsType(source, R.id.tv_order_contact_mall, "field 'tvOrderContactMall'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_refund_contact_mall, "field 'llRefundContactMall' and method 'onViewClicked'");
    target.llRefundContactMall = finder.castView(view, R.id.ll_refund_contact_mall, "field 'llRefundContactMall'", LinearLayout.class);
    contactMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRefundDetail = finder.findRequiredViewAsType(source, R.id.rv_refund_detail, "field 'rvRefundDetail'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_refunding_modify, "field 'tvRefundingModify' and method 'onViewClicked'");
    target.tvRefundingModify = finder.castView(view, R.id.tv_refunding_modify, "field 'tvRefundingModify'", TextView.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refunding_cancel, "field 'tvRefundingCancel' and method 'onViewClicked'");
    target.tvRefundingCancel = finder.castView(view, R.id.tv_refunding_cancel, "field 'tvRefundingCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRefundBottomIng = finder.findRequiredViewAsType(source, R.id.ll_refund_bottom_ing, "field 'llRefundBottomIng'", LinearLayout.class);
    target.llRefundBottom = finder.findRequiredViewAsType(source, R.id.ll_refund_bottom, "field 'llRefundBottom'", LinearLayout.class);
    // rvContent is bound to the nested scroll view's id and typed as NestedScrollView.
    target.rvContent = finder.findRequiredViewAsType(source, R.id.nsl_refund_detail_content, "field 'rvContent'", NestedScrollView.class);
    target.tvBottomCtrl = finder.findRequiredViewAsType(source, R.id.tv_bottom_ctrl, "field 'tvBottomCtrl'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Stops a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wareToolbarBack = null;
    target.tvRefundDetailState = null;
    target.tvRefundDetailTitle = null;
    target.tvRefundDetailPrice = null;
    target.tvRefundDetailReason = null;
    target.tvRefundDetailTime = null;
    target.tvOrderContactMall = null;
    target.llRefundContactMall = null;
    target.rvRefundDetail = null;
    target.tvRefundingModify = null;
    target.tvRefundingCancel = null;
    target.llRefundBottomIng = null;
    target.llRefundBottom = null;
    target.rvContent = null;
    target.tvBottomCtrl = null;

    // Each anonymous listener refers to target, so removing the listeners drops those references.
    // Nulling the View fields then leaves this object holding no views.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    contactMallView.setOnClickListener(null);
    contactMallView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
