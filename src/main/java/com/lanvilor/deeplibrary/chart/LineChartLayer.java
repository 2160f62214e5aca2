package com.lanvilor.deeplibrary.chart;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.lanvilor.tao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a LineChartView: its points in order of x and its colour.
 */
public class LineChartLayer {

    /**
     * The line colours that setColor picks from by index.
     */
    private static final int[] COLORS = {R.color.deep_main_color, R.color.waredetail_bijia_price_color_first, R.color.holo_blue_light};

    private final Context context;
    private final List<ChartPoint> points = new ArrayList<>();
    private int color;

    public LineChartLayer(Context context) {
        this.context = context;
        this.color = ContextCompat.getColor(context, COLORS[0]);
    }

    public void addPoint(ChartPoint point) {
        points.add(point);
    }

    public List<ChartPoint> getPoints() {
        return points;
    }

    /**
     * @param index which of the chart's line colours this line is drawn in
     */
    public LineChartLayer setColor(int index) {
        this.color = ContextCompat.getColor(context, COLORS[index % COLORS.length]);
        return this;
    }

    public int getColor() {
        return color;
    }
}
