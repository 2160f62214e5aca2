package com.lanvilor.tao.social;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.Predicate;

import standin.AppRun;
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
