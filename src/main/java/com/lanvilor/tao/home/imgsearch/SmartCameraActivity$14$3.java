package com.lanvilor.tao.home.imgsearch;

import android.content.Intent;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.lanvilor.tao.R;

/**
 * Handles each emitted step number. Step 1 starts the move-and-scale animation of ivTransit, step
 * 2 opens SmartSearchActivity, and any other value does nothing.
 */
class SmartCameraActivity$14$3 implements io.reactivex.functions.Consumer {
    final float val$scaleX;
    final float val$scaleY;
    final SmartCameraActivity$14 this$1;

    SmartCameraActivity$14$3( SmartCameraActivity$14 activity,  float f,  float f2) {
        this.this$1 = activity;
        this.val$scaleX = f;
        this.val$scaleY = f2;
    }

    @Override
    public void accept( Object obj) throws Exception {
        handleStep((Long) obj);
    }

    public void handleStep( Long l) throws Exception {
        if (l.longValue() == 1) {
             AnimationSet animationSet = new AnimationSet(true);
             // Translate and scale use the same target-minus-anchor deltas in absolute pixels
             // (type 0), so the view shrinks toward the spot it moves to.
             TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, this.this$1.activity.targetX - this.this$1.activity.anchorPoint.getLocationX(), 0, 0.0f, 0, this.this$1.activity.targetY - this.this$1.activity.anchorPoint.getLocationY());
            translateAnimation.setDuration(1000);
             ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, this.val$scaleX, 1.0f, this.val$scaleY, 0, this.this$1.activity.targetX - this.this$1.activity.anchorPoint.getLocationX(), 0, this.this$1.activity.targetY - this.this$1.activity.anchorPoint.getLocationY());
            scaleAnimation.setDuration(1000);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(scaleAnimation);
            // Keeps the final moved and scaled frame on screen after the 1000 ms run, instead of
            // snapping back.
            animationSet.setFillAfter(true);
            this.this$1.activity.ivTransit.startAnimation(animationSet);
        } else if (l.longValue() == 2) {
             // The search screen gets the crop result and both image paths taken from the activity
             // at this moment.
             Intent intent = new Intent(this.this$1.activity, SmartSearchActivity.class).putExtra("cropData", this.this$1.activity.cropData).putExtra("transitionImgPath", this.this$1.activity.transitionImgPath).putExtra("bitmapUriPath", this.this$1.activity.bitmapUriPath);
            this.this$1.activity.startActivity(intent);
            this.this$1.activity.overridePendingTransition(R.anim.fade, R.anim.hold);
        }
    }
}
