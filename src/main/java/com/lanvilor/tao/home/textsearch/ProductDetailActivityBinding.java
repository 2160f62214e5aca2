/*
 * Connects a ProductDetailActivity to its views. The constructor resolves each required id through
 * the Finder, casts it and stores it in the target's fields. Two of those views, the result label
 * container and the back text, get debouncing listeners that forward to target.onViewClicked.
 * unbind nulls all target fields, detaches those two listeners through saved view references and
 * then drops the target, so it can run only once.
 */
package com.lanvilor.tao.home.textsearch;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.notice.NoScrollViewPager;

public class ProductDetailActivityBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which then marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove this listener after target.llSearchTextResult has already been
   * nulled.
   */
  private View viewSearchTextResult;

  private View viewSearchTextResultBack;

  public ProductDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvSearchTextResult = finder.findRequiredViewAsType(source, R.id.tv_search_text_result, "field 'tvSearchTextResult'", TextView.class);
    // The looked-up view is reused for the typed field and the listener, so both refer to the same
    // object.
    view = finder.findRequiredView(source, R.id.ll_search_text_result, "field 'llSearchTextResult' and method 'onViewClicked'");
    target.llSearchTextResult = finder.castView(view, R.id.ll_search_text_result, "field 'llSearchTextResult'", LinearLayout.class);
    viewSearchTextResult = view;
    // Both listener views call the same onViewClicked, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlSearchTextResult is bound as a field only; no listener is attached to it here.
    target.rlSearchTextResult = finder.findRequiredViewAsType(source, R.id.rl_search_text_result, "field 'rlSearchTextResult'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_search_text_result_back, "field 'tvSearchTextResultBack' and method 'onViewClicked'");
    target.tvSearchTextResultBack = finder.castView(view, R.id.tv_search_text_result_back, "field 'tvSearchTextResultBack'", TextView.class);
    viewSearchTextResultBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups only fill fields; a missing id or a wrong view type fails inside the
    // Finder during construction.
    target.searchToolbarProductDetail = finder.findRequiredViewAsType(source, R.id.search_toolbar_product_detail, "field 'searchToolbarProductDetail'", Toolbar.class);
    target.topicTabLayout = finder.findRequiredViewAsType(source, R.id.topic_tabLayout, "field 'topicTabLayout'", TabLayout.class);
    target.textsearchFilter = finder.findRequiredViewAsType(source, R.id.textsearch_filter, "field 'textsearchFilter'", TextView.class);
    target.textsearchFilterOut = finder.findRequiredViewAsType(source, R.id.textsearch_filter_out, "field 'textsearchFilterOut'", RelativeLayout.class);
    target.vpTopic = finder.findRequiredViewAsType(source, R.id.vp_topic, "field 'vpTopic'", NoScrollViewPager.class);
    target.topicZeroContainProductDetail = finder.findRequiredViewAsType(source, R.id.topic_zero_contain_product_detail, "field 'topicZeroContainProductDetail'", FrameLayout.class);
    target.topicZeroContentNewOut = finder.findRequiredViewAsType(source, R.id.topic_zero_content_new_out, "field 'topicZeroContentNewOut'", LinearLayout.class);
    target.navView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", LinearLayout.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind from dereferencing the view copies that were nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchTextResult = null;
    target.llSearchTextResult = null;
    target.rlSearchTextResult = null;
    target.tvSearchTextResultBack = null;
    target.searchToolbarProductDetail = null;
    target.topicTabLayout = null;
    target.textsearchFilter = null;
    target.textsearchFilterOut = null;
    target.vpTopic = null;
    target.topicZeroContainProductDetail = null;
    target.topicZeroContentNewOut = null;
    target.navView = null;
    target.drawerLayout = null;

    // Listener removal uses the private copies because the target's fields were nulled just above.
    viewSearchTextResult.setOnClickListener(null);
    viewSearchTextResult = null;
    viewSearchTextResultBack.setOnClickListener(null);
    viewSearchTextResultBack = null;

    // Set last so that only a completed unbind counts as cleared.
    this.target = null;
  }
}
