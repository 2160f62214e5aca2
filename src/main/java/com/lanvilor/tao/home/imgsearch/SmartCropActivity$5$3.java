package com.lanvilor.tao.home.imgsearch;

import android.animation.Animator;
import android.view.View;

/**
 * Only the end event matters here; the other callbacks stay empty.
 */
class SmartCropActivity$5$3 implements Animator.AnimatorListener {
    final SmartCropActivity$5 this$1;

    SmartCropActivity$5$3( SmartCropActivity$5 activity) {
        this.this$1 = activity;
    }

    @Override
    public void onAnimationCancel( Animator animator) {
    }

    /**
     * When the animation ends, ivTransit1 is hidden and ivTransit shown in its place.
     */
    @Override
    public void onAnimationEnd( Animator animator) {
        this.this$1.activity.ivTransit1.setVisibility(View.GONE);
        this.this$1.activity.ivTransit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat( Animator animator) {
    }

    @Override
    public void onAnimationStart( Animator animator) {
    }
}
