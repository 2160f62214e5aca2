package com.lanvilor.tao.community.emotion.model;

import android.graphics.drawable.Drawable;

/**
 * A tab of the emoji panel's bottom bar: its icon, its name, and whether it is the tab shown.
 */
public class EmotionItem {
    public Drawable drawable;
    public String text;
    public boolean selected;
}
