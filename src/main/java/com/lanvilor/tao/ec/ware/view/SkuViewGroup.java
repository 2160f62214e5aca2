package com.lanvilor.tao.ec.ware.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilor.tao.view.FlowLayout;

/**
 * Lays the SKU option views out in rows, left to right, starting a new row when the next option
 * does not fit, as FlowLayout does.
 */
public class SkuViewGroup extends FlowLayout {

    public SkuViewGroup(Context context) {
        super(context);
    }

    public SkuViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
