/*
 * Applies start, stop or the running check to each given indicator drawable in turn, so several
 * drawables act as one; a null array is ignored.
 */
package com.lanvilor.tao.home.imgsearch.indicator;

/**
 * Starts, stops and checks a group of indicator drawables together.
 */
public class AnimUtils {

    private AnimUtils() {
    }

    public static void start(IndicatorDrawable... drawables) {
        if (drawables != null) {
            for (IndicatorDrawable d : drawables) {
                d.start();
            }
        }
    }

    public static void stop(IndicatorDrawable... drawables) {
        if (drawables != null) {
            for (IndicatorDrawable d : drawables) {
                d.stop();
            }
        }
    }

    /**
     * True as soon as any one drawable is running; false when none are given.
     */
    public static boolean isRunning(IndicatorDrawable... drawables) {
        if (drawables != null) {
            for (IndicatorDrawable d : drawables) {
                if (d.isRunning()) {
                    return true;
                }
            }
        }
        return false;
    }
}
