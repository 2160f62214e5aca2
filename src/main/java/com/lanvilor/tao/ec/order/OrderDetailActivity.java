/*
 * Opens the order detail screen: it reads the order id, order state, group id and shop id from the
 * launching Intent and loads a new OrderDetailFragment into the container. It uses the same layout
 * and container id as the confirmation screen, and reports lifecycle events to the NBS tracing
 * engine before calling the base class.
 */
package com.lanvilor.tao.ec.order;

import android.content.Intent;
import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OrderDetailActivity extends BaseActivity implements TraceFieldInterface {

    private long orderId;
    private int orderState;
    private long tuanId;
    private long shopId;

    /**
     * Missing extras default to -1, except the group id, which defaults to 1.
     */
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_order_confirm);

        Intent intent = getIntent();

        orderId = intent.getLongExtra("order_id", -1);
        orderState = intent.getIntExtra("order_state", -1);
        tuanId = intent.getLongExtra("tuan_id", 1);
        shopId = intent.getLongExtra("shopId", -1);

        loadRootFragment(R.id.fl_order_confirm_activity, OrderDetailFragment.newInstance(orderId, orderState, tuanId, shopId));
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
