/*
 * Fluent builder for styled text. SpanHelper.of starts a SpanBuilder with one piece of text,
 * setter calls record styles for that piece, and append, build or into flush it. Each flush
 * appends the current text to a shared SpannableStringBuilder and puts a span over just that range
 * for every style that was set. It then clears those styles, so settings do not carry over to the
 * next piece. Image spans take their context from MyApplication, and resource images use a nested
 * ImageSpan that centres the picture on the line.
 */
package com.lanvilor.tao.main.fragment.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.lanvilor.tao.MyApplication;

public class SpanHelper {

    /**
     * ImageSpan that centres a drawable resource vertically within the line instead of resting it
     * on the baseline.
     */
    static class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            // When metrics are requested, the line's ascent and descent are set so the image is
            // centred a quarter font-height above the baseline. Example: a 40px image with a 20px
            // font gives ascent -25 and descent 15.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.top = fm.ascent;
                fm.descent = drHeight / 2 - fontHeight / 4;
                fm.bottom = fm.descent;
            }

            // The width reported to the layout is the drawable's right bound, which equals its
            // width when the bounds start at 0.
            return rect.right;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            // Centres the image between the line's top and bottom: on a 30px line at top 100, a
            // 20px image draws at 105.
            int payTop = (bottom - top - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, payTop);
            b.draw(canvas);
            canvas.restore();
        }
    }

    public static class SpanBuilder {
        /**
         * Sentinel that marks a colour as not set. It is Color.TRANSPARENT plus an alpha of 0x12,
         * so passing exactly that value to a colour setter is treated as unset.
         */
        @ColorInt
        private int unsetColor = Color.TRANSPARENT + 0x12000000;
        private CharSequence text;
        /**
         * Span flags for the current piece, reset to SPAN_EXCLUSIVE_EXCLUSIVE after every flush;
         * quote and bullet spans ignore them and always use 0.
         */
        private int flags;
        @ColorInt
        private int foregroundColor;
        @ColorInt
        private int backgroundColor;
        private int leadingFirst;
        private int leadingRest;
        @ColorInt
        private int quoteColor;
        private boolean hasBullet;
        private int bulletColor;
        private int bulletGap;
        /**
         * For both relativeSize and scaleX, -1 means unset, so a proportion of exactly -1 cannot
         * be applied.
         */
        private float relativeSize;
        private float scaleX;
        private boolean strikethrough;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        private String fontFamily;
        private Layout.Alignment alignment;
        private Uri uri;
        private boolean hasUri;
        @DrawableRes
        private int resId;
        private boolean hasResId;
        private Bitmap bitmap;
        private boolean hasBitmap;
        private Drawable drawable;
        private boolean hasDrawable;
        private ClickableSpan clickableSpan;
        private String url;
        private boolean hasLeadingMargin;
        private boolean hasBlur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        /**
         * Accumulates every flushed piece; build returns this same instance each time.
         */
        private SpannableStringBuilder builder;

        /**
         * Private so instances come only from SpanHelper.of; colours start at the unset sentinel
         * and both proportions start at -1.
         */
        private SpanBuilder(@NonNull CharSequence text) {
            this.text = text;
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = unsetColor;
            backgroundColor = unsetColor;
            quoteColor = unsetColor;
            relativeSize = -1;
            scaleX = -1;
            builder = new SpannableStringBuilder();
        }

        public SpanBuilder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public SpanBuilder setForegroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            return this;
        }

        public SpanBuilder setBackgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public SpanBuilder setQuoteColor(@ColorInt int color) {
            this.quoteColor = color;
            return this;
        }

        /**
         * Indents in pixels for the first line and the following lines of each paragraph that the
         * piece touches.
         */
        public SpanBuilder setLeadingMargin(int first, int rest) {
            this.leadingFirst = first;
            this.leadingRest = rest;
            hasLeadingMargin = true;
            return this;
        }

        /**
         * Bullet colour and the gap in pixels between bullet and text; the bullet applies to each
         * paragraph the range touches.
         */
        public SpanBuilder setBullet(@ColorInt int color, int gap) {
            bulletColor = color;
            bulletGap = gap;
            hasBullet = true;
            return this;
        }

        public SpanBuilder setRelativeSize(float proportion) {
            this.relativeSize = proportion;
            return this;
        }

        public SpanBuilder setScaleX(float proportion) {
            this.scaleX = proportion;
            return this;
        }

        public SpanBuilder setStrikethrough() {
            this.strikethrough = true;
            return this;
        }

        public SpanBuilder setUnderline() {
            this.underline = true;
            return this;
        }

        public SpanBuilder setSuperscript() {
            this.superscript = true;
            return this;
        }

        public SpanBuilder setSubscript() {
            this.subscript = true;
            return this;
        }

        public SpanBuilder setBold() {
            this.bold = true;
            return this;
        }

        public SpanBuilder setItalic() {
            this.italic = true;
            return this;
        }

        public SpanBuilder setBoldItalic() {
            this.boldItalic = true;
            return this;
        }

        /**
         * A null family clears any earlier font family set for this piece.
         */
        public SpanBuilder setFontFamily(@Nullable String fontFamily) {
            this.fontFamily = fontFamily;
            return this;
        }

        public SpanBuilder setAlignment(@Nullable Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public SpanBuilder setBitmap(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            hasBitmap = true;
            return this;
        }

        public SpanBuilder setDrawable(@NonNull Drawable drawable) {
            this.drawable = drawable;
            hasDrawable = true;
            return this;
        }

        public SpanBuilder setUri(@NonNull Uri uri) {
            this.uri = uri;
            hasUri = true;
            return this;
        }

        public SpanBuilder setResId(@DrawableRes int resId) {
            this.resId = resId;
            hasResId = true;
            return this;
        }

        public SpanBuilder setClickableSpan(@NonNull ClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
            return this;
        }

        public SpanBuilder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public SpanBuilder setBlur(float radius, BlurMaskFilter.Blur style) {
            this.blurRadius = radius;
            this.blurStyle = style;
            hasBlur = true;
            return this;
        }

        /**
         * Flushes the current piece with its styles and makes the new text the current piece;
         * styles set after this call apply to the new text.
         */
        public SpanBuilder append(@NonNull CharSequence text) {
            applySpans();
            this.text = text;
            return this;
        }

        /**
         * A flush leaves text in place, so a second build or into appends the same text once more.
         */
        public SpannableStringBuilder build() {
            applySpans();
            return builder;
        }

        public void into(TextView tv) {
            applySpans();
            // The flush happens before the null check, so the builder grows even when no view is
            // given.
            if (tv == null) return;
            tv.setText(builder);
        }

        private void applySpans() {
            // Marks the range of the piece just appended, and every span below covers only that
            // range: after "ab" then "cde", start is 2 and end is 5.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();

            if (foregroundColor != unsetColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flags);
                foregroundColor = unsetColor;
            }
            if (backgroundColor != unsetColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flags);
                backgroundColor = unsetColor;
            }
            if (hasLeadingMargin) {
                builder.setSpan(new LeadingMarginSpan.Standard(leadingFirst, leadingRest), start, end, flags);
                hasLeadingMargin = false;
            }
            if (quoteColor != unsetColor) {
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = unsetColor;
            }
            if (hasBullet) {
                builder.setSpan(new BulletSpan(bulletColor, bulletGap), start, end, 0);
                hasBullet = false;
            }
            // A proportion of 1.5 makes the piece 50% larger than the surrounding text.
            if (relativeSize != -1) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, flags);
                relativeSize = -1;
            }
            if (scaleX != -1) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, flags);
                scaleX = -1;
            }
            if (strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, flags);
                strikethrough = false;
            }
            if (underline) {
                builder.setSpan(new UnderlineSpan(), start, end, flags);
                underline = false;
            }
            if (superscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, flags);
                superscript = false;
            }
            if (subscript) {
                builder.setSpan(new SubscriptSpan(), start, end, flags);
                subscript = false;
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);
                bold = false;
            }
            if (italic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flags);
                italic = false;
            }
            if (boldItalic) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flags);
                boldItalic = false;
            }
            if (fontFamily != null) {
                builder.setSpan(new TypefaceSpan(fontFamily), start, end, flags);
                fontFamily = null;
            }
            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, flags);
                alignment = null;
            }
            // Only one image span is applied per piece. If several sources are set, the bitmap
            // wins, then the drawable, then the uri, then the resource, and the sources not chosen
            // stay set for the next piece.
            if (hasBitmap || hasDrawable || hasUri || hasResId) {
                if (hasBitmap) {
                    // Bitmap and uri images use the context from MyApplication.getAppContext, so
                    // that context must be available when the flush happens.
                    builder.setSpan(new ImageSpan(MyApplication.getAppContext(), bitmap), start, end, flags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builder.setSpan(new ImageSpan(drawable), start, end, flags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    builder.setSpan(new ImageSpan(MyApplication.getAppContext(), uri), start, end, flags);
                    uri = null;
                    hasUri = false;
                } else if (hasResId) {
                    // Resource images are the only ones that use the centred span.
                    builder.setSpan(new CenteredImageSpan(MyApplication.getAppContext(), resId), start, end, flags);
                    resId = 0;
                    hasResId = false;
                }
            }
            if (clickableSpan != null) {
                // The caller's own ClickableSpan object is attached, and setting the same span
                // object again on this builder moves it rather than adding a second copy.
                builder.setSpan(clickableSpan, start, end, flags);
                clickableSpan = null;
            }
            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, flags);
                url = null;
            }
            if (hasBlur) {
                // Only hasBlur is reset; the radius and style fields keep their values until the
                // next setBlur.
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, flags);
                hasBlur = false;
            }
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }

    /**
     * Entry point; the text becomes the first piece, which the first append, build or into
     * flushes.
     */
    public static SpanBuilder of(@NonNull CharSequence text) {
        return new SpanBuilder(text);
    }
}
