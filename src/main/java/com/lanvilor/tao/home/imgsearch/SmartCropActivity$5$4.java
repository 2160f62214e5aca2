package com.lanvilor.tao.home.imgsearch;

import android.content.Intent;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;

/**
 * Follows the same two steps as the camera screen, but animates flCropView and closes
 * SmartCropActivity after opening the search screen.
 */
class SmartCropActivity$5$4 implements io.reactivex.functions.Consumer {
    final float val$scaleX;
    final float val$scaleY;

    final SmartCropActivity$5 this$1;

    SmartCropActivity$5$4( SmartCropActivity$5 activity,  float f,  float f2) {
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
             // Both animations share the target-minus-anchor deltas in absolute pixels, so the
             // scale pivot is the point the view travels to.
             TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, this.this$1.activity.targetX - this.this$1.activity.anchorPoint.getLocationX(), 0, 0.0f, 0, this.this$1.activity.targetY - this.this$1.activity.anchorPoint.getLocationY());
            translateAnimation.setDuration(1000);
             ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, this.val$scaleX, 1.0f, this.val$scaleY, 0, this.this$1.activity.targetX - this.this$1.activity.anchorPoint.getLocationX(), 0, this.this$1.activity.targetY - this.this$1.activity.anchorPoint.getLocationY());
            scaleAnimation.setDuration(1000);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(scaleAnimation);
            // Holds the last animated frame so the view does not jump back before step 2 opens the
            // next screen.
            animationSet.setFillAfter(true);
            this.this$1.activity.flCropView.startAnimation(animationSet);
        } else if (l.longValue() == 2) {
             Intent intent = new Intent(this.this$1.activity, SmartSearchActivity.class).putExtra("cropData", this.this$1.activity.cropData).putExtra("transitionImgPath", this.this$1.activity.transitionImgPath).putExtra("bitmapUriPath", this.this$1.activity.bitmapUriPath);
            this.this$1.activity.startActivity(intent);
            this.this$1.activity.overridePendingTransition(R.anim.fade, R.anim.hold);
            // Runs after startActivity, so the crop screen is not left below the search screen.
            AppManager.getInstance().finishActivity(SmartCropActivity.class);
        }
    }
}
