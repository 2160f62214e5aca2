package com.lanvilor.tao.ec.ware;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WareDetailActivity$1 implements View.OnClickListener {
    final WareDetailActivity wareDetailActivity;

    WareDetailActivity$1(WareDetailActivity wareDetailActivity) {
        this.wareDetailActivity = wareDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit bracket handleClick; if handleClick throws, onClickEventExit is not
        // reached.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.wareDetailActivity.handleClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
