/*
 * Shows a countdown as four number boxes, each followed by a Chinese unit label for day, hour,
 * minute and second, in a horizontal LinearLayout driven by an Android CountDownTimer. The
 * constructor first prepares the shared margin params and then builds the boxes through
 * TextViewBuilder from the subclass's abstract styling getters. It adds the boxes with their
 * labels. setDownTime and setDownTimerListener must come before start. Each one-second tick
 * reformats the remaining time into the boxes, and when time runs out the listener is notified and
 * the boxes show 00.
 */
package com.lanvilor.tao.ec.buylimit.countdowntimer.base;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseWareDetailTimerView extends LinearLayout {

    private Context context;

    /**
     * One LayoutParams object with 10 px left and right margins, set on all four unit labels;
     * number boxes get LinearLayout's default wrap-content params from addView.
     */
    private LinearLayout.LayoutParams layoutParams;

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView dayView;

    private CountDownListener listener;

    private long downTime;

    private CountDownTimer timer;

    public BaseWareDetailTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public BaseWareDetailTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWareDetailTimerView(Context context) {
        this(context, null);
    }

    private void initView(){
        setOrientation(HORIZONTAL);
        // Must run before layoutViews, because the label factories read this field.
        layoutParams = createLayoutParams(10, 0, 10, 0);
        createTextViews();
        layoutViews();
    }

    private void createTextViews(){
        dayView = createNumberView();
        hourView = createNumberView();
        minuteView = createNumberView();
        secondView = createNumberView();
    }

    /**
     * Each number comes before its unit label, so the row reads like 01天02时03分04秒.
     */
    private void layoutViews(){
        removeAllViews();
        addView(dayView);
        addView(createDayLabel());
        addView(hourView);
        addView(createHourLabel());
        addView(minuteView);
        addView(createMinuteLabel());
        addView(secondView);
        addView(createSecondLabel());
    }

    /**
     * Labels are black at the same sp size as the numbers; each call makes a new view because a
     * view can belong to only one parent.
     */
    private TextView createDayLabel(){
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setText("天");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,getTextSize());
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private TextView createHourLabel(){
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setText("时");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,getTextSize());
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private TextView createMinuteLabel(){
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setText("分");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,getTextSize());
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private TextView createSecondLabel(){
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setText("秒");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,getTextSize());
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private TextView createNumberView(){
        return new TextViewBuilder(context)
                .textColor(getTextColor())
                .strokeColor(getStrokeColor())
                .backgroundColor(getBackgroundColor())
                .textSize(getTextSize())
                .cornerRadius(getCornerRadius())
                .build();
    }

    /**
     * Colors are hex digits without '#', since TextViewBuilder prepends it; null or empty keeps
     * the builder default. Called from the constructor, before subclass fields are initialized, so
     * implementations should return values that do not depend on subclass state.
     */
    protected abstract String getTextColor();

    protected abstract String getStrokeColor();

    protected abstract String getBackgroundColor();

    protected abstract int getCornerRadius();

    protected abstract int getTextSize();


    /**
     * The timer reads downTime once, here, and reports the remaining milliseconds to onTick about
     * every 1000 ms.
     */
    private void createTimer(){
        timer =  new CountDownTimer(downTime,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setSecond(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Requires a listener to have been set; it runs before the boxes are reset to 00.
                listener.onCountdownFinished();
                hourView.setText("00");
                minuteView.setText("00");
                secondView.setText("00");
                dayView.setText("00");
            }
        };
    }


    /**
     * Integer division drops the fraction: 3725999 ms gives s = 3725, so 3725 % 60 = 5 s, 62 % 60
     * = 2 min, 1 h and 0 days, shown as 00 01 02 05. Only one-digit values get a leading zero, so
     * days above 99 show three digits.
     */
    private void setSecond(long mss){
        String hor;
        String min;
        String second;
        String day;
        long s = mss / 1000;
        second = (int) (s % 60) + "";
        min = (int) (s / 60 % 60) + "";
        hor = (int) (s / 3600 % 24) + "";
        day = (int) (s/3600/24)+"";
        if (day.length() == 1){
            day = "0" + day;
        }
        if (hor.length() == 1){
            hor = "0" + hor;
        }
        if (min.length() == 1){
            min = "0" + min;
        }
        if (second.length() == 1){
            second = "0" + second;
        }
        hourView.setText(hor);
        minuteView.setText(min);
        secondView.setText(second);
        dayView.setText(day);
    }

    public void setDownTimerListener(CountDownListener listener){
        this.listener = listener;
    }

    public void setDownTime(long downTime){
        this.downTime = downTime;
    }

    /**
     * The previous timer is cancelled before the new one replaces it, so two timers never write to
     * the same boxes.
     */
    public void start(){
        cancel();
        createTimer();
        timer.start();
    }

    /**
     * Does nothing before the first start; the boxes keep the last values shown.
     */
    public void cancel(){
        if (timer != null){
            timer.cancel();
        }
    }

    /**
     * 创建 LayoutParams
     * @param left textView的 marginLeft
     * @param top textView的 marginTop
     * @param right textView的 marginRight
     * @param bottom textView的 marginBottom
     * @return LayoutParams
     */
    public LinearLayout.LayoutParams createLayoutParams(int left, int top, int right, int bottom){
        // Width WRAP_CONTENT, height WRAP_CONTENT. Margins go straight to setMargins, so they are
        // pixels, not dp.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        return params;
    }

}
