/*
 * Measures the view at the width its parent offers and a height scaled by the drawable's aspect
 * ratio; with no drawable, or one without a positive intrinsic size, the ImageView measures as
 * usual.
 */
package com.lanvilor.deeplibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width in the proportions of the image it shows.
 */
public class AutoScaleHeightImageView extends ImageView {

    public AutoScaleHeightImageView(Context context) {
        super(context);
    }

    public AutoScaleHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScaleHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Both intrinsic sizes must be positive, since a drawable without an intrinsic size
        // reports -1 and a zero width would divide by zero below.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer arithmetic that truncates: a 400 by 300 image in a 1080 px wide slot gives
            // 1080 * 300 / 400 = 810 px.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
