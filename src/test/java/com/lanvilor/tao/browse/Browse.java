package com.lanvilor.tao.browse;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilor.tao.main.MainActivity;

import org.robolectric.Robolectric;

import standin.AppRun;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What the product-browsing tests share: the app started, list rows brought into view. */
final class Browse {

    private Browse() {
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of row position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        AppRun.waitUntil("row " + position, () -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent activity last started, kept for a look (AppRun.next would take it). */
    static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Pulls the refresh layout up past its footer, as a finger would, to load more. */
    static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * layout.getHeight() / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 112, MotionEvent.ACTION_UP, x, y - layout.getHeight() * 0.6f, 0));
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

    static int calls(StandInServer server, String path) {
        synchronized (server.calls) {
            return (int) server.calls.stream().filter(c -> c.path.endsWith(path)).count();
        }
    }
}
