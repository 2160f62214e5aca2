package com.lanvilor.tao.community.topictextsearcn.customview.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView shown as a circle: the image is drawn into a layer and a circle mask is laid over
 * it with a DST_IN transfer mode, which keeps only what lies inside the circle.
 */
public class XfermodeRoundImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XfermodeRoundImageView(Context context) {
        this(context, null);
    }

    public XfermodeRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfermodeRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, maskPaint);
        canvas.restoreToCount(layer);
    }
}
