/*
 * Centered, full-width dialog with one message line and one button. The constructor inflates the
 * layout, keeps the text views and sets the content view; onCreate, which runs on first show,
 * sizes the window and fills in the two texts. A click on the button dismisses the dialog and then
 * calls the OnConfirmListener, while other touches on the content only dismiss it.
 */
package com.lanvilor.tao.community.usercenter.dialog;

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
public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
     private long timestamp;
    
    TextView delete_dialog_content;
    TextView delete_dialog_know;
    LinearLayout delete_dialog_ll;
     private Context context;
    
    private String knowText ;
    private String contentText ;
    private Activity activity;

    /**
     * 添加监听器
     */
    public void setListener(OnConfirmListener listener) {
        // Must be called before the button is clicked, since onClick calls the listener without a
        // null check.
        this.listener = listener;
    }

    private OnConfirmListener listener;
    private Animation mAnimation;

    public ConfirmDialog2(Context context) {
        // Passes null for both texts, which leaves the message and the button label empty.
        this(context, null, null);
    }
    /**
     * The second argument fills the title view, the third the button label.
     */
    public ConfirmDialog2(Context context, String tittle,String tiao) {
        super(context, R.style.MyDialog);
        this.context = context;
       this.contentText = tittle;
       this.knowText = tiao;
        View view=  getLayoutInflater().inflate(R.layout.dialog_user_no_v2, null);
       delete_dialog_content= (TextView) view.findViewById(R.id.title);
       delete_dialog_know= (TextView) view.findViewById(R.id.delete_dialog_know);
       delete_dialog_ll= (LinearLayout) view.findViewById(R.id.delete_dialog_ll);
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);
        mAnimation.setInterpolator(new LinearInterpolator());
      // Touches that no clickable child consumes, such as taps on the message, reach this
      // listener; returning true consumes them.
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
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the display width, while the height stays as the style and
        // layout define it.
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
    
        delete_dialog_content.setText(contentText);
        delete_dialog_know.setText(knowText);
        delete_dialog_know.setOnClickListener(this);
        

    }
    public interface OnConfirmListener {
        /**
         * 当确定时
         */
        public void onConfirm();
    }
    @Override
    public void onClick(View v) {
        // The tracing engine's enter and exit calls bracket the whole click handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.delete_dialog_know:
                // Dismissed before the callback, so the listener runs with the dialog already
                // closing.
                dismiss();
                listener.onConfirm();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
