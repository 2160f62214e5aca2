/*
 * Draws a list of strings in one row with the selected entry centred in its own paint, and lets
 * horizontal drags change the selection. The size of each slot is the view width divided by
 * seeSize, and it is recomputed in onDraw whenever the size or seeSize changes. A drag moves the
 * row by scrollOffset, and each full slot of travel moves the selection one step, resets the drag
 * origin and tells the listener. Styled attributes are read by index and the text sizes are
 * converted with DensityUtil.toPx. setData selects the middle entry.
 */
package com.lanvilor.tao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.TintTypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilor.deeplibrary.util.DensityUtil;
import com.lanvilor.tao.AppResourceIds;

import java.util.ArrayList;
import java.util.List;

public class HorizontalselectedView extends View {
    private int viewWidth, viewHeight, itemWidth;
    private TextPaint normalPaint;
    private Paint selectedPaint;
    private List<String> data = new ArrayList();
    /**
     * seeSize is the number of slots across the width and defaults to 5. setSeeSize only accepts
     * positive values.
     */
    private int seeSize = 5;
    private int selectedTextColor;
    private float selectedTextSize;
    private int normalTextColor;
    private float normalTextSize;
    private boolean needsInit = true;
    private Rect textBounds = new Rect();
    /**
     * This is the average width of the two neighbours of the selection. It is recomputed only when
     * the selection is not at either end, so otherwise the last value is kept.
     */
    private int neighborOffset = 0;
    private int selectedIndex;
    private OnSelectedListener listener;

    /**
     * The drag origin resets to the current x after every step, so each further step needs another
     * full itemWidth of travel.
     */
    private float touchStartX;
    private float scrollOffset;
    private Context context;
    private int firstTextHeight = 0;
    private int textHeight = 0;

    public HorizontalselectedView(Context context) {
        this(context, null);
    }

