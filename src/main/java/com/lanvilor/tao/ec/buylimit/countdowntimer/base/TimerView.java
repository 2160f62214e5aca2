/*
 * Countdown view with white digits in black boxes, a black border, 2 dp corners and 12 sp text,
 * laid out and timed by BaseCountDownTimerViews.
 */
package com.lanvilor.tao.ec.buylimit.countdowntimer.base;

import android.content.Context;
import android.util.AttributeSet;

public class TimerView extends BaseCountDownTimerViews {
    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerView(Context context) {
        super(context);
    }

    /**
     * Six hex digits in RRGGBB order; TextViewBuilder prepends the '#'.
     */
    @Override
    protected String getTextColor() {
        return "FFFFFF";
    }

    @Override
    protected String getStrokeColor() {
        return "000000";
    }

    @Override
    protected String getBackgroundColor() {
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
