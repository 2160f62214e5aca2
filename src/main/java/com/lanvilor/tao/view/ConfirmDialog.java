/*
 * Dialog asking a yes/no question. When a listener is set, a button tap only reports to it: the
 * confirm button calls onConfirm and the other calls onCancel. The dialog then stays open until
 * the listener dismisses it. With no listener, either button simply closes the dialog. The
 * instrumentation enter and exit calls bracket each click.
 */
package com.lanvilor.tao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Asks a yes/no question; the buttons report to the ConfirmDialogListener, which closes the
 * dialog itself.
 */
@NBSInstrumented
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        this(context, null);
    }

    /**
     * @param content the question; null keeps the layout's "是否确定?"
     */
    public ConfirmDialog(Context context, String content) {
        // The layout is set here so the findViewById calls below can find the question text and
        // both buttons.
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirm);
        if (content != null) {
            ((TextView) findViewById(R.id.tv_confirm_dialog_content)).setText(content);
        }
        findViewById(R.id.tv_confirm_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm_dialog_confirm).setOnClickListener(this);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls are paired around every branch; a return added between them
        // would leave them unbalanced.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener != null) {
            if (v.getId() == R.id.tv_confirm_dialog_confirm) {
                listener.onConfirm();
            } else {
                // Any view other than the confirm button, that is the cancel button, counts as a
                // cancel.
                listener.onCancel();
            }
        } else {
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ConfirmDialogListener {
        void onCancel();

        void onConfirm();
    }
}
