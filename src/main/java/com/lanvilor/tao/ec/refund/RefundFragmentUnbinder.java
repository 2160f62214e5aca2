/*
 * Binds the refund-request fragment's views to its fields and connects the back button and the
 * confirm button to its onViewClicked. The constructor resolves each id in source through the
 * Finder. It keeps the two clickable views in private fields so unbind can detach their debouncing
 * listeners. unbind nulls the eleven bound fields, removes both listeners and clears target, after
 * which another unbind throws IllegalStateException.
 */
package com.lanvilor.tao.ec.refund;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class RefundFragmentUnbinder<T extends RefundFragment> implements Unbinder {
  protected T target;

  private View toolbarBackView;

  private View confirmView;

  public RefundFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the raw View, which is needed to set the
    // listener and later clear it.
    view = finder.findRequiredView(source, R.id.ware_toolbar_back, "field 'wareToolbarBack' and method 'onViewClicked'");
    target.wareToolbarBack = finder.castView(view, R.id.ware_toolbar_back, "field 'wareToolbarBack'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button goes through the same onViewClicked as the back button; the fragment
    // tells them apart by the clicked view.
    view = finder.findRequiredView(source, R.id.tv_user_feedback_confirm, "field 'tvUserFeedbackConfirm' and method 'onViewClicked'");
    target.tvUserFeedbackConfirm = finder.castView(view, R.id.tv_user_feedback_confirm, "field 'tvUserFeedbackConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRefundPImg = finder.findRequiredViewAsType(source, R.id.iv_refund_p_img, "field 'ivRefundPImg'", ImageView.class);
    target.tvRefundPTitle = finder.findRequiredViewAsType(source, R.id.tv_refund_p_title, "field 'tvRefundPTitle'", TextView.class);
    target.etRefundPrice = finder.findRequiredViewAsType(source, R.id.et_refund_price, "field 'etRefundPrice'", EditText.class);
    target.tvRefundMaxPrice = finder.findRequiredViewAsType(source, R.id.tv_refund_max_price, "field 'tvRefundMaxPrice'", TextView.class);
    target.tvRefundReasonItem = finder.findRequiredViewAsType(source, R.id.tv_refund_reason_item, "field 'tvRefundReasonItem'", TextView.class);
    target.refundSpinner = finder.findRequiredViewAsType(source, R.id.refund_spinner, "field 'refundSpinner'", AppCompatSpinner.class);
    target.etRefundDesc = finder.findRequiredViewAsType(source, R.id.et_refund_desc, "field 'etRefundDesc'", EditText.class);
    target.rvRefundPic = finder.findRequiredViewAsType(source, R.id.rv_refund_pic, "field 'rvRefundPic'", RecyclerView.class);
    // tvRefundUserPhone is cast to EditText despite its prefix, so the fragment's field must be a
    // type that an EditText can be assigned to.
    target.tvRefundUserPhone = finder.findRequiredViewAsType(source, R.id.tv_refund_user_phone, "field 'tvRefundUserPhone'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wareToolbarBack = null;
    target.tvUserFeedbackConfirm = null;
    target.ivRefundPImg = null;
    target.tvRefundPTitle = null;
    target.etRefundPrice = null;
    target.tvRefundMaxPrice = null;
    target.tvRefundReasonItem = null;
    target.refundSpinner = null;
    target.etRefundDesc = null;
    target.rvRefundPic = null;
    target.tvRefundUserPhone = null;

    // Detaching the listeners drops their reference to the target fragment.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
