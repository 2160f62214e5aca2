/*
 * An edit text that tells a registered BackListener when the Back key is released, checking in
 * onKeyPreIme so it sees the key before the input method handles it.
 */
package com.lanvilor.tao.community.notice.custom.RecyclerViewRefresh;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class BackEditText extends AppCompatEditText {
    private BackListener backListener;
    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backListener != null) {
                backListener.back(this);
            }
        }
        // Returning false leaves the key unconsumed, so the input method and the view still handle
        // Back as usual, such as hiding the soft keyboard.
        return false;
    }
    public interface BackListener{
        void  back(TextView edittext);
    }
}
