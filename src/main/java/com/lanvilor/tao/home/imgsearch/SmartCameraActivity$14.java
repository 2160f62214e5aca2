package com.lanvilor.tao.home.imgsearch;

import com.lanvilor.tao.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Runs once the recognised part (ivTransit) is laid out over the picture: it works out how much
 * the part shrinks to the result screen's thumbnail and emits step 1 (fly there) after 500 ms and
 * step 2 (open the results) a second later, handled by SmartCameraActivity$14$3.
 */
class SmartCameraActivity$14 implements Runnable {
    final SmartCameraActivity activity;

    SmartCameraActivity$14(SmartCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        float thumbSize = activity.getResources().getDimension(R.dimen.img_search_thumb_size);
        float scaleX = activity.ivTransit.getWidth() > 0 ? thumbSize / activity.ivTransit.getWidth() : 1f;
        float scaleY = activity.ivTransit.getHeight() > 0 ? thumbSize / activity.ivTransit.getHeight() : 1f;
        activity.transition = Observable.intervalRange(1, 2, 500, 1000, TimeUnit.MILLISECONDS)
                .observeOn(SmartCameraActivity.MAIN_THREAD)
                .subscribe(new SmartCameraActivity$14$3(this, scaleX, scaleY));
    }
}
