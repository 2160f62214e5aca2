/*
 * Stores boolean, int and String values by key in one SharedPreferences file, through static
 * helper methods. Each getter and putter first makes sure the shared fields exist, using the
 * Context passed to it. Every put then commits at once through the single shared editor.
 */
package com.lanvilor.tao.community.topictextsearcn.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one SharedPreferences and one editor in static fields, on the file "configs", whichever
 * method runs first.
 */
public class SearchPrefs {
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    public static void putBoolean(Context context, String key, boolean value) {
        if(null == sharedPreferences){
            sharedPreferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
            // Created together with sharedPreferences, so both fields are set by whichever method
            // runs first. Later calls ignore their Context argument.
            editor = sharedPreferences.edit();
        }
        // commit() writes to storage synchronously on the calling thread before returning. A get
        // that runs afterward sees the value.
        editor.putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if(null == sharedPreferences){
            sharedPreferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        // Returns defaultValue when the key is absent. Keys written by putInt or putString need
        // the matching getter, since SharedPreferences types each key by the put that wrote it.
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        if(null == sharedPreferences){
            sharedPreferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        editor.putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if(null == sharedPreferences){
            sharedPreferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        if(null == sharedPreferences){
            sharedPreferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        editor.putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        if(null == sharedPreferences){
            sharedPreferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        return sharedPreferences.getString(key, defaultValue);
    }
}
