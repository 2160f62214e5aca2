/*
 * Hosts phone-number login: it inflates its layout and places a MobileLoginFragment, built from
 * the launching Intent's loginFlag, in the layout's container. The lifecycle overrides report each
 * event to the tracing agent before calling the base behavior.
 */
package com.lanvilor.tao.user.login;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.user.login.fragment.MobileLoginFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 登录
 */
@NBSInstrumented
public class MobileLoginActivity extends BaseActivity implements TraceFieldInterface {


    @Override
    protected void initContent() {
        setContentView(R.layout.activity_mobilelogin_v2);

        // Passed on unchanged, so the fragment receives null when the extra is missing;
        // LoginActivity sends an empty string instead of null.
        String loginFlag=getIntent().getStringExtra("loginFlag");
        loadRootFragment(R.id.mobilelogin_fragment, MobileLoginFragment.newInstance(loginFlag));
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
