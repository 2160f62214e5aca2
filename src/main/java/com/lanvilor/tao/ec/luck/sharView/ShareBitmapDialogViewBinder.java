/*
 * Binds the sixteen @BindView fields of ShareBitmapDialog to views found by id, and sets them back
 * to null in unbind(). ButterKnife reaches this class through ShareBitmapDialog_ViewBinder, so
 * ButterKnife.bind(this) in the dialog's onCreate runs this constructor. A binder can unbind only
 * once, because it drops its target as the last step.
 */
package com.lanvilor.tao.ec.luck.sharView;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Generic over ShareBitmapDialog, so a subclass dialog reuses these bindings for the inherited
 * fields.
 */
public class ShareBitmapDialogViewBinder<T extends ShareBitmapDialog> implements Unbinder {
  protected T target;

  /**
   * Every lookup is a required one, so the dialog layout must contain each of these ids.
   */
  public ShareBitmapDialogViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.sbIconOut = finder.findRequiredViewAsType(source, R.id.sb_icon_out, "field 'sbIconOut'", ImageView.class);
    target.sbIcon = finder.findRequiredViewAsType(source, R.id.sb_icon, "field 'sbIcon'", ImageView.class);
    target.shareBitmapMostRl = finder.findRequiredViewAsType(source, R.id.share_bitmap_most_rl, "field 'shareBitmapMostRl'", RelativeLayout.class);
    target.sbRdName = finder.findRequiredViewAsType(source, R.id.sb_rd_name, "field 'sbRdName'", TextView.class);
    target.sbRdAllTv = finder.findRequiredViewAsType(source, R.id.sb_rd_all_tv, "field 'sbRdAllTv'", TextView.class);
    target.sbTeamNumberTv = finder.findRequiredViewAsType(source, R.id.sb_team_number_tv, "field 'sbTeamNumberTv'", TextView.class);
    target.sbRv1 = finder.findRequiredViewAsType(source, R.id.sb_rv1, "field 'sbRv1'", RecyclerView.class);
    target.sbRv2 = finder.findRequiredViewAsType(source, R.id.sb_rv2, "field 'sbRv2'", RecyclerView.class);
    target.sbEwm = finder.findRequiredViewAsType(source, R.id.sb_ewm, "field 'sbEwm'", ImageView.class);
    target.sbEwmDescTv = finder.findRequiredViewAsType(source, R.id.sb_ewm_desc_tv, "field 'sbEwmDescTv'", TextView.class);
    target.sbShareTv = finder.findRequiredViewAsType(source, R.id.sb_share_tv, "field 'sbShareTv'", TextView.class);
    target.shareBitmapLlout = finder.findRequiredViewAsType(source, R.id.share_bitmap_llout, "field 'shareBitmapLlout'", RelativeLayout.class);
    // shareBitmapSr is the view the dialog captures for sharing, and shareBitmapSr1 is only bound
    // here.
    target.shareBitmapSr = finder.findRequiredViewAsType(source, R.id.share_bitmap_sr, "field 'shareBitmapSr'", ScrollView.class);
    target.shareBitmapSr1 = finder.findRequiredViewAsType(source, R.id.share_bitmap_sr1, "field 'shareBitmapSr1'", ScrollView.class);
    target.luckDialgoCloseIv = finder.findRequiredViewAsType(source, R.id.luck_dialgo_close_iv, "field 'luckDialgoCloseIv'", ImageView.class);
    target.rloutdialog = finder.findRequiredViewAsType(source, R.id.rl_out_dialog, "field 'rloutdialog'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbIconOut = null;
    target.sbIcon = null;
    target.shareBitmapMostRl = null;
    target.sbRdName = null;
    target.sbRdAllTv = null;
    target.sbTeamNumberTv = null;
    target.sbRv1 = null;
    target.sbRv2 = null;
    target.sbEwm = null;
    target.sbEwmDescTv = null;
    target.sbShareTv = null;
    target.shareBitmapLlout = null;
    target.shareBitmapSr = null;
    target.shareBitmapSr1 = null;
    target.luckDialgoCloseIv = null;
    target.rloutdialog = null;

    // Nulling target last makes any later unbind() call throw.
    this.target = null;
  }
}
