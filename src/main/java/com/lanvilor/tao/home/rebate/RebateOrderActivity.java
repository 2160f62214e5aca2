/*
 * Hosts RebateOrderFragment as the root fragment inside fl_rebate_order_content once the content
 * view is set. It reports post-create, post-resume, start and stop to the NBS tracing classes. In
 * each of these lifecycle overrides, the report call comes before the call to super.
 */
package com.lanvilor.tao.home.rebate;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RebateOrderActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_rebate_order);
        // The content layout must be set first, because the fragment is placed into a container
        // that lives in that layout.
        loadRootFragment(R.id.fl_rebate_order_content, RebateOrderFragment.newInstance());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        // The event is recorded under the activity's class name.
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
