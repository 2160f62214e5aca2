/*
 * Styles the countdown in product rows by giving BaseCountDownTimerViews fixed values: black
 * stroke and background and white text as hex strings without '#', a corner radius of 2 and a text
 * size of 12. All three constructors pass their arguments straight to the base class.
 */
package com.lanvilor.tao.ec.luck;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilor.tao.ec.buylimit.countdowntimer.base.BaseCountDownTimerViews;

public class TimerViews extends BaseCountDownTimerViews {

    public TimerViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimerViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerViews(Context context) {
        super(context);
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
    protected String getTextColor() {
        return "FFFFFF";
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
