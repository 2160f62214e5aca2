/*
 * Builds one ObjectAnimator for an IndicatorDrawable from keyframe lists. Each keyframe method
 * turns a fractions array and a matching values array into one PropertyValuesHolder for a fixed
 * IndicatorDrawable property and adds it to a list. Setters adjust the duration, repeat count and
 * interpolator. build then combines all collected holders into one animator aimed at the target,
 * so keyframe calls must come before build.
 */
package com.lanvilor.tao.home.imgsearch.indicator;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AnimatorBuilder {

    /**
     * Holds one entry per keyframe call, in call order; calling the same method twice adds two
     * holders for the same property.
     */
    private List<PropertyValuesHolder> holders = new ArrayList<>();
    /**
     * Null until setInterpolator or setFractions runs, and build passes it on unchanged.
     */
    private Interpolator interpolator;
    /**
     * Defaults to repeating without end, with each cycle taking 2000 ms unless setDuration changes
     * it.
     */
    private int repeatCount = ValueAnimator.INFINITE;
    private long duration = 2000;

    private IndicatorDrawable target;

    public AnimatorBuilder(IndicatorDrawable target) {
        this.target = target;
    }


    /**
     * Drives the SCALE property, the same property that scaleKeyframes drives.
     */
    public AnimatorBuilder floatKeyframes(float[] fractions, float... values) {
        buildFloatHolder(fractions, IndicatorDrawable.SCALE, values);
        return this;
    }

    /**
     * Drives INT_VALUE with integer keyframes.
     */
    public AnimatorBuilder intKeyframes(float[] fractions, int... values) {
        buildIntHolder(fractions, IndicatorDrawable.INT_VALUE, values);
        return this;
    }

    public AnimatorBuilder scaleKeyframes(float[] fractions, float... values) {
        buildFloatHolder(fractions, IndicatorDrawable.SCALE, values);
        return this;
    }

    public AnimatorBuilder alphaKeyframes(float[] fractions, float... values) {
        buildFloatHolder(fractions, IndicatorDrawable.ALPHA, values);
        return this;
    }

    public AnimatorBuilder colorKeyframes(float[] fractions, int... values) {
        buildIntHolder(fractions, IndicatorDrawable.COLOR, values);
        return this;
    }

    public AnimatorBuilder argbKeyframes(float[] fractions, int... values) {
        buildIntHolder(fractions, IndicatorDrawable.ARGB, values);
        return this;
    }

    public AnimatorBuilder fillKeyframes(float[] fractions, int... values) {
        buildIntHolder(fractions, IndicatorDrawable.FILL, values);
        return this;
    }

    public AnimatorBuilder strokeKeyframes(float[] fractions, int... values) {
        buildIntHolder(fractions, IndicatorDrawable.STROKE, values);
        return this;
    }

    public AnimatorBuilder tintKeyframes(float[] fractions, int... values) {
        buildIntHolder(fractions, IndicatorDrawable.TINT, values);
        return this;
    }

    public AnimatorBuilder rotationKeyframes(float[] fractions, float... values) {
        buildFloatHolder(fractions, IndicatorDrawable.ROTATION, values);
        return this;
    }

    public AnimatorBuilder translationKeyframes(float[] fractions, float... values) {
        buildFloatHolder(fractions, IndicatorDrawable.TRANSLATION, values);
        return this;
    }


    /**
     * Pairs fractions[i] with values[i]. With fractions {0, .4, 1} and values {0, 1, 0}, the
     * property rises to 1 at 40% of the cycle and falls back to 0 at the end. The length check
     * runs first, so the loop cannot index past either array.
     */
    private PropertyValuesHolder buildFloatHolder(float[] fractions, Property prop, float[] values) {
        checkLengths(fractions.length, values.length);
        Keyframe[] keyframes = new Keyframe[fractions.length];
        for (int i = 0; i < values.length; i++) {
            keyframes[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(prop, keyframes);
        holders.add(holder);
        return holder;
    }

    private PropertyValuesHolder buildIntHolder(float[] fractions, Property prop, int[] values) {
        checkLengths(fractions.length, values.length);
        Keyframe[] keyframes = new Keyframe[fractions.length];
        for (int i = 0; i < values.length; i++) {
            keyframes[i] = Keyframe.ofInt(fractions[i], values[i]);
        }
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(prop, keyframes);
        holders.add(holder);
        return holder;
    }

    private void checkLengths(int floatLength, int otherLength) {
        // Thrown before any holder is added, so a mismatched call leaves the builder unchanged.
        if (floatLength != otherLength) throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", floatLength, otherLength));
    }


    public AnimatorBuilder setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * Replaces any interpolator set earlier with one that FractionInterpolator builds from these
     * fractions; whichever of the two setters runs last wins.
     */
    public AnimatorBuilder setFractions(float... fractions) {
        setInterpolator(FractionInterpolator.create(fractions));
        return this;
    }

    public AnimatorBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorBuilder setRepeatCount(int count) {
        this.repeatCount = count;
        return this;
    }


    public ObjectAnimator build() {
        // Sized to the list so that toArray fills this array in place.
        PropertyValuesHolder[] holderArray = new PropertyValuesHolder[holders.size()];
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holders.toArray(holderArray));
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        animator.setInterpolator(interpolator);
        return animator;
    }


}
