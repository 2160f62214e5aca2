/*
 * Attaches a PostageFreeFragment to its list, pull-to-refresh and state-layout views, found by id
 * in the given source. All lookups run in the constructor, so the fields are set as soon as the
 * binder exists. unbind is a one-shot call that clears those fields and the target.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostageFreeFragmentBinder<T extends PostageFreeFragment> implements Unbinder {
  protected T target;

  public PostageFreeFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvHandpickPostageFree = finder.findRequiredViewAsType(source, R.id.rv_handpick_postage_free, "field 'rvHandpickPostageFree'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout_handpick_postage_free, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.loading_handpick_postagefree, "field 'stateLayout'", DStateLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHandpickPostageFree = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;

    this.target = null;
  }
}
