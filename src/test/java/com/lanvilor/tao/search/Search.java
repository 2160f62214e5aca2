package com.lanvilor.tao.search;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What the search tests share: touches, list rows and the calls the app made. */
final class Search {

    private Search() {
    }

    /** A finger down and up on the view, for the bars that open a screen on touch. */
    static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Drops the starts still queued: the bars start their screen on each touch event. */
    static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** The parameters of the calls made to path, oldest first. */
    static List<String> calls(StandInServer server, String path) {
        List<String> found = new ArrayList<>();
        synchronized (server.calls) {
            server.calls.stream().filter(c -> c.path.endsWith(path)).forEach(c -> found.add(c.params.toString()));
        }
        return found;
    }

    /** The class name of what activity started last, or null. */
    static String started(Activity activity) {
        android.content.Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
