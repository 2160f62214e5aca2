/*
 * Shows a full-screen camera preview under a sliding grid of recent gallery images, and gathers
 * photos into a pending list: shots taken with the camera, grid taps, and files chosen in the
 * system picker. initContent wires the views, then starts a background gallery query whose result
 * comes back through imageHandler on the main thread to fill the grid and size the sliding panel.
 * PreviewSurfaceCallback opens, configures and releases the camera as the surface changes. The
 * camera, cameraParams, previewing and flashOn fields are shared between those callbacks, the
 * capture callback, the flash toggle and onDestroy. Permission requests use codes 0 (storage), 1
 * (camera open failed) and 801 (camera for capture), and onRequestPermissionsResult resumes each
 * of those flows.
 */
package com.lanvilor.tao.home.imgsearch;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvilor.tao.R;
import com.lanvilor.tao.adapter.AlbumGridAdapter;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.util.AppConstants;
import com.lanvilor.deeplibrary.util.DensityUtil;
import com.lanvilor.deeplibrary.util.FilePathUtils;
import com.lanvilor.deeplibrary.util.ImageSaver;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen driven by the BaseActivity hooks initContent and onNetworkStateChanged; most work happens
 * in the inner surface, picture and orientation callbacks, which write to the fields below.
 */
public class SearchImageActivity extends BaseActivity
{
    private LinearLayout slidingLayout;
    private RelativeLayout searchBar;
    private ImageView captureButton;
    private GridView albumGrid;
    private AlbumGridAdapter adapter;
    private Toolbar toolbar;
    private SurfaceView surfaceView =null;
    private Camera camera;
    private Camera.Parameters cameraParams;
    private Point screenSize;
    private Context context;
    private MenuItem lightMenuItem;
    private Dialog dialog;
    private final int frontCameraId = 1;
    /**
     * True between a successful startPreview and the next stopPreview, so surfaceChanged knows
     * whether to stop the preview before it sets parameters.
     */
    private boolean previewing = false; //判断是否预览
    private float previewRatio = -1; //预览比率
    private List<String> imagePaths;
    /**
     * Distance in pixels the image panel slides up, set by updateGridLayout; 0 means the grid fits
     * without sliding and togglePanel only shows a toast.
     */
    private float panelOffset;
    /**
     * Paths chosen by the user that are not yet in the grid; imageHandler puts them at the top the
     * next time the gallery list arrives.
     */
    private List<String> pendingPaths;
    private Bitmap thumbnailBitmap;
    private final int backCameraId = 1;
    private Bitmap cachedBitmap = null;
    private int lastOrientation = 0;
    private Bitmap previewBitmap;
    OrientationListener orientationListener ;
    RelativeLayout netStateLayout;
    /**
     * This Handler is created with the activity on the main thread, so messages from the gallery
     * thread run there and may touch the grid and adapter.
     */
    @SuppressLint("HandlerLeak") private Handler imageHandler = new Handler(){
        public void handleMessage(Message message){
            switch(message.what)
            {
                case 1:
                    // The list built by loadGalleryImages, already capped at 100 entries and
                    // sorted newest first.
                    imagePaths = (List<String>)message.obj;
                    if(pendingPaths!=null && pendingPaths.size()>0)
                    {
                        // Pending selections go before the gallery images, so a freshly picked
                        // photo appears right after the picker cell.
                        imagePaths.addAll(0,pendingPaths);
                    }
                    // the first grid item opens the system image picker
                    imagePaths.add(0,R.drawable.add_img+"");
                    if(imagePaths.size() > 100)
                    {
                        // Keeps only the first 100 of gallery, pending and picker entries
                        // together. For example, 100 gallery paths plus 2 pending plus the picker
                        // item gives 103, and the last 3 gallery paths are dropped.
                        imagePaths = imagePaths.subList(0, 100);
                    }
                    adapter = new AlbumGridAdapter(context,imagePaths);
                    albumGrid.setAdapter(adapter);
                    // The item count has to be known first, because updateGridLayout sizes the
                    // panel from imagePaths.size().
                    updateGridLayout();
                    break;
            }
        }
    };
    private boolean panelExpanded = false;
    private boolean flashOn = false;
    int deviceOrientation = 0;
    boolean networkConnected = true;
    boolean useFrontCamera = false;

