/*
 * An AppCompat image view that darkens its drawable while pressed: a touch down multiplies it by
 * gray, and the matching up or cancel removes the filter, with normal touch handling continuing
 * through super. It also keeps a ratio value, read from XML attributes or set through setRatio,
 * while measuring is left to the superclass.
 */
package com.lanvilor.tao.community.usercenter.test.recycleviewImage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilor.tao.AppResourceIds;

public class RatioImageView extends AppCompatImageView {

    private float ratio = 0.f;

    public RatioImageView(Context context) {
        super(context);
    }
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, AppResourceIds.Styleable.RatioImageView);
        // Index 0 of the styleable array, 0 when the attribute is absent; the TypedArray must be
        // recycled once read, as the next line does.
        ratio = obtainStyledAttributes.getFloat(0, 0.f);
        obtainStyledAttributes.recycle();
    }
    /**
     * Unlike the two-argument constructor, this one does not read the styled attribute, so ratio
     * stays 0 unless setRatio is called.
     */
    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // 设置宽高比的方法
    public void setRatio(float ratio){
        this.ratio = ratio;
    }

    // 测量宽高的方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View.MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    //mutate() 使drawable 和其他drawable 相隔离，确保只影响单个drawable
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            // Cancel shares the up branch, so a press that a scrolling parent intercepts still has
            // its tint removed.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Drawable drawable1 = getDrawable();
                if (drawable1 != null) {
                    drawable1.mutate().clearColorFilter();
                }
                break;
            default:
                break;

        }
        return super.onTouchEvent(event);
    }
}
