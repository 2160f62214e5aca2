/*
 * Process-wide singleton, created lazily by its holder class, that reads screen size, view
 * positions and the status bar height. Width and height are measured once from the activity's
 * default display and then served from fields.
 */
package com.lanvilor.tao.community.usercenter.bigphotobrows.screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

public class DisplayHelper {
    private int screenWidth;
    private int screenHeight;

    private DisplayHelper() {
    }

    public static DisplayHelper getInstance() {
        return DisplayHelper.Holder.INSTANCE;
    }

    public int getScreenWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Zero marks a value not yet measured; once set, it is returned even if the display later
        // changes. A null activity gives 0 and leaves the cache untouched.
        if (this.screenWidth != 0) {
            return this.screenWidth;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        return this.screenWidth;
    }

    public int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        if (this.screenHeight != 0) {
            return this.screenHeight;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        return this.screenHeight;
    }

    public int[] getLocationOnScreen(View view) {
        // Filled as [x, y] in screen pixels.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public int getStatusBarHeight(Context context) {
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    private static class Holder {
        private static DisplayHelper INSTANCE = new DisplayHelper();

    }
}
