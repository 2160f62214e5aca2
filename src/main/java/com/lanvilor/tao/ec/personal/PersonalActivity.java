/*
 * Screen that inflates the personal layout and places a PersonalFragment in its container. The
 * overridden lifecycle methods report each callback to the NetworkBench agent under the activity's
 * class name, then run the normal Android behaviour.
 */
package com.lanvilor.tao.ec.personal;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.personal.fragment.PersonalFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PersonalActivity extends BaseActivity implements TraceFieldInterface {
    @Override
    protected void initContent() {
        // The layout must be set before loadRootFragment, because the container id
        // personal_fragment has to exist in the inflated view tree.
        setContentView(R.layout.activity_personal_v2);
        getIntent();
            loadRootFragment(R.id.personal_fragment, new PersonalFragment());

    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The agent is notified before super, so its event is recorded ahead of any work the
        // superclass does in this callback.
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
        // Start and stop report to the agent's application-state monitor rather than the event
        // trace engine used by the post-create and post-resume hooks.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
