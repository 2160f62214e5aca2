package com.lanvilor.tao.community;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.function.Predicate;

import standin.AppRun;
import standin.StandInServer;

/** What the community tests share: rows brought into view, shown texts found, store rows counted. */
final class Community {

    private Community() {
    }

    /** The row of list whose texts hold text, scrolled into view. */
    static View rowWith(RecyclerView list, String text) {
        View[] found = new View[1];
        AppRun.waitUntil("a row with " + text, () -> {
            for (int i = 0; i < AppRun.count(list); i++) {
                View row = AppRun.row(list, i);
                if (AppRun.texts(row).stream().anyMatch(t -> t.contains(text))) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks text in the latest dialog. */
    static void pick(String text) {
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        AppRun.frame();
    }

    /** Runs the onClick of the first clickable span over text in view. */
    static void clickSpan(TextView view, String text) {
        android.text.Spanned spanned = (android.text.Spanned) view.getText();
        int at = spanned.toString().indexOf(text);
        android.text.style.ClickableSpan[] spans = spanned.getSpans(at, at + text.length(), android.text.style.ClickableSpan.class);
        if (at < 0 || spans.length == 0) {
            throw new AssertionError("no span over " + text + " in " + spanned);
        }
        spans[0].onClick(view);
    }

    static int rows(StandInServer server, String table, Predicate<JSONObject> filter) {
        synchronized (server.store) {
            return server.store.rows(table, filter).size();
        }
    }

    /** Clicks the shown text, or the nearest clickable view holding it. */
    static void click(View root, String text) {
        View view = AppRun.withText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + AppRun.texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Pulls the refresh layout down, as a finger would, to refresh. */
    static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * layout.getHeight() / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 112, MotionEvent.ACTION_UP, x, y + layout.getHeight() * 0.6f, 0));
    }

}
