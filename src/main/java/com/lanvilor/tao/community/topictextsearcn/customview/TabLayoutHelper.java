package com.lanvilor.tao.community.topictextsearcn.customview;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Narrows a TabLayout's tabs, and so its indicator, by giving every tab a left and right margin.
 */
public class TabLayoutHelper {

    private TabLayoutHelper() {
    }

    /**
     * Call after the tabs are laid out (from tabLayout.post). The margins are in dp.
     */
    public static void applyTabSpacing(TabLayout tabLayout, int leftDip, int rightDip) {
        // The TabLayout's only child is the strip that holds one view per tab.
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                tabLayout.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                tabLayout.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
