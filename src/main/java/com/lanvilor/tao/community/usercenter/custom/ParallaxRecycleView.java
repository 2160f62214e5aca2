/*
 * RecyclerView that stretches a header image when the list is dragged down past its top and
 * springs it back on release. Unconsumed touch scroll is routed from dispatchNestedScroll into
 * overScrollBy, which grows the image height, and on ACTION_UP onTouchEvent animates the image
 * back to the height from R.dimen.image_height. setParallaxImage must be called before the first
 * touch, since both paths use the image.
 */
package com.lanvilor.tao.community.usercenter.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.lanvilor.tao.R;

public class ParallaxRecycleView extends RecyclerView {
    ImageView parallaxImage;
    int parallaxHeight;
    int imageDrawableHeight;

    public ParallaxRecycleView(Context context) {
        super(context);
    }

    public ParallaxRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setParallaxImage(ImageView parallaxImage) {
        this.parallaxImage = parallaxImage;
        // parallaxHeight is the resting height that each release animates back to.
        parallaxHeight = getResources().getDimensionPixelSize(R.dimen.image_height);
        // Requires the ImageView to already hold a drawable.
        imageDrawableHeight = this.parallaxImage.getDrawable().getIntrinsicHeight();
    }

    /**
     * RecyclerView never calls overScrollBy itself; what a touch scroll leaves unconsumed at an
     * edge reaches it from here.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        // Scroll ranges and over-scroll limits of 0 are passed, and only TYPE_TOUCH is flagged as
        // a touch, so flings do not stretch the image.
        overScrollBy(dxUnconsumed, dyUnconsumed, getScrollX(), getScrollY(), 0, 0, 0, 0, type == ViewCompat.TYPE_TOUCH);
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A negative unconsumed deltaY means a downward pull at the top. Only a third of it is
        // added: with a 600px image, dy -30 makes it 610px.
        if (isTouchEvent && deltaY < 0) {
            int newHeight =  parallaxImage.getHeight() + Math.abs(deltaY) / 3;
            ViewGroup.LayoutParams params = parallaxImage.getLayoutParams();
            params.height = newHeight ;
            parallaxImage.setLayoutParams(params);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Starts from the current height, so it runs on every release; when nothing was
            // stretched, both ends match and the height stays put. OvershootInterpolator makes the
            // height dip briefly below the resting value before settling.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(parallaxImage.getHeight(), parallaxHeight);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params =  parallaxImage.getLayoutParams();
                    params.height = value;
                    parallaxImage.setLayoutParams(params);
                }
            });
            valueAnimator.setInterpolator(new OvershootInterpolator());
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }
        return super.onTouchEvent(event);
    }

}
