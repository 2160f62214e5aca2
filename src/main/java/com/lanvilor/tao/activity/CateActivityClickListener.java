/*
 * Click handler that reloads the category list from page 1, keeping the activity's current
 * category id and sort type. The reload is bracketed by event-trace enter and exit calls, and the
 * enter call receives the clicked view and this listener.
 */
package com.lanvilor.tao.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CateActivityClickListener implements android.view.View.OnClickListener {
  final CateActivity activity;

  CateActivityClickListener(CateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view,this);
    activity.loadData(1,activity.cateId,activity.sortType);
    NBSEventTraceEngine.onClickEventExit();
  }
}
