/*
 * Hosts the screen shown when a third-party login returns an account that still needs a phone
 * number bound. It inflates its layout, reads the account details from the launching Intent and
 * hands them to a JointLoginFragment placed in the layout's container. The lifecycle overrides
 * only report each event to the tracing agent before running the base behavior.
 */
package com.lanvilor.tao.user.login;

import android.content.Intent;
import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.user.login.fragment.JointLoginFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class JointLoginActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_jointlogin_v2);
        Intent intent=getIntent();
        // Missing extras fall back to defaults: userId and genders become 0, while name, icon and
        // loginFlag become null. The keys match those LoginActivity puts when the server reports
        // state 6.
        long userId=intent.getLongExtra("userId",0l);
        String name=intent.getStringExtra("name");
        String icon=intent.getStringExtra("icon");
        int genders=intent.getIntExtra("genders",0);
        String loginFlag=getIntent().getStringExtra("loginFlag");
        loadRootFragment(R.id.jointlogin_fragment, JointLoginFragment.newInstance(userId,name,icon,genders,loginFlag));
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
