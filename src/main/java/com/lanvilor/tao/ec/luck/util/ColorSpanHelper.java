/*
 * Provides one shared helper that colours part of a string: highlight wraps the text in a
 * SpannableString and paints the characters from start to end with the main tab selection colour.
 */
package com.lanvilor.tao.ec.luck.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.lanvilor.tao.R;

/**
 * 文字染色，部分文字不一样的颜色
 */

public class ColorSpanHelper {

    private static ColorSpanHelper instance=null;

    public static ColorSpanHelper getInstance(){
        // Creates the instance on first use, checking for null again under the class lock before
        // constructing it.
        if (instance==null){
            synchronized (ColorSpanHelper.class){
                if (instance==null){
                    instance=new ColorSpanHelper();
                }
            }
        }
        return instance;
    }

    public SpannableString highlight(Context context,String text,int start,int end){
            SpannableString spannableString = new SpannableString(text);
        // The colour is read from resources on each call; with exclusive-inclusive flags, text
        // later inserted right at end takes the colour, while text inserted at start does not.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_tab_select_color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

}
