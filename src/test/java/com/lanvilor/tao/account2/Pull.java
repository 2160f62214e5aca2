package com.lanvilor.tao.account2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import standin.AppRun;

/** A finger pulling a refresh layout's content up past its end, as for loading more. */
final class Pull {

    private Pull() {
    }

    static void up(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.9f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        AppRun.frame();
    }
}
