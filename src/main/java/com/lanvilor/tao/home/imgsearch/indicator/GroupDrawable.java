/*
 * Treats several IndicatorDrawables as one. Its constructor builds them from createChildren and
 * registers the group as their callback. Color, bounds, drawing, start and stop are then forwarded
 * to every child, and the group has no animator or drawing of its own.
 */
package com.lanvilor.tao.home.imgsearch.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class GroupDrawable extends IndicatorDrawable {

    private IndicatorDrawable[] children;
    private int color;

    public GroupDrawable() {
        // createChildren runs inside this constructor, before any subclass field initializers, so
        // implementations must not rely on subclass fields.
        children = createChildren();
        attachChildren();
        // A hook for subclasses to adjust the new children, such as setting animation delays; the
        // default does nothing.
        addChildren(children);
    }

    private void attachChildren() {
        if (children != null) {
            for (IndicatorDrawable d : children) {
                // With the group as their callback, redraw requests from a child reach the group.
                d.setCallback(this);
            }
        }
    }

    public void addChildren(IndicatorDrawable... children) {
    }

    public abstract IndicatorDrawable[] createChildren();


    public int getChildCount() {
        return children == null ? 0 : children.length;
    }

    public IndicatorDrawable getChild(int index) {
        return children == null ? null : children[index];
    }



    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setColor(color);
        }
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawChildren(canvas);
    }

    public void drawChildren(Canvas canvas) {
        if (children != null) {
            for (IndicatorDrawable d : children){
                // Saving and restoring around each child keeps one child's canvas changes from
                // reaching the next.
                int saveCount = canvas.save();
                d.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    // The group itself draws nothing; children are drawn in draw()
    @Override
    protected void onDraw(Canvas canvas) {

    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Every child gets the whole group bounds. Subclasses then place their children more
        // exactly, as BallPulseIndicator does after calling this.
        for (IndicatorDrawable d : children) {
            d.setBounds(bounds);
        }
    }

    @Override
    public void start() {
        super.start();
        AnimUtils.start(children);
    }

    @Override
    public void stop() {
        super.stop();
        AnimUtils.stop(children);
    }

    @Override
    public boolean isRunning() {
        // True while either the children report running or the group's own state does.
        return AnimUtils.isRunning(children) || super.isRunning();
    }

    @Override
    public ValueAnimator createAnimator() {
        return null;
    }
}
