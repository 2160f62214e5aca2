/*
 * Caches display metrics, resources and the saved keyboard height in static fields so later calls
 * need no Context. init must run before any getter, and running it again rereads the keyboard
 * height. Each conversion adds 0.5 and then truncates, which rounds positive values to the nearest
 * integer.
 */
package com.lanvilor.tao.community.emotion.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;

import java.lang.reflect.Field;

public class DisplayUtils {

    private static final float HALF_PIXEL_OFFSET = 0.5f;

    private static DisplayMetrics metrics;

    private static Resources resources;

    private static int keyboardHeight;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        resources = context.getResources();
        // Reads the height saved under "keyboard_height" and falls back to the
        // default_keyboard_height dimension when none is stored.
        keyboardHeight = PreferenceHelper.getInstance().getInt(
                "keyboard_height", context.getResources().getDimensionPixelSize(R.dimen.default_keyboard_height));
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }

    public static int getKeyboardHeight() {
        return keyboardHeight;
    }

    public static float getDensity() {
        return metrics.density;
    }

    public static int dpToPx(int dp) {
        // For example, 19 dp at density 2.75 gives 52.25 + 0.5, which truncates to 52 px.
        return (int) (dp * metrics.density + HALF_PIXEL_OFFSET);
    }

    public static float dpToPxFloat(float dpValue) {
        return (dpValue * metrics.density + HALF_PIXEL_OFFSET);
    }

    public static int pxToDp(int px) {
        return (int) (px / metrics.density + HALF_PIXEL_OFFSET);
    }

    public static int getStatusBarHeight() {
        // Starts from 19 dp and replaces it with the system status_bar_height dimension found by
        // reflection; any exception leaves the 19 dp value.
        int statusbarHeight = dpToPx(19);
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusbarHeight = resources.getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusbarHeight;
    }
}
