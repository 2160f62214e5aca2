/*
 * A centred, screen-wide confirm/cancel dialog. The four-argument constructor inflates the layout
 * and stores the texts; onCreate applies them and wires both buttons to onClick when the dialog is
 * first shown. onClick dismisses the dialog and then passes the choice to the Listener. A touch
 * elsewhere on the root layout dismisses it without any callback. setListener must be called
 * before a button can be clicked, because onClick calls the listener unchecked.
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
public class ReplaceDialog extends Dialog implements View.OnClickListener {


	private Listener listener;

	private Activity activity;
	private long delay;


	TextView titleView;
	TextView confirmButton;
	TextView cancelButton;
	LinearLayout buttonLayout;
	
	private Context context;
	private String title;
	private String cancelText;
	private String confirmText;
	private Animation animation;




	/**
	 * Only stores the context; no content view, views or texts are set up here.
	 */
	public ReplaceDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
	}


	/**
	 * @param title 主标题
	 * @param cancelText 取消按钮文字
	 * @param confirmText 确认按钮文字
	 */
	public ReplaceDialog(Context context, String title, String cancelText, String confirmText){
		super(context,  R.style.MyDialog);
		this.context = context;
		this.title = title;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
		// Inflated with a null parent, so the root's XML layout params are not applied; the width
		// is set in onCreate instead.
		View view = getLayoutInflater().inflate(R.layout.login_dialog_replace_v2, null);
		titleView = (TextView)view.findViewById(R.id.title);
		confirmButton = (TextView)view.findViewById(R.id.delete_dialog_replace);
		cancelButton = (TextView)view.findViewById(R.id.delete_dialog_cacel);
		buttonLayout = (LinearLayout)view.findViewById(R.id.delete_dialog_ll);
		
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);
		animation.setInterpolator(new LinearInterpolator());
		
		// Returning true consumes the touch. Taps that the clickable buttons handle never reach
		// here, so only taps elsewhere in the layout close the dialog silently.
		view.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				dismiss();
				return true;
			}
		});
		// The content view is set during construction, so the view fields are ready before
		// onCreate runs.
		super.setContentView(view);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//窗口居中
		getWindow().setGravity(Gravity.CENTER);
		// The window becomes as wide as the display in pixels, e.g. 1080 on a 1080-pixel-wide
		// screen; the height keeps its current value.
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p);
		// Texts are applied on first show, using the values captured at construction.
		titleView.setText(title);
		cancelButton.setText(cancelText);
		confirmButton.setText(confirmText);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only the two button ids are handled; clicks from any other view fall through.
		switch (v.getId()) {
			case R.id.delete_dialog_replace:
				// The dialog is already dismissing when the callback runs.
				dismiss();
				listener.onConfirm();
				break;
			case R.id.delete_dialog_cacel:
				dismiss();
				listener.onCancel();
				break;
			default:
				break;
		}
		// Pairs with the enter call above on every switch branch.
		NBSEventTraceEngine.onClickEventExit();
	}

	public void setListener(Listener listener){
		this.listener = listener;
	}

	/**
	 * Exactly one of these methods is called per button click.
	 */
	public interface Listener{
		void onConfirm();

		void onCancel();
	}
}
