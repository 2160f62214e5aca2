/*
 * Connects seven view fields of a fragment to views found by id in `source` and later clears them,
 * as ButterKnife's `Unbinder`. The constructor fills every field at once. `findRequiredViewAsType`
 * fails when an id is absent or the view has another class, and its message uses the quoted field
 * name. `unbind()` nulls the fields and then the target, so it can run only once.
 */
package com.lanvilor.tao.home.textsearch.newtextsearch;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComprehensiveFragmentUnbinder<T extends NewCompreHensiveFragment> implements Unbinder {
  protected T target;

  public ComprehensiveFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.newTextSearchFl = finder.findRequiredViewAsType(source, R.id.new_text_search_fl, "field 'newTextSearchFl'", TextView.class);
    target.newTextSearchYhj = finder.findRequiredViewAsType(source, R.id.new_text_search_yhj, "field 'newTextSearchYhj'", TextView.class);
    target.newTextSearchRv = finder.findRequiredViewAsType(source, R.id.new_text_search_rv, "field 'newTextSearchRv'", RecyclerView.class);
    target.swip = finder.findRequiredViewAsType(source, R.id.new_text_search_swip, "field 'swip'", SmartRefreshLayout.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_newtext, "field 'stateLayout'", DStateLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds `target` already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newTextSearchFl = null;
    target.newTextSearchYhj = null;
    target.newTextSearchRv = null;
    target.swip = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;
    target.stateLayout = null;

    // Dropping the target is what the check above reads as "already cleared".
    this.target = null;
  }
}
