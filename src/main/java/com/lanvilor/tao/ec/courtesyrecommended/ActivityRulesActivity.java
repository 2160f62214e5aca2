/*
 * Shows the activity rules screen by placing ActivityRulesFragment as the root fragment of the
 * activity_rules_v2 layout in initContent. The four lifecycle overrides only report the
 * post-create, post-resume, start and stop events to the NBS agent under the class name, then hand
 * on to the superclass.
 */
package com.lanvilor.tao.ec.courtesyrecommended;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.courtesyrecommended.fragment.ActivityRulesFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ActivityRulesActivity extends BaseActivity implements TraceFieldInterface {
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_rules_v2);
        // The layout has to be set first so that the rules_fragment container exists when the
        // fragment is attached to it.
        loadRootFragment(R.id.rules_fragment,ActivityRulesFragment.newInstance());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The start is reported before super runs, so the agent logs it ahead of any base class
        // work; onStop follows the same order for the stop event.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
