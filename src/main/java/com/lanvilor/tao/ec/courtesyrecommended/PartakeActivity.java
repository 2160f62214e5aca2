/*
 * Shows the partake screen by attaching PartakeFragment as the root fragment of the
 * activity_partake_v2 layout. The other overrides report post-create, post-resume, start and stop
 * lifecycle events to the NBS agent, keyed by the class name, and then call the superclass, so the
 * agent records each event before the base activity handles it.
 */
package com.lanvilor.tao.ec.courtesyrecommended;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.courtesyrecommended.fragment.PartakeFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PartakeActivity extends BaseActivity implements TraceFieldInterface {


    @Override
    protected void initContent() {
        // The content view comes first, because loadRootFragment needs the partake_fragment container
        // from this layout.
        setContentView(R.layout.activity_partake_v2);
        loadRootFragment(R.id.partake_fragment, PartakeFragment.newInstance());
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
