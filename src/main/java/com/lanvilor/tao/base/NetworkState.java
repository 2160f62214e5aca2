package com.lanvilor.tao.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state the base screens hand to onNetworkStateChanged: -1 when no network is
 * connected, else the connected network's ConnectivityManager type.
 */
final class NetworkState {

    private NetworkState() {
    }

    static int current(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
