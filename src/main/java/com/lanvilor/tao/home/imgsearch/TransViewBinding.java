/*
 * Fills the seven view fields of a SmartSearchAdapter.TransView holder from source through Finder
 * when constructed, and keeps the holder so unbind can set those same fields back to null. The
 * string passed with each lookup names the field for ButterKnife's error message.
 */
package com.lanvilor.tao.home.imgsearch;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Binds the pen row's views to a SmartSearchAdapter.TransView holder. Each id must exist in
 * item_img_search_trans with the stated type, or construction throws.
 */
public class TransViewBinding<T extends SmartSearchAdapter.TransView> implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws IllegalStateException.
   */
  protected T target;

  public TransViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgSearch002 = finder.findRequiredViewAsType(source, R.id.img_search_002, "field 'imgSearch002'", LinearLayout.class);
    target.rlImgSearchHot = finder.findRequiredViewAsType(source, R.id.rl_img_search_hot, "field 'rlImgSearchHot'", RelativeLayout.class);
    target.rlPenCut = finder.findRequiredViewAsType(source, R.id.rl_pen_cut, "field 'rlPenCut'", RelativeLayout.class);
    target.rlPenFilter = finder.findRequiredViewAsType(source, R.id.rl_pen_filter, "field 'rlPenFilter'", RelativeLayout.class);
    target.tvHotTjImgSearchMore = finder.findRequiredViewAsType(source, R.id.tv_hot_tj_img_search_more, "field 'tvHotTjImgSearchMore'", TextView.class);
    target.tvPenCut = finder.findRequiredViewAsType(source, R.id.tv_pen_cut, "field 'tvPenCut'", TextView.class);
    target.tvPenFilter = finder.findRequiredViewAsType(source, R.id.tv_pen_filter, "field 'tvPenFilter'", TextView.class);
  }

  @Override public void unbind() {
    // The holder is read into a local so its fields are cleared before this.target is dropped
    // last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSearch002 = null;
    target.rlImgSearchHot = null;
    target.rlPenCut = null;
    target.rlPenFilter = null;
    target.tvHotTjImgSearchMore = null;
    target.tvPenCut = null;
    target.tvPenFilter = null;

    this.target = null;
  }
}
