/*
 * Holds a point's value coordinates, a circle radius of 3 dp in pixels fixed at construction, and
 * display settings that LineChartView reads when drawing: whether the circle is drawn, and the
 * label shown when the point is touched.
 */
package com.lanvilor.deeplibrary.chart;

import android.content.Context;

/**
 * One point of a LineChartLayer, in chart values (not pixels), with the label that the chart
 * shows when the point is touched.
 */
public class ChartPoint {

    public enum PointShape {
        CIRCLE
    }

    private final float radius;
    private final int x;
    private final int y;
    private PointShape shape = PointShape.CIRCLE;
    private boolean shapeVisible;
    private String label;

    public ChartPoint(Context context, int x, int y) {
        this.x = x;
        this.y = y;
        // Density converts dp to pixels: on a density 2.0 screen the radius is 6 px, and
        // LineChartView doubles it for the selected point.
        this.radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public float getRadius() {
        return radius;
    }

    public PointShape getShape() {
        return shape;
    }

    public void setShape(PointShape shape) {
        this.shape = shape;
    }

    public boolean isShapeVisible() {
        return shapeVisible;
    }

    public void setShapeVisible(boolean shapeVisible) {
        this.shapeVisible = shapeVisible;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
