/*
 * Activity that hosts the category screen. initContent sets the activity_home_cate layout, binds
 * views and loads a CateFragment into fl_cate_contain, and that fragment does the category work.
 * The lifecycle overrides report post-create, post-resume, start and stop events to the NBS
 * tracing agent, by class name, before calling the superclass.
 */
package com.lanvilor.tao.home.cate;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CateActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_home_cate);
        ButterKnife.bind(this);
        // The container id has to exist in the content view, so this call must follow
        // setContentView.
        loadRootFragment(R.id.fl_cate_contain, CateFragment.newInstance());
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
