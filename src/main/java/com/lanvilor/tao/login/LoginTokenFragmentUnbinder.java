/*
 * Binds the token-login fragment's fourteen views into its fields and sends taps on seven of them
 * to the fragment's onClick(View), which receives the tapped view and must tell them apart itself.
 * Each view is found by id in the source and cast to its declared type. A missing or mistyped view
 * makes the constructor throw partway, leaving fields assigned earlier still set on the target.
 * Clickable views are also kept in this class so unbind() can strip their listeners. unbind()
 * clears the target's fields, then the listeners, then the target itself, and may be called only
 * once.
 */
package com.lanvilor.tao.login;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class LoginTokenFragmentUnbinder<T extends LoginTokenFragment> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; the listener installed on each captures the target, so unbind()
   * must clear them to release the fragment.
   */
  private View logintokenView;

  private View passwordLoginView;

  private View getTokenView;

  private View cancelView;

  private View wechatView;

  private View sinaView;

  private View qqView;

  public LoginTokenFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Only declared here; it is assigned after the six lookups that follow, so those views are
    // bound first.
    View logintokenView;
    target.ivLogintokenPhone = finder.findRequiredViewAsType(source, R.id.iv_logintoken_phone, "field 'ivLogintokenPhone'", ImageView.class);
    target.etLogintokenPhone = finder.findRequiredViewAsType(source, R.id.et_logintoken_phone, "field 'etLogintokenPhone'", AppCompatEditText.class);
    target.tvLogintokenToken = finder.findRequiredViewAsType(source, R.id.tv_logintoken_token, "field 'tvLogintokenToken'", TextView.class);
    target.ivLogintokenToken = finder.findRequiredViewAsType(source, R.id.iv_logintoken_token, "field 'ivLogintokenToken'", ImageView.class);
    target.etLogintokenToken = finder.findRequiredViewAsType(source, R.id.et_logintoken_token, "field 'etLogintokenToken'", AppCompatEditText.class);
    // tvLogintokenNext gets no listener here; only the seven views found with findRequiredView are
    // made clickable by this class.
    target.tvLogintokenNext = finder.findRequiredViewAsType(source, R.id.tv_logintoken_next, "field 'tvLogintokenNext'", TextView.class);
    logintokenView = finder.findRequiredView(source, R.id.rl_logintoken, "field 'rlLogintoken' and method 'onClick'");
    target.rlLogintoken = finder.castView(logintokenView, R.id.rl_logintoken, "field 'rlLogintoken'", RelativeLayout.class);
    this.logintokenView = logintokenView;
    // DebouncingOnClickListener drops extra taps that arrive before its re-enable step runs, so a
    // quick double tap on this view reaches target.onClick only once.
    logintokenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View passwordLoginView;
    passwordLoginView = finder.findRequiredView(source, R.id.tv_password_login, "field 'tvPasswordLogin' and method 'onClick'");
    target.tvPasswordLogin = finder.castView(passwordLoginView, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
    this.passwordLoginView = passwordLoginView;
    passwordLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound between clickable views; its place in this sequence only decides
    // which fields are already set if a later lookup throws.
    target.activityLoginToken = finder.findRequiredViewAsType(source, R.id.activity_login_token, "field 'activityLoginToken'", RelativeLayout.class);
    View getTokenView;
    getTokenView = finder.findRequiredView(source, R.id.rl_login_get_token, "field 'rlLoginGetToken' and method 'onClick'");
    target.rlLoginGetToken = finder.castView(getTokenView, R.id.rl_login_get_token, "field 'rlLoginGetToken'", RelativeLayout.class);
    this.getTokenView = getTokenView;
    getTokenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View cancelView;
    cancelView = finder.findRequiredView(source, R.id.iv_logintoken_cancel, "field 'ivLogintokenCancel' and method 'onClick'");
    target.ivLogintokenCancel = finder.castView(cancelView, R.id.iv_logintoken_cancel, "field 'ivLogintokenCancel'", ImageView.class);
    this.cancelView = cancelView;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View wechatView;
    // The three social-login entries share the same onClick(View) as every other clickable view
    // here, so the fragment has to distinguish them by the view it is passed.
    wechatView = finder.findRequiredView(source, R.id.tv_login_wechat, "field 'tvLoginWechat' and method 'onClick'");
    target.tvLoginWechat = finder.castView(wechatView, R.id.tv_login_wechat, "field 'tvLoginWechat'", TextView.class);
    this.wechatView = wechatView;
    wechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View sinaView;
    sinaView = finder.findRequiredView(source, R.id.tv_login_sina, "field 'tvLoginSina' and method 'onClick'");
    target.tvLoginSina = finder.castView(sinaView, R.id.tv_login_sina, "field 'tvLoginSina'", TextView.class);
    this.sinaView = sinaView;
    sinaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View qqView;
    qqView = finder.findRequiredView(source, R.id.tv_login_qq, "field 'tvLoginQq' and method 'onClick'");
    target.tvLoginQq = finder.castView(qqView, R.id.tv_login_qq, "field 'tvLoginQq'", TextView.class);
    this.qqView = qqView;
    qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases every reference this binding created: target fields first, then listeners and held
   * views, then the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Example: the first call sets this.target to null at its end, so a second call reaches this
    // check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLogintokenPhone = null;
    target.etLogintokenPhone = null;
    target.tvLogintokenToken = null;
    target.ivLogintokenToken = null;
    target.etLogintokenToken = null;
    target.tvLogintokenNext = null;
    target.rlLogintoken = null;
    target.tvPasswordLogin = null;
    target.activityLoginToken = null;
    target.rlLoginGetToken = null;
    target.ivLogintokenCancel = null;
    target.tvLoginWechat = null;
    target.tvLoginSina = null;
    target.tvLoginQq = null;

    // Listeners are removed after the target fields are nulled; this still works because the held
    // view references are separate from the target's fields.
    logintokenView.setOnClickListener(null);
    logintokenView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    getTokenView.setOnClickListener(null);
    getTokenView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;

    // Cleared last, so the null check above only trips once a full release has finished.
    this.target = null;
  }
}
