/*
 * Finds seven views by id in `source`, stores them in `NewPriceFragment`'s matching fields, and
 * clears them again as ButterKnife's `Unbinder`. Each lookup is required: `findRequiredViewAsType`
 * fails on a missing id or a wrong view class, naming the quoted field. The layout must therefore
 * contain all seven views. After `unbind` the fragment holds none of them.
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

public class PriceFragmentUnbinder<T extends NewPriceFragment> implements Unbinder {
  protected T target;

  public PriceFragmentUnbinder(T target, Finder finder, Object source) {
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
    // `unbind` works once; a repeat call throws because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newTextSearchFl = null;
    target.newTextSearchYhj = null;
    target.newTextSearchRv = null;
    target.swip = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;
    target.stateLayout = null;

    // Clearing `target` is the flag the check above reads on a second call.
    this.target = null;
  }
}
