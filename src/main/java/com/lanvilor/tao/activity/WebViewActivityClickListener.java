/*
 * Click handler that runs the activity's onBackPressedSupport when the view is tapped. The call is
 * bracketed by event-trace enter and exit calls, and the enter call receives the clicked view and
 * this listener.
 */
package com.lanvilor.tao.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WebViewActivityClickListener implements android.view.View.OnClickListener {
  final WebViewActivity activity;

  WebViewActivityClickListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view,this);
    activity.onBackPressedSupport();
    NBSEventTraceEngine.onClickEventExit();
  }
}
