/*
 * Fills the view fields of UserCollectActivity.BottomViewHolder from its inflated bottom bar
 * layout, and clears them on unbind. The constructor resolves each id under source as a required
 * view of the field's class. unbind nulls the fields and then the target, so only one unbind
 * succeeds.
 */
package com.lanvilor.tao.user.useract;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class BottomViewHolderUnbinder<T extends UserCollectActivity.BottomViewHolder> implements Unbinder {
  protected T target;

  public BottomViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvUserCollectBottomFollow = finder.findRequiredViewAsType(source, R.id.tv_user_collect_bottom_follow, "field 'tvUserCollectBottomFollow'", TextView.class);
    target.tvCollectBottomTitle = finder.findRequiredViewAsType(source, R.id.tv_collect_bottom_title, "field 'tvCollectBottomTitle'", TextView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", RelativeLayout.class);
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlUserCollectBottpm = finder.findRequiredViewAsType(source, R.id.rl_user_collect_bottpm, "field 'rlUserCollectBottpm'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserCollectBottomFollow = null;
    target.tvCollectBottomTitle = null;
    target.tvFollow = null;
    target.tvShare = null;
    target.rlUserCollectBottpm = null;

    // Clearing the target is the state the check above tests for.
    this.target = null;
  }
}
