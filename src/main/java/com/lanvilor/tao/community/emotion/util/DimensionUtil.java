package com.lanvilor.tao.community.emotion.util;

import android.content.Context;

/**
 * Screen size and dp conversion for the emoji panel.
 */
public class DimensionUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds to the nearest pixel, e.g. 12 dp at density 2.0 gives 24.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
