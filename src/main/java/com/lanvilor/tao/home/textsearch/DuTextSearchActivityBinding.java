/*
 * Connects a DuTextSearchActivity to its views. The constructor looks up each required view id
 * through the Finder, casts it and stores it in the matching field of the target. Three of those
 * views also get debouncing click listeners that forward to target.onClick. Those three views are
 * also kept in private fields so unbind can detach their listeners. unbind nulls every target
 * field, removes the listeners and then drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lanvilor.tao.home.textsearch;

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

public class DuTextSearchActivityBinding<T extends DuTextSearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  protected T target;

  /**
   * Raw view references for the three views with listeners: unbind nulls the target's fields
   * first, so it needs these copies to remove the listeners afterwards.
   */
  private View viewEcSearch;

  private View viewEcBack;

  private View viewDelHistory;

  public DuTextSearchActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", OneKeyClearEditText.class);
    // A single lookup serves both the typed field and the click listener; the description string
    // names both uses for the Finder's lookup.
    view = finder.findRequiredView(source, R.id.rl_ec_toolbar_search, "field 'ecSearch' and method 'onClick'");
    target.ecSearch = finder.castView(view, R.id.rl_ec_toolbar_search, "field 'ecSearch'", RelativeLayout.class);
    viewEcSearch = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on search reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ec_toolbar_back, "field 'ecBack' and method 'onClick'");
    target.ecBack = finder.castView(view, R.id.rl_ec_toolbar_back, "field 'ecBack'", RelativeLayout.class);
    viewEcBack = view;
    // The back view routes to the same target.onClick as search, so the activity must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchToolbar = finder.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", LinearLayout.class);
    target.ivSearchHistory = finder.findRequiredViewAsType(source, R.id.iv_search_history, "field 'ivSearchHistory'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_del_history, "field 'ivDelHistory' and method 'onClick'");
    target.ivDelHistory = finder.castView(view, R.id.iv_del_history, "field 'ivDelHistory'", ImageView.class);
    viewDelHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flHistory = finder.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout.class);
    target.ivSearchHot = finder.findRequiredViewAsType(source, R.id.iv_search_hot, "field 'ivSearchHot'", ImageView.class);
    target.flHot = finder.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
    target.llSearchTextWare = finder.findRequiredViewAsType(source, R.id.ll_search_text_ware, "field 'llSearchTextWare'", LinearLayout.class);
    target.activityTextSearch = finder.findRequiredViewAsType(source, R.id.activity_text_search, "field 'activityTextSearch'", RelativeLayout.class);
    target.rlSearchHistory = finder.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.llSearchHistory = finder.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rvAssociativeWord = finder.findRequiredViewAsType(source, R.id.rv_text_search_associative_word, "field 'rvAssociativeWord'", RecyclerView.class);
    target.tvImgSearch = finder.findRequiredViewAsType(source, R.id.tv_ts_img_search, "field 'tvImgSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbind; without it the listener removal below would hit already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.ecSearch = null;
    target.ecBack = null;
    target.searchToolbar = null;
    target.ivSearchHistory = null;
    target.ivDelHistory = null;
    target.flHistory = null;
    target.ivSearchHot = null;
    target.flHot = null;
    target.llSearchTextWare = null;
    target.activityTextSearch = null;
    target.rlSearchHistory = null;
    target.llSearchHistory = null;
    target.rvAssociativeWord = null;
    target.tvImgSearch = null;

    // Listeners are detached after the target's fields are cleared, using the private copies kept
    // by the constructor.
    viewEcSearch.setOnClickListener(null);
    viewEcSearch = null;
    viewEcBack.setOnClickListener(null);
    viewEcBack = null;
    viewDelHistory.setOnClickListener(null);
    viewDelHistory = null;

    // Cleared last so that any later unbind call fails the guard above.
    this.target = null;
  }
}
