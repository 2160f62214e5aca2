/*
 * Runs one camera into a square SurfaceView and offers capture, lens switching, torch and zoom.
 * openCamera only proceeds when the container is started, the surface exists, the lens exists and
 * the permission is granted. It is called from onStart, surfaceCreated and switchCamera, so
 * whichever of the first two comes last opens the camera. onStop, surfaceDestroyed and
 * switchCamera release it. The camera, previewing and flashOn fields describe the open device, and
 * release resets them together.
 */
package com.lanvilor.tao.home.imgsearch.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A square camera preview. The owner calls onStart and onStop with its own lifecycle; the camera
 * is opened while the container is started, its surface exists and the camera permission is
 * granted, and released otherwise. Without a camera (or permission) every action answers false
 * and nothing is opened.
 */
public class SquareCameraContainer extends FrameLayout implements CameraZoomController, SurfaceHolder.Callback {

    private final SurfaceView surfaceView;
    /**
     * openCamera and switchCamera ask this provider for cameras, so a replacement takes effect
     * from the next open.
     */
    private CameraProvider cameraProvider = new SystemCameraProvider();
    private Camera camera;
    /**
     * Starts on the back lens; switchCamera toggles it between the back and front constants, which
     * are also passed on as the camera index.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean started;
    private boolean surfaceReady;
    /**
     * True only between startPreview and the next stopPreview, takePicture or release; takePicture
     * and autoCapture refuse while it is false.
     */
    private boolean previewing;
    private boolean flashOn;

    public SquareCameraContainer(Context context) {
        this(context, null);
    }

    public SquareCameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setCameraProvider(CameraProvider cameraProvider) {
        this.cameraProvider = cameraProvider;
    }

    public void onStart() {
        started = true;
        openCamera();
    }

    public void onStop() {
        started = false;
        release();
    }

    public boolean hasCamera() {
        return camera != null;
    }

    private void openCamera() {
        // Returning quietly on any unmet condition is what lets onStart, surfaceCreated and
        // switchCamera all call this; a camera that is already open is left as it is.
        if (camera != null || !started || !surfaceReady || !cameraProvider.hasCamera(cameraId)
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = cameraProvider.openCamera(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            cameraProvider.getCameraInfo(cameraId, info);
            // Portrait screen: the preview turns by the sensor's angle (mirrored for the front
            // lens) and the taken JPEG is turned the same way.
            int degrees = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation % 360) % 360 : info.orientation;
            camera.setDisplayOrientation(degrees);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(info.orientation);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            // A newly opened camera reports the torch as off through isFlashOn.
            flashOn = false;
            // The preview display has to be attached before startPreview so the frames have a
            // surface to go to.
            camera.setPreviewDisplay(surfaceView.getHolder());
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure after opening, including a rejected setParameters, releases the device
            // so camera is null again and hasCamera reports false.
            release();
        }
    }

    /**
     * Takes a picture; false when there is no camera previewing. The preview stops until
     * startPreview is called again.
     */
    public boolean takePicture(final Camera.PictureCallback callback) {
        if (camera == null || !previewing) {
            return false;
        }
        // Cleared before the call because the device stops its preview once the picture is taken;
        // a later startPreview then restarts it instead of being skipped.
        previewing = false;
        camera.takePicture(null, null, callback);
        return true;
    }

    /**
     * Focuses first and takes the picture when focusing ends.
     */
    public boolean autoCapture(final Camera.PictureCallback callback) {
        if (camera == null || !previewing) {
            return false;
        }
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera focused) {
                // The picture is taken whether focusing succeeded or not; takePicture checks
                // again, so if the camera was released while focusing it does nothing.
                takePicture(callback);
            }
        });
        return true;
    }

    /**
     * Turns to the other lens; false when the device has only one.
     */
    public boolean switchCamera() {
        if (cameraProvider.getCameraCount() < 2) {
            return false;
        }
        // Only one camera is held at a time, so the current one is released before the index
        // changes.
        release();
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // true reports that the lens changed, not that it opened; hasCamera tells whether the new
        // camera is running.
        openCamera();
        return true;
    }

    /**
     * Turns the torch on or off; false when there is no camera or it has no torch.
     */
    public boolean setFlashOn(boolean on) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Torch mode keeps the light on continuously; the request fails when the device does not
        // list the wanted mode.
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes == null || !modes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        // flashOn changes only after the parameters are applied, so isFlashOn matches the last
        // accepted request.
        flashOn = on;
        return true;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    @Override
    public void startPreview() {
        // The previewing flag turns a repeated start or stop into a no-op instead of a second
        // device call.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    @Override
    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    @Override
    public void release() {
        if (camera != null) {
            // The preview is stopped before the device is released. The flags are reset even when
            // no camera was open, so after this call the state always reads as closed.
            stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
        flashOn = false;
    }

    @Override
    public boolean isZoomSupported() {
        // Each zoom call reads fresh parameters from the device; with no camera, zoom reads as
        // unsupported and the getters answer 0.
        return camera != null && camera.getParameters().isZoomSupported();
    }

    @Override
    public int getMaxZoom() {
        return isZoomSupported() ? camera.getParameters().getMaxZoom() : 0;
    }

    @Override
    public int getZoom() {
        return isZoomSupported() ? camera.getParameters().getZoom() : 0;
    }

    @Override
    public void setZoom(int zoom) {
        if (isZoomSupported()) {
            Camera.Parameters parameters = camera.getParameters();
            // Clamped to 0..getMaxZoom: with a maximum of 30, a request of 45 sets 30 and -3 sets
            // 0.
            parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
            camera.setParameters(parameters);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stopping and restarting lets the preview follow the new surface size or format.
        if (camera != null) {
            stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first, so an openCamera call before the next surfaceCreated does nothing; the
        // camera is released while its surface still exists.
        surfaceReady = false;
        release();
    }

    /**
     * The device's cameras, through android.hardware.Camera.
     */
    private static class SystemCameraProvider implements CameraProvider {

        @Override
        public boolean hasCamera(int cameraId) {
            // Camera indices run from 0 to getNumberOfCameras()-1, so on a device with one camera
            // only index 0 passes.
            return cameraId >= 0 && cameraId < Camera.getNumberOfCameras();
        }

        @Override
        public int getCameraCount() {
            return Camera.getNumberOfCameras();
        }

        @Override
        public void getCameraInfo(int cameraId, Camera.CameraInfo info) {
            Camera.getCameraInfo(cameraId, info);
        }

        @Override
        public Camera openCamera(int cameraId) throws Exception {
            return Camera.open(cameraId);
        }
    }
}
