/*
 * Runs a camera screen for searching by picture: a photo comes from the shutter, the album or the
 * newest photo found on the device, is scaled and turned upright by decodePicture, saved as a JPEG
 * and uploaded through VisitorApiClient.searchImage while a scan line sweeps over it. The two
 * panels rlCamera and rlCrop take turns, switched by showCameraMode and showCropMode, and the
 * preview is stopped when a picture moves to the crop panel and restarted on the way back. The
 * answer reaches SearchResultSubscriber, which turns the range into cropRect in bitmap pixels and
 * calls applyCrop; that cuts the part out, lays ivTransit over it and posts FlyToThumbnail, whose
 * timer animates ivTransit and then starts SmartSearchActivity. The fields from cropData to
 * transition are shared state written along that path and read at its end, and cancelSearch,
 * onRestart and onDestroy break the path by dropping the subscription and the timer.
 */
package com.lanvilor.tao.home.imgsearch;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.entity.ImgSearchEntity;
import com.lanvilor.tao.home.imgsearch.camera.CoverBg;
import com.lanvilor.tao.home.imgsearch.camera.LightSensorManager;
import com.lanvilor.tao.home.imgsearch.camera.SquareCameraContainer;
import com.lanvilor.tao.net.visitor.VisitorApiClient;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.Subscription;

/**
 * 拍照识图. A picture is taken with the camera (or picked from the album, or the latest photo
 * shown beside the shutter) and sent to search-picture; while it is sent the picture is shown with
 * a scan line. The answer (SearchResultSubscriber) gives the recognised part, which is cut out,
 * flown to the result screen's thumbnail (FlyToThumbnail) and SmartSearchActivity opens
 * with the answer. Without a camera or its permission only the album is offered.
 */
