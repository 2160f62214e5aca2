/*
 * Subclasses supply the colour, the drawing and an animator, and the base class stores the
 * transform values, applies them in draw and runs the animator. start builds the animator through
 * createAnimator and registers this drawable for its updates, so each frame calls invalidateSelf.
 * stop ends the animator and discards it, so the next start builds a new one. The Property
 * constants let an animator write the stored values, and each setter asks for a redraw.
 * onBoundsChange keeps the draw bounds equal to the bounds, and the transforms pivot on their
 * centre.
 */
package com.lanvilor.tao.home.imgsearch.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * Base of the loading-indicator drawables. A drawable keeps a scale, alpha, rotation, vertical
 * translation and colour that its animator (from createAnimator) changes through the Property
 * constants below; draw applies them around the centre of the draw bounds and then calls onDraw.
 */
public abstract class IndicatorDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable, Drawable.Callback {

    /**
     * A scale factor about the centre of the draw bounds; 1 draws at full size.
     */
    public static final Property<IndicatorDrawable, Float> SCALE = new FloatProperty("scale") {
        @Override
        public void set(IndicatorDrawable d, Float value) {
            d.setScale(value);
        }

        @Override
        public Float get(IndicatorDrawable d) {
            return d.scale;
        }
    };

    /** Alpha as a fraction, 0 (clear) to 1 (opaque). */
    public static final Property<IndicatorDrawable, Float> ALPHA = new FloatProperty("alpha") {
        @Override
        public void set(IndicatorDrawable d, Float value) {
            // The fraction maps to 0..255 by rounding: 0.5 gives 128, which reads back as about
            // 0.502.
            d.setAlpha(Math.round(value * 255));
        }

        @Override
        public Float get(IndicatorDrawable d) {
            return d.alpha / 255f;
        }
    };

    /** Rotation in degrees around the centre of the draw bounds. */
    public static final Property<IndicatorDrawable, Float> ROTATION = new FloatProperty("rotation") {
        @Override
        public void set(IndicatorDrawable d, Float value) {
            d.rotation = value;
            d.invalidateSelf();
        }

        @Override
        public Float get(IndicatorDrawable d) {
            return d.rotation;
        }
    };

    /** Vertical shift in pixels. */
    public static final Property<IndicatorDrawable, Float> TRANSLATION = new FloatProperty("translation") {
        @Override
        public void set(IndicatorDrawable d, Float value) {
            d.translation = value;
            d.invalidateSelf();
        }

        @Override
        public Float get(IndicatorDrawable d) {
            return d.translation;
        }
    };

    /** Alpha as 0 to 255. */
    public static final Property<IndicatorDrawable, Integer> INT_VALUE = new IntProperty("intValue") {
        @Override
        public void set(IndicatorDrawable d, Integer value) {
            // Unlike ALPHA, the value is stored as given, with no scaling.
            d.setAlpha(value);
        }

        @Override
        public Integer get(IndicatorDrawable d) {
            return d.alpha;
        }
    };

    /**
     * All five write the same colour through setColor and read it through getColor; they differ
     * only in name.
     */
    public static final Property<IndicatorDrawable, Integer> COLOR = new ColorProperty("color");
    public static final Property<IndicatorDrawable, Integer> ARGB = new ColorProperty("argb");
    public static final Property<IndicatorDrawable, Integer> FILL = new ColorProperty("fill");
    public static final Property<IndicatorDrawable, Integer> STROKE = new ColorProperty("stroke");
    public static final Property<IndicatorDrawable, Integer> TINT = new ColorProperty("tint");

    private float scale = 1;
    private int alpha = 255;
    private float rotation;
    private float translation;
    /**
     * Milliseconds the animator waits after start before its first frame.
     */
    private int animationDelay;
    /**
     * Null until start and again after stop; start builds it at most once while it is kept.
     */
    private ValueAnimator animator;
    private final Rect drawBounds = new Rect();

    public abstract int getColor();

    public abstract void setColor(int color);

    /** Builds the animator that start() runs; null means the drawable does not animate itself. */
    public abstract ValueAnimator createAnimator();

    protected abstract void onDraw(Canvas canvas);

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public void setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }

    /**
     * onBoundsChange overwrites whatever is set here, so a value set directly lasts only until the
     * next bounds change.
     */
    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    /** The largest centred square inside bounds. */
    public Rect getDrawBounds(Rect bounds) {
        // Example: bounds (0,0,100,60) give size 60 and centre (50,30), so the square is
        // (20,0,80,60). The result is a new Rect and is not stored as the draw bounds.
        int size = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - size / 2;
        int top = bounds.centerY() - size / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        // The transforms act on onDraw's content in reverse order: it is scaled, then rotated,
        // about the bounds centre, then moved down by translation. Restoring to saveCount keeps
        // them from reaching later drawing on the same canvas.
        int saveCount = canvas.save();
        canvas.translate(0, translation);
        canvas.rotate(rotation, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        canvas.scale(scale, scale, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = createAnimator();
        }
        // isStarted stops a second start from adding the listener again while the animator is
        // pending or running.
        if (animator != null && !animator.isStarted()) {
            animator.addUpdateListener(this);
            animator.setStartDelay(animationDelay);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            // Listeners are removed before end, so ending does not call onAnimationUpdate once
            // more.
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Child drawables that use this drawable as their callback redraw through it; their
        // scheduling requests are not acted on.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }

    /**
     * Typed bases, so the constants above need only set and get.
     */
    private abstract static class FloatProperty extends Property<IndicatorDrawable, Float> {
        FloatProperty(String name) {
            super(Float.class, name);
        }
    }

    private abstract static class IntProperty extends Property<IndicatorDrawable, Integer> {
        IntProperty(String name) {
            super(Integer.class, name);
        }
    }

    /**
     * Colour properties go through the subclass's getColor and setColor and ask for the redraw
     * themselves.
     */
    private static class ColorProperty extends IntProperty {
        ColorProperty(String name) {
            super(name);
        }

        @Override
        public void set(IndicatorDrawable d, Integer value) {
            d.setColor(value);
            d.invalidateSelf();
        }

        @Override
        public Integer get(IndicatorDrawable d) {
            return d.getColor();
        }
    }
}
