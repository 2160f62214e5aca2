/*
 * Binds a phone-and-token form fragment: phone and token inputs with their icons, two labels, the
 * get-token and confirm layouts, and a root layout looked up under the activity_login_token id.
 * Only the two RelativeLayout views are clickable; both forward the tapped view to onClick(View)
 * and are held here so their listeners can be removed. unbind() nulls all nine target fields,
 * detaches both listeners and clears the target, and can be called only once.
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

public class ModifyPwdTokenFragmentUnbinder<T extends ModifyPwdTokenFragment> implements Unbinder {
  protected T target;

  /**
   * Both held views keep a listener that captures the target, so unbind() must clear them for the
   * fragment to be released.
   */
  private View getTokenView;

  private View modifyTokenView;

  public ModifyPwdTokenFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivModifyTokenPhone = finder.findRequiredViewAsType(source, R.id.iv_modify_token_phone, "field 'ivModifyTokenPhone'", ImageView.class);
    target.etModifyTokenPhone = finder.findRequiredViewAsType(source, R.id.et_modify_token_phone, "field 'etModifyTokenPhone'", AppCompatEditText.class);
    // tvModifyTokenToken and tvModifyTokenNext are plain TextViews bound without listeners; this
    // class routes no taps on them to onClick.
    target.tvModifyTokenToken = finder.findRequiredViewAsType(source, R.id.tv_modify_token_token, "field 'tvModifyTokenToken'", TextView.class);
    View getTokenView;
    getTokenView = finder.findRequiredView(source, R.id.rl_modify_get_token, "field 'rlModifyGetToken' and method 'onClick'");
    target.rlModifyGetToken = finder.castView(getTokenView, R.id.rl_modify_get_token, "field 'rlModifyGetToken'", RelativeLayout.class);
    this.getTokenView = getTokenView;
    // Debounced: a second tap before the listener re-enables itself is dropped, so one burst of
    // taps calls target.onClick once.
    getTokenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivModifyTokenToken = finder.findRequiredViewAsType(source, R.id.iv_modify_token_token, "field 'ivModifyTokenToken'", ImageView.class);
    target.etModifyTokenToken = finder.findRequiredViewAsType(source, R.id.et_modify_token_token, "field 'etModifyTokenToken'", AppCompatEditText.class);
    target.tvModifyTokenNext = finder.findRequiredViewAsType(source, R.id.tv_modify_token_next, "field 'tvModifyTokenNext'", TextView.class);
    View modifyTokenView;
    modifyTokenView = finder.findRequiredView(source, R.id.rl_modify_token, "field 'rlModifyToken' and method 'onClick'");
    target.rlModifyToken = finder.castView(modifyTokenView, R.id.rl_modify_token, "field 'rlModifyToken'", RelativeLayout.class);
    this.modifyTokenView = modifyTokenView;
    modifyTokenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root is found under R.id.activity_login_token and stored in activityLoginToken; if the
    // inflated layout lacks that id, binding throws here after every other field is already set.
    target.activityLoginToken = finder.findRequiredViewAsType(source, R.id.activity_login_token, "field 'activityLoginToken'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivModifyTokenPhone = null;
    target.etModifyTokenPhone = null;
    target.tvModifyTokenToken = null;
    target.rlModifyGetToken = null;
    target.ivModifyTokenToken = null;
    target.etModifyTokenToken = null;
    target.tvModifyTokenNext = null;
    target.rlModifyToken = null;
    target.activityLoginToken = null;

    getTokenView.setOnClickListener(null);
    getTokenView = null;
    modifyTokenView.setOnClickListener(null);
    modifyTokenView = null;

    this.target = null;
  }
}
