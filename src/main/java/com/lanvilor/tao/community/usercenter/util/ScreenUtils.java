package com.lanvilor.tao.community.usercenter.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures in pixels; image grids and dialog offsets pick their sizes from the width.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * The screen size class, given as the width in pixels (720, 1080, ...).
     */
    public static int getScreenSize(Activity activity) {
        return getScreenWidth(activity);
    }
}
