package com.lanvilor.tao.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Back-arrow click handler that behaves exactly like the system back key.
 */
@NBSInstrumented
class HbActivity$4
  implements View.OnClickListener
{
  final /* synthetic */ HbActivity this$0;

  HbActivity$4(HbActivity this$0) {
    this.this$0 = this$0;
  }
  
  @Override
  public void onClick(View view) {
    // The enter and exit trace calls bracket the handler and must stay paired around it.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.this$0.onBackPressed();
    NBSEventTraceEngine.onClickEventExit();
  }
}
