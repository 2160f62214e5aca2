/*
 * Binds the feedback screen's confirm text, toolbar, edit box and root layout into the activity.
 * Clicks on the confirm view go to the activity's no-argument onClick. unbind clears those fields
 * and the listener, and it may be called only once.
 */
package com.lanvilor.tao.user.useract;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class UserFeedbackActivityUnbinder<T extends UserFeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Remembered so unbind can remove the listener from the confirm view.
   */
  private View confirmView;

  public UserFeedbackActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_user_feedback_confirm, "field 'confirm' and method 'onClick'");
    // castView throws if the view found for this id is not a TextView.
    target.confirm = finder.castView(view, R.id.tv_user_feedback_confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.user_feedback_toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = finder.findRequiredViewAsType(source, R.id.et_user_feedback_edit, "field 'edit'", AppCompatEditText.class);
    target.activityUserFeedback = finder.findRequiredViewAsType(source, R.id.activity_user_feedback, "field 'activityUserFeedback'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind fail rather than silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirm = null;
    target.toolbar = null;
    target.edit = null;
    target.activityUserFeedback = null;

    // The listener is removed after the fields are nulled because the listener captures target and
    // would otherwise keep the activity reachable from the view.
    confirmView.setOnClickListener(null);
    confirmView = null;
    this.target = null;
  }
}