    @Override
    public void onNetworkStateChanged(int state) {
        super.onNetworkStateChanged(state);
        // State -1 is treated as no network: the banner is shown and later selections are refused
        // with a toast until another state arrives.
        if(state==-1)
        {
            netStateLayout.setVisibility(View.VISIBLE);
            networkConnected = false;
        }else {
            netStateLayout.setVisibility(View.GONE);
            networkConnected = true;
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void initContent()
    {
        // Must run before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_seek_shopping);
        context = this;
        pendingPaths = new ArrayList<>();
        // initViews must come first, because both the gallery handler and initPreviewSurface use
        // the views it looks up.
        initViews();
        loadGalleryImages();
        new Thread(new Runnable() {
            @Override
            public void run() {
                initPreviewSurface(); //初始化预览帧
            }
        }).start();
        // The listener delivers raw angles to OrientationListener, which rounds them into
        // deviceOrientation; some devices have no sensor for this, so it is only enabled when
        // detection is possible.
        orientationListener = new OrientationListener(this, SensorManager.SENSOR_DELAY_UI);
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }else {
            Log.d("devuser1","Can't Detect Orientation");
        }
    }

    /**
     * Registers surfaceCallback on the preview surface and stretches the SurfaceView to the full
     * screen size, so chooseOptimalSize later gets the screen's width and height as its target.
     */
    private void initPreviewSurface()
    {
        SurfaceHolder holder = surfaceView.getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        // Push-buffer type is what the legacy Camera API expects for a preview surface on older
        // platform versions; newer versions set it by themselves.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(surfaceCallback);

        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        Point point = DensityUtil.getScreenSize(this);
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        previewRatio = DensityUtil.getScreenRatio(this);
        surfaceView.setLayoutParams(layoutParams);

        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();
        // Kept separately from the layout size above; the display's size can leave out system
        // bars.
        display.getSize(screenSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot timer: it fires after 3000 ms on the timer's own thread and cancels itself, so
        // each onResume schedules exactly one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                timer.cancel();

                if (ContextCompat.checkSelfPermission(SearchImageActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(SearchImageActivity.this, new String[]{"android.permission.CAMERA"}, 801);
                } else {
                    try {
                        // With continuous focus set in surfaceChanged, the camera reports when
                        // focus starts and stops moving; each stop takes a picture without any
                        // tap. Any exception, including one thrown while the camera is not yet
                        // open, is printed and ignored.
                        camera.setAutoFocusMoveCallback(new Camera.AutoFocusMoveCallback() {
                            @Override
                            public void onAutoFocusMoving(boolean start, Camera camera) {
                                System.out.println("start====="+start);
                                if(!start)
                                {
                                    SearchImageActivity.this.camera.takePicture(null, null, new PhotoCaptureCallback());
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        },3000 );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 comes from loadGalleryImages; once granted, the gallery query is run again.
        if (requestCode == 0)
        {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                loadGalleryImages();
            } else
            {
                Toast.makeText(context,"请打开您的存储读取权限..- -",Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode==801)
        {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                try {
                    camera.takePicture(null, null, new PhotoCaptureCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
            {
                Toast.makeText(context,"请打开您的相机拍照权限..- -",Toast.LENGTH_SHORT).show();
            }

        }else if(requestCode==1)
        {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                SurfaceHolder holder = surfaceView.getHolder();
                surfaceCallback.surfaceCreated(holder);
                surfaceCallback.surfaceChanged(holder, PixelFormat.TRANSPARENT, surfaceView.getWidth(), surfaceView.getHeight());
            }
        }
    }

    /**
     * Receives the JPEG from takePicture, saves it under AppConstants.PICTURE_DIR and queues it as
     * a selection, then restarts the preview.
     */
    private final class PhotoCaptureCallback implements Camera.PictureCallback {

        @SuppressLint("NewApi")
        @Override
        public void onPictureTaken(final byte[] bytes, final Camera camera) {
            if (bytes != null)
            {
                /* 保存图片 */
                SearchImageActivity.this.camera.stopPreview();
                previewing = false;
                try {
                    // A failed save throws IOException, which skips both the pending-list and grid
                    // additions, while the preview below is still restarted.
                    String photoPath = ImageSaver.saveImage(bytes, SearchImageActivity.this, AppConstants.PICTURE_DIR);
                    if(networkConnected){
                        // Only queued while the network is up; the grid entry below is added
                        // either way.
                        addSelectedImage(photoPath);
                    }else {
                        Toast.makeText(SearchImageActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                    imagePaths.add(photoPath); //添加预览图片
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The legacy camera stops its preview after takePicture, so it is started again here
            // even when no bytes arrived.
            SearchImageActivity.this.camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Owns the camera's life cycle: surfaceCreated opens it, surfaceChanged configures it and
     * starts the preview, and surfaceDestroyed stops and releases it. The menu and the permission
     * handler also call these methods directly to reopen the camera.
     */
    private final class PreviewSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(final SurfaceHolder holder) {

            try {
                if(useFrontCamera){
                    // Camera id 1 is used for the front camera; Camera.open() with no id opens the
                    // first back-facing camera.
                    camera = Camera.open(frontCameraId);
                }else {
                    camera = Camera.open();
                }
                // Portrait default; surfaceChanged sets the orientation again from the sensor's
                // mounting angle.
                camera.setDisplayOrientation(90);
            } catch (Exception e) {
                // Leaving camera null makes surfaceChanged skip its configuration until the camera
                // is opened again.
                camera = null;
                if (ContextCompat.checkSelfPermission(SearchImageActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(context,"没有权限...",Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(SearchImageActivity.this, new String[]{"android.permission.CAMERA"}, 1);
                }
            }
        }

        @Override
        public void surfaceChanged(final SurfaceHolder holder, final int formate, final int width, final int height) {
            // Same id rule as surfaceCreated, so the rotation is read from the camera that is
            // actually open.
            int cameraId = 0;
            if(useFrontCamera){
                cameraId = 1;
            }
            // A size change during preview stops it first, then the parameters are set again.
            if (previewing) { //当正在预览时
                camera.stopPreview(); //停止预览
                previewing = false;
            }
            if (camera != null) {
                cameraParams = camera.getParameters(); //获取参数样式
                cameraParams.setPictureFormat(ImageFormat.JPEG); //设置图片格式
                cameraParams.setJpegQuality(100); //设置图片质量
                List<Camera.Size> pictureSizeList = cameraParams.getSupportedPictureSizes();
                // Picture and preview sizes are both matched to the view's size. For example, a
                // 1080x1920 view aims at width/height 0.5625.
                Camera.Size pictureSize = chooseOptimalSize(pictureSizeList, surfaceView.getWidth(), surfaceView.getHeight());
                cameraParams.setPictureSize(pictureSize.width, pictureSize.height);
                List<Camera.Size> previewSizeList = cameraParams.getSupportedPreviewSizes();
                Camera.Size previewSize = chooseOptimalSize(previewSizeList, surfaceView.getWidth(), surfaceView.getHeight());
                cameraParams.setPreviewSize(previewSize.width, previewSize.height);
                // With a device rotation of 0 this returns the sensor's mounting angle, e.g. 90
                // for a back sensor at 90; setRotation tags the saved JPEG with it.
                int camera_rotation_angle = getCameraDisplayRotation(cameraId, 0);
                Log.e("camera----",camera_rotation_angle+"");
                cameraParams.setRotation(camera_rotation_angle);
                camera.setDisplayOrientation(getPreviewOrientation(0, cameraId));
                // Continuous video focus is what makes the AutoFocusMoveCallback in onResume fire;
                // without it no automatic capture happens.
                if (cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
                {
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                camera.setParameters(cameraParams);
                try {
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                previewing = true; //当预览时将状态改为true
                // Read again after the preview starts, so toggleFlash later changes the parameters
                // the camera is using now.
                cameraParams = camera.getParameters();
            }

        }

        @Override
        public void surfaceDestroyed(final SurfaceHolder holder)
        {
            if (camera != null)
            {
                // Clears the preview callback before release, so no frame is delivered to a camera
                // that is being freed.
                camera.setPreviewCallback(null);
                camera.stopPreview(); //停止预览
                camera.release(); //释放资源
                previewing = false;
                // Nulling the field is what the null checks in surfaceChanged and onDestroy depend
                // on to avoid touching a released camera.
                camera = null;
            }

        }
    }

    /**
     * Single instance shared by the SurfaceHolder and the manual calls in the menu and in the
     * permission handler.
     */
    private PreviewSurfaceCallback surfaceCallback = new PreviewSurfaceCallback();
    private void loadGalleryImages()
    {
        // Without storage permission, it asks with code 0 and returns; onRequestPermissionsResult
        // calls this method again once granted.
        if (ContextCompat.checkSelfPermission(SearchImageActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(SearchImageActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        } else
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    List<String> images = new ArrayList<>();
                    // Bound in order to the three MIME_TYPE placeholders joined with OR.
                    String[] selectionArgs = new String[]{"image/jpeg", "image/png", "image/jpg"};
                    ContentResolver resolver = getContentResolver();
                    Cursor cursor;
                    try {
                         // Only the file path column is read, newest photos first by DATE_TAKEN.
                         cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.ImageColumns.DATA},
                                MediaStore.Images.Media.MIME_TYPE + "=?" + " OR " +
                                MediaStore.Images.Media.MIME_TYPE + "=?" +
                                " OR " + MediaStore.Images.Media.MIME_TYPE + "=?",
                                selectionArgs, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
                    }catch (SecurityException e)
                    {
                        Toast.makeText(context,"无法读取手机相册，请打开读取权限...TnT",Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    // Stops after 100 kept paths, even if the cursor has more rows.
                    while (cursor.moveToNext() && images.size() < 100)
                    {
                        String strPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        File f = new File(strPath);
                        // Skips paths with no file behind them and files under 5024 bytes.
                        if (!f.exists() || f.length() < 5024)
                        {
                            continue;
                        }
                        if (f.getParentFile() == null)
                        {
                            continue;
                        }
                        // Removes duplicate paths, so one file is listed only once.
                        if (!images.contains(strPath))
                        {
                            images.add(strPath);
                        }
                    }
                    cursor.close();
                    // Hands the list to imageHandler on the main thread as message 1.
                    imageHandler.obtainMessage(1, images).sendToTarget();
                }
            }).start();
        }
    }

    /**
     * Slides the image panel out of view by whole rows of the grid. With up to 5 items the step is
     * 0, with 6 to 10 it is 1, and with more than 10 it is 2 rows.
     */
    private void updateGridLayout()
    {
        int step = 0;
        if(imagePaths.size()>5 && imagePaths.size()<=10)
        {
            step = 1;
        }
        if(imagePaths.size()>10)
        {
            step=2;
        }
        // One row is a fifth of the screen width. For example, on a 1080 px wide screen with 12
        // items, height is 216, the offset is 432, the bottom margin is -432 and the grid is 432
        // tall.
        int height =  getWindowManager().getDefaultDisplay().getWidth() / 5;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) slidingLayout.getLayoutParams();
        linearParams.bottomMargin =- (height*step);
        panelOffset = (float) (height*step);
        slidingLayout.setLayoutParams(linearParams);
        ViewGroup.LayoutParams params = albumGrid.getLayoutParams();
        params.height = height * step;
        albumGrid.setLayoutParams(params);
        // Called after each gallery load, so every reload flips the panel from its current state;
        // with offset 0 it only shows the toast.
        togglePanel();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Looks up the views and attaches the click handlers. It also sets the first network state,
     * because onNetworkStateChanged only reports later changes.
     */
    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.activity_camera_toolbar);

        netStateLayout = (RelativeLayout)findViewById(R.id.rl_net_state);
        netStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
      networkConnected = isNetworkAvailable();
        if(!networkConnected){
            netStateLayout.setVisibility(View.VISIBLE);
        }else {
            netStateLayout.setVisibility(View.GONE);
        }
        slidingLayout = (LinearLayout) findViewById(R.id.Linear);

        searchBar = (RelativeLayout) findViewById(R.id.seach_text);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                togglePanel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        captureButton = (ImageView) findViewById(R.id.clickImage);
        albumGrid = (GridView) findViewById(R.id.albumGridView);
        albumGrid.setVerticalScrollBarEnabled(true);

        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Without camera permission, it asks with code 801; onRequestPermissionsResult
                // then takes the picture.
                if (ContextCompat.checkSelfPermission(SearchImageActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(SearchImageActivity.this, new String[]{"android.permission.CAMERA"}, 801);
                } else {
                    try {

                        camera.takePicture(null, null, new PhotoCaptureCallback());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Position 0 holds the picker item that imageHandler inserted, so it opens the
                // system picker instead of selecting a path; the result returns to
                // onActivityResult with code 1.
                if(position == 0)
                {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 1);
                }else {
                    // Other positions map straight into imagePaths, because the adapter was built
                    // on that same list.
                    String imagePath = imagePaths.get(position);
                    if(networkConnected){
                        addSelectedImage(imagePath);
                    }else {
                        Toast.makeText(SearchImageActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                }
                NBSEventTraceEngine.onItemClickExit();

            }
        });

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        /*添加 Navigation 监听*/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onBackPressedSupport();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.camera_menu_light:
                         toggleFlash();
                        break;
                    case R.id.camera_menu_change:
                        // Turns the torch off before the switch, so flashOn does not stay true for
                        // a camera that was closed.
                        if(flashOn){
                            toggleFlash();
                        }
                        // the surface callbacks are rerun below so the other camera is opened
                        if (useFrontCamera){
                            useFrontCamera = false;
                            // Hiding and showing the view again leaves the camera handling to the
                            // manual calls below.
                            surfaceView.setVisibility(View.GONE);
                            surfaceView.setVisibility(View.VISIBLE);
                        }else {
                            useFrontCamera = true;
                            surfaceView.setVisibility(View.GONE);
                            surfaceView.setVisibility(View.VISIBLE);
                        }
                        SurfaceHolder holder = surfaceView.getHolder();
                        surfaceCallback.surfaceDestroyed(holder);
                        surfaceCallback.surfaceCreated(holder);
                        surfaceCallback.surfaceChanged(holder, PixelFormat.TRANSPARENT, surfaceView.getWidth(), surfaceView.getHeight());
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Slides the panel, the capture button and the search bar's flip together over 1000 ms;
     * panelExpanded records which way the next call goes.
     */
    private void togglePanel()
    {
        if(panelOffset == 0)
        {
            Toast.makeText(context,"没有更多的图片了..",Toast.LENGTH_SHORT).show();
        }else{
            if(!panelExpanded){
                // The other two animations are started from this animator's start callback, so all
                // three run over the same 1000 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(slidingLayout,"translationY",0, -panelOffset);
                animator.setDuration(1000);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator)
                    {
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(searchBar, "rotationX", 0.0f, 180.0f);
                        animator2.setDuration(1000);
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(captureButton,"translationY",0,-panelOffset);
                        animator3.setDuration(1000);
                        animator2.start();
                        animator3.start();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();
                // The flag changes as soon as the animation starts, so a second tap during the
                // animation reverses from the full offset, not from where the panel is.
                panelExpanded = true;
            }else{
                ObjectAnimator animator = ObjectAnimator.ofFloat(slidingLayout,"translationY",-panelOffset, 0);
                animator.setDuration(1000);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator)
                    {
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(searchBar, "rotationX", 180.0f, 0.0f);
                        animator2.setDuration(1000);
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(captureButton,"translationY",-panelOffset,0);
                        animator3.setDuration(1000);
                        animator2.start();
                        animator3.start();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();
                panelExpanded = false;
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camera_menu,menu);
        // Kept so toggleFlash can swap this item's icon.
        lightMenuItem = menu.findItem(R.id.camera_menu_light);

        return true;
    }

    /**
     * 闪光灯开关
     */
    public void toggleFlash() {
        Drawable activeDIcon;
        Drawable unActiveDIcon;
        // Only acts while dialog is null.
        if (dialog == null)
        {
            if (!flashOn)
            {
                List<String> flashModes = cameraParams.getSupportedFlashModes();
                // Torch mode must be in the supported list; if it is not, nothing changes and
                // flashOn stays false.
                if (flashModes == null || !flashModes.contains("torch"))
                {
                    return;
                }
                activeDIcon = this.getResources().getDrawable(R.drawable.icon_camera_light_on);
                lightMenuItem.setIcon(activeDIcon);
                // Uses the cameraParams read at the end of surfaceChanged, so it depends on the
                // surface having been set up first.
                cameraParams.setFlashMode("torch");
                camera.setParameters(cameraParams);
                flashOn = true;
            } else
            {
                unActiveDIcon =this.getResources().getDrawable(R.drawable.icon_camera_light_off);
                lightMenuItem.setIcon(unActiveDIcon);
                flashOn = false;
                cameraParams.setFlashMode("off");
                camera.setParameters(cameraParams);
            }

        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            case 1:
                Log.i("data============data===",""+data);
                if(data!=null)
                {
                    // Turns the returned content Uri into a file path; a null path adds nothing.
                    String strPath = FilePathUtils.getPath(context, data.getData());
                    if(strPath!=null)
                    {
                        if(networkConnected)
                        {
                            addSelectedImage(strPath);
                        }
                        else
                        {
                            Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                break;
        }
        loadGalleryImages();
    }

    /**
     * Turns the EXIF orientation tag into degrees. It returns 0 when the file can't be read, the
     * tag is missing, or the tag holds a value other than rotate 90, 180 or 270.
     */
    public static int readExifRotation(String filePath)
    {
        int rotate = 0;
        ExifInterface exifInterface = null;
        try {
                exifInterface = new ExifInterface(filePath);
            } catch (IOException e) {
                Log.d("orientation","cannot read exif" + e);
            }
            if (exifInterface != null)
            {
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                if (orientation != -1)
                {
                    switch(orientation)
                    {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                    }
            }
        }
        return rotate;
    }

    /**
     * Writes the EXIF orientation tag for 90, 180 or 270 degrees. For any other rotation, the "no"
     * string set first is what gets saved. An IOException while opening or saving is printed and
     * the file keeps its old tag.
     */
    private void writeExifOrientation(String filePath,int rotation)
    {
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "no");
            switch(rotation)
            {
                case 90:
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90+"");
                    break;
                case 180:
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_180+"");
                    break;
                case 270:
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_270+"");
                    break;
            }
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the list is null or empty. The first pass only accepts a size taller than
     * the requested height whose ratio is within 0.1 of width/height.
     */
    private Camera.Size chooseOptimalSize(List<Camera.Size> list, int width, int height)
    {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = width * 1.0 / height;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = height;
        if (list != null)
        {
            // prefer the tallest size matching the target aspect ratio
            for (Camera.Size size : list) {
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
                if (size.height > targetHeight) {
                    optimalSize = size;
                    targetHeight = size.height;
                }
            }
            // otherwise take the size whose height is closest
            if (optimalSize == null)
            {
                minDiff = Double.MAX_VALUE;
                for(Camera.Size size : list)
                {
                    if(Math.abs(size.height-targetHeight)<minDiff)
                    {
                        minDiff = Math.abs(size.height - targetHeight);
                        optimalSize = size;
                    }
                }
            }
        }
        return optimalSize;
    }

    /**
     * A rotate of -1 gives 0. Otherwise the device rotation is subtracted for a front camera and
     * added for a back camera. For example, a front sensor at 270 with rotate 90 gives 180, and a
     * back sensor at 90 with rotate 90 gives 180.
     */
    public int getCameraDisplayRotation(int cameraId,int rotate)
    {
        if(rotate==-1)
            return 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation;
        if(info.facing==Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            rotation = (info.orientation - rotate + 360) % 360;
        }
        else{
            rotation = (info.orientation + rotate) % 360;
        }
        return rotation;
    }

    /**
     * Front cameras are mirrored, so their sum is taken from 360. For example, a front sensor at
     * 270 with rotation 0 gives 270, and then 90. A back sensor at 90 with rotation 0 gives 90.
     */
    public int getPreviewOrientation(int rotation, int cameraId)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            degrees = (info.orientation + rotation) % 360;
            degrees = (360 - degrees) % 360;
        } else
        {
            degrees = (info.orientation - rotation + 360) % 360;
        }
        return degrees;
    }

    private class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        public OrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies
            // flat.
            if(orientation == -1)
                return;
            // Rounds to the nearest multiple of 90: 44 gives 0, 46 gives 90, and 350 gives 360,
            // which the next line folds to 0.
            int temp = ((orientation+45)/90) * 90;
            temp = temp % 360;
            if(temp != deviceOrientation ){
                deviceOrientation = temp;
            }
        }

    }

    /**
     * Turns the torch off first: setting flashOn to true makes toggleFlash take its off branch,
     * which sets flashOn to false. The path is queued only if neither the grid nor the pending
     * list has it yet, and it appears after the next gallery reload.
     */
    public void addSelectedImage(String photoPath)
    {
        if(flashOn)
        {
            flashOn = true;
            toggleFlash();
        }
        if(imagePaths != null&&pendingPaths!=null&&!imagePaths.contains(photoPath) && !pendingPaths.contains(photoPath))
        {
            pendingPaths.add(photoPath);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(dialog!=null)
            dialog.dismiss();
        // Stops sensor callbacks, which would otherwise keep arriving at this finished activity.
        orientationListener.disable();
        if(cachedBitmap != null){
            if(!cachedBitmap.isRecycled())
            {
                cachedBitmap.recycle();
            }
        }else{
            Log.i("caneraserchActivity===","null");
        }
        // Releases the camera here as well, in case surfaceDestroyed has not already done so and
        // set the field to null.
        if(camera!=null)
        {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        if(surfaceView != null)
        {
            surfaceView = null;
        }
        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
