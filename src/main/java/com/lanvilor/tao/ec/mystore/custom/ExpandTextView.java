package com.lanvilor.tao.ec.mystore.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that shows at most its set number of lines, ending in an ellipsis, until expand() shows
 * all of it; collapse() folds it back.
 */
public class ExpandTextView extends TextView {

    private int maxLine = Integer.MAX_VALUE;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The number of lines shown while folded.
     */
    public void setTextMaxLine(int maxLine) {
        this.maxLine = maxLine;
        if (!expanded) {
            setMaxLines(maxLine);
        }
    }

    public void expand() {
        expanded = true;
        setMaxLines(Integer.MAX_VALUE);
    }

    public void collapse() {
        expanded = false;
        setMaxLines(maxLine);
    }
}
