/*
 * Sets the colours, corner radius and text size of a countdown whose drawing and timing come from
 * BaseCountDownTimerViews, one constant per override.
 */
package com.lanvilor.tao.ec.ware.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilor.tao.ec.buylimit.countdowntimer.base.BaseCountDownTimerViews;

/**
 * Countdown of the shop home flash-sale row: white digits on the red of the sale.
 */
public class PurchaseTimerView extends BaseCountDownTimerViews {

    public PurchaseTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PurchaseTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseTimerView(Context context) {
        super(context);
    }

    @Override
    protected String getTextColor() {
        return "FFFFFF";
    }

    @Override
    protected String getStrokeColor() {
        // Stroke and background are the same hex value, so an outline in the stroke colour does
        // not stand out from the fill.
        return "FF4A6F";
    }

    @Override
    protected String getBackgroundColor() {
        return "FF4A6F";
    }

    /**
     * The corner radius of 2 and the text size of 12 match LuckProductTimerViews.
     */
    @Override
    protected int getCornerRadius() {
        return 2;
    }

    @Override
    protected int getTextSize() {
        return 12;
    }
}
