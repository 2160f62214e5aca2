/*
 * Binds the views of an EcTextSearchFragment layout into the fragment's fields, and sends clicks
 * on the toolbar search box, the toolbar back button and the delete-history icon to the fragment's
 * single onViewClicked method. The constructor looks up each view by resource id through the
 * ButterKnife Finder. The quoted strings name the field, and the method where there is one, for
 * the error reported when a required view is missing. The three clickable views are also kept in
 * private fields so that unbind can detach their listeners. unbind clears every binding and may be
 * called only once.
 */
package com.lanvilor.tao.ec.ecsearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.tao.R;
import com.lanvilor.tao.view.FlowLayout;

public class EcTextSearchFragmentViewBinder<T extends EcTextSearchFragment> implements Unbinder {
  /**
   * The bound fragment, set by the constructor; unbind sets it to null and uses that null to
   * detect a second call.
   */
  protected T target;

  /**
   * This field and the two below hold the clickable views, so unbind can still reach them after it
   * has nulled the target's own fields.
   */
  private View viewToolbarSearch;

  private View viewDelHistory;

  private View viewToolbarBack;

  public EcTextSearchFragmentViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", OneKeyClearEditText.class);
    // Lookup and cast are done in two steps because the untyped View is also needed to attach the
    // listener and to be stored for unbind.
    view = finder.findRequiredView(source, R.id.rl_ec_toolbar_search, "field 'ecSearch' and method 'onViewClicked'");
    target.ecSearch = finder.castView(view, R.id.rl_ec_toolbar_search, "field 'ecSearch'", RelativeLayout.class);
    viewToolbarSearch = view;
    // Each of the three anonymous listeners captures the final target parameter, and all of them
    // call the same onViewClicked, so the fragment has to tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ec_toolbar_back, "field 'ecBack' and method 'onViewClicked'");
    target.ecBack = finder.castView(view, R.id.rl_ec_toolbar_back, "field 'ecBack'", RelativeLayout.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchToolbar = finder.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", LinearLayout.class);
    target.ivSearchHistory = finder.findRequiredViewAsType(source, R.id.iv_search_history, "field 'ivSearchHistory'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_del_history, "field 'ivDelHistory' and method 'onViewClicked'");
    target.ivDelHistory = finder.castView(view, R.id.iv_del_history, "field 'ivDelHistory'", ImageView.class);
    viewDelHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlSearchHistory = finder.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.flHistory = finder.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout.class);
    target.ivSearchHot = finder.findRequiredViewAsType(source, R.id.iv_search_hot, "field 'ivSearchHot'", ImageView.class);
    target.flHot = finder.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
    target.llSearchTextWare = finder.findRequiredViewAsType(source, R.id.ll_search_text_ware, "field 'llSearchTextWare'", LinearLayout.class);
    target.activityTextSearch = finder.findRequiredViewAsType(source, R.id.activity_text_search, "field 'activityTextSearch'", RelativeLayout.class);
    target.llSearchHistory = finder.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rvAssociativeWord = finder.findRequiredViewAsType(source, R.id.rv_text_search_associative_word, "field 'rvAssociativeWord'", RecyclerView.class);
    target.tvImgSearch = finder.findRequiredViewAsType(source, R.id.tv_ts_img_search, "field 'tvImgSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local first means a second unbind throws this IllegalStateException
    // instead of failing later on the already-nulled listener views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.ecSearch = null;
    target.ecBack = null;
    target.searchToolbar = null;
    target.ivSearchHistory = null;
    target.ivDelHistory = null;
    target.rlSearchHistory = null;
    target.flHistory = null;
    target.ivSearchHot = null;
    target.flHot = null;
    target.llSearchTextWare = null;
    target.activityTextSearch = null;
    target.llSearchHistory = null;
    target.rvAssociativeWord = null;
    target.tvImgSearch = null;

    // Removing the listeners drops the views' references to the anonymous classes and, through
    // them, to the captured fragment.
    viewToolbarSearch.setOnClickListener(null);
    viewToolbarSearch = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewDelHistory.setOnClickListener(null);
    viewDelHistory = null;

    // Cleared last, which marks the bindings as released for the null check above.
    this.target = null;
  }
}
