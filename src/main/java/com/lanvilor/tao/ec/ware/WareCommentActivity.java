/*
 * Hosts WareCommentFragment. initContent sets the layout and loads the fragment into
 * fl_wc_content, passing the product id, score and comment count from the launching intent. The
 * lifecycle overrides report each event, keyed by the class name, to the NBS trace and state
 * monitors before passing on to the superclass.
 */
package com.lanvilor.tao.ec.ware;

import android.content.Intent;
import android.os.Bundle;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.ware.fragment.WareCommentFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WareCommentActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_ware_comment_v2);
        // Missing extras default to 0, so a launch without a productId still builds the fragment,
        // with id 0.
        final Intent intent = getIntent();
        loadRootFragment(R.id.fl_wc_content,
                WareCommentFragment.newInstance(
                        intent.getLongExtra("productId", 0),
                        intent.getDoubleExtra("score", 0),
                        intent.getLongExtra("comments", 0)
                )
        );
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
        // Start and stop are reported before super runs, so the monitor records the event ahead of
        // any work in the base class.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
