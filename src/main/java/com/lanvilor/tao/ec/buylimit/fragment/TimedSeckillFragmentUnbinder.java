/*
 * Binds and clears the six toolbar and tab views of a TimedSeckillFragment for ButterKnife. The
 * constructor looks up each id in the given source with findRequiredViewAsType. That lookup fails,
 * naming the quoted field, when the view is absent or of another type, so the layout inflated in
 * onCreateView must hold all six. unbind() nulls the same fields and then the target; calling it
 * again throws IllegalStateException.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TimedSeckillFragmentUnbinder<T extends TimedSeckillFragment> implements Unbinder {
  protected T target;

  public TimedSeckillFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.backTimedLimit = finder.findRequiredViewAsType(source, R.id.back_timed_limit, "field 'backTimedLimit'", ImageView.class);
    target.toolbarTvTimedLimit = finder.findRequiredViewAsType(source, R.id.toolbar_tv_timed_limit, "field 'toolbarTvTimedLimit'", TextView.class);
    target.toolbarShareTimedLimit = finder.findRequiredViewAsType(source, R.id.toolbar_share_timed_limit, "field 'toolbarShareTimedLimit'", ImageView.class);
    target.toolbarRlTimedLimit = finder.findRequiredViewAsType(source, R.id.toolbar_rl_timed_limit, "field 'toolbarRlTimedLimit'", RelativeLayout.class);
    target.secondTab = finder.findRequiredViewAsType(source, R.id.second_tab, "field 'secondTab'", TabLayout.class);
    target.secondViewpager = finder.findRequiredViewAsType(source, R.id.second_viewpager, "field 'secondViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding; the fragment's onDestroyView calls
    // it once per created view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backTimedLimit = null;
    target.toolbarTvTimedLimit = null;
    target.toolbarShareTimedLimit = null;
    target.toolbarRlTimedLimit = null;
    target.secondTab = null;
    target.secondViewpager = null;

    this.target = null;
  }
}
