package com.lanvilor.tao.social;

import com.alibaba.fastjson.JSONObject;

import java.util.function.Predicate;

import standin.StandInServer;

/** What the social tests share: the store's rows counted, the calls made and fragments' views. */
final class Social {

    private Social() {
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
