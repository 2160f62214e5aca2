/*
 * Binds the post screen's views from a layout source into the fields of a PostActivity, and wires
 * four clickable views so that their clicks reach the target's onClick. The constructor does every
 * lookup up front, and findRequiredView or findRequiredViewAsType fails there if an id is absent
 * or has the wrong view type. Each clickable view is also kept in a private field so that unbind
 * can detach its listener later. unbind reverses the binding once; it sets the target and view
 * fields to null, so a second call throws.
 */
package com.lanvilor.tao.community.post;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.post.swipe.SwipeMenuRecyclerView;

public class PostActivityUnbinder<T extends PostActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that it has already
   * run.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in the
   * target's tvPostAddFlag.
   */
  private View addFlagView;

  private View addWareView;

  private View cancelView;

  private View sendView;

  public PostActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.etPostDesc = finder.findRequiredViewAsType(source, R.id.et_post_desc, "field 'etPostDesc'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to TextView.
    view = finder.findRequiredView(source, R.id.tv_post_add_flag, "field 'tvPostAddFlag' and method 'onClick'");
    target.tvPostAddFlag = finder.castView(view, R.id.tv_post_add_flag, "field 'tvPostAddFlag'", TextView.class);
    addFlagView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive together, then passes the
    // clicked view to target.onClick. All four handlers share that one method, so onClick must
    // tell the sources apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post_add_ware, "field 'tvPostAddWare' and method 'onClick'");
    target.tvPostAddWare = finder.castView(view, R.id.tv_post_add_ware, "field 'tvPostAddWare'", TextView.class);
    addWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPostWare = finder.findRequiredViewAsType(source, R.id.rv_post_ware, "field 'rvPostWare'", SwipeMenuRecyclerView.class);
    target.rlPostContent = finder.findRequiredViewAsType(source, R.id.rl_post_content, "field 'rlPostContent'", RelativeLayout.class);
    target.flEmotionviewPost = finder.findRequiredViewAsType(source, R.id.fl_emotionview_post, "field 'flEmotionviewPost'", FrameLayout.class);
    target.llPostActivity = finder.findRequiredViewAsType(source, R.id.ll_post_activity, "field 'llPostActivity'", LinearLayout.class);
    target.rvRefundPic = finder.findRequiredViewAsType(source, R.id.v_post_img, "field 'rvRefundPic'", RecyclerView.class);
    // The cancel and send views have no target field; they are bound only for their click
    // handlers.
    view = finder.findRequiredView(source, R.id.tv_post_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call reaches this throw because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPostDesc = null;
    target.tvPostAddFlag = null;
    target.tvPostAddWare = null;
    target.rvPostWare = null;
    target.rlPostContent = null;
    target.flEmotionviewPost = null;
    target.llPostActivity = null;
    target.rvRefundPic = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the target after unbinding.
    addFlagView.setOnClickListener(null);
    addFlagView = null;
    addWareView.setOnClickListener(null);
    addWareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