    public HorizontalselectedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalselectedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Without this, a plain View may skip onDraw.
        setWillNotDraw(false);
        // Because the view is clickable, super.onTouchEvent returns true, so MOVE and UP events
        // keep arriving after DOWN.
        this.setClickable(true);
        readAttributes(attrs);
        initPaints();
    }

    private void initPaints() {
        normalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(DensityUtil.toPx(context, normalTextSize));
        normalPaint.setColor(normalTextColor);
        selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedTextColor);
        selectedPaint.setTextSize(DensityUtil.toPx(context, selectedTextSize));
    }

    @SuppressLint("RestrictedApi")
    private void readAttributes(AttributeSet attrs) {
        // Indices 0 to 4 are, in order: seeSize, selected size, selected colour, normal size and
        // normal colour.
        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(getContext(), attrs, AppResourceIds.Styleable.HorizontalselectedView);
        seeSize = typedArray.getInteger(0, 5);
        selectedTextSize = typedArray.getFloat(1, 12.0F);
        selectedTextColor = typedArray.getColor(2, context.getResources()
                .getColor(android.R.color.black));
        normalTextSize = typedArray.getFloat(3, 12.0F);
        normalTextColor = typedArray.getColor(4, context.getResources()
                .getColor(android.R.color.darker_gray));
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float posX = event.getX();
                // At either end the drag is damped. Example: a 150 px move shifts the text by 100
                // px.
                if (selectedIndex != 0 && selectedIndex != data.size() - 1) {
                    scrollOffset = posX - touchStartX;
                } else {
                    scrollOffset = (float) ((posX - touchStartX) / 1.5);
                }
                // A drag to the right selects the previous entry, and a drag to the left selects
                // the next one.
                if (posX > touchStartX) {
                    if (posX - touchStartX >= itemWidth) {
                        if (selectedIndex > 0) {
                            scrollOffset = 0;
                            selectedIndex--;
                            touchStartX = posX;
                            // A drag never leaves index 0 selected, because stepping onto it moves
                            // back to 1 and the listener reports 1. This matches the first entry
                            // being drawn transparent.
                            if (selectedIndex == 0) {
                                selectedIndex++;
                            }
                            if (listener != null) {
                                listener.onSelected(selectedIndex);
                            }
                        }
                    }
                } else {
                    if (touchStartX - posX >= itemWidth) {
                        if (selectedIndex < data.size() - 1) {
                            scrollOffset = 0;
                            selectedIndex++;
                            touchStartX = posX;
                            if (listener != null) {
                                listener.onSelected(selectedIndex);
                            }
                        }
                    }
                }
                invalidate();
                break;
            // Releasing the finger snaps the row back to rest without changing the selection.
            case MotionEvent.ACTION_UP:
                scrollOffset = 0;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsInit || viewWidth != getWidth() || viewHeight != getHeight()) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // This is recomputed when the size or seeSize changes.
            // Example: width 500 and seeSize 5 give 100 px per item.
            itemWidth = viewWidth / seeSize;
            needsInit = false;
        }
        // With empty data, size - 1 is -1, so nothing is drawn.
        if (selectedIndex >= 0 && selectedIndex <= data.size() - 1) {
            selectedPaint.getTextBounds(data.get(selectedIndex), 0, data.get(selectedIndex).length(), textBounds);
            int selectedTextWidth = textBounds.width();

            textHeight = textBounds.height();
            // The text is centred horizontally and its baseline sits half the text height below
            // the middle. Example: a width of 500 and a text width of 60 give x = 220 before the
            // drag offset.
            canvas.drawText(data.get(selectedIndex), getWidth() / 2 - selectedTextWidth / 2 + scrollOffset, getHeight() / 2 + textHeight / 2, selectedPaint);
            for (int i = 0; i < data.size(); i++) {
                if (selectedIndex > 0 && selectedIndex < data.size() - 1) {
                    normalPaint.getTextBounds(data.get(selectedIndex - 1), 0, data.get(selectedIndex - 1).length(), textBounds);
                    int neighbor1Width = textBounds.width();
                    normalPaint.getTextBounds(data.get(selectedIndex + 1), 0, data.get(selectedIndex + 1).length(), textBounds);
                    int neighbor2Width = textBounds.width();
                    neighborOffset = (neighbor1Width + neighbor2Width) / 2;
                }
                // the first entry is drawn fully transparent
                if (i == 0) {
                    normalPaint.setAlpha(0);
                    normalPaint.getTextBounds(data.get(0), 0, data.get(0).length(), textBounds);
                    firstTextHeight = textBounds.height();
                } else {
                    normalPaint.setAlpha(255);
                }
                if (i != selectedIndex) {
                    // Each other entry sits (i - selectedIndex) slots from the centre. Example:
                    // with itemWidth 100 and a centre at 250, the next entry is at 350 minus half
                    // of neighborOffset, plus the drag offset.
                    canvas.drawText(data.get(i), getWidth() / 2 + (i - selectedIndex) * itemWidth - neighborOffset / 2 + scrollOffset, getHeight() / 2 + textHeight / 2, normalPaint);
                }
            }
        }
    }

    public void setSeeSize(int seeSize) {
        if (seeSize > 0) {
            this.seeSize = seeSize;
            // needsInit makes onDraw recompute itemWidth for the new slot count.
            needsInit = true;
            invalidate();
        }
    }

    /**
     * selectNext and selectPrevious change the selection without calling the listener.
     */
    public void selectNext() {
        if (selectedIndex < data.size() - 1) {
            selectedIndex++;
            invalidate();
        }
    }

    public void selectPrevious() {
        if (selectedIndex > 0) {
            selectedIndex--;
            invalidate();
        }
    }

    /**
     * It keeps a reference to the list and selects its middle entry. Example: 5 entries select
     * index 2, and an empty list selects 0.
     */
    public void setData(List<String> d) {
        this.data = d;
        selectedIndex = data.size() / 2;
        invalidate();
    }

    public String getSelectedString() {
        // It returns null for empty data.
        return data.size() != 0 ? data.get(selectedIndex) : null;
    }

    public void setOnSelectedViewChanged(OnSelectedListener l) {
        listener = l;
    }

    public interface OnSelectedListener {
        void onSelected(int position);
    }

}
