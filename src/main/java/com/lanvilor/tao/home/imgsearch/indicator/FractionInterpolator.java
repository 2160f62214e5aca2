package com.lanvilor.tao.home.imgsearch.indicator;

import android.view.animation.Interpolator;

/**
 * Eases the time in and out inside each span between consecutive fractions, so an animation
 * with keyframes at those fractions slows down at every keyframe.
 */
public class FractionInterpolator implements Interpolator {

    private final float[] fractions;

    private FractionInterpolator(float[] fractions) {
        this.fractions = fractions;
    }

    public static FractionInterpolator create(float... fractions) {
        return new FractionInterpolator(fractions);
    }

    @Override
    public float getInterpolation(float input) {
        for (int i = 0; i < fractions.length - 1; i++) {
            float start = fractions[i];
            float end = fractions[i + 1];
            if (input >= start && input <= end && end > start) {
                float local = (input - start) / (end - start);
                float eased = (float) (Math.cos((local + 1) * Math.PI) / 2.0f) + 0.5f;
                return start + eased * (end - start);
            }
        }
        return input;
    }
}
