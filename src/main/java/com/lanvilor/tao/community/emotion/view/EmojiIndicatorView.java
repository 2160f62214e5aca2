/*
 * Draws a row of small square dots for paging. setCount builds one dot per page with the first one
 * highlighted, and selectPoint moves the highlight by swapping two backgrounds. Dot size and
 * spacing are fixed dp values, converted to pixels once at construction. setCount must run before
 * selectPoint, because selectPoint indexes the list that setCount builds.
 */
package com.lanvilor.tao.community.emotion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.util.DimensionUtil;

import java.util.ArrayList;

public class EmojiIndicatorView extends LinearLayout {

    /**
     * Side length of each dot, in dp. The Px twins hold the converted pixel values that layout
     * actually uses.
     */
    private int pointSizeDp = 6;
    private int pointSizePx;
    /**
     * Gap placed before every dot except the first, in dp.
     */
    private int pointMarginDp = 15;
    private int pointMarginPx;

    private Context context;


    private ArrayList<View> pointViews;


    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        pointSizePx = DimensionUtil.dpToPx(context, pointSizeDp);
        pointMarginPx = DimensionUtil.dpToPx(context, pointMarginDp);
    }


    /**
     * Each call discards the old dots and the old list, so a repeat call resets the highlight to
     * index 0. A count of zero or less leaves both the row and the list empty.
     */
    public void setCount(int count) {
        pointViews = new ArrayList<>();

        this.removeAllViews();
        for (int i = 0; i < count; i++) {
            View pointView = new View(context);

            LinearLayout.LayoutParams layoutParams = new LayoutParams(pointSizePx, pointSizePx);
            // Margins go only between dots, so three dots span 6+15+6+15+6 = 48dp.
            if (i != 0) {
                layoutParams.leftMargin = pointMarginPx;
            }
            pointView.setLayoutParams(layoutParams);

            if (i == 0) {
                pointView.setBackgroundResource(R.drawable.shape_bg_indicator_point_select);
            } else {
                pointView.setBackgroundResource(R.drawable.shape_bg_indicator_point_nomal);
            }
            pointViews.add(pointView);

            this.addView(pointView);
        }

    }

    /**
     * Only two views change, so the caller must pass the currently highlighted index as oldInde.
     * An index past the last dot throws from ArrayList.get.
     */
    public void selectPoint(int oldInde, int newIndex) {
        // A negative or unchanged index makes both point at the first dot.
        if (oldInde < 0 || newIndex < 0 || newIndex == oldInde) {
            oldInde = 0;
            newIndex = 0;
        }
        View oldPoint = pointViews.get(oldInde);
        View newPoint = pointViews.get(newIndex);

        newPoint.setBackgroundResource(R.drawable.shape_bg_indicator_point_select);
        oldPoint.setBackgroundResource(R.drawable.shape_bg_indicator_point_nomal);
    }

}
