/*
 * Lets the user reframe part of a picture, search that part again, and then animate the framed
 * part into the result thumbnail before handing over to the results screen. initContent decodes
 * the picture from bitmapUriPath and presets the crop frame from cropData's range. A tap on
 * tvCropState runs searchCroppedPart, which saves the cropped bitmap, uploads it as a multipart
 * file and, on a reply with state 0, calls showPart. showPart lays flCropView over the frame and
 * posts FlyToThumbnail, whose two timed steps fly the part and start SmartSearchActivity.
 * onDestroy unsubscribes the upload and disposes the step timer.
 */
package com.lanvilor.tao.home.imgsearch;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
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

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.entity.ImgSearchEntity;
import com.lanvilor.tao.net.visitor.VisitorApiClient;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.Subscription;

/**
 * 重新框选. Shows the searched picture (bitmapUriPath) with the recognised part of cropData framed;
 * the user moves the frame and taps the hint to search the framed part. When its answer comes the
 * part flies to the result thumbnail (FlyToThumbnail), SmartSearchActivity opens with the new
 * answer and this screen closes.
 */
@NBSInstrumented
public class SmartCropActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * ivTransit and ivTransit1 both hold the framed part inside flCropView: ivTransit1 fades in
     * first, then ivTransit takes its place for the flight.
     */
    CropImageView cropImageView;
    ImageView ivCropClose;
    TextView tvCropState;
    RelativeLayout rlCrop;
    ImageView ivTransit;
    ImageView ivTransit1;
    FrameLayout flCropView;

    /**
     * cropData starts as the answer passed in and is replaced by each successful search answer, so
     * step 2 forwards the newest one; transitionImgPath is the saved file of the part searched
     * last.
     */
    ImgSearchEntity cropData;
    String transitionImgPath;
    String bitmapUriPath;
    /**
     * targetX and targetY are the thumbnail's top-left corner in pixels, and anchorPoint holds the
     * frame's left and top; their difference is how far flCropView travels. transition is the step
     * timer, kept so onDestroy can dispose it.
     */
    float targetX;
    float targetY;
    ViewLocation anchorPoint;
    Disposable transition;

    /**
     * searchSubscription is kept so onDestroy can cancel the upload. searching is set when an
     * upload starts and cleared only when it fails, so after a success further taps on the hint do
     * nothing while the flight runs.
     */
    private Subscription searchSubscription;
    private boolean searching;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_smart_crop);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or extra leaves cropData null, which only skips the preset
        // frame.
        cropData = extras == null ? null : (ImgSearchEntity) extras.get("cropData");
        bitmapUriPath = getIntent().getStringExtra("bitmapUriPath");
        // A missing path or a null decode result ends the screen with a toast, since every later
        // step needs the picture.
        Bitmap picture = bitmapUriPath == null ? null : SmartCameraActivity.decodePicture(bitmapUriPath);
        if (picture == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            // The return matters: finish does not stop initContent, and the code below would
            // otherwise use the null picture.
            finish();
            return;
        }
        cropImageView.setImageBitmap(picture);
        // Dividing by 10000.0 keeps the math in double before the int cast truncates; for example
        // x1 = 2500 on a 4000-pixel-wide picture gives 2500 / 10000.0 × 4000 = 1000.
        if (cropData != null && cropData.getRange() != null) {
            ImgSearchEntity.RangeBean range = cropData.getRange();
            // The range is in ten-thousandths of the picture.
            cropImageView.setCropRect(new Rect(
                    (int) (range.getX1() / 10000.0 * picture.getWidth()),
                    (int) (range.getY1() / 10000.0 * picture.getHeight()),
                    (int) (range.getX2() / 10000.0 * picture.getWidth()),
                    (int) (range.getY2() / 10000.0 * picture.getHeight())));
        }
        tvCropState.setText("拖动选框，轻触这里搜索");
        tvCropState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                searchCroppedPart();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // flCropView stays hidden until showPart lays it over the frame.
        flCropView.setVisibility(View.GONE);
    }

    /** The close control. */
    public void onViewClicked() {
        finish();
    }

    /**
     * Saves the framed part to a file and uploads it; the guard drops taps while a search is out
     * or after one has succeeded.
     */
    private void searchCroppedPart() {
        if (searching) {
            return;
        }
        Bitmap part = cropImageView.getCroppedImage();
        // A null bitmap and a failed save (null path) both leave nothing to send, so the user is
        // asked to frame a product and searching stays false.
        String path = part == null ? null : SmartCameraActivity.saveBitmap(this, part, "CROP_");
        if (path == null) {
            Toast.makeText(this, "请框选要搜索的商品", Toast.LENGTH_SHORT).show();
            return;
        }
        searching = true;
        tvCropState.setText("正在识别…");
        // Final copies let the anonymous subscriber use this part's path and bitmap when the
        // answer arrives.
        final String partPath = path;
        final Bitmap partBitmap = part;
        File file = new File(path);
        // The file goes in the multipart form field "file" with its own name and the content type
        // image/jpeg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        searchSubscription = VisitorApiClient.getInstance().searchImage(body, System.currentTimeMillis(), new Subscriber<ImgSearchEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Clearing searching lets the next tap on the hint retry.
                searching = false;
                tvCropState.setText("识别失败，轻触重试");
            }

            @Override
            public void onNext(ImgSearchEntity entity) {
                // Only state 0 counts as success. cropData and transitionImgPath are replaced
                // before showPart because step 2 reads them from the activity, not from this
                // callback.
                if (entity.getState() == 0) {
                    cropData = entity;
                    transitionImgPath = partPath;
                    showPart(partBitmap);
                } else {
                    searching = false;
                    tvCropState.setText("识别失败，轻触重试");
                }
            }
        });
    }

    // Lays flCropView over the framed part and starts its flight.
    private void showPart(Bitmap part) {
        // getCropRect is in picture pixels. mapRect turns it into cropImageView's content
        // coordinates, and the offset adds the view's left/top and padding. E.g. a crop at (100,
        // 200) drawn at scale 0.5 maps to (50, 100), and with cropImageView at top 120 and no
        // padding it becomes (50, 220). The margins below use these values, so flCropView lines up
        // only when both views share a parent.
        RectF frame = new RectF(cropImageView.getCropRect());
        cropImageView.getImageMatrix().mapRect(frame);
        frame.offset(cropImageView.getLeft() + cropImageView.getPaddingLeft(), cropImageView.getTop() + cropImageView.getPaddingTop());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flCropView.getLayoutParams();
        // Sizes are rounded to whole pixels with a floor of 1, so even a degenerate frame still
        // gives flCropView a size.
        params.width = Math.max(1, Math.round(frame.width()));
        params.height = Math.max(1, Math.round(frame.height()));
        params.leftMargin = Math.round(frame.left);
        params.topMargin = Math.round(frame.top);
        flCropView.setLayoutParams(params);
        ivTransit.setImageBitmap(part);
        ivTransit1.setImageBitmap(part);
        flCropView.setVisibility(View.VISIBLE);
        // The flight starts at the frame's corner; the destination comes from dimension resources.
        anchorPoint = new ViewLocation(frame.left, frame.top);
        targetX = getResources().getDimension(R.dimen.img_search_thumb_left);
        targetY = getResources().getDimension(R.dimen.img_search_thumb_top);
        // Posted so run happens after the new layout params are applied, because run reads
        // flCropView's width and height for the scale factors.
        flCropView.post(new FlyToThumbnail(this));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the upload and the timer stops callbacks from touching views or starting
        // SmartSearchActivity once this screen is being destroyed.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        if (transition != null) {
            transition.dispose();
        }
        super.onDestroy();
    }

    /**
     * Each lifecycle hook reports to the NBS monitoring agent before calling super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
     * Runs once the new part is laid out in flCropView: ivTransit1 lights up (FlyToThumbnail.LightUpEnd
     * then swaps in ivTransit), and steps 1 (fly to the result thumbnail) and 2 (open the results)
     * follow, handled by FlyToThumbnail.StepHandler.
     */
    private static class FlyToThumbnail implements Runnable {
        /**
         * The class is static, so it reaches the activity's views through this reference;
         * onDestroy disposes the timer so no step runs after the activity is destroyed.
         */
        final SmartCropActivity activity;

        FlyToThumbnail(SmartCropActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // ivTransit is hidden first so that only ivTransit1's 400 ms fade from alpha 0.3 to 1
            // is seen.
            activity.ivTransit.setVisibility(View.INVISIBLE);
            activity.ivTransit1.setVisibility(View.VISIBLE);
            ObjectAnimator light = ObjectAnimator.ofFloat(activity.ivTransit1, "alpha", 0.3f, 1f);
            light.setDuration(400);
            light.addListener(new LightUpEnd(this));
            light.start();

            // Scale factors shrink flCropView to the thumbnail's size on each axis: a 400×200 px
            // frame with a 100 px thumbnail gives 0.25 and 0.5. A zero width or height falls back
            // to 1f instead of an infinite scale.
            float thumbSize = activity.getResources().getDimension(R.dimen.img_search_thumb_size);
            float scaleX = activity.flCropView.getWidth() > 0 ? thumbSize / activity.flCropView.getWidth() : 1f;
            float scaleY = activity.flCropView.getHeight() > 0 ? thumbSize / activity.flCropView.getHeight() : 1f;
            // intervalRange(1, 2, 500, 1000 ms) emits 1 after 500 ms and 2 a second later, then
            // completes, so step 1's 1000 ms flight ends as step 2 fires. observeOn moves both
            // steps to SmartCameraActivity.MAIN_THREAD, where views may be changed.
            activity.transition = Observable.intervalRange(1, 2, 500, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(SmartCameraActivity.MAIN_THREAD)
                    .subscribe(new StepHandler(this, scaleX, scaleY));
        }

        /**
         * Only the end event matters here; the other callbacks stay empty.
         */
        private static class LightUpEnd implements Animator.AnimatorListener {
            final FlyToThumbnail flight;

            LightUpEnd(FlyToThumbnail flight) {
                this.flight = flight;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            /**
             * When the animation ends, ivTransit1 is hidden and ivTransit shown in its place.
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                this.flight.activity.ivTransit1.setVisibility(View.GONE);
                this.flight.activity.ivTransit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        }

        /**
         * Follows the same two steps as the camera screen, but animates flCropView and closes
         * SmartCropActivity after opening the search screen.
         */
        private static class StepHandler implements io.reactivex.functions.Consumer {
            /**
             * Per-axis end scales computed in run from flCropView's size.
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
                // The Consumer is raw, so the value arrives as Object; intervalRange emits Long,
                // which makes the cast hold.
                handleStep((Long) obj);
            }

            public void handleStep(Long step) throws Exception {
                if (step == 1) {
                    // AnimationSet(true) makes both animations share one interpolator. With anchor
                    // (50, 220) and target (24, 40), the view moves by (−26, −180) while shrinking
                    // toward that point.
                    AnimationSet animationSet = new AnimationSet(true);
                    // Both animations share the target-minus-anchor deltas in absolute pixels, so the
                    // scale pivot is the point the view travels to.
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, this.flight.activity.targetX - this.flight.activity.anchorPoint.getLocationX(), Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, this.flight.activity.targetY - this.flight.activity.anchorPoint.getLocationY());
                    translateAnimation.setDuration(1000);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, this.scaleX, 1.0f, this.scaleY, Animation.ABSOLUTE, this.flight.activity.targetX - this.flight.activity.anchorPoint.getLocationX(), Animation.ABSOLUTE, this.flight.activity.targetY - this.flight.activity.anchorPoint.getLocationY());
                    scaleAnimation.setDuration(1000);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(scaleAnimation);
                    // Holds the last animated frame so the view does not jump back before step 2 opens the
                    // next screen.
                    animationSet.setFillAfter(true);
                    // The animation changes only how flCropView is drawn; its layout position
                    // stays over the frame.
                    this.flight.activity.flCropView.startAnimation(animationSet);
                } else if (step == 2) {
                    // The extras carry the newest answer, the part's file and the whole picture,
                    // under the keys SmartSearchActivity reads.
                    Intent intent = new Intent(this.flight.activity, SmartSearchActivity.class).putExtra("cropData", this.flight.activity.cropData).putExtra("transitionImgPath", this.flight.activity.transitionImgPath).putExtra("bitmapUriPath", this.flight.activity.bitmapUriPath);
                    this.flight.activity.startActivity(intent);
                    // fade is the entering animation of the search screen, hold the exiting
                    // animation of this one.
                    this.flight.activity.overridePendingTransition(R.anim.fade, R.anim.hold);
                    // Runs after startActivity, so the crop screen is not left below the search screen.
                    AppManager.getInstance().finishActivity(SmartCropActivity.class);
                }
            }
        }
    }
}
