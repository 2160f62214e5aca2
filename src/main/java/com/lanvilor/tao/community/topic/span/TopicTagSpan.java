/*
 * Clickable span for #topic# tags. A click calls the OnSpanClickListener with the stored position,
 * inside the tracing engine's enter and exit calls. The text is drawn in deep_main_color without
 * underline or shadow, matching MentionSpan except for the color.
 */
package com.lanvilor.tao.community.topic.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * describe #话题span
 */
@NBSInstrumented
public class TopicTagSpan extends ClickableSpan implements View.OnClickListener {
    private final OnSpanClickListener listener;
    /**
     * Passed unchanged to the listener on each click.
     */
    private int position;

    public TopicTagSpan(OnSpanClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        this.listener.onSpanClick(position);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Replaces the link color that super just set; it is resolved from the application
        // resources on every draw.
        ds.setColor(MyApplication.getAppContext().getResources().getColor(R.color.deep_main_color));
        ds.setUnderlineText(false); // 去掉下划线
        // Clearing the shadow layer drops any shadow the paint carries from the TextView.
        ds.clearShadowLayer();


    }
}
