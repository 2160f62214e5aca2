/*
 * Screen that shows a refund by placing a RefundFragment into its content container, and reports
 * lifecycle events to a tracing agent. initContent sets the layout and loads the fragment. Each
 * lifecycle override notifies the agent with the class name before delegating to the superclass.
 */
package com.lanvilor.tao.ec.refund;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RefundActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_refund_v2);
        // The order id comes from the intent extra "refund_order_id" and is -1 when the extra is
        // absent; the second argument is passed as 0.
        loadRootFragment(
            R.id.fl_refund_content,
            RefundFragment.newInstance(
                getIntent().getLongExtra("refund_order_id", -1),
                0
            )
        );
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
        // Start and stop are reported to the application state monitor before the superclass runs
        // its own handling.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
