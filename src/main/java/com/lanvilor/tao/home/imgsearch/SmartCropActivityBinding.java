/*
 * Binds SmartCropActivity's crop image, state text, overlay images and crop frames by id, and
 * routes clicks on the close view to target.onViewClicked() through a debouncing listener. The
 * close view is also kept in a field of its own so unbind can detach that listener after the
 * target's fields are cleared.
 */
package com.lanvilor.tao.home.imgsearch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class SmartCropActivityBinding<T extends SmartCropActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the target's ivCropClose field is nulled
   * first.
   */
  private View cropCloseView;

  public SmartCropActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.cropImageView = finder.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    View view;
    // The view is fetched as a plain View for the listener, and castView separately checks it is
    // an ImageView for the field.
    view = finder.findRequiredView(source, R.id.iv_crop_close, "field 'ivCropClose' and method 'onViewClicked'");
    target.ivCropClose = finder.castView(view, R.id.iv_crop_close, "field 'ivCropClose'", ImageView.class);
    cropCloseView = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick succession,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The no-argument handler suits the single clickable view bound here.
        target.onViewClicked();
      }
    });
    target.tvCropState = finder.findRequiredViewAsType(source, R.id.tv_crop_state, "field 'tvCropState'", TextView.class);
    target.rlCrop = finder.findRequiredViewAsType(source, R.id.rl_crop, "field 'rlCrop'", RelativeLayout.class);
    target.ivTransit = finder.findRequiredViewAsType(source, R.id.cropOverlayView, "field 'ivTransit'", ImageView.class);
    // Two overlay images are bound, from the ids cropOverlayView and cropOverlayView_1.
    target.ivTransit1 = finder.findRequiredViewAsType(source, R.id.cropOverlayView_1, "field 'ivTransit1'", ImageView.class);
    target.flCropView = finder.findRequiredViewAsType(source, R.id.fl_crop_view, "field 'flCropView'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cropImageView = null;
    target.ivCropClose = null;
    target.tvCropState = null;
    target.rlCrop = null;
    target.ivTransit = null;
    target.ivTransit1 = null;
    target.flCropView = null;

    // The listener is cleared before the reference is dropped, so the view stops calling into the
    // activity; this throws if unbind already ran.
    cropCloseView.setOnClickListener(null);
    cropCloseView = null;

    this.target = null;
  }
}
