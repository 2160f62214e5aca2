package com.lanvilor.tao.community.emotion.util;

import android.content.Context;

/**
 * Small int values kept for the emoji panel (such as the selected tab) in their own preferences
 * file.
 */
public class EmotionPrefs {

    private static final String FILE_NAME = "emotion_prefs";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
