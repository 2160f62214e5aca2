/*
 * Darkens everything around a rectangle. setWindow copies the rectangle and clearWindow drops it,
 * and each asks for a redraw. onDraw then paints four translucent bands that together cover the
 * whole view except the window.
 */
package com.lanvilor.tao.home.imgsearch.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the picture around the recognised part: everything outside the window rectangle (in this
 * view's pixels) is covered with translucent black. With no window nothing is drawn.
 */
public class CoverBg extends View {

    private final Paint coverPaint = new Paint();
    private final RectF window = new RectF();
    private boolean hasWindow;

    public CoverBg(Context context) {
        this(context, null);
    }

    public CoverBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is ARGB, so the alpha byte 0x99 out of 255 lets the picture show through the
        // black.
        coverPaint.setColor(0x99000000);
    }

    public void setWindow(RectF rect) {
        window.set(rect);
        hasWindow = true;
        invalidate();
    }

    public void clearWindow() {
        hasWindow = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasWindow) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The top and bottom bands span the full width, but the side bands run only between
        // window.top and window.bottom, so no area is painted twice; in a 100x100 view with window
        // (20,30,80,70) the bands are rows 0-30, rows 70-100, and columns 0-20 and 80-100 within
        // rows 30-70.
        canvas.drawRect(0, 0, width, window.top, coverPaint);
        canvas.drawRect(0, window.bottom, width, height, coverPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, coverPaint);
        canvas.drawRect(window.right, window.top, width, window.bottom, coverPaint);
    }
}
