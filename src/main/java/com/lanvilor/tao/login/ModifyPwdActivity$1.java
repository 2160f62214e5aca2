package com.lanvilor.tao.login;

import android.os.Bundle;
import android.util.Log;

import me.yokeyword.fragmentation.h;

/**
 * Callback holding the owning activity; its single-argument override only logs the simple class
 * name of the fragment passed in.
 */
class ModifyPwdActivity$1 extends me.yokeyword.fragmentation.helper.b_2 {
    final /* synthetic */ ModifyPwdActivity activity;

    ModifyPwdActivity$1(ModifyPwdActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void a(h hardCodeFragment) {
        Log.i("MainActivity", "onFragmentSupportVisible--->" + hardCodeFragment.getClass().getSimpleName());
    }

    @Override
    public void a(h hardCodeFragment, Bundle savedInstanceState) {
        super.a(hardCodeFragment, savedInstanceState);
    }
}
