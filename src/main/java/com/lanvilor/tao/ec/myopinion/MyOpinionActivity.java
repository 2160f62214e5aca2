/*
 * Hosts the feedback screen. initContent inflates the activity layout and loads a new
 * MyOpinionFragment into its container, where the whole form lives. Each lifecycle override
 * reports the activity's class name to the imported tracing engine or state monitor before it
 * calls the superclass.
 */
package com.lanvilor.tao.ec.myopinion;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.myopinion.fragment.MyOpinionFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyOpinionActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_my_opinion_v2);
        // The fragment is created with the plain constructor, so it gets no arguments bundle.
        loadRootFragment(R.id.myopinion_fragment,new MyOpinionFragment());

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each hook reports first and then delegates, so the recorded event comes before the base
        // class handles it; onPostResume, onStart and onStop keep the same order.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
