/*
 * Connects a FeedbackDialog to its layout and later disconnects it. The constructor looks up each
 * required view by ID through the Finder, assigns it to the dialog's field and routes clicks on
 * the confirm button, the four options and the close icon to onViewClicked. The click views are
 * also kept here so unbind can detach their listeners, after which the dialog's view fields are
 * nulled and a second unbind is refused.
 */
package com.lanvilor.tao.home.imgsearch.view;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class FeedbackDialogUnbinder<T extends com.lanvilor.tao.home.imgsearch.view.FeedbackDialog> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  protected T target;

  /**
   * Each of these view references exists only so unbind can remove the click listener installed on
   * it.
   */
  private View confirmView;

  private View feedback1View;

  private View feedback2View;

  private View feedback3View;

  private View feedback4View;

  private View closeView;

  public FeedbackDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the ID is missing or has another
    // type, so a layout change surfaces at bind time rather than as a later null.
    target.tvFeedbackTitle = finder.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TextView.class);
    // A view that has both a field and a click method is found once, cast for the field and kept
    // for the listener, so the field and the handler refer to the same view.
    view = finder.findRequiredView(source, R.id.tv_confirm_feedback, "field 'tvConfirmFeedback' and method 'onViewClicked'");
    target.tvConfirmFeedback = finder.castView(view, R.id.tv_confirm_feedback, "field 'tvConfirmFeedback'", TextView.class);
    this.confirmView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards the clicked view, so
    // onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFeedbackContentTitle = finder.findRequiredViewAsType(source, R.id.tv_feedback_content_title, "field 'tvFeedbackContentTitle'", TextView.class);
    target.etFeedbackContent = finder.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", AppCompatEditText.class);
    target.tvFeedbackPhoneTitle = finder.findRequiredViewAsType(source, R.id.tv_feedback_phone_title, "field 'tvFeedbackPhoneTitle'", TextView.class);
    target.etFeedbackPhone = finder.findRequiredViewAsType(source, R.id.et_feedback_phone, "field 'etFeedbackPhone'", AppCompatEditText.class);
    target.nslImgFeedback = finder.findRequiredViewAsType(source, R.id.nsl_img_feedback, "field 'nslImgFeedback'", NestedScrollView.class);
    target.rgImgFeedback = finder.findRequiredViewAsType(source, R.id.rg_img_feedback, "field 'rgImgFeedback'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.rb_feedback_1, "field 'rbFeedback1' and method 'onViewClicked'");
    target.rbFeedback1 = finder.castView(view, R.id.rb_feedback_1, "field 'rbFeedback1'", RadioButton.class);
    this.feedback1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_feedback_2, "field 'rbFeedback2' and method 'onViewClicked'");
    target.rbFeedback2 = finder.castView(view, R.id.rb_feedback_2, "field 'rbFeedback2'", RadioButton.class);
    this.feedback2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_feedback_3, "field 'rbFeedback3' and method 'onViewClicked'");
    target.rbFeedback3 = finder.castView(view, R.id.rb_feedback_3, "field 'rbFeedback3'", RadioButton.class);
    this.feedback3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_feedback_4, "field 'rbFeedback4' and method 'onViewClicked'");
    target.rbFeedback4 = finder.castView(view, R.id.rb_feedback_4, "field 'rbFeedback4'", RadioButton.class);
    this.feedback4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close icon has no field in the dialog, so it is only found and given a listener.
    view = finder.findRequiredView(source, R.id.iv_feedback_close, "method 'onViewClicked'");
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind may be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFeedbackTitle = null;
    target.tvConfirmFeedback = null;
    target.tvFeedbackContentTitle = null;
    target.etFeedbackContent = null;
    target.tvFeedbackPhoneTitle = null;
    target.etFeedbackPhone = null;
    target.nslImgFeedback = null;
    target.rgImgFeedback = null;
    target.rbFeedback1 = null;
    target.rbFeedback2 = null;
    target.rbFeedback3 = null;
    target.rbFeedback4 = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // callbacks into the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    feedback1View.setOnClickListener(null);
    feedback1View = null;
    feedback2View.setOnClickListener(null);
    feedback2View = null;
    feedback3View.setOnClickListener(null);
    feedback3View = null;
    feedback4View.setOnClickListener(null);
    feedback4View = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Cleared last; this is the state the check at the top of unbind looks for.
    this.target = null;
  }
}
