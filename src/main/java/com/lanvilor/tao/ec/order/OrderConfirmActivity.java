/*
 * Opens the order confirmation screen: it reads the product, quantity, limit and activity values
 * passed in the launching Intent and hands them to a new OrderConfirmFragment placed in the
 * layout's container. The lifecycle overrides report post-create, post-resume, start and stop to
 * the NBS tracing engine before calling the base class.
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
public class OrderConfirmActivity extends BaseActivity implements TraceFieldInterface {

    private long pid;
    private int productNum; // 商品数量
    private int orderType;
    private long sid;
    private long specialId;
    private long maxValue;
    private int actType;
    private int limitValue;
    private int rightOrderType;
    private double luckPrice;

    /**
     * Each missing extra falls back to a fixed default; for example a launch without "pNum" yields
     * a quantity of 1, and one without "pid" or "sid" yields -1.
     */
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_order_confirm);
        Intent intent = getIntent();
        pid = intent.getLongExtra("pid", -1);
        orderType = intent.getIntExtra("orderType", -1);
        productNum = intent.getIntExtra("pNum", 1);
        sid = intent.getLongExtra("sid", -1);
        maxValue = intent.getLongExtra("max_value", 1);
        specialId = intent.getLongExtra("specialId", 0);
        actType = intent.getIntExtra("actType", 0);
        limitValue = intent.getIntExtra("limit_value", 1);
        rightOrderType=intent.getIntExtra("rightOrderType", 0);
        luckPrice=intent.getDoubleExtra("luckPrice",0.0);
        // The argument order here (limitValue before specialId) differs from the field order and
        // must match the factory's parameter order, since several neighbours share the type long
        // or int.
        loadRootFragment(R.id.fl_order_confirm_activity, OrderConfirmFragment.newLuckOrderInstance(pid, orderType, productNum, sid, maxValue, limitValue, specialId, actType,rightOrderType,luckPrice));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing event is sent before super so it is recorded even if the base class work
        // fails.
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
        // The start and stop events let the state monitor track which activity is in the
        // foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
