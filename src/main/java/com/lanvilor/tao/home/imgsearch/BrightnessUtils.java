/*
 * Reads the system screen brightness setting and overrides the brightness of one activity window.
 * A window override set by setScreenBrightness applies to that window only and leaves the system
 * setting unchanged.
 */
package com.lanvilor.tao.home.imgsearch;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessUtils {

    public static float getScreenBrightness(Context context) {
        // Stays 0 when the setting is missing, because the exception is only logged.
        float value = 0;
        ContentResolver cResolver = context.getContentResolver();
        try {
            value = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    // -1 restores the system brightness; other values are on the 0..255 scale
    public static void setScreenBrightness(float manualProgress,SmartCameraActivity activity) {

        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int max = 255;
        if (manualProgress == -1) {
            lp.screenBrightness = -1;
        } else {
            // Converts to the window's 0..1 fraction. A value of 0 or below becomes 1 first, so
            // the window never goes fully dark: 0 gives 1/255 ≈ 0.004, and 128 gives ≈ 0.502.
            lp.screenBrightness = (manualProgress <= 0 ? 1 : manualProgress) / max;
        }
        window.setAttributes(lp);

    }
}
