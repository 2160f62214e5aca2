package com.lanvilor.tao.util.click;

import android.os.SystemClock;

/**
 * Drops a repeated click on the same view id within a short interval, so a double tap acts once.
 */
public class ClickFilter {

    private static final long INTERVAL_MS = 1000;

    private static final ClickFilter instance = new ClickFilter();

    private int lastId;
    private long lastTime;

    public static ClickFilter getInstance() {
        return instance;
    }

    /**
     * @return true when the same id was clicked less than a second ago
     */
    public synchronized boolean isFiltered(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean filtered = viewId == lastId && now - lastTime < INTERVAL_MS;
        lastId = viewId;
        lastTime = now;
        return filtered;
    }
}
