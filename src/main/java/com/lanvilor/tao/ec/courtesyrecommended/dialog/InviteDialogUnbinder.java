/*
 * Binds InviteDialog's views onto its fields and routes clicks on its four clickable views to the
 * dialog's onClick. The constructor looks up each required view in the source and casts it to the
 * field type. For clickable views it keeps its own reference, so unbind can detach the listener
 * later. unbind clears the fields, listeners and target, and a second call throws
 * IllegalStateException.
 */
package com.lanvilor.tao.ec.courtesyrecommended.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class InviteDialogUnbinder<T extends InviteDialog> implements Unbinder {
  /**
   * Dialog whose fields are filled; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener even though it clears the dialog's own field for
   * this view first.
   */
  private View viewShareWechat;

  private View viewShareFriends;

  private View viewInviteCancel;

  private View viewShareSc;

  public InviteDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description strings name the field and method that need this view, for the error raised
    // when a required view is missing.
    view = finder.findRequiredView(source, R.id.iv_share_wechat, "field 'ivShareWechat' and method 'onClick'");
    target.ivShareWechat = finder.castView(view, R.id.iv_share_wechat, "field 'ivShareWechat'", ImageView.class);
    viewShareWechat = view;
    // Clicks pass through a debouncing listener before reaching target.onClick, so rapid repeat
    // taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_friends, "field 'ivShareFriends' and method 'onClick'");
    target.ivShareFriends = finder.castView(view, R.id.iv_share_friends, "field 'ivShareFriends'", ImageView.class);
    viewShareFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The QQ, title and share-row views are only assigned, with no listener and no stored
    // reference.
    target.ivShareQq = finder.findRequiredViewAsType(source, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
    view = finder.findRequiredView(source, R.id.invite_cancel, "field 'inviteCancel' and method 'onClick'");
    target.inviteCancel = finder.castView(view, R.id.invite_cancel, "field 'inviteCancel'", TextView.class);
    viewInviteCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleInvite = finder.findRequiredViewAsType(source, R.id.title_invite, "field 'titleInvite'", TextView.class);
    target.shareLl = finder.findRequiredViewAsType(source, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.share_sc, "field 'shareSc' and method 'onClick'");
    target.shareSc = finder.castView(view, R.id.share_sc, "field 'shareSc'", RelativeLayout.class);
    viewShareSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShareWechat = null;
    target.ivShareFriends = null;
    target.ivShareQq = null;
    target.inviteCancel = null;
    target.titleInvite = null;
    target.shareLl = null;
    target.shareSc = null;

    // Listeners are removed so these views no longer hold the dialog through the anonymous
    // listeners.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareFriends.setOnClickListener(null);
    viewShareFriends = null;
    viewInviteCancel.setOnClickListener(null);
    viewInviteCancel = null;
    viewShareSc.setOnClickListener(null);
    viewShareSc = null;

    this.target = null;
  }
}
