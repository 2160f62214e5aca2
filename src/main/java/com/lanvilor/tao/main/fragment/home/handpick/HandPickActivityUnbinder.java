/*
 * Puts the hand-pick screen's views into a HandPickActivity and later clears them. The constructor
 * looks up four required views in source and stores them in the target's fields. It gives the back
 * and share views click listeners that both call target.onViewClicked, so that method must tell
 * the two apart by the clicked view. unbind reverses all of this and may run only once per
 * instance.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class HandPickActivityUnbinder<T extends HandPickActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; shareView does the same for the share view.
   */
  private View backView;

  private View shareView;

  public HandPickActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_handpick_back, "field 'tvHandpickBack' and method 'onViewClicked'");
    target.tvHandpickBack = finder.castView(view, R.id.tv_handpick_back, "field 'tvHandpickBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHandpickTitle = finder.findRequiredViewAsType(source, R.id.tv_handpick_title, "field 'tvHandpickTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_handpick_share, "field 'tvHandpickShare' and method 'onViewClicked'");
    target.tvHandpickShare = finder.castView(view, R.id.tv_handpick_share, "field 'tvHandpickShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flHandpickContent = finder.findRequiredViewAsType(source, R.id.fl_handpick_content, "field 'flHandpickContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHandpickBack = null;
    target.tvHandpickTitle = null;
    target.tvHandpickShare = null;
    target.flHandpickContent = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
