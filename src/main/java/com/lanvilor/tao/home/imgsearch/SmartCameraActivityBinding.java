/*
 * Wires the 21 view fields of SmartCameraActivity to views looked up by id in source. These cover
 * the camera container and its close, flash, album, lens and preview controls, the crop image and
 * overlay views, the scan and background frames, the mode switcher and the flash-light and
 * auto-mode texts. No click listeners are set here. unbind nulls the same 21 fields and releases
 * the target, and it may run only once.
 */
package com.lanvilor.tao.home.imgsearch;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.home.imgsearch.camera.CoverBg;
import com.lanvilor.tao.home.imgsearch.camera.SquareCameraContainer;
import com.theartofdev.edmodo.cropper.CropImageView;

public class SmartCameraActivityBinding<T extends SmartCameraActivity> implements Unbinder {
  protected T target;

  public SmartCameraActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup throws if the id is absent or the view's class does not match the class given,
    // so the activity's layout must contain all 21 ids with these types.
    target.rlCamera = finder.findRequiredViewAsType(source, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    target.cropImageView = finder.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    // The class passed is what the runtime check uses, so the view with id iv_crop_close must be a
    // TextView.
    target.ivCropClose = finder.findRequiredViewAsType(source, R.id.iv_crop_close, "field 'ivCropClose'", TextView.class);
    target.rlCrop = finder.findRequiredViewAsType(source, R.id.rl_crop, "field 'rlCrop'", RelativeLayout.class);
    target.coverBg = finder.findRequiredViewAsType(source, R.id.cover_bg, "field 'coverBg'", CoverBg.class);
    // The field and id names differ here: ivTransit receives the view whose id is cropOverlayView.
    target.ivTransit = finder.findRequiredViewAsType(source, R.id.cropOverlayView, "field 'ivTransit'", ImageView.class);
    target.flSmart = finder.findRequiredViewAsType(source, R.id.fl_smart_camera, "field 'flSmart'", FrameLayout.class);
    target.rlAlbum = finder.findRequiredViewAsType(source, R.id.rl_smart_album, "field 'rlAlbum'", RelativeLayout.class);
    target.transBg = finder.findRequiredViewAsType(source, R.id.fl_xx_trans_bg, "field 'transBg'", FrameLayout.class);
    target.scanView = finder.findRequiredViewAsType(source, R.id.iv_scan, "field 'scanView'", ImageView.class);
    target.flCropView = finder.findRequiredViewAsType(source, R.id.fl_crop_view, "field 'flCropView'", FrameLayout.class);
    // The custom SquareCameraContainer and CoverBg come from the camera subpackage, and the view
    // in the layout must be an instance of that exact class.
    target.mCameraContainer = finder.findRequiredViewAsType(source, R.id.cameraContainer, "field 'mCameraContainer'", SquareCameraContainer.class);
    target.ivCameraClose = finder.findRequiredViewAsType(source, R.id.iv_smart_camera_close, "field 'ivCameraClose'", ImageView.class);
    target.ivCameraFlash = finder.findRequiredViewAsType(source, R.id.iv_smart_camera_flash, "field 'ivCameraFlash'", ImageView.class);
    target.ivAlbum = finder.findRequiredViewAsType(source, R.id.iv_smart_camera_album, "field 'ivAlbum'", ImageView.class);
    target.ivCameraLenses = finder.findRequiredViewAsType(source, R.id.iv_smart_camera_lenses, "field 'ivCameraLenses'", ImageView.class);
    target.ivPreview = finder.findRequiredViewAsType(source, R.id.iv_smart_camera_preview, "field 'ivPreview'", ImageView.class);
    // SwitchModeLayout is referenced without an import, so it resolves from this same package.
    target.switchModeLayout = finder.findRequiredViewAsType(source, R.id.switch_mode_layout, "field 'switchModeLayout'", SwitchModeLayout.class);
    target.ivSmartFlashLight = finder.findRequiredViewAsType(source, R.id.iv_smart_flash_light, "field 'ivSmartFlashLight'", ImageView.class);
    target.tvSmartFlashLight = finder.findRequiredViewAsType(source, R.id.tv_smart_flash_light, "field 'tvSmartFlashLight'", TextView.class);
    target.tvAutoModeMsg = finder.findRequiredViewAsType(source, R.id.tv_auto_mode_msg, "field 'tvAutoModeMsg'", TextView.class);
  }

  /**
   * unbind nulls every field in the same order they were bound; since no listeners were attached,
   * nothing needs detaching.
   */
  @Override public void unbind() {
    T target = this.target;
    // this.target is cleared at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCamera = null;
    target.cropImageView = null;
    target.ivCropClose = null;
    target.rlCrop = null;
    target.coverBg = null;
    target.ivTransit = null;
    target.flSmart = null;
    target.rlAlbum = null;
    target.transBg = null;
    target.scanView = null;
    target.flCropView = null;
    target.mCameraContainer = null;
    target.ivCameraClose = null;
    target.ivCameraFlash = null;
    target.ivAlbum = null;
    target.ivCameraLenses = null;
    target.ivPreview = null;
    target.switchModeLayout = null;
    target.ivSmartFlashLight = null;
    target.tvSmartFlashLight = null;
    target.tvAutoModeMsg = null;

    // Releasing the target keeps the binding from holding the activity after unbind.
    this.target = null;
  }
}
