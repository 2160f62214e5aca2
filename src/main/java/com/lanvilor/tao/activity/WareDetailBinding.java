/*
 * Binds the views of a ware-detail screen into the fields of a WareDetailActivity and later
 * releases them. The constructor looks up twenty views by resource id in source through the Finder
 * and writes each straight into a field of the target. Each lookup names the expected class, and
 * the quoted string names the field so a failed lookup reports which binding broke. The target
 * field is the only state. It is set by the constructor and cleared by unbind, so unbind can be
 * called once per binding.
 */
package com.lanvilor.tao.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.MyListView;
import com.lanvilor.deeplibrary.chart.LineChartView;
import com.lanvilor.tao.R;
import com.lanvilor.tao.view.MyScrollView;

/**
 * T may be WareDetailActivity or any subclass, so a subclass screen reuses these bindings as long
 * as its layout has the same ids.
 */
public class WareDetailBinding<T extends WareDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Assigns target fields directly from this package, so every bound field on the activity must be
   * at least package-visible. Source is whatever the Finder searches, such as the activity or a
   * root view.
   */
  public WareDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.waredetail_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBack = finder.findRequiredViewAsType(source, R.id.waredetail_toolbar_back, "field 'toolBack'", TextView.class);
    target.imgViewPager = finder.findRequiredViewAsType(source, R.id.waredetail_viewpager, "field 'imgViewPager'", ViewPager.class);
    target.checkDotsLayout = finder.findRequiredViewAsType(source, R.id.waredetail_viewpager_checkdots, "field 'checkDotsLayout'", LinearLayout.class);
    // The layout element with this id must be a MyScrollView or subclass, or the typed lookup
    // fails.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.waredetail_scroll, "field 'scrollView'", MyScrollView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.waredetail_title, "field 'title'", TextView.class);
    target.comment = finder.findRequiredViewAsType(source, R.id.waredetail_comment, "field 'comment'", TextView.class);
    target.miaoshu = finder.findRequiredViewAsType(source, R.id.waredetail_miaoshu, "field 'miaoshu'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.waredetail_price, "field 'price'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.waredetail_gridview, "field 'recyclerView'", RecyclerView.class);
    target.bijiaList = finder.findRequiredViewAsType(source, R.id.waredetail_listview_bijia, "field 'bijiaList'", MyListView.class);
    target.bijiaCount = finder.findRequiredViewAsType(source, R.id.waredetail_bijia_count, "field 'bijiaCount'", TextView.class);
    target.bijiaImageview = finder.findRequiredViewAsType(source, R.id.waredetail_bijia_img, "field 'bijiaImageview'", ImageView.class);
    target.bijiaLayout = finder.findRequiredViewAsType(source, R.id.waredetail_bijia_more_layout, "field 'bijiaLayout'", LinearLayout.class);
    target.share = finder.findRequiredViewAsType(source, R.id.waredetail_share, "field 'share'", TextView.class);
    target.like = finder.findRequiredViewAsType(source, R.id.waredetail_like, "field 'like'", TextView.class);
    target.shop = finder.findRequiredViewAsType(source, R.id.waredetail_shop, "field 'shop'", TextView.class);
    target.toolTitle = finder.findRequiredViewAsType(source, R.id.waredetail_toolbar_title, "field 'toolTitle'", TextView.class);
    // The chart view is the library's LineChartView type, so the layout must declare that class
    // under this id.
    target.chart = finder.findRequiredViewAsType(source, R.id.waredetail_chart, "field 'chart'", LineChartView.class);
    target.chartText = finder.findRequiredViewAsType(source, R.id.waredetail_chart_text, "field 'chartText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because the last step below nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, so the layout tree is not
    // held through these fields after unbinding.
    target.toolbar = null;
    target.toolBack = null;
    target.imgViewPager = null;
    target.checkDotsLayout = null;
    target.scrollView = null;
    target.title = null;
    target.comment = null;
    target.miaoshu = null;
    target.price = null;
    target.recyclerView = null;
    target.bijiaList = null;
    target.bijiaCount = null;
    target.bijiaImageview = null;
    target.bijiaLayout = null;
    target.share = null;
    target.like = null;
    target.shop = null;
    target.toolTitle = null;
    target.chart = null;
    target.chartText = null;

    // Cleared last, after every field, so the guard above only trips once all views have been
    // released.
    this.target = null;
  }
}
