package com.lanvilor.tao.community.emotion.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard and tells a screen when it appears or goes. The keyboard counts
 * as shown while the window's visible frame is more than a quarter of the screen short of the root
 * view; its height then goes to an EmojiKeyboardBase screen, which sizes its emoji panel by it.
 */
public class KeyboardVisibilityHelper {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private static boolean keyboardShowing;
    /**
     * Set while the keyboard is on its way up; a "hidden" seen before it arrives is not reported.
     */
    private static boolean suppressed;

    public static void register(final Activity activity, final OnKeyboardVisibilityListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int rootHeight = root.getRootView().getHeight();
                int keyboardHeight = rootHeight - frame.bottom;
                boolean showing = keyboardHeight > rootHeight / 4;
                if (showing) {
                    suppressed = false;
                    if (activity instanceof EmojiKeyboardBase) {
                        ((EmojiKeyboardBase) activity).onKeyboardHeightChanged(keyboardHeight);
                    }
                }
                if (showing == keyboardShowing || (!showing && suppressed)) {
                    return;
                }
                keyboardShowing = showing;
                if (showing) {
                    listener.onKeyboardShown();
                } else {
                    listener.onKeyboardHidden();
                }
            }
        });
    }

    public static void setSoftInputAdjust(Activity activity, int mode) {
        activity.getWindow().setSoftInputMode(mode);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public static void setSuppressed(boolean suppressed) {
        KeyboardVisibilityHelper.suppressed = suppressed;
    }
}
