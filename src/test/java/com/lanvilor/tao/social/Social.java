package com.lanvilor.tao.social;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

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
}
