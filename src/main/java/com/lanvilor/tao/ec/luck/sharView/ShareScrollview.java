/*
 * A ScrollView that always reports it can scroll vertically, whatever its content height.
 */
package com.lanvilor.tao.ec.luck.sharView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ShareScrollview extends ScrollView {
    public ShareScrollview(Context context) {
        super(context);
    }

    public ShareScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true for either direction means callers that ask, such as nested or
     * pull-to-refresh parents, treat this view as scrollable even at its ends.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }
}
