package com.lanvilor.tao.login;

import android.os.Bundle;
import android.util.Log;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Callback holding the owning activity; its single-argument override only logs the simple class
 * name of the fragment passed in.
 */
class ModifyPwdActivity$1 extends me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks {
    final /* synthetic */ ModifyPwdActivity activity;

    ModifyPwdActivity$1(ModifyPwdActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onFragmentSupportVisible(SupportFragment hardCodeFragment) {
        Log.i("MainActivity", "onFragmentSupportVisible--->" + hardCodeFragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentCreated(SupportFragment hardCodeFragment, Bundle savedInstanceState) {
        super.onFragmentCreated(hardCodeFragment, savedInstanceState);
    }
}
