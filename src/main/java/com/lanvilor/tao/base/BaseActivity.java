package com.lanvilor.tao.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.lanvilor.deeplibrary.AppManager;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's screens. onCreate registers the screen with AppManager and calls
 * initContent(), where each screen sets its content view. Network changes arrive in
 * onNetworkStateChanged, and back presses that no fragment takes in onBackPressedSupport.
 */
public abstract class BaseActivity extends SupportActivity {

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged(NetworkState.current(context));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        initContent();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected abstract void initContent();

    /**
     * @param state -1 when no network is connected, else the network type
     */
    public void onNetworkStateChanged(int state) {
    }

    public boolean isNetworkAvailable() {
        return NetworkState.current(this) != -1;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
