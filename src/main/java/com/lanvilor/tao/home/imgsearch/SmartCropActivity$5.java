package com.lanvilor.tao.home.imgsearch;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lanvilor.tao.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Runs once the new part is laid out in flCropView: ivTransit1 lights up (SmartCropActivity$5$3
 * then swaps in ivTransit), and steps 1 (fly to the result thumbnail) and 2 (open the results)
 * follow, handled by SmartCropActivity$5$4.
 */
class SmartCropActivity$5 implements Runnable {
    final SmartCropActivity activity;

    SmartCropActivity$5(SmartCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ivTransit.setVisibility(View.INVISIBLE);
        activity.ivTransit1.setVisibility(View.VISIBLE);
        ObjectAnimator light = ObjectAnimator.ofFloat(activity.ivTransit1, "alpha", 0.3f, 1f);
        light.setDuration(400);
        light.addListener(new SmartCropActivity$5$3(this));
        light.start();

        float thumbSize = activity.getResources().getDimension(R.dimen.img_search_thumb_size);
        float scaleX = activity.flCropView.getWidth() > 0 ? thumbSize / activity.flCropView.getWidth() : 1f;
        float scaleY = activity.flCropView.getHeight() > 0 ? thumbSize / activity.flCropView.getHeight() : 1f;
        activity.transition = Observable.intervalRange(1, 2, 500, 1000, TimeUnit.MILLISECONDS)
                .observeOn(SmartCameraActivity.MAIN_THREAD)
                .subscribe(new SmartCropActivity$5$4(this, scaleX, scaleY));
    }
}
