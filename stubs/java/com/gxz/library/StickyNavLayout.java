/*
 * Stand-in for StickyNavLayout (com.gxz.library), which no registry here serves: a vertical
 * layout that the app only finds among a list's parents and measures. Its sticky scrolling is
 * not rebuilt.
 */
package com.gxz.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StickyNavLayout extends LinearLayout {
    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
