/*
 * Shows a right-hand compound icon that depends on the text length and on whether a listener is
 * set, and turns a tap on that icon into clearing the text or calling the camera callback. init
 * loads both icons and registers the view as its own TextWatcher, so afterTextChanged picks the
 * icon again after every edit and passes the new text to the listener. Setting the listener also
 * picks the icon again, so an empty field shows the camera icon at once.
 */
package com.lanvilor.deeplibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanvilor.tao.R;

/**
 * An EditText with a clear icon at its end while it holds text; a tap on the icon empties it.
 * With an EditLengthChangedListener set, the empty field shows a camera icon instead, whose tap
 * goes to onCameraClick, and every text change is reported to onTextLengthChanged.
 */
public class OneKeyClearEditText extends AppCompatEditText implements TextWatcher {

    private Drawable clearDrawable;
    private Drawable cameraDrawable;
    private EditLengthChangedListener listener;

    public OneKeyClearEditText(Context context) {
        super(context);
        init(context);
    }

    public OneKeyClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OneKeyClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.onekey_clear);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set here; the
        // touch hit test also reads this width.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        cameraDrawable = ContextCompat.getDrawable(context, R.drawable.onekey_camera);
        cameraDrawable.setBounds(0, 0, cameraDrawable.getIntrinsicWidth(), cameraDrawable.getIntrinsicHeight());
        addTextChangedListener(this);
        updateIcon();
    }

    public void setOnEditLengthChangedListener(EditLengthChangedListener listener) {
        this.listener = listener;
        updateIcon();
    }

    private Drawable currentIcon() {
        if (length() > 0) {
            return clearDrawable;
        }
        return listener != null ? cameraDrawable : null;
    }

    private void updateIcon() {
        // Keeps the left, top and bottom drawables and replaces only the right one.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], currentIcon(), drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = currentIcon();
        // Only a release counts as a tap. With a 600 px wide view, 20 px of right padding and a 48
        // px icon, any x from 532 px to the edge is a tap on the icon.
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            if (icon == clearDrawable) {
                setText("");
            } else {
                // Reached only for the camera icon, which currentIcon returns only while a
                // listener is set, so listener is not null here.
                listener.onCameraClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateIcon();
        if (listener != null) {
            listener.onTextLengthChanged(s);
        }
    }

    public interface EditLengthChangedListener {
        void onTextLengthChanged(CharSequence text);

        void onCameraClick();
    }
}
