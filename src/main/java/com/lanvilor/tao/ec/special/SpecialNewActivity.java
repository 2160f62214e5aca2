/*
 * Hosts the special-category fragment, building it from the id and name passed in the launching
 * intent. It also reports its lifecycle events to the NBS tracing agent, calling each hook before
 * the matching superclass method.
 */
package com.lanvilor.tao.ec.special;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SpecialNewActivity extends BaseActivity implements TraceFieldInterface {
    @Override
    protected void initContent() {
        setContentView(R.layout.special_new_activity_v2);
        // A missing id extra defaults to 0.
        long newId = getIntent().getLongExtra("ec_special_new_id", 0l);
        loadRootFragment(R.id.fl_special_new_activity, SpecialNewFragment.newInstance(newId, getIntent().getStringExtra("ec_special_new_name")));
    }

    @Override
    public void onBackPressedSupport() {
        // With more than one fragment on the back stack, back pops the top one. Otherwise only the
        // root fragment is showing, so the activity closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
