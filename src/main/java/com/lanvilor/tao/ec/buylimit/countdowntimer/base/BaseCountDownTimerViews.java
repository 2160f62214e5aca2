/*
 * Shows a countdown as four two-digit boxes for days, hours, minutes and seconds, joined by colons
 * in a horizontal LinearLayout, and drives them with an Android CountDownTimer. The constructor
 * builds the boxes through TextViewBuilder using the styling that subclasses return from the
 * abstract getters. Callers set the duration with setDownTime and a listener with
 * setDownTimerListener, then call start. Each tick reformats the remaining milliseconds into the
 * boxes, and at the end the listener is told and every box is reset to 00.
 */
package com.lanvilor.tao.ec.buylimit.countdowntimer.base;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseCountDownTimerViews extends LinearLayout {

    private Context context;

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView dayView;

    private CountDownListener listener;

    /**
     * Duration in milliseconds, read only when start builds the timer, so a later change takes
     * effect at the next start.
     */
    private long downTime;

    /**
     * Null until the first start; each start replaces it.
     */
    private CountDownTimer timer;

    public BaseCountDownTimerViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public BaseCountDownTimerViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCountDownTimerViews(Context context) {
        this(context, null);
    }

    private void initView(){
        setOrientation(HORIZONTAL);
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
     * Each separator is a fresh TextView because a view can have only one parent, and adding the
     * same one twice would make addView throw.
     */
    private void layoutViews(){
        removeAllViews();
        addView(dayView);
        addView(createColonView());
        addView(hourView);
        addView(createColonView());
        addView(minuteView);
        addView(createColonView());
        addView(secondView);
    }

    private TextView createColonView(){
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setText(":");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,getTextSize());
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
     * Colors are hex digits without a leading '#', which TextViewBuilder adds; null or empty keeps
     * the builder's default. These getters run from the constructor before any subclass field
     * initializer, so they should not read subclass state.
     */
    protected abstract String getTextColor();

    protected abstract String getStrokeColor();

    protected abstract String getBackgroundColor();

    protected abstract int getCornerRadius();

    protected abstract int getTextSize();


    /**
     * Counts down from downTime with onTick about every 1000 ms; Android's CountDownTimer ticks
     * once at start, so the boxes fill in at once.
     */
    private void createTimer(){
        timer =  new CountDownTimer(downTime,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setSecond(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Requires a listener set beforehand; it is notified before the boxes are zeroed.
                listener.onCountdownFinished();
                hourView.setText("00");
                minuteView.setText("00");
                secondView.setText("00");
                dayView.setText("00");
            }
        };
    }


    /**
     * Integer division drops partial seconds: 90061000 ms gives s = 90061, so 1 s, 1501 % 60 = 1
     * min, 25 % 24 = 1 h and 1 day, shown as 01 01 01 01. Days are not capped, so 100 days or more
     * shows three digits.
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
     * Cancels any running timer and builds a new one from the current downTime, so calling start
     * again restarts from the full duration; with downTime zero or less the timer finishes at
     * once.
     */
    public void start(){
        cancel();
        timer = null;
        createTimer();
        timer.start();
    }

    /**
     * Does nothing before the first start; stopping leaves the last digits on screen.
     */
    public void cancel(){
        if (timer != null){
            timer.cancel();
        }
    }

}
