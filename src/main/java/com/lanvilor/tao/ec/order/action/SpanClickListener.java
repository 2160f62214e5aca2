package com.lanvilor.tao.ec.order.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.community.topic.span.OnSpanClickListener;
import com.lanvilor.tao.ec.myorder.MyOrderActivity;

public class SpanClickListener implements OnSpanClickListener {

    private Context context;
    private SpannableString text;

    public SpanClickListener(SpannableString text) {
        this.context = MyApplication.getAppContext();
        this.text = text;
    }

    public SpanClickListener(Context context, SpannableString text) {
        this.context = context;
        this.text = text;
    }

    /**
     * Every click opens MyOrderActivity from the stored context, whatever the position; without
     * a context given, the application's starts it in a new task.
     */
    @Override
    public void onSpanClick(int position) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        }
}
