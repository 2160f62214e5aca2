/*
 * A centred, screen-wide notice dialog with a single button. The three-argument constructor
 * inflates the layout and stores the title and button text; onCreate applies them and registers
 * onClick on first show. onClick dismisses the dialog and then calls
 * BindSuccessListener.onConfirm. A touch on the root layout away from the button closes it without
 * calling the listener. setListener has to be called before the button is tapped, since the
 * listener is used without a check.
 */
package com.lanvilor.tao.user.login.dialog;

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
public class SuccessDialog extends Dialog implements View.OnClickListener {


	private BindSuccessListener listener;

	private Activity activity;
	private long delay;


	TextView titleView;
	TextView confirmButton;
	LinearLayout buttonLayout;
	
	private Context context;
	private String title;
	private String buttonText;
	private Animation animation;




	/**
	 * Only the context is kept; no layout is inflated and no texts are stored.
	 */
	public SuccessDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
	}

	public SuccessDialog(Context context, String title, String btText){
		super(context,  R.style.MyDialog);
		this.context = context;
		this.title = title;
		this.buttonText = btText;
		// With a null parent, the root's XML layout params are dropped; onCreate sets the width.
		View view = getLayoutInflater().inflate(R.layout.login_dialog_success_v2, null);
		titleView = (TextView)view.findViewById(R.id.title);
		confirmButton = (TextView)view.findViewById(R.id.delete_dialog_know);
		buttonLayout = (LinearLayout)view.findViewById(R.id.delete_dialog_ll);
		
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);
		animation.setInterpolator(new LinearInterpolator());
		
		// Consumes the touch and closes the dialog; the clickable button takes its own taps, so
		// they do not arrive here.
		view.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				dismiss();
				return true;
			}
		});
		super.setContentView(view);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//窗口居中
		getWindow().setGravity(Gravity.CENTER);
		// Width is set to the full display width in pixels, e.g. 720 on a 720-pixel screen; the
		// height is left unchanged.
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p);
		// Uses the title and button text given to the constructor.
		titleView.setText(title);
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only the button's id triggers the callback; any other id is ignored.
		switch (v.getId()) {
			case R.id.delete_dialog_know:
				// Dismisses before notifying, so onConfirm runs with the dialog already closing.
				dismiss();
				listener.onConfirm();
				break;
			default:
				break;
		}
		// Matches the enter call at the top of the method for both branches.
		NBSEventTraceEngine.onClickEventExit();
	}

	public void setListener(BindSuccessListener listener){
		this.listener = listener;
	}

	public interface BindSuccessListener{
		void onConfirm();
	}
}
