/*
 * Hosts the wallet screens. initContent sets the layout and loads WalletFragment as the root
 * fragment in its container. Each lifecycle override reports the event to the instrumentation
 * tracer before calling through to super.
 */
package com.lanvilor.tao.home.wallet;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WalletActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_wallet);
        // Later wallet screens are started from this root fragment inside the same container.
        loadRootFragment(R.id.fl_wallet_content, WalletFragment.newInstance());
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
