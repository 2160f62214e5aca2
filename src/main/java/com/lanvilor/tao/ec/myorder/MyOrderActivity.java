/*
 * Hosts the order screen: it sets its layout and loads a MyOrderFragment into the myorder_fragment
 * container, seeded with the intent's "type" extra. The lifecycle overrides only report
 * post-create, post-resume, start and stop to the tracing agent by class name, then call the
 * superclass.
 */
package com.lanvilor.tao.ec.myorder;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.myorder.fragment.MyOrderFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyOrderActivity extends BaseActivity implements TraceFieldInterface {


    @Override
    protected void initContent() {
        setContentView(R.layout.activity_myorder_v2);
        // A missing "type" extra yields 0, which MyOrderFragment maps to the first tab ("全部").
        int orderState = getIntent().getIntExtra("type", 0);
        loadRootFragment(R.id.myorder_fragment, MyOrderFragment.newInstance(orderState));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    /**
     * The start and stop reports go out before the superclass handlers run.
     */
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
