/*
 * Clickable span for mentions. It forwards clicks to an OnSpanClickListener with the position
 * given at construction, inside the tracing engine's enter and exit calls. Its text is drawn in
 * the deep_reply color without underline or shadow.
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
 * describe @人的span
 */
@NBSInstrumented
public class MentionSpan extends ClickableSpan implements View.OnClickListener {
    private final OnSpanClickListener listener;
    /**
     * Handed unchanged to the listener on every click.
     */
    private int position;

    public MentionSpan(OnSpanClickListener listener, int position) {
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
        // super first applies the link color and underline; the lines after replace the color and
        // remove the underline and shadow.
        super.updateDrawState(ds);
        // The color is resolved from the application context on every draw, not from the widget's
        // context.
        ds.setColor(MyApplication.getAppContext().getResources().getColor(R.color.deep_reply));
        ds.setUnderlineText(false); // 去掉下划线
        ds.clearShadowLayer();
    }
}
