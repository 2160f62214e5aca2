/*
 * Draws three colored balls in a row whose scale pulses in turn. createChildren makes the balls,
 * addChildren staggers their start delays, and onBoundsChange lays them out across the drawing
 * area.
 */
package com.lanvilor.tao.home.imgsearch.indicator;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;

public class BallPulseIndicator extends GroupDrawable {



    @Override
    public IndicatorDrawable[] createChildren() {
        PulseBall balls0 = new PulseBall();
        PulseBall balls1 = new PulseBall();
        PulseBall balls2 = new PulseBall();
        balls1.setColor(Color.rgb(100, 100, 100));
        balls0.setColor(Color.rgb(54, 136, 250));
        balls2.setColor(Color.rgb(234, 67, 69));
        return new IndicatorDrawable[]{balls0, balls1, balls2};

    }


    @Override
    public void addChildren(IndicatorDrawable... children) {
        super.addChildren(children);
        // With delays of 0, 160 and 320 ms, the pulse travels from the first ball to the third.
        children[1].setAnimationDelay(160);
        children[2].setAnimationDelay(320);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect drawBounds = getDrawBounds(bounds);

        // With a draw width of 80, radius is 10 and each ball is 20 wide. The balls start 0, 26
        // and 53 pixels from the left, because 80*1/3 and 80*2/3 round down in integer division.
        // All three share the vertical center.
        final int radius = drawBounds.width() / 8;
        final int top = drawBounds.centerY() - radius;
        final int bottom = drawBounds.centerY() + radius;
        for (int i = 0; i < getChildCount(); i++) {
            int start = drawBounds.left + drawBounds.width() * i / 3;
            getChild(i).setDrawBounds(start, top, start + radius * 2, bottom);
        }
    }


    private class PulseBall extends ScalableDrawable {

        PulseBall() {
            // Starting at scale 0 keeps each ball hidden until its animation begins.
            setScale(0f);
        }

        @Override
        public ValueAnimator createAnimator() {
            // Over 1400 ms the scale grows from 0 to full at 40%, shrinks back to 0 by 80% and
            // stays 0 until the cycle ends. The same fractions also feed the interpolator.
            float[] fractions = new float[]{0, .4f, .8f, 1};
            return new AnimatorBuilder(this)
                    .floatKeyframes(fractions, 0f, 1.0f, 0f, 0f)
                    .setDuration(1400)
                    .setFractions(fractions)
                    .build();
        }
    }
}
