package com.lanvilor.tao.login;

import android.os.Bundle;
import android.util.Log;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

/**
 * Callback held by Login2Activity. Each onFragmentSupportVisible call logs the fragment's simple class name under
 * the tag "MainActivity".
 */
class Login2Activity$1 extends FragmentLifecycleCallbacks {
    final Login2Activity activity;

    Login2Activity$1(Login2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentSupportVisible(SupportFragment fragment) {
        Log.i("MainActivity", "onFragmentSupportVisible--->" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
        super.onFragmentCreated(fragment, savedInstanceState);
    }
}
