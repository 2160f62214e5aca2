/*
 * Binds the set-password fragment's entry field, its icon, two show-password controls, a skip
 * layout, a done layout and the root layout into the fragment's fields. The four clickable views
 * each get a debouncing listener that forwards the tapped view to the fragment's onClick(View),
 * and are also kept here. unbind() clears the seven fields, removes the four listeners and then
 * forgets the target, throwing if it runs a second time.
 */
package com.lanvilor.tao.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.tao.R;

public class SetPwdFragmentUnbinder<T extends SetPwdFragment> implements Unbinder {
  protected T target;

  private View showPwdIconView;

  private View showPwdView;

  /**
   * Skip control: like the other three clickable views it calls the shared onClick(View), so the
   * handler must tell skip and done apart from the view it receives.
   */
  private View skipView;

  private View setpwdDoneView;

  public SetPwdFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The first two lookups install no listener; if either id is missing, construction throws
    // before any click handler is set up.
    target.ivSetPwd = finder.findRequiredViewAsType(source, R.id.iv_set_pwd, "field 'ivSetPwd'", ImageView.class);
    target.etSetPwd = finder.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etSetPwd'", OneKeyClearEditText.class);
    View showPwdIconView;
    showPwdIconView = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onClick'");
    target.ivShowPwd = finder.castView(showPwdIconView, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    this.showPwdIconView = showPwdIconView;
    showPwdIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View showPwdView;
    showPwdView = finder.findRequiredView(source, R.id.tv_show_pwd, "field 'tvShowPwd' and method 'onClick'");
    target.tvShowPwd = finder.castView(showPwdView, R.id.tv_show_pwd, "field 'tvShowPwd'", TextView.class);
    this.showPwdView = showPwdView;
    showPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View skipView;
    skipView = finder.findRequiredView(source, R.id.rl_setpwd_skip, "field 'rlSetpwdSkip' and method 'onClick'");
    target.rlSetpwdSkip = finder.castView(skipView, R.id.rl_setpwd_skip, "field 'rlSetpwdSkip'", RelativeLayout.class);
    this.skipView = skipView;
    skipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View setpwdDoneView;
    setpwdDoneView = finder.findRequiredView(source, R.id.rl_setpwd_done, "field 'rlSetpwdDone' and method 'onClick'");
    target.rlSetpwdDone = finder.castView(setpwdDoneView, R.id.rl_setpwd_done, "field 'rlSetpwdDone'", RelativeLayout.class);
    this.setpwdDoneView = setpwdDoneView;
    setpwdDoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySetPassword = finder.findRequiredViewAsType(source, R.id.activity_set_password, "field 'activitySetPassword'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check and all the clearing use one value;
    // once this call ends, a repeat throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivSetPwd = null;
    target.etSetPwd = null;
    target.ivShowPwd = null;
    target.tvShowPwd = null;
    target.rlSetpwdSkip = null;
    target.rlSetpwdDone = null;
    target.activitySetPassword = null;

    showPwdIconView.setOnClickListener(null);
    showPwdIconView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    setpwdDoneView.setOnClickListener(null);
    setpwdDoneView = null;

    // Setting this last marks the binding as released; every held view has already lost its
    // listener above.
    this.target = null;
  }
}
