package com.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.MyApplication;

/**
 * The app's settings store: one SharedPreferences file read and written by key. put() keeps
 * booleans, ints, longs and strings as they are, stores any other value (such as a history list)
 * as JSON text, and removes the key for null.
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "deep_prefs";

    private static PreferenceHelper instance;

    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper(MyApplication.getAppContext());
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * Reads a value stored by put() as JSON text, or null when nothing is stored under key.
     */
    public <T> T get(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : JSON.parseObject(json, type);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, JSON.toJSONString(value));
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
