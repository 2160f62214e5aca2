package com.lanvilor.tao.ec.order.action;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.lanvilor.tao.community.topic.span.OnSpanClickListener;
import com.lanvilor.tao.ec.myorder.MyOrderActivity;

public class SpanClickListener implements OnSpanClickListener {

    private Context context;
    private SpannableString text;

    public SpanClickListener(SpannableString text) {
        this.text = text;
    }

    public SpanClickListener(Context context, SpannableString text) {
        this.context = context;
        this.text = text;
    }

    /**
     * Every click opens MyOrderActivity from the stored context, whatever the position; the
     * context must come through the two-argument constructor.
     */
    @Override
    public void onSpanClick(int position) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
        }
}
