/*
 * Builds one styled TextView for a countdown digit box, backed by a GradientDrawable that supplies
 * the fill, the rounded corners and a 1 dp border. The constructor applies defaults:
 * half-transparent white fill, 1 dp corners, a light blue border, 18 px text and dp padding. Each
 * chained setter then overrides one default, and build attaches the drawable and returns the view.
 * Colors arrive as hex digits without '#'.
 */
package com.lanvilor.tao.ec.buylimit.countdowntimer.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBuilder {

    private Context context;
    private GradientDrawable background;
    private TextView textView;

    public TextViewBuilder(Context context){
        this.context = context;
        background = new GradientDrawable();
        textView = new TextView(this.context);
        initBackground();
        initTextView();
    }

    private void initBackground(){
        background.setColor(context.getResources().getColor(android.R.color.white));
        background.setCornerRadius(dp(1));
        background.setStroke(dp(1), context.getResources().getColor(android.R.color.holo_blue_light));
        // 128 of 255 makes the default fill half transparent; backgroundColor sets it back to
        // opaque.
        background.setAlpha(128);
    }

    private void initTextView(){
        // Raw pixels; textSize later replaces this with an sp size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18);
        textView.setPadding(dp(5), dp(1), dp(4), dp(2));
    }

    /**
     * Rounds to the nearest pixel: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, cast to 3.
     */
    private int dp(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * True for null or empty text, so those arguments leave the defaults in place.
     */
    private boolean isBlank(String text){
        return TextUtils.isEmpty(text);
    }

    private int parseColor(String color){
        return Color.parseColor("#" + color);
    }

    /**
     * 刷新圆角
     */
    public void refreshCornerRadius(int cornerRadius){
        // Changes the drawable that a built view still uses, so it restyles that view too.
        background.setCornerRadius(dp(cornerRadius));
    }

    public TextViewBuilder textColor(String textColor){
        if (!isBlank(textColor)){
            // An unparsable color is ignored and the default text color stays; backgroundColor and
            // strokeColor do not catch, so the IllegalArgumentException from Color.parseColor
            // reaches their caller.
            try{
                textView.setTextColor(parseColor(textColor));
            }catch (Exception e){

            }

        }
        return this;
    }

    public TextViewBuilder backgroundColor(String backgroundColor){
        if (!isBlank(backgroundColor)){
            background.setColor(parseColor(backgroundColor));
            background.setAlpha(255);

        }
        return this;
    }

    public TextViewBuilder strokeColor(String strokeColor){
        if (!isBlank(strokeColor)){
            background.setStroke(dp(1), parseColor(strokeColor));
        }
        return this;
    }

    public TextViewBuilder cornerRadius(int cornerRadius){
        background.setCornerRadius(dp(cornerRadius));
        return this;
    }

    public TextViewBuilder text(String text){
        if (!isBlank(text)){
            textView.setText(text);
        }
        return this;
    }

    public TextViewBuilder textSize(int textSize){
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return this;
    }

    /**
     * Returns the same TextView on every call, so one builder yields one view.
     */
    public TextView build(){
        textView.setBackgroundDrawable(background);
        return textView;
    }

}
