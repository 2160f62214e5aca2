/*
 * Base click listener that only reports a click's entry and exit to the NBS event trace engine.
 */
package com.lanvilor.tao.community.topic.listener;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TracedClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
