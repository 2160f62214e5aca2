/*
 * Binds the description-editing screen's confirm button, toolbar, edit field and root layout into
 * a UserInfoDescActivity, and sends confirm clicks to its no-argument onClick. unbind clears those
 * four fields, then detaches the confirm listener, then the target. A second unbind call therefore
 * throws.
 */
package com.lanvilor.tao.user.userset;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class UserInfoDescActivityBinder<T extends UserInfoDescActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  public UserInfoDescActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup fails if the id is absent; the description names both the field and the
    // method bound to it.
    View view = finder.findRequiredView(source, R.id.tv_user_info_edit_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.tv_user_info_edit_confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // The clicked view is not passed on, so onClick receives nothing that tells it which view
    // triggered it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.user_info_desc_toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = finder.findRequiredViewAsType(source, R.id.et_user_info_edit, "field 'edit'", AppCompatEditText.class);
    target.activityUserInfoDesc = finder.findRequiredViewAsType(source, R.id.activity_user_info_desc, "field 'activityUserInfoDesc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.confirm = null;
    target.toolbar = null;
    target.edit = null;
    target.activityUserInfoDesc = null;

    // Detaching the listener drops the view's reference to the captured target, so the activity is
    // no longer held through it.
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
