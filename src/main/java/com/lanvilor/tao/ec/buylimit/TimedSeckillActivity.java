/*
 * Screen that hosts a single timed flash-sale fragment. initContent sets the layout, reads the
 * seckillId long extra and loads a TimedSeckillFragment for it into the time_fragment container.
 * Each lifecycle override reports its event to the NetworkBench monitoring agent before passing it
 * on to the superclass.
 */
package com.lanvilor.tao.ec.buylimit;

import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.buylimit.fragment.TimedSeckillFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TimedSeckillActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        // The layout must be set first, because the fragment container id belongs to it.
        setContentView(R.layout.activity_timedseckill_v2);

        // An intent without this extra yields 0, and that 0 is passed on unchanged.
        long seckillId = getIntent().getLongExtra("seckillId", 0);
        TimedSeckillFragment fragment = TimedSeckillFragment.newInstance(seckillId);
        loadRootFragment(R.id.time_fragment, fragment);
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
