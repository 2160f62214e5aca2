package com.lanvilor.tao.ec.logistics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilor.tao.R;

/**
 * Tells the user that a number was copied to the clipboard; any touch closes it.
 */
public class CopyTipDialog extends Dialog {

    public CopyTipDialog(Context context) {
        super(context, R.style.MyDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_copy_tip_v2, null);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }
}
