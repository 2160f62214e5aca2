/*
 * Builds emoji page fragments. The map type goes into a Bundle under MAP_TYPE_KEY, and
 * EmotionPageFragment reads it back in initViews to choose its emoji set. The factory itself is a
 * lazily created singleton behind a double-checked lock.
 */
package com.lanvilor.tao.community.emotion.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class EmotionFragmentFactory {

    public static final String MAP_TYPE_KEY = "EMOTION_MAP_TYPE";

    private EmotionFragmentFactory() {

    }

    private static EmotionFragmentFactory instance;

    public static EmotionFragmentFactory getInstance() {
        if (instance == null) {
            synchronized (EmotionFragmentFactory.class) {
                if (instance == null) {
                    instance = new EmotionFragmentFactory();
                }
            }
        }
        return instance;
    }

    public Fragment createFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(MAP_TYPE_KEY, type);
        return BaseEmotionFragment.newInstance(EmotionPageFragment.class, bundle);
    }

}
