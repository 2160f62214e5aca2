package com.lanvilor.tao.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

    static int calls(StandInServer server, String path) {
        synchronized (server.calls) {
            return (int) server.calls.stream().filter(c -> c.path.endsWith(path)).count();
        }
    }
}
