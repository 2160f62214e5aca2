/*
 * Swaps an emoji panel in and out of the space the soft keyboard uses, without letting the content
 * above it jump. It is built fluently: with() fetches the input service and preferences, the
 * setters supply the content view, panel, edit text and toggle button, and init() sets the
 * window's soft-input mode. Each swap first pins the content view to its current pixel height,
 * then changes the panel or keyboard, and restores its weight later. Keyboard heights measured
 * from the window frame are saved, so the panel can match them even while the keyboard is closed.
 */
package com.lanvilor.tao.community.emotion.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class EmotionKeyboard {
    private static final String TAG = "EmotionKeyboard";

    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";

    private Activity activity;

    private InputMethodManager inputMethodManager;
    private SharedPreferences preferences;

    /**
     * emotionLayout must be set before any touch, toggle or back handling, since all of those call
     * isShown on it. contentView must sit inside a LinearLayout.
     */
    private View emotionLayout, contentView;
    private EditText editText;

    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard kbd = new EmotionKeyboard();
        kbd.activity = activity;
        kbd.inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        kbd.preferences = activity.getSharedPreferences("EmotionKeyboard", Activity.MODE_PRIVATE);
        return kbd;
    }

    public EmotionKeyboard setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindEditText(EditText editText) {
        this.editText = editText;
        this.editText.requestFocus();
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the text while the panel is showing gives its space back to the
                // keyboard. Returning false still lets the EditText handle the touch itself, for
                // cursor and focus.
                if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout.isShown()) {
                    freezeContent();
                    hideEmotionPanel(true);
                    // This waits 200 ms and unfreezeContent waits another 200 ms, so the weight
                    // returns about 400 ms after the tap.
                    EmotionKeyboard.this.editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unfreezeContent();
                        }
                    }, 200L);
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToggleButton(View emotionBtn) {
        emotionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                toggleEmotion();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return this;
    }

    public void toggleEmotion() {
        if (emotionLayout.isShown()) {
            freezeContent();
            hideEmotionPanel(true);
            unfreezeContent();
        } else {
            // When the keyboard is up, its space is traded for the panel, so the content is
            // frozen. With neither one visible, the panel simply appears.
            if (isSoftKeyboardShown()) {
                freezeContent();
                showEmotionPanel();
                unfreezeContent();
            } else {
                showEmotionPanel();
            }
        }
    }

    public EmotionKeyboard setEmotionView(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    /**
     * Must follow bindEditText, because hideSoftKeyboard reads the edit text's window token.
     * ADJUST_RESIZE shrinks the window for the keyboard, and that shrink is what
     * computeSoftInputHeight measures.
     */
    public EmotionKeyboard init() {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftKeyboard();
        return this;
    }

    // 表情面板显示时将其隐藏并返回true
    public boolean handleBackPressed() {
        if (emotionLayout.isShown()) {
            hideEmotionPanel(false);
            return true;
        }
        return false;
    }

    private void showEmotionPanel() {
        // Measures before hiding the keyboard, because the computed height drops to 0 once it
        // closes. When no keyboard is open, the stored value is used instead.
        int softInputHeight = computeSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = getSavedSoftInputHeight();
        }

        hideSoftKeyboard();

        // The new height takes effect through the relayout that setVisibility triggers.
        emotionLayout.getLayoutParams().height = softInputHeight;
        emotionLayout.setVisibility(View.VISIBLE);

    }

    //pendingToShowKeyboard为true，隐藏表情面板后将显示键盘
    public void hideEmotionPanel(boolean pendingToShowKeyboard) {
        if (emotionLayout.isShown()) {
            emotionLayout.setVisibility(View.GONE);
            if (pendingToShowKeyboard) {
                showSoftKeyboard();
            }
        }
    }

    public void dismissEmotionPanel() {
        hideEmotionPanel(false);
    }

    public boolean isEmotionShown() {
        return emotionLayout.isShown();
    }

    /**
     * Swapping weight for the current measured height stops the LinearLayout from resizing the
     * content during a swap. The cast throws if contentView lacks LinearLayout.LayoutParams.
     */
    private void freezeContent() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = contentView.getHeight();
        layoutParams.weight = 0;
    }

    public void unfreezeContent() {
        // Weight 1 returns only after a delay, so the swap settles while the content stays pinned.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.weight = 1;
            }
        }, 200L);
    }

    public void showSoftKeyboard() {
        editText.requestFocus();
        // Posted so that showSoftInput runs after the focus request has been processed.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }

    public void hideSoftKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private boolean isSoftKeyboardShown() {
        return computeSoftInputHeight() != 0;
    }

    /**
     * Example: a 1920 px root view with a visible frame bottom of 1100 gives 820. Subtracting a
     * 144 px navigation bar on API 20+ gives 676, which is then saved. A result of 0 means no
     * keyboard is showing.
     */
    private int computeSoftInputHeight() {
        Rect r = new Rect();

        /*
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();

        //计算软键盘和导航栏的高度
        int softInputHeight = screenHeight - r.bottom;

        //API 20及以上需要去除获取到的导航栏的高度
        if (Build.VERSION.SDK_INT >= 20) {
            softInputHeight = softInputHeight - getNavigationBarHeight();
        }

        if (softInputHeight < 0) {
            Log.w("", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }

        // Only positive heights are stored, so a closed keyboard never overwrites the last good
        // value. isSoftKeyboardShown also stores, because it calls this method.
        if (softInputHeight > 0) {
            preferences.edit().putInt(SOFT_INPUT_HEIGHT_KEY, softInputHeight).apply();
        }

        return softInputHeight;
    }

    /**
     * The navigation bar height is the real display height minus the usable height, for example
     * 2016 − 1872 = 144. getRealMetrics needs API 17, and the only caller runs this on API 20 or
     * higher.
     */
    @TargetApi(17)
    private int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int heightInSW = metrics.heightPixels;

        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        int heightInRealSW = metrics.heightPixels;

        if (heightInRealSW > heightInSW) {
            navigationBarHeight = heightInRealSW - heightInSW;
        }

        return navigationBarHeight;
    }

    public int getSavedSoftInputHeight() {
        // Falls back to 787 px until a keyboard height has been measured and stored.
        return preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 787);
    }
}
