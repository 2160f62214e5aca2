/*
 * Maps each point's values into pixels inside a plotting area bounded by the view's own padding
 * plus the chart padding, with space left below for the x labels. onDraw draws the axis line, the
 * labels, and then each layer's segments and circles. A touch selects the point whose x pixel is
 * closest to the finger, writes its label followed by its y value into the TextView, and redraws
 * so that point appears as a double-size circle. setAxisRange needs a distinct min and max on each
 * axis, because the mapping divides by their differences.
 */
package com.lanvilor.deeplibrary.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: each LineChartLayer is drawn as a polyline over the value range set with
 * setAxisRange, with the x labels spread evenly under it. Touching the chart puts the label of
 * the nearest point into the TextView given to setTextView.
 */
public class LineChartView extends View {

    private final List<LineChartLayer> layers = new ArrayList<>();
    private List<String> xTextList = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minX;
    private float minY;
    /**
     * The 0 to 1 defaults keep the divisors in toPx and toPy nonzero before setAxisRange is
     * called.
     */
    private float maxX = 1;
    private float maxY = 1;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private TextView textView;
    private ChartPoint selected;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The values that the chart's edges stand for.
     */
    public void setAxisRange(float minX, float minY, float maxX, float maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        invalidate();
    }

    /**
     * Room in pixels between the view's edges and the plotting area.
     */
    public void setChartPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        invalidate();
    }

    public void addLayer(LineChartLayer layer) {
        layers.add(layer);
        invalidate();
    }

    public void setxTextList(List<String> xTextList) {
        this.xTextList = xTextList;
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    private float left() {
        return getPaddingLeft() + paddingLeft;
    }

    private float plotWidth() {
        // Clamped to at least 1 px, so the mapping never gets a zero or negative width before
        // layout or when the padding exceeds the view.
        return Math.max(1, getWidth() - getPaddingRight() - paddingRight - left());
    }

    private float plotBottom() {
        // Two text heights are reserved under the axis, and the x labels sit 1.5 text heights
        // below it.
        return getHeight() - getPaddingBottom() - paddingBottom - textPaint.getTextSize() * 2;
    }

    private float toPx(int x) {
        // Linear map: with minX 0, maxX 10, left 40 px and a plot width of 200 px, x = 5 lands at
        // 40 + 0.5 * 200 = 140 px.
        return left() + (x - minX) / (maxX - minX) * plotWidth();
    }

    private float toPy(int y) {
        float top = getPaddingTop() + paddingTop;
        // Screen y grows downward, so the scaled value is subtracted from the bottom: minY lands
        // on the axis and maxY on the top padding edge.
        return plotBottom() - (y - minY) / (maxY - minY) * (plotBottom() - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = plotBottom();
        canvas.drawLine(left(), bottom, left() + plotWidth(), bottom, axisPaint);
        int count = xTextList.size();
        for (int i = 0; i < count; i++) {
            // Labels are spread evenly across the width whatever the point values are. A single
            // label sits at the left edge, which also avoids dividing by count - 1 = 0.
            float x = count == 1 ? left() : left() + plotWidth() * i / (count - 1);
            canvas.drawText(xTextList.get(i), x, bottom + textPaint.getTextSize() * 1.5f, textPaint);
        }
        for (LineChartLayer layer : layers) {
            linePaint.setColor(layer.getColor());
            List<ChartPoint> points = layer.getPoints();
            for (int i = 0; i < points.size(); i++) {
                ChartPoint point = points.get(i);
                float px = toPx(point.getX());
                float py = toPy(point.getY());
                // Each point after the first is joined to the one before it, so points need to be
                // added in x order to draw a left-to-right line.
                if (i > 0) {
                    ChartPoint previous = points.get(i - 1);
                    canvas.drawLine(toPx(previous.getX()), toPy(previous.getY()), px, py, linePaint);
                }
                if (point.isShapeVisible() || point == selected) {
                    canvas.drawCircle(px, py, point == selected ? point.getRadius() * 2 : point.getRadius(), linePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ChartPoint nearest = null;
        float distance = Float.MAX_VALUE;
        for (LineChartLayer layer : layers) {
            for (ChartPoint point : layer.getPoints()) {
                // Only horizontal distance counts. On a tie the point found first (earlier layer,
                // then earlier point) wins, because the comparison is strict.
                float d = Math.abs(toPx(point.getX()) - event.getX());
                if (d < distance) {
                    distance = d;
                    nearest = point;
                }
            }
        }
        if (nearest != null && nearest != selected) {
            selected = nearest;
            if (textView != null) {
                textView.setText(nearest.getLabel() + nearest.getY());
            }
            invalidate();
        }
        // Every event is consumed, so the view keeps receiving the moves of a gesture and the
        // selection follows the finger.
        return true;
    }
}
