/*
 * Full-width, centred dialog that reports on extending an order's automatic receipt time. The
 * extendFlag given at construction picks the text in onCreate: "1" shows only the already-extended
 * notice, "0" shows the success message with "3天", and any other value keeps the layout's own
 * text. That includes the null passed by the one-argument constructor. Touching the content view
 * or pressing the know button dismisses it.
 */
package com.lanvilor.tao.ec.myorder.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ExtendDialog extends Dialog implements View.OnClickListener{

    private TextView firstText, secondText, knowButton, extendTimeText;
    private LinearLayout dialogLayout;
    private ExtendListener listener;
    private Context context;
    private Animation animation;
    private String extendFlag;
    private long orderId;
    private Activity activity;

    public ExtendDialog(Context context) {
        this(context, null);
    }

    public ExtendDialog(Context context, String extendFlag) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.extendFlag = extendFlag;
        // Inflated without a parent, so the window width is set explicitly in onCreate instead of
        // coming from the layout root.
        View view = getLayoutInflater().inflate(R.layout.dialog_extend_v2, null);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);

        extendTimeText = (TextView) view.findViewById(R.id.extend_time);
        knowButton = (TextView) view.findViewById(R.id.konw);
        firstText = (TextView) view.findViewById(R.id.first);
        secondText = (TextView) view.findViewById(R.id.second);
        dialogLayout = (LinearLayout) view.findViewById(R.id.extenx_dialog_ll);

        animation.setInterpolator(new LinearInterpolator());
        // Consumes every touch on the whole content view, including taps inside the dialog body,
        // and dismisses; returning true keeps the event from going further.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Stretches the window to the full display width; setGravity above keeps it centred.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // Example: new ExtendDialog(ctx, "0") shows the success lines with both follow-up views
        // visible; "1" hides them and replaces the first line.
        if ("1".equals(extendFlag)) {
            firstText.setText("每笔订单只能延长一次,您已经延长一次");
            secondText.setVisibility(View.GONE);
            extendTimeText.setVisibility(View.GONE);
        } else if ("0".equals(extendFlag)) {
            firstText.setText("恭喜您, 系统后台已成功将您的订单");
            secondText.setVisibility(View.VISIBLE);
            extendTimeText.setVisibility(View.VISIBLE);
            secondText.setText("自动收货时间延长了");
            extendTimeText.setText("3天");
        }
        knowButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the know button is registered with this listener, so any other id falls to the
        // no-op default.
        switch (v.getId()) {
            case R.id.konw:
                this.dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setListener(ExtendListener listener) {
        this.listener = listener;
    }

    public interface ExtendListener {
        void onCancel();
        void onConfirm();
    }

}
