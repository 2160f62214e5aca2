// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh, not served): a grey downward arrow.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArrowDrawable() {
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height();
        float shaft = w / 6f;
        path.reset();
        path.moveTo(b.left + w / 2 - shaft / 2, b.top);
        path.lineTo(b.left + w / 2 + shaft / 2, b.top);
        path.lineTo(b.left + w / 2 + shaft / 2, b.top + h / 2);
        path.lineTo(b.right, b.top + h / 2);
        path.lineTo(b.left + w / 2, b.bottom);
        path.lineTo(b.left, b.top + h / 2);
        path.lineTo(b.left + w / 2 - shaft / 2, b.top + h / 2);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return 48;
    }

    @Override
    public int getIntrinsicHeight() {
        return 48;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
