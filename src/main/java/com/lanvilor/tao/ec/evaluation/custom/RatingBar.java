/*
 * Draws five star images in a horizontal row and keeps a rating between 0 and 5. The constructor
 * adds the stars as the view's only children and ends with setStar(0f), so every star starts
 * unselected. setStar rounds, clamps and repaints the stars, and each star's click handler calls
 * it with that star's count before notifying the listener.
 */
package com.lanvilor.tao.ec.evaluation.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvilor.tao.R;

/**
 * A row of five stars. While it is clickable, tapping a star sets the rating to that star and
 * reports it to the listener. With StepSize.Full the rating is always a whole number of stars.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public enum StepSize {
        Full
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }

    private float star;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 3 a star is 60 by 60 pixels with a 15-pixel right margin.
        int size = (int) (20 * density);
        int gap = (int) (5 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured once per star, so tapping the third star always sets a rating of 3.
            final int count = i + 1;
            ImageView starView = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = gap;
            starView.setLayoutParams(params);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable()) {
                        setStar(count);
                        if (onRatingChangeListener != null) {
                            // Reports the stored value after rounding and clamping, not count
                            // itself.
                            onRatingChangeListener.onRatingChanged(star);
                        }
                    }
                }
            });
            addView(starView);
        }
        setStar(0f);
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public void setStar(float rating) {
        // With Full, Math.round turns 2.5 into 3 and 2.4 into 2; otherwise the fraction is kept.
        star = stepSize == StepSize.Full ? Math.round(rating) : rating;
        // Clamps to 0..5, so 7 becomes 5 and -1 becomes 0.
        star = Math.max(0, Math.min(STAR_COUNT, star));
        // Relies on the first five children being the star images. Star i is lit when i < star, so
        // a rating of 2.5 lights stars 0, 1 and 2.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < star ? R.mipmap.evaluation_star_selected : R.mipmap.evaluation_star_unselected);
        }
    }
}
