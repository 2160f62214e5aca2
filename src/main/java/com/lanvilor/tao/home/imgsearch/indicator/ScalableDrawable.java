/*
 * Draws one filled circle, as large as the draw bounds allow; the base class's scale and alpha
 * animate it.
 */
package com.lanvilor.tao.home.imgsearch.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A filled circle in the draw bounds, in the drawable's colour; IndicatorDrawable scales it.
 */
public abstract class ScalableDrawable extends IndicatorDrawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;

    public ScalableDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        // Takes effect at the next draw; the colour properties request that redraw.
        this.color = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        // setColor also sets the paint alpha, so the combined alpha is applied after it: drawable
        // alpha 255 with colour alpha 0x80 gives 128, and drawable alpha 128 with an opaque colour
        // also gives 128.
        paint.setAlpha(getAlpha() * (color >>> 24) / 255);
        float radius = Math.min(getDrawBounds().width(), getDrawBounds().height()) / 2f;
        canvas.drawCircle(getDrawBounds().exactCenterX(), getDrawBounds().exactCenterY(), radius, paint);
    }
}
