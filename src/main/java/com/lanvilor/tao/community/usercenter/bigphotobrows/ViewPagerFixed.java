/*
 * ViewPager whose touch handling catches IllegalArgumentException from the framework and prints
 * it, so the gesture carries on without a crash.
 */
package com.lanvilor.tao.community.usercenter.bigphotobrows;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false when super throws, so the event counts as not handled.
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On an exception the event is not intercepted, and the children keep receiving it.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;

    }

}
