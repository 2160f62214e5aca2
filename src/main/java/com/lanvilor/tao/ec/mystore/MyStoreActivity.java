/*
 * Shows the store screen. initContent sets the layout and loads a MyStoreFragment, built for the
 * shop id from the launching intent, into its container. The four lifecycle overrides report the
 * class name to the NetworkBench tracing agent before running the normal superclass step.
 */
package com.lanvilor.tao.ec.mystore;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.mystore.fragment.MyStoreFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyStoreActivity extends BaseActivity  implements TraceFieldInterface {
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_my_store_v2);

        // If the intent has no shopId extra, the default of 0 is passed to the fragment unchanged.
        MyStoreFragment storeFragment = MyStoreFragment.newInstance(getIntent().getLongExtra("shopId",(long)0));
        // The fragment goes into the myStore_fragment container from the layout set just above, so
        // setContentView must run first.
        loadRootFragment(R.id.myStore_fragment, storeFragment);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each hook passes the class name so the agent can link the event to this screen, then
        // continues with the normal lifecycle.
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
