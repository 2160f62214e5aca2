/*
 * Fixes the look of a countdown whose drawing and timing come from BaseWareDetailTimerView,
 * supplying one constant per override.
 */
package com.lanvilor.tao.ec.ware.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilor.tao.ec.buylimit.countdowntimer.base.BaseWareDetailTimerView;

/**
 * Countdown of the ware detail page (flash sale and luck draw): digits followed by 天/时/分/秒.
 */
public class LuckProductTimerViews extends BaseWareDetailTimerView {

    public LuckProductTimerViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LuckProductTimerViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckProductTimerViews(Context context) {
        super(context);
    }

    @Override
    protected String getTextColor() {
        // Colours are six hex digits with no leading # sign; this one gives white text.
        return "FFFFFF";
    }

    @Override
    protected String getStrokeColor() {
        return "000000";
    }

    @Override
    protected String getBackgroundColor() {
        // Background and stroke share the same black, so any outline drawn in the stroke colour
        // merges with the fill.
        return "000000";
    }

    @Override
    protected int getCornerRadius() {
        return 2;
    }

    @Override
    protected int getTextSize() {
        return 12;
    }
}
