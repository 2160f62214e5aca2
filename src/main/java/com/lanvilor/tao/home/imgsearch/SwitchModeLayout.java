/*
 * Draws a two-mode switch, a take mode and an auto mode, from an inflated layout and reports user
 * actions to one OnSwitchModeChangedListener. A tap on the unselected icon, or a horizontal swipe
 * on the selected one, calls showTakeMode or showAutoMode. These notify the listener, vibrate,
 * swap which text is selected and scale the two select icons past each other. The selected state
 * of takeText and autoTakeText records the current mode, and the animation callbacks read it to
 * decide whether to hide the outgoing icon. Tapping the selected icon fires onTakeClick or
 * onAutoClick without changing mode.
 */
package com.lanvilor.tao.home.imgsearch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class SwitchModeLayout extends FrameLayout implements View.OnClickListener {

    ImageView takeSelectIcon;
    private ImageView takeUnselectIcon;
    ImageView autoSelectIcon;
    private ImageView autoUnselectIcon;
    private TextView takeText;
    private TextView autoTakeText;
    private ImageView takeTextIcon;
    private ImageView autoTakeIcon;
    private View contentView;
    /**
     * May stay null; every callback site checks it before calling.
     */
    OnSwitchModeChangedListener listener;
    /**
     * Fetched on the first mode switch and reused afterwards.
     */
    private Vibrator vibrator;

    public SwitchModeLayout(Context context) {
        this(context, null);
    }

    public SwitchModeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchModeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflated without attaching so it can be added next with explicit MATCH_PARENT params
        // that fill this frame.
        contentView = LayoutInflater.from(context).inflate(R.layout.switch_mode_layout, this, false);
        LayoutParams params = new LayoutParams(LayoutParams .MATCH_PARENT,LayoutParams .MATCH_PARENT);
        this.addView(contentView, params);

        takeSelectIcon = findViewById(R.id.iv_switch_take_select);
        takeUnselectIcon = findViewById(R.id.iv_switch_take_unselect);
        autoSelectIcon = findViewById(R.id.iv_switch_auto_select);
        autoUnselectIcon = findViewById(R.id.iv_switch_auto_unselect);
        takeText = findViewById(R.id.tv_switch_take_text);
        autoTakeText = findViewById(R.id.tv_switch_auto_take);
        takeTextIcon = findViewById(R.id.iv_switch_take_text);
        autoTakeIcon = findViewById(R.id.iv_switch_auto_take);

        // Starts in take mode: only the take icons are shown and takeText is selected. The mode
        // methods rely on this to match the text state.
        autoSelectIcon.setVisibility(GONE);
        autoTakeIcon.setVisibility(GONE);
        takeText.setSelected(true);
        autoTakeText.setSelected(false);

        takeSelectIcon.setOnClickListener(this);
        takeUnselectIcon.setOnClickListener(this);
        autoSelectIcon.setOnClickListener(this);
        autoUnselectIcon.setOnClickListener(this);

        // Right swipe on the selected take icon switches to auto mode, while a tap reports a take
        // click and a left swipe does nothing.
        takeSelectIcon.setOnTouchListener(new SwipeTouchListener() {
            @Override
            void onSwipeRight() {
                showAutoMode(takeSelectIcon);
            }

            @Override
            void onTap() {
                if (null != listener){
                    listener.onTakeClick();
                }
            }

            @Override
            void onSwipeLeft() {
            }
        });

        // Mirror of the take icon listener: left swipe returns to take mode, tap reports an auto
        // click, right swipe does nothing.
        autoSelectIcon.setOnTouchListener(new SwipeTouchListener() {
            @Override
            void onSwipeRight() {
            }

            @Override
            void onTap() {
                if (null != listener){
                    listener.onAutoClick();
                }
            }

            @Override
            void onSwipeLeft() {
                showTakeMode(autoSelectIcon);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The enter and exit tracing calls wrap the whole switch, so every case returns through
        // the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        switch (id) {
            case R.id.iv_switch_take_unselect:
                showTakeMode(v);
                break;
            case R.id.iv_switch_auto_unselect:
                showAutoMode(v);
                break;
            case R.id.iv_switch_take_select:
                if (null != listener){
                    listener.onTakeClick();
                }
                break;
            case R.id.iv_switch_auto_select:
                if (null != listener){
                    listener.onAutoClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Switches to take mode. It notifies the listener first, then gives a 100 ms vibration,
     * updates the selected text and starts the icon animation.
     */
    final void showTakeMode(View view){
        if (null != listener){
            listener.onTakeModeShown();
        }
        if (vibrator == null){
            vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(100);
        takeText.setSelected(true);
        autoTakeText.setSelected(false);

        // The incoming icon is made visible before it scales up, but autoSelectIcon stays visible
        // here so its shrinking is seen; it is hidden when the animation ends.
        takeSelectIcon.setVisibility(VISIBLE);
        takeTextIcon.setVisibility(VISIBLE);

        autoTakeIcon.setVisibility(GONE);

        // Incoming icon grows from 0.6 to 1.0 while the outgoing one shrinks from 1.0 to 0.6. All
        // four run together for 600 ms.
        ObjectAnimator takeSelectScaleX = ObjectAnimator.ofFloat(takeSelectIcon, "scaleX", 0.6f, 1.0f);
        ObjectAnimator takeSelectScaleY = ObjectAnimator.ofFloat(takeSelectIcon, "scaleY", 0.6f, 1.0f);
        ObjectAnimator autoSelectScaleX = ObjectAnimator.ofFloat(autoSelectIcon, "scaleX", 1.0f, 0.6f);
        ObjectAnimator autoSelectScaleY = ObjectAnimator.ofFloat(autoSelectIcon, "scaleY", 1.0f, 0.6f);
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(takeSelectScaleX);
        animators.add(takeSelectScaleY);
        animators.add(autoSelectScaleX);
        animators.add(autoSelectScaleY);
        animatorSet.playTogether(animators);

        animatorSet.setDuration(600);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the auto icon only if take mode is still selected. If the user switched
                // back to auto within the 600 ms, the icon stays visible for the newer animation.
                if (takeText.isSelected()) {
                    autoSelectIcon.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                // A cancelled animation gets the same check, so the outgoing icon is not left
                // showing half-scaled.
                if (takeText.isSelected()) {
                    autoSelectIcon.setVisibility(GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

    }

    /**
     * Mirror of showTakeMode for auto mode, with the roles of the two icon sets and texts swapped.
     */
    final void showAutoMode(View view){
        if (null != listener){
            listener.onAutoModeShown();
        }
        if (vibrator == null){
            vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(100);
        autoTakeText.setSelected(true);
        takeText.setSelected(false);

        autoSelectIcon.setVisibility(VISIBLE);
        autoTakeIcon.setVisibility(VISIBLE);

        takeTextIcon.setVisibility(GONE);

        ObjectAnimator autoSelectScaleX = ObjectAnimator.ofFloat(autoSelectIcon, "scaleX", 0.6f, 1.0f);
        ObjectAnimator autoSelectScaleY = ObjectAnimator.ofFloat(autoSelectIcon, "scaleY", 0.6f, 1.0f);
        ObjectAnimator takeSelectScaleX = ObjectAnimator.ofFloat(takeSelectIcon, "scaleX", 1.0f, 0.6f);
        ObjectAnimator takeSelectScaleY = ObjectAnimator.ofFloat(takeSelectIcon, "scaleY", 1.0f, 0.6f);
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(autoSelectScaleX);
        animators.add(autoSelectScaleY);
        animators.add(takeSelectScaleX);
        animators.add(takeSelectScaleY);
        animatorSet.playTogether(animators);

        animatorSet.setDuration(600);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {

                // Same guard as in take mode: the take icon is hidden only if auto mode is still
                // current when the animation stops.
                if (autoTakeText.isSelected()) {
                    takeSelectIcon.setVisibility(GONE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (autoTakeText.isSelected()) {
                    takeSelectIcon.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setOnSwitchModeChangedListener(OnSwitchModeChangedListener listener) {
        this.listener = listener;
    }


    /**
     * Take and auto clicks come from taps on the already selected icon. The shown callbacks fire
     * at the start of each mode switch, before any animation.
     */
    public interface OnSwitchModeChangedListener {
        public void onTakeClick();
        public void onTakeModeShown();
        public void onAutoModeShown();
        public void onAutoClick();
    }

    /**
     * Turns a touch gesture into a tap or a horizontal swipe, using only the x positions of the
     * down and up events.
     */
    abstract class SwipeTouchListener implements View.OnTouchListener {
        private float downX, upX, deltaX;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    upX = motionEvent.getX();
                    dispatchSwipe(downX, upX);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            // Consuming every event means the view's own click handling does not run for these
            // icons, so their taps are reported through onTap.
            return true;
        }

        // A horizontal movement of less than 5px counts as a tap
        private void dispatchSwipe(float downX, float upX) {
            // For example, down at 100 and up at 103 gives 3, a tap; up at 140 gives 40, a right
            // swipe; up at 90 gives -10, a left swipe. Exactly 5 counts as right and -5 as left.
            deltaX = upX - downX;
            if (deltaX > -5.0f && deltaX < 5.0f) {
                onTap();
            } else if (deltaX >= 5.0f) {
                onSwipeRight();
            } else {
                onSwipeLeft();
            }
        }

        abstract void onTap();
        abstract void onSwipeRight();
        abstract void onSwipeLeft();
    }
}
