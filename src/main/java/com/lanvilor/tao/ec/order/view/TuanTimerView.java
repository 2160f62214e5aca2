/*
 * Styles a countdown-timer view by overriding the appearance hooks of BaseCountDownTimerViews with
 * fixed values; the three constructors pass their arguments to the matching base constructors, so
 * the view can be built in code or inflated from a layout.
 */
package com.lanvilor.tao.ec.order.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilor.tao.ec.buylimit.countdowntimer.base.BaseCountDownTimerViews;

public class TuanTimerView extends BaseCountDownTimerViews {
    public TuanTimerView(Context context) {
        super(context);
    }

    public TuanTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TuanTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getStrokeColor() {
        // Colours are given as six-digit hex strings with no '#' prefix, and the stroke and
        // background return the same value.
        return "ffffff";
    }

    @Override
    protected String getBackgroundColor() {
        return "ffffff";
    }

    @Override
    protected String getTextColor() {
        return "000000";
    }

    @Override
    protected int getCornerRadius() {
        return 2;
    }

    @Override
    protected int getTextSize() {
        return 18;
    }
}
