/*
 * Countdown timer view that only fixes the look of its base class. The overrides return fixed
 * stroke, background and text colour strings, a corner radius of 2 and a text size of 12, which
 * the base class interprets.
 */
package com.lanvilor.tao.main.fragment.home;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilor.tao.ec.buylimit.countdowntimer.base.BaseCountDownTimerViews;

public class IndexerTimerView extends BaseCountDownTimerViews {

    public IndexerTimerView(Context context) {
        super(context);
    }

    public IndexerTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndexerTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getStrokeColor() {
        return "ff000000";
    }

    @Override
    protected String getBackgroundColor() {
        return "ff000000";

    }

    @Override
    protected String getTextColor() {
        return "ffffff";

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
