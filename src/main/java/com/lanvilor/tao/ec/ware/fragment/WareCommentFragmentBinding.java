/*
 * Wires eighteen views of the comment screen layout into fields of the target fragment: rating and
 * count views, five progress bar and text pairs, toolbar views, a tab layout and a pager. Every
 * view is found by id in source during construction. The toolbar back button also gets a click
 * listener that calls the fragment's onViewClicked. That button's view is kept in this binding so
 * unbind can detach the listener after nulling the fragment's fields, and only then drop the
 * target.
 */
package com.lanvilor.tao.ec.ware.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class WareCommentFragmentBinding<T extends WareCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can remove its listener even after target's own toolbarBack
   * field has been nulled.
   */
  private View toolbarBackView;

  public WareCommentFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.comPinfen = finder.findRequiredViewAsType(source, R.id.com_pinfen, "field 'comPinfen'", TextView.class);
    target.serviceRatingbar = finder.findRequiredViewAsType(source, R.id.pinlun_ratingbar, "field 'serviceRatingbar'", AppCompatRatingBar.class);
    target.comNumber = finder.findRequiredViewAsType(source, R.id.com_number, "field 'comNumber'", TextView.class);
    target.fivePro = finder.findRequiredViewAsType(source, R.id.five_pro, "field 'fivePro'", ProgressBar.class);
    target.fiveTv = finder.findRequiredViewAsType(source, R.id.five_tv, "field 'fiveTv'", TextView.class);
    target.fourPr = finder.findRequiredViewAsType(source, R.id.four_pr, "field 'fourPr'", ProgressBar.class);
    target.fourTv = finder.findRequiredViewAsType(source, R.id.four_tv, "field 'fourTv'", TextView.class);
    target.threePr = finder.findRequiredViewAsType(source, R.id.three_pr, "field 'threePr'", ProgressBar.class);
    target.threeTv = finder.findRequiredViewAsType(source, R.id.three_tv, "field 'threeTv'", TextView.class);
    target.twoPr = finder.findRequiredViewAsType(source, R.id.two_pr, "field 'twoPr'", ProgressBar.class);
    target.twoTv = finder.findRequiredViewAsType(source, R.id.two_tv, "field 'twoTv'", TextView.class);
    target.onePr = finder.findRequiredViewAsType(source, R.id.one_pr, "field 'onePr'", ProgressBar.class);
    target.oneTv = finder.findRequiredViewAsType(source, R.id.one_tv, "field 'oneTv'", TextView.class);
    // This view is fetched as a plain View first, so the same reference can take a listener and
    // also be cast for the field. The description names both the field and the click method it
    // feeds.
    View view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener filters out taps that come in quick succession, so rapid repeat
    // taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor's final target parameter rather than this.target, which unbind
        // later sets to null.
        target.onViewClicked();
      }
    });
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLogistics = finder.findRequiredViewAsType(source, R.id.toolbar_logistics, "field 'toolbarLogistics'", RelativeLayout.class);
    target.zYTabLayout = finder.findRequiredViewAsType(source, R.id.z_y_tabLayout, "field 'zYTabLayout'", SmartTabLayout.class);
    target.vpZY = finder.findRequiredViewAsType(source, R.id.vp_z_y, "field 'vpZY'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws if unbind has already run, because the last step below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comPinfen = null;
    target.serviceRatingbar = null;
    target.comNumber = null;
    target.fivePro = null;
    target.fiveTv = null;
    target.fourPr = null;
    target.fourTv = null;
    target.threePr = null;
    target.threeTv = null;
    target.twoPr = null;
    target.twoTv = null;
    target.onePr = null;
    target.oneTv = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarLogistics = null;
    target.zYTabLayout = null;
    target.vpZY = null;

    // Removes the listener, so the view no longer refers to the anonymous listener and, through
    // it, to the fragment.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
