/*
 * A FrameLayout with no behaviour of its own; its three constructors match the standard view
 * constructors, so it can be built in code or inflated from XML, with or without a default style
 * attribute.
 */
package com.lanvilor.tao.home.textsearch.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FilterView extends FrameLayout {
    public FilterView(@NonNull Context context) {
        super(context);
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



}
