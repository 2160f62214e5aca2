/*
 * Binds an indexer fragment's refresh header, list, scroll view, refresh layout, toolbar parts and
 * content containers from the source into its fields, and clears them on unbind. All lookups
 * happen in the constructor, in declaration order, and each one is required. So the layout behind
 * source must contain every id with a matching view type, or binding stops at the first failure.
 * After unbind the binder holds no reference to the fragment.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexerFragmentBinder<T extends IndexerFragment> implements Unbinder {
  /**
   * Null after unbind. That null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * target, finder and source come from the caller, and finder decides how ids are resolved
   * against source, for example a view or an activity.
   */
  public IndexerFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvIndexerRefreshHeader = finder.findRequiredViewAsType(source, R.id.tv_indexer_refresh_header, "field 'tvIndexerRefreshHeader'", TextView.class);
    target.ivIndexerRefreshHeaderProgress = finder.findRequiredViewAsType(source, R.id.iv_indexer_refresh_header_progress, "field 'ivIndexerRefreshHeaderProgress'", ImageView.class);
    target.ivIndexerRefreshHeaderArrow = finder.findRequiredViewAsType(source, R.id.iv_indexer_refresh_header_arrow, "field 'ivIndexerRefreshHeaderArrow'", ImageView.class);
    target.llTestHeader = finder.findRequiredViewAsType(source, R.id.ll_test_header, "field 'llTestHeader'", RelativeLayout.class);
    target.indexerRv = finder.findRequiredViewAsType(source, R.id.indexer_recyclerview, "field 'indexerRv'", RecyclerView.class);
    target.indexerNsv = finder.findRequiredViewAsType(source, R.id.indexer_nsv, "field 'indexerNsv'", NestedScrollView.class);
    target.indexerRefreshLayout = finder.findRequiredViewAsType(source, R.id.indexer_refresh_layout, "field 'indexerRefreshLayout'", SmartRefreshLayout.class);
    target.tvIndexerToolbarIcon = finder.findRequiredViewAsType(source, R.id.tv_indexer_toolbar_icon, "field 'tvIndexerToolbarIcon'", TextView.class);
    target.tvIndexerImgSearch = finder.findRequiredViewAsType(source, R.id.tv_indexer_img_search, "field 'tvIndexerImgSearch'", TextView.class);
    target.llIndexerToolBar = finder.findRequiredViewAsType(source, R.id.ll_indexer_tool_bar, "field 'llIndexerToolBar'", RelativeLayout.class);
    // Fetched without a cast because the fragment's field is a plain View, so any view type with
    // this id is accepted.
    target.viewIndexerToolBarTitle = finder.findRequiredView(source, R.id.view_indexer_tool_bar_title, "field 'viewIndexerToolBarTitle'");
    target.ivIndexerToolBarTitle = finder.findRequiredViewAsType(source, R.id.iv_indexer_tool_bar_title, "field 'ivIndexerToolBarTitle'", ImageView.class);
    target.llIndexerToolBarTitle = finder.findRequiredViewAsType(source, R.id.ll_indexer_tool_bar_title, "field 'llIndexerToolBarTitle'", LinearLayout.class);
    target.indexerAppBar = finder.findRequiredViewAsType(source, R.id.indexer_app_bar, "field 'indexerAppBar'", FrameLayout.class);
    target.clIndexerContent = finder.findRequiredViewAsType(source, R.id.cl_indexer_content, "field 'clIndexerContent'", FrameLayout.class);
    target.llNsvIndexer = finder.findRequiredViewAsType(source, R.id.ll_nsv_indexer, "field 'llNsvIndexer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call rather than nulling fields on a fragment that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the views be collected once the fragment's view hierarchy is
    // gone, even if the fragment object itself lives on.
    target.tvIndexerRefreshHeader = null;
    target.ivIndexerRefreshHeaderProgress = null;
    target.ivIndexerRefreshHeaderArrow = null;
    target.llTestHeader = null;
    target.indexerRv = null;
    target.indexerNsv = null;
    target.indexerRefreshLayout = null;
    target.tvIndexerToolbarIcon = null;
    target.tvIndexerImgSearch = null;
    target.llIndexerToolBar = null;
    target.viewIndexerToolBarTitle = null;
    target.ivIndexerToolBarTitle = null;
    target.llIndexerToolBarTitle = null;
    target.indexerAppBar = null;
    target.clIndexerContent = null;
    target.llNsvIndexer = null;

    // Cleared last, after the fields, so the check above fails on any later call.
    this.target = null;
  }
}
