/*
 * Handles touches on a TextView's spannable text so that pressing a ClickableSpan highlights it
 * and releasing fires its onClick. ACTION_DOWN stores the spans under the touch point in
 * linkSpans. On a hit it selects the first span, covers it with a BackgroundColorSpan and clears
 * enabled; on a miss it sets enabled and paints the widget background. ACTION_UP clicks the stored
 * span and clears highlight, selection and background. Other actions except MOVE only drop the
 * highlight. Every event is then handed to Touch.onTouchEvent.
 */
package com.lanvilor.tao.community.topic.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;

public class HighlightMovementMethod extends BaseMovementMethod {
    public final String TAG = HighlightMovementMethod.class.getSimpleName();

    // 选中默认背景
    public static final int DEFAULT_COLOR = R.color.deep_transparent;
    /**
     * Cleared when a press starts on a link and set when a press lands elsewhere; outside code can
     * only read it through isEnabled.
     */
    private boolean enabled = true;
    /**
     * Filled on ACTION_DOWN and read again on ACTION_UP, so an UP depends on a preceding DOWN
     * having set it.
     */
    private ClickableSpan[] linkSpans;
    /**
     * Holds a color resource id, not a color value; it is resolved through the application
     * resources when the highlight span is built.
     */
    private int highlightColor;
    private BackgroundColorSpan highlightSpan;
    /**
     * A resource id applied with setBackgroundResource when a press misses every link.
     */
    private int backgroundColor;

    public HighlightMovementMethod() {
        // 这里应该使用resources.getcolor，但是这样写也可以，实际不影响
        this.highlightColor = R.color.deep_transparent;
        this.backgroundColor = R.color.deep_transparent;
    }

    /**
     * textColor is used as the highlight color resource id, while the touch background keeps the
     * default.
     */
    public HighlightMovementMethod(int textColor) {
        this.highlightColor = textColor;
        this.backgroundColor = R.color.deep_transparent;
    }

    public HighlightMovementMethod(int textColor, int touchBgColor) {
        this.highlightColor = textColor;
        this.backgroundColor = touchBgColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to layout coordinates by subtracting padding and adding
            // scroll, e.g. x 120 with left padding 20 and scrollX 0 becomes 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // Finds the line under y, then the character offset nearest x on that line.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range at off returns every clickable span covering that character;
            // only the first is used below.
            linkSpans = buffer.getSpans(off, off, ClickableSpan.class);

            if (linkSpans.length > 0) {
                setEnabled(false);
                Selection.setSelection(buffer, buffer.getSpanStart(linkSpans[0]),
                        buffer.getSpanEnd(linkSpans[0]));
                // getColor turns the stored resource id into a color; the span is kept in a field
                // so UP or cancel can remove it.
                highlightSpan = new BackgroundColorSpan(MyApplication.getAppContext().getResources().getColor(highlightColor));

                buffer.setSpan(highlightSpan, buffer.getSpanStart(linkSpans[0]),
                        buffer.getSpanEnd(linkSpans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setEnabled(true);
                widget.setBackgroundResource(backgroundColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Only the span found at DOWN is clicked, wherever the finger is released, because
            // MOVE events are ignored.
            if (linkSpans.length > 0) {
                linkSpans[0].onClick(widget);
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            } else {
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }

            // Selection and background are reset on every UP, whether or not a link was hit.
            Selection.removeSelection(buffer);

            widget.setBackgroundResource(DEFAULT_COLOR);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // 滑动时不处理
        } else {
            // Any other action, such as a cancel, drops the highlight and background without
            // clicking.
            if (highlightSpan != null) {
                buffer.removeSpan(highlightSpan);
            }

            widget.setBackgroundResource(DEFAULT_COLOR);
        }
        // Touch.onTouchEvent handles scrolling of the text for every action, and its result is
        // returned.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
