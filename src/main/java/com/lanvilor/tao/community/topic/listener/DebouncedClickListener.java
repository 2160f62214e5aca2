/*
 * Drops clicks that arrive too soon after the last accepted one. Each click is wrapped in NBS
 * trace enter and exit calls, and accepted clicks go to onDebouncedClick.
 */
package com.lanvilor.tao.community.topic.listener;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/***
 *  防抖动控件
 */
@NBSInstrumented
public abstract class DebouncedClickListener extends TracedClickListener {

    /**
     * This field is static, so it is shared by every instance: a click accepted by one listener
     * starts the window that all others check.
     */
    private static long lastClickTime;
    private long intervalMillis = 900;
    //点击的间隔
    public DebouncedClickListener setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    private boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long timeD = now - lastClickTime;

        // For example, with the last click accepted at 1000 ms, a click at 1500 gives 500 < 900
        // and is dropped without updating. A later click at 1950 is still measured from 1000 and
        // passes. A zero or negative gap counts as not rapid.
        if (0 < timeD && timeD < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (isRapidClick()) {
            // Exit is also called on the early return, so each enter stays paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        onDebouncedClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    public abstract void onDebouncedClick(View v);
}
