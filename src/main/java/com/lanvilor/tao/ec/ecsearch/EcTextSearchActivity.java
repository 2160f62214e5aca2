/*
 * Hosts the text search screen: initContent sets the activity_ec_text_search_v2 layout and loads a
 * fresh EcTextSearchFragment into fl_content as the root fragment. The four lifecycle overrides
 * report post-create, post-resume, start and stop to the NBS monitoring agent under the class
 * name, each before calling the superclass method.
 */
package com.lanvilor.tao.ec.ecsearch;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EcTextSearchActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_ec_text_search_v2);
        // All search state and views live in this fragment and in the result fragment it starts;
        // the activity keeps none of its own.
        loadRootFragment(R.id.fl_content, EcTextSearchFragment.newInstance());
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
