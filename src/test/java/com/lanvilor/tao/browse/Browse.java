package com.lanvilor.tao.browse;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lanvilor.tao.main.MainActivity;

import org.robolectric.Robolectric;

import standin.AppRun;

import static org.robolectric.Shadows.shadowOf;

/** What the product-browsing tests share: the app started, list rows brought into view. */
final class Browse {

    private Browse() {
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The intent activity last started, kept for a look (AppRun.next would take it). */
    static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Drops the network and tells the screens, as the system would. */
    static void networkLost(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Taps the toolbar's navigation (back) button. */
    static void navigateUp(android.support.v7.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

}
