package com.lanvilor.tao.social;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.Predicate;

import standin.AppRun;
import standin.StandInServer;

/** What the social tests share: list rows brought into view, and the store's rows counted. */
final class Social {

    private Social() {
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of row position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(StandInServer server, String table, Predicate<JSONObject> filter) {
        synchronized (server.store) {
            return server.store.rows(table, filter).size();
        }
    }

    static boolean called(StandInServer server, String path, String params) {
        synchronized (server.calls) {
            return server.calls.stream().anyMatch(c -> c.path.endsWith(path) && c.params.toString().contains(params));
        }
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

    /** The view of the activity's fragment of this type, a child fragment's too. */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        View[] found = new View[1];
        AppRun.waitUntil(type.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return found[0];
    }

    private static View find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            View view = type.isInstance(fragment) ? fragment.getView()
                    : fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
