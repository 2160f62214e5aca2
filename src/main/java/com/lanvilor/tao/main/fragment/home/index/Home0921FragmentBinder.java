/*
 * Looks up the home fragment's views by resource id and stores them in its fields, and wires one
 * image to the fragment's click handler. The constructor does all lookups at once, so a missing or
 * wrongly typed view fails binding before the fragment uses any field. unbind reverses this: it
 * nulls every field, detaches the click listener, and then drops its own reference to the
 * fragment. Calls must go constructor first, then unbind at most once.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanvilor.deeplibrary.AutoScaleHeightImageView;
import com.lanvilor.tao.R;

public class Home0921FragmentBinder <T extends Home0921Fragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still reach the clicked view and remove its
   * listener after the field is nulled.
   */
  private View hbView;

  public Home0921FragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.cbHome0921 = finder.findRequiredViewAsType(source, R.id.cb_home_0921, "field 'cbHome0921'", ConvenientBanner.class);
    // The view is fetched untyped first because it serves two uses: it is cast for the field and
    // given a click listener. The description string names both, so an error message covers either
    // use.
    View view = finder.findRequiredView(source, R.id.iv_home_0921_hb, "field 'ivHome0921Hb' and method 'onViewClicked'");
    target.ivHome0921Hb = finder.castView(view, R.id.iv_home_0921_hb, "field 'ivHome0921Hb'", AutoScaleHeightImageView.class);
    hbView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until the
    // listener is cleared in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing comes from the ButterKnife base class, so clicks that land in rapid
        // succession reach onViewClicked only once.
        target.onViewClicked();
      }
    });
    target.rvHomePurchase = finder.findRequiredViewAsType(source, R.id.rv_home_purchase, "field 'rvHomePurchase'", RecyclerView.class);
    target.llHome0921Purchase = finder.findRequiredViewAsType(source, R.id.ll_home_0921_purchase, "field 'llHome0921Purchase'", LinearLayout.class);
    target.rvHomeSpecial = finder.findRequiredViewAsType(source, R.id.rv_home_special, "field 'rvHomeSpecial'", RecyclerView.class);
    target.llHome0921Special = finder.findRequiredViewAsType(source, R.id.ll_home_0921_special, "field 'llHome0921Special'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.nsl_home_0921, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.srl_home_0921, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvHomePRec = finder.findRequiredViewAsType(source, R.id.rv_home_p_rec, "field 'rvHomePRec'", RecyclerView.class);
    target.llHome0921PRec = finder.findRequiredViewAsType(source, R.id.ll_home_0921_p_rec, "field 'llHome0921PRec'", LinearLayout.class);
    target.containerLayout = finder.findRequiredViewAsType(source, R.id.fl_indexer_container, "field 'containerLayout'", FrameLayout.class);
    target.toolBarLayout = finder.findRequiredViewAsType(source, R.id.ll_indexer_tool_bar, "field 'toolBarLayout'", RelativeLayout.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_indexer_tool_bar_title, "field 'ivHeader'", ImageView.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.indexer_app_bar, "field 'appBar'", AppBarLayout.class);
    target.llIndexerContent = finder.findRequiredViewAsType(source, R.id.ll_indexer_xx_content, "field 'llIndexerContent'", LinearLayout.class);
    target.tvIndexerImgSearch = finder.findRequiredViewAsType(source, R.id.tv_indexer_img_search, "field 'tvIndexerImgSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach hbView after it was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbHome0921 = null;
    target.ivHome0921Hb = null;
    target.rvHomePurchase = null;
    target.llHome0921Purchase = null;
    target.rvHomeSpecial = null;
    target.llHome0921Special = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.rvHomePRec = null;
    target.llHome0921PRec = null;
    target.containerLayout = null;
    target.toolBarLayout = null;
    target.ivHeader = null;
    target.appBar = null;
    target.llIndexerContent = null;
    target.tvIndexerImgSearch = null;

    // Removing the listener drops the view's hold on the captured fragment. This must run before
    // hbView is nulled, because the field is the only remaining path to the view.
    hbView.setOnClickListener(null);
    hbView = null;

    this.target = null;
  }
}
