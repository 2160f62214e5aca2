package com.lanvilor.tao.login;

import android.os.Bundle;
import android.util.Log;

import me.yokeyword.fragmentation.h;
import me.yokeyword.fragmentation.helper.b_2;

/**
 * Callback held by Login2Activity. Each call to a(h) logs the fragment's simple class name under
 * the tag "MainActivity".
 */
class Login2Activity$1 extends b_2 {
    final Login2Activity activity;

    Login2Activity$1(Login2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h fragment) {
        Log.i("MainActivity", "onFragmentSupportVisible--->" + fragment.getClass().getSimpleName());
    }

    @Override
    public void a(h fragment, Bundle savedInstanceState) {
        super.a(fragment, savedInstanceState);
    }
}
