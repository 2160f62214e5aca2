/*
 * Fills `NewSellFragment`'s seven `@BindView` fields from views found in `source` and nulls them
 * on `unbind`; `NewSellFragment_ViewBinder` creates it. `findRequiredViewAsType` fails when an id
 * is absent or has another view class, so the layout must supply every one. `NewSellFragment`'s
 * response handlers test `swip` for null, the state this `unbind` leaves behind.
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

public class SellFragmentUnbinder<T extends NewSellFragment> implements Unbinder {
  protected T target;

  public SellFragmentUnbinder(T target, Finder finder, Object source) {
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
    // A second call throws, since the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newTextSearchFl = null;
    target.newTextSearchYhj = null;
    target.newTextSearchRv = null;
    target.swip = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;
    target.stateLayout = null;

    // From here on the unbinder keeps no reference to the fragment.
    this.target = null;
  }
}
