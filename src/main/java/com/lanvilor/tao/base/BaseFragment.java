package com.lanvilor.tao.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.SupportFragment;

import rx.Subscription;

/**
 * Base of the app's fragments. A fragment keeps its running request in subscription, which
 * cancelRequest() ends; network changes arrive in onNetworkStateChanged.
 */
public class BaseFragment extends SupportFragment {

    protected Subscription subscription;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged(NetworkState.current(context));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _mActivity.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * @param state -1 when no network is connected, else the network type
     */
    public void onNetworkStateChanged(int state) {
    }

    public boolean isNetworkAvailable() {
        return NetworkState.current(_mActivity) != -1;
    }

    /**
     * Ends the request held in subscription, if it is still running.
     */
    public void cancelRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        _mActivity.unregisterReceiver(networkReceiver);
        super.onDestroy();
    }
}
