/*
 * Bottom sheet built from a list of option labels. The constructor inflates one row per label into
 * the options container, ties each row to its position, then pins the window to the bottom at full
 * width. With a listener set, taps only report, through onOptionClick(index) or onCancel, and the
 * listener must dismiss the dialog. Without a listener, an option tap does nothing and cancel
 * closes the dialog. The instrumentation enter and exit calls bracket each click.
 */
package com.lanvilor.tao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * A bottom sheet that lists the given options above a cancel button. A tap on option i reports
 * onOptionClick(i); the listener closes the dialog itself.
 */
@NBSInstrumented
public class ReportDialog extends Dialog {

    private OnReportOptionListener listener;

    public ReportDialog(Context context, List<String> options) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_report);
        LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.ll_report_dialog_options);
        for (int i = 0; i < options.size(); i++) {
            // Inflated with the container as parent but not attached, so the row gets the
            // container's layout params; addView below attaches it.
            TextView option = (TextView) LayoutInflater.from(context).inflate(R.layout.item_report_dialog_option, optionsLayout, false);
            option.setText(options.get(i));
            // Final copy of i for the click listener; a list of three labels gives indexes 0, 1
            // and 2 in list order.
            final int index = i;
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The listener is read at tap time, so one set after construction still
                    // receives the taps.
                    if (listener != null) {
                        listener.onOptionClick(index);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            optionsLayout.addView(option);
        }
        findViewById(R.id.tv_report_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCancel();
                } else {
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Applied after the content view is set: the gravity puts the sheet at the screen's
        // bottom, and MATCH_PARENT spans the full width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setOnReportOptionListener(OnReportOptionListener listener) {
        this.listener = listener;
    }

    public interface OnReportOptionListener {
        /**
         * index is the option's position in the list passed to the constructor.
         */
        void onOptionClick(int index);

        void onCancel();
    }
}