@NBSInstrumented
public class SmartCameraActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult to tell the album
     * result and the camera permission answer apart.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 801;
    /** Longest side, in pixels, of the picture that is shown and sent. */
    private static final int MAX_PICTURE_SIZE = 1280;

    /** Runs rx 2 work on the main thread. */
    static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        // Each task is posted to a fresh Handler on the main looper, so work observed on this
        // scheduler runs on the UI thread in posting order.
        @Override
        public void execute(@NonNull Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    /**
     * Views of the layout; rlCamera with the shutter controls and rlCrop with the picture being
     * recognised are shown one at a time by showCameraMode and showCropMode.
     */
    RelativeLayout rlCamera;
    CropImageView cropImageView;
    TextView ivCropClose;
    RelativeLayout rlCrop;
    CoverBg coverBg;
    ImageView ivTransit;
    FrameLayout flSmart;
    RelativeLayout rlAlbum;
    FrameLayout transBg;
    ImageView scanView;
    FrameLayout flCropView;
    SquareCameraContainer mCameraContainer;
    ImageView ivCameraClose;
    ImageView ivCameraFlash;
    ImageView ivAlbum;
    ImageView ivCameraLenses;
    ImageView ivPreview;
    SwitchModeLayout switchModeLayout;
    ImageView ivSmartFlashLight;
    TextView tvSmartFlashLight;
    TextView tvAutoModeMsg;

    /** The answer of search-picture, handed to SmartSearchActivity. */
    ImgSearchEntity cropData;
    /**
     * The raw range of the answer, in ten-thousandths of the picture's width and height.
     */
    ImgSearchEntity.RangeBean cropRange;
    /** The recognised part as fractions of the picture: left, top, right, bottom. */
    float[] cropFractions;
    /** The recognised part in picture pixels. */
    Rect cropRect;
    /**
     * Size of the decoded, upright bitmap; cropRect is scaled to these, so they must describe the
     * same bitmap that cropImageView shows.
     */
    int imageWidth;
    int imageHeight;
    /** Where the thumbnail of the result screen sits, in flCropView's pixels. */
    float targetX;
    float targetY;
    /**
     * Top-left corner of the cut-out part on screen when it was laid over the picture; the
     * flight's deltas are measured from here.
     */
    ViewLocation anchorPoint;
    /** The cut-out part and the whole sent picture, as files. */
    String transitionImgPath;
    /**
     * bitmapUriPath is the SEND_ file that was uploaded, and transitionImgPath the CROP_ file of
     * the cut-out part.
     */
    String bitmapUriPath;
    /**
     * Timer of the flight steps; disposing it stops step 2, so the results screen never opens
     * after a cancel.
     */
    Disposable transition;

    /**
     * The bitmap now shown and sent; applyCrop falls back to it when no part can be cut out.
     */
    private Bitmap picture;
    /**
     * Kept so a pending search can be unsubscribed on cancel or destroy, and its late answer never
     * reaches applyCrop.
     */
    private Subscription searchSubscription;
    /**
     * Null whenever no scan runs, which lets stopScan be called any number of times.
     */
    private ObjectAnimator scanAnimator;
    /**
     * Set by the mode switch; it picks autoCapture over takePicture in takePicture().
     */
    private boolean autoMode;
    /**
     * Stays null until loadLatestPhoto finds and decodes a photo, so tapping the preview before
     * that does nothing.
     */
    private String latestPhotoPath;

    @Override
    protected void initContent() {
        // The layout must be set before binding and before any listener below touches its views.
        setContentView(R.layout.activity_smart_camera);
        ButterKnife.bind(this);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing engine is told about the click before and after the real handler
                // runs.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onViewClicked(v);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        ivCameraClose.setOnClickListener(clickListener);
        ivCameraFlash.setOnClickListener(clickListener);
        ivSmartFlashLight.setOnClickListener(clickListener);
        ivCameraLenses.setOnClickListener(clickListener);
        ivAlbum.setOnClickListener(clickListener);
        rlAlbum.setOnClickListener(clickListener);
        ivPreview.setOnClickListener(clickListener);
        ivCropClose.setOnClickListener(clickListener);
        switchModeLayout.setOnSwitchModeChangedListener(new SwitchModeLayout.OnSwitchModeChangedListener() {
            @Override
            public void onTakeClick() {
                // Both shutter callbacks go through takePicture; the autoMode flag set by the two
                // shown-callbacks decides how the picture is taken.
                takePicture();
            }

            @Override
            public void onTakeModeShown() {
                autoMode = false;
                tvAutoModeMsg.setVisibility(View.GONE);
            }

            @Override
            public void onAutoModeShown() {
                autoMode = true;
                tvAutoModeMsg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAutoClick() {
                takePicture();
            }
        });
        // In a dark place the torch is offered beside the shutter.
        LightSensorManager.getInstance().setCallback(new LightSensorManager.LightCallback() {
            @Override
            public void onDark() {
                showFlashLightTip(true);
            }

            @Override
            public void onBright() {
                // When light returns, the torch tip stays only if the torch is already on, so the
                // user can still turn it off.
                showFlashLightTip(mCameraContainer.isFlashOn());
            }
        });
        // The camera panel is shown first; the preview itself is started by onResume or, once
        // permission is granted, by onRequestPermissionsResult.
        showCameraMode();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    void onViewClicked(View view) {
        // Two ids share the flash case and two share the album case, so either view does the same
        // thing.
        switch (view.getId()) {
            case R.id.iv_smart_camera_close:
                onBackPressedSupport();
                break;
            case R.id.iv_smart_camera_flash:
            case R.id.iv_smart_flash_light:
                toggleFlash();
                break;
            case R.id.iv_smart_camera_lenses:
                if (!mCameraContainer.switchCamera()) {
                    Toast.makeText(this, "没有可切换的摄像头", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_smart_camera_album:
            case R.id.rl_smart_album:
                // The album answer comes back in onActivityResult under REQUEST_ALBUM.
                Intent album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                album.setType("image/*");
                startActivityForResult(album, REQUEST_ALBUM);
                break;
            case R.id.iv_smart_camera_preview:
                if (latestPhotoPath != null) {
                    onPictureReady(latestPhotoPath);
                }
                break;
            case R.id.iv_crop_close:
                cancelSearch();
                break;
        }
    }

    private void toggleFlash() {
        // The wanted state is the opposite of the current one; icon and label change only when the
        // container reports success, so they never show a state the torch is not in.
        boolean on = !mCameraContainer.isFlashOn();
        if (mCameraContainer.setFlashOn(on)) {
            ivCameraFlash.setImageResource(on ? R.drawable.icon_camera_light_on : R.drawable.icon_camera_light_off);
            tvSmartFlashLight.setText(on ? "轻触关闭" : "轻触照亮");
        } else {
            Toast.makeText(this, "闪光灯不可用", Toast.LENGTH_SHORT).show();
        }
    }

    private void showFlashLightTip(boolean show) {
        ivSmartFlashLight.setVisibility(show ? View.VISIBLE : View.GONE);
        tvSmartFlashLight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The shutter: in auto mode the camera focuses before it takes the picture.
     */
    private void takePicture() {
        Camera.PictureCallback callback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Without data no file is written; the preview is restarted so the camera stays
                // usable.
                if (data == null) {
                    mCameraContainer.startPreview();
                    return;
                }
                try {
                    // The raw JPEG bytes are written untouched; decodePicture later applies
                    // scaling and the EXIF rotation.
                    File file = new File(pictureDir(SmartCameraActivity.this), "IMG_" + System.currentTimeMillis() + ".jpg");
                    OutputStream out = new FileOutputStream(file);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                    onPictureReady(file.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a write failure the preview is restarted and no search starts.
                    mCameraContainer.startPreview();
                }
            }
        };
        // A false result means the camera could not take a picture, so only the album remains.
        boolean taken = autoMode ? mCameraContainer.autoCapture(callback) : mCameraContainer.takePicture(callback);
        if (!taken) {
            Toast.makeText(this, "相机不可用，请从相册选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked content is copied into the app's folder so decodePicture can read it as a
            // plain file path.
            String path = copyToPictureDir(data.getData());
            if (path != null) {
                onPictureReady(path);
            } else {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granting permission starts the camera at once instead of waiting for the next
                // onResume.
                mCameraContainer.onStart();
            } else {
                Toast.makeText(this, "请打开您的相机拍照权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Streams the content at uri into a new IMG_ file in pictureDir with an 8 KB buffer; returns
     * the new path, or null when the stream cannot be opened or any read or write fails.
     */
    private String copyToPictureDir(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                File file = new File(pictureDir(this), "IMG_" + System.currentTimeMillis() + ".jpg");
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
                return file.getPath();
            } finally {
                // The input is closed even when the copy fails, and both streams are closed before
                // the path is returned.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the picture at path with the scan line and sends it. The picture is first scaled to
     * at most MAX_PICTURE_SIZE and turned upright, and that copy is what is shown and sent.
     */
    void onPictureReady(String path) {
        // A null bitmap means the file could not be read as an image; the camera is given back and
        // nothing is sent.
        Bitmap bitmap = decodePicture(path);
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            mCameraContainer.startPreview();
            return;
        }
        // The scaled, upright copy is saved, so the server's ten-thousandths apply to exactly the
        // bitmap shown here.
        String sentPath = saveBitmap(this, bitmap, "SEND_");
        if (sentPath == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            mCameraContainer.startPreview();
            return;
        }
        // Fields are set before showCropMode, and cropData and cropRect are cleared so nothing
        // from an earlier search survives into this one.
        picture = bitmap;
        bitmapUriPath = sentPath;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        cropData = null;
        cropRect = null;
        showCropMode();
        cropImageView.setImageBitmap(bitmap);
        // The preview stops while the picture is recognised; cancelSearch restarts it.
        mCameraContainer.stopPreview();

        File file = new File(sentPath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The subscription is kept so the search can be dropped; the answer goes to
        // SearchResultSubscriber.
        searchSubscription = VisitorApiClient.getInstance().searchImage(part, System.currentTimeMillis(), new SearchResultSubscriber(this));
    }

    /**
     * Reads the size first without decoding pixels, then decodes at a power-of-two sample size so
     * the longer side is at most MAX_PICTURE_SIZE, then rotates by the EXIF angle; null when the
     * file is not a readable image.
     */
    static Bitmap decodePicture(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // For a 4000 x 3000 photo: 4000 / 1 and 4000 / 2 = 2000 exceed 1280, 4000 / 4 = 1000 does
        // not, so inSampleSize is 4 and the bitmap is about 1000 x 750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_PICTURE_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int rotation = SearchImageActivity.readExifRotation(path);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Rotating builds a new bitmap; with filter true the turned pixels are smoothed.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * The folder of the app's own pictures (/DAYU/smartpic, emptied with the cache), or the app's
     * private files when that cannot be written.
     */
    static File pictureDir(Context context) {
        // The folder is created when missing and used only if it can then be written; otherwise
        // files go to the app's private files folder.
        File dir = new File(Environment.getExternalStorageDirectory() + "/DAYU/smartpic");
        if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
            return dir;
        }
        return context.getFilesDir();
    }

    /** Writes bitmap as a JPEG into the picture folder; the file's path, or null when it fails. */
    static String saveBitmap(Context context, Bitmap bitmap, String prefix) {
        // The prefix tells the files apart: IMG_ for raw photos and album copies, SEND_ for
        // uploads, CROP_ for cut-out parts.
        File file = new File(pictureDir(context), prefix + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; a failing write or close returns null, and callers treat that as
            // a read failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Called by SearchResultSubscriber once cropRect holds the recognised part: the part is cut out
     * and laid over the picture with the rest dimmed, and its flight to the results starts.
     */
    void applyCrop() {
        // The scan stops first so the line does not run over the result.
        stopScan();
        // cropRect is in bitmap pixels, the same space cropImageView crops in.
        cropImageView.setCropRect(cropRect);
        Bitmap part = cropImageView.getCroppedImage();
        if (part == null) {
            part = picture;
        }
        transitionImgPath = saveBitmap(this, part, "CROP_");

        // The crop window in bitmap pixels is mapped through the image matrix and shifted by the
        // padding, giving its place in view pixels; coverBg dims all but that window.
        RectF frame = new RectF(cropImageView.getCropRect());
        cropImageView.getImageMatrix().mapRect(frame);
        frame.offset(cropImageView.getPaddingLeft(), cropImageView.getPaddingTop());
        coverBg.setWindow(frame);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivTransit.getLayoutParams();
        // The size is kept at least 1 pixel so a zero-sized part still lays out and FlyToThumbnail
        // never divides by zero.
        params.width = Math.max(1, Math.round(frame.width()));
        params.height = Math.max(1, Math.round(frame.height()));
        // ivTransit is placed exactly over the window, so the cut-out looks like the part of the
        // picture it came from.
        params.leftMargin = Math.round(frame.left);
        params.topMargin = Math.round(frame.top);
        ivTransit.setLayoutParams(params);
        ivTransit.setImageBitmap(part);
        ivTransit.setVisibility(View.VISIBLE);

        anchorPoint = new ViewLocation(frame.left, frame.top);
        targetX = getResources().getDimension(R.dimen.img_search_thumb_left);
        targetY = getResources().getDimension(R.dimen.img_search_thumb_top);
        // Posted so it runs after ivTransit is laid out with the new size, which FlyToThumbnail
        // reads through getWidth and getHeight.
        ivTransit.post(new FlyToThumbnail(this));
    }

    private void showCameraMode() {
        stopScan();
        rlCrop.setVisibility(View.GONE);
        transBg.setVisibility(View.GONE);
        rlCamera.setVisibility(View.VISIBLE);
        // The flight keeps ivTransit moved and scaled after it ends; clearing the animation resets
        // it before it is hidden.
        ivTransit.clearAnimation();
        ivTransit.setVisibility(View.GONE);
        coverBg.clearWindow();
        // The torch tip starts visible only when the torch is on; the light sensor callback
        // changes it later.
        showFlashLightTip(mCameraContainer.isFlashOn());
    }

    private void showCropMode() {
        rlCamera.setVisibility(View.GONE);
        rlCrop.setVisibility(View.VISIBLE);
        // Each call to showCropMode resets the dimming and the transit view, then starts a fresh
        // scan.
        transBg.setVisibility(View.VISIBLE);
        ivCropClose.setVisibility(View.VISIBLE);
        ivTransit.setVisibility(View.GONE);
        coverBg.clearWindow();
        startScan();
    }

    // The scan line sweeps down and up over the picture while it is being recognised.
    private void startScan() {
        scanView.setVisibility(View.VISIBLE);
        // The line moves from 0 down by the screen's width in pixels; REVERSE with INFINITE repeat
        // sends it back up, 1500 ms each way, until stopScan.
        scanAnimator = ObjectAnimator.ofFloat(scanView, "translationY", 0,
                getResources().getDisplayMetrics().widthPixels);
        scanAnimator.setDuration(1500);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scanAnimator.start();
    }

    private void stopScan() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        scanView.setVisibility(View.GONE);
    }

    /** Drops the picture being recognised and goes back to the camera. */
    private void cancelSearch() {
        // Unsubscribing first means a late answer cannot cut the picture after the camera is back.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        if (transition != null) {
            // Disposing the timer stops a flight in progress, so SmartSearchActivity is not
            // opened.
            transition.dispose();
        }
        showCameraMode();
        mCameraContainer.startPreview();
    }

    @Override
    public void onBackPressedSupport() {
        // While a picture is being recognised, back returns to the camera instead of leaving the
        // screen.
        if (rlCrop.getVisibility() == View.VISIBLE) {
            cancelSearch();
        } else {
            super.onBackPressedSupport();
        }
    }

    // The newest photo of the app's folder, WeChat, the camera or the screenshots is offered
    // beside the shutter.
    private void loadLatestPhoto() {
        // Without read permission the preview thumbnail is simply not offered.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Finding and decoding the photo runs off the UI thread; only the view update is posted
        // back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Pair<Long, String> latest = RecentPhotoFinder.findLatestPhoto(SmartCameraActivity.this);
                if (latest == null) {
                    return;
                }
                // The preview is the full picture decoded through decodePicture, so it is at most
                // MAX_PICTURE_SIZE on its longer side.
                final Bitmap thumbnail = decodePicture(latest.second);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The path is stored only with a decoded thumbnail, so a preview tap
                        // always opens a readable photo.
                        if (thumbnail != null && ivPreview != null) {
                            latestPhotoPath = latest.second;
                            ivPreview.setImageBitmap(thumbnail);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the results: the camera is offered again.
        if (transition != null) {
            transition.dispose();
        }
        showCameraMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera starts only on the camera panel, so a picture still being recognised keeps
        // its screen.
        if (rlCrop.getVisibility() != View.VISIBLE) {
            mCameraContainer.onStart();
        }
        LightSensorManager.getInstance().start();
        loadLatestPhoto();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Camera and light sensor are released whenever the screen leaves the foreground.
        mCameraContainer.onStop();
        LightSensorManager.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        if (transition != null) {
            transition.dispose();
        }
        stopScan();
        // The sensor manager is a shared instance; clearing the callback drops its reference to
        // this activity.
        LightSensorManager.getInstance().setCallback(null);
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing engine records each lifecycle step before the base class handles it.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Receives the image-search response. Only state 0 updates the crop, and errors are only logged.
     */
    private static class SearchResultSubscriber extends Subscriber {
        /**
         * The screen whose fields the answer fills; held strongly for the life of the
         * subscription.
         */
        final SmartCameraActivity activity;

        SearchResultSubscriber(SmartCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable th) {
            // The time of the failed answer is logged; the screen stays on the scan until the user
            // cancels.
            Log.e("response picture :", "" + System.currentTimeMillis());
            th.printStackTrace();
        }

        @Override
        public void onNext(Object obj) {
            // The payload is cast to ImgSearchEntity; any other type throws ClassCastException
            // here.
            handleEntity((ImgSearchEntity) obj);
        }

        public void handleEntity(ImgSearchEntity imgSearchEntity) {
            Log.e("response picture :", "" + System.currentTimeMillis());
            System.out.println(imgSearchEntity.toString());
            // Any state other than 0 is ignored, leaving the picture on the scan.
            if (imgSearchEntity.getState() == 0) {
                this.activity.cropData = imgSearchEntity;
                this.activity.cropRange = imgSearchEntity.getRange();
                // Range values are in ten-thousandths of the image. For example, x1 = 2500 gives 0.25,
                // and with imageWidth 800 the left edge lands at 200.
                this.activity.cropFractions = new float[]{(float) ((((double) this.activity.cropRange.getX1()) * 1.0d) / 10000.0d), (float) ((((double) this.activity.cropRange.getY1()) * 1.0d) / 10000.0d), (float) ((((double) this.activity.cropRange.getX2()) * 1.0d) / 10000.0d), (float) ((((double) this.activity.cropRange.getY2()) * 1.0d) / 10000.0d)};
                // With x1 = 1000, y1 = 2000, x2 = 6000, y2 = 9000 and an image of 800 x 600, the
                // fractions 0.1, 0.2, 0.6, 0.9 give Rect(80, 120, 480, 540); the int casts drop
                // the fraction of a pixel.
                this.activity.cropRect = new Rect((int) (this.activity.cropFractions[0] * ((float) this.activity.imageWidth)), (int) (this.activity.cropFractions[1] * ((float) this.activity.imageHeight)), (int) (this.activity.cropFractions[2] * ((float) this.activity.imageWidth)), (int) (this.activity.cropFractions[3] * ((float) this.activity.imageHeight)));
                // The view change is posted with runOnUiThread, since Android throws when views are
                // touched from another thread.
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SearchResultSubscriber.this.activity.ivCropClose.setVisibility(View.GONE);
                    }
                });
                if (this.activity.cropRect != null) {
                    this.activity.applyCrop();
                }
            }
        }
    }

    /**
     * Runs once the recognised part (ivTransit) is laid out over the picture: it works out how much
     * the part shrinks to the result screen's thumbnail and emits step 1 (fly there) after 500 ms and
     * step 2 (open the results) a second later, handled by FlyToThumbnail.StepHandler.
     */
    private static class FlyToThumbnail implements Runnable {
        /**
         * The screen whose ivTransit is animated and whose fields are read at each step.
         */
        final SmartCameraActivity activity;

        FlyToThumbnail(SmartCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Each scale is thumbnail size over part size: a 120 px thumbnail and a 480 x 360 part
            // give 0.25 and about 0.33; a zero side keeps 1.
            float thumbSize = activity.getResources().getDimension(R.dimen.img_search_thumb_size);
            float scaleX = activity.ivTransit.getWidth() > 0 ? thumbSize / activity.ivTransit.getWidth() : 1f;
            float scaleY = activity.ivTransit.getHeight() > 0 ? thumbSize / activity.ivTransit.getHeight() : 1f;
            // intervalRange emits 1 and then 2 and completes; observeOn moves each step to the
            // main thread, and the Disposable is stored so cancel, restart and destroy can stop
            // it.
            activity.transition = Observable.intervalRange(1, 2, 500, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(SmartCameraActivity.MAIN_THREAD)
                    .subscribe(new StepHandler(this, scaleX, scaleY));
        }

        /**
         * Handles each emitted step number. Step 1 starts the move-and-scale animation of ivTransit, step
         * 2 opens SmartSearchActivity, and any other value does nothing.
         */
        private static class StepHandler implements io.reactivex.functions.Consumer {
            /**
             * Shrink factors worked out once in run and used at step 1.
             */
            final float scaleX;
            final float scaleY;
            final FlyToThumbnail flight;

            StepHandler(FlyToThumbnail flight, float scaleX, float scaleY) {
                this.flight = flight;
                this.scaleX = scaleX;
                this.scaleY = scaleY;
            }

            @Override
            public void accept(Object obj) throws Exception {
                // Steps arrive as Long values, as intervalRange emits them.
                handleStep((Long) obj);
            }

            public void handleStep(Long step) throws Exception {
                // The Long is unboxed for the comparison, so 1L and 2L match here.
                if (step == 1) {
                    AnimationSet animationSet = new AnimationSet(true);
                    // Translate and scale use the same target-minus-anchor deltas in absolute pixels,
                    // so the view shrinks toward the spot it moves to.
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, this.flight.activity.targetX - this.flight.activity.anchorPoint.getLocationX(), Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, this.flight.activity.targetY - this.flight.activity.anchorPoint.getLocationY());
                    // With the anchor at (100, 300) and the thumbnail at (24, 40), the view moves
                    // by (-76, -260) over 1000 ms.
                    translateAnimation.setDuration(1000);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, this.scaleX, 1.0f, this.scaleY, Animation.ABSOLUTE, this.flight.activity.targetX - this.flight.activity.anchorPoint.getLocationX(), Animation.ABSOLUTE, this.flight.activity.targetY - this.flight.activity.anchorPoint.getLocationY());
                    scaleAnimation.setDuration(1000);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(scaleAnimation);
                    // Keeps the final moved and scaled frame on screen after the 1000 ms run, instead of
                    // snapping back.
                    animationSet.setFillAfter(true);
                    // The animation only draws ivTransit elsewhere; its layout stays over the
                    // picture, which showCameraMode relies on when it clears it.
                    this.flight.activity.ivTransit.startAnimation(animationSet);
                } else if (step == 2) {
                    // The search screen gets the crop result and both image paths taken from the activity
                    // at this moment.
                    Intent intent = new Intent(this.flight.activity, SmartSearchActivity.class).putExtra("cropData", this.flight.activity.cropData).putExtra("transitionImgPath", this.flight.activity.transitionImgPath).putExtra("bitmapUriPath", this.flight.activity.bitmapUriPath);
                    // The enter and exit animations must be set right after startActivity to apply
                    // to this switch.
                    this.flight.activity.startActivity(intent);
                    this.flight.activity.overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        }
    }
}
