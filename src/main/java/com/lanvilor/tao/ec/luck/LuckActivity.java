/*
 * Sets the activity_luck_v3 layout and loads a new LuckFragment into the luck_fragment container,
 * so all screen content and behaviour live in that fragment. The four lifecycle overrides report
 * post-create, post-resume, start and stop to the NBS monitoring agent under this class's name,
 * and only then call the superclass method.
 */
package com.lanvilor.tao.ec.luck;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LuckActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_luck_v3);
        loadRootFragment(R.id.luck_fragment, LuckFragment.newInstance());
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(LuckActivity.this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(LuckActivity.this.getClass().getName());
        super.onPostResume();
    }
    @Override
    public void onStart() {
        // The start and stop reports go to the shared NBSApplicationStateMonitor instance, so the
        // agent can follow this activity entering and leaving the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(LuckActivity.this.getClass().getName());
        super.onStart();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LuckActivity.this.getClass().getName());
        super.onStop();
    }
}
