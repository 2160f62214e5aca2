/*
 * Hosts the about-us screen: it sets its layout and places an AboutUsFragment into the layout's
 * container. The overridden lifecycle callbacks report each stage to the NBS trace engine or
 * application state monitor, always before calling the superclass, so the reported event comes
 * before the framework's own handling.
 */
package com.lanvilor.tao.ec.aboutus;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.aboutus.fragment.AboutUsFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AboutUsActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        // The layout must be set first, because loadRootFragment needs the aboutus_fragment
        // container id to exist in the view hierarchy.
        setContentView(R.layout.activity_about_us_v2);
        loadRootFragment(R.id.aboutus_fragment, AboutUsFragment.newInstance());
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Records the post-create event under this class's name before the superclass handles it.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }





    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }



    /**
     * Agent instrumented
     */
    @Override
    public void onStart() {
        // Tells the state monitor which activity started, so it can follow foreground and
        // background transitions.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }


    /**
     * Agent instrumented
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
