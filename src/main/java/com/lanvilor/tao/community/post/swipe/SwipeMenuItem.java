/*
 * Describes one swipe-menu button through chained setters that each return the item, so a
 * SwipeMenuCreator can build it in one expression. SwipeMenuLayout later reads the package-private
 * getters to make a TextView with these colours, text and size.
 */
package com.lanvilor.tao.community.post.swipe;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One button of a row's swipe menu: a coloured cell with a text. Width and height are in pixels or
 * ViewGroup.LayoutParams constants.
 */
public class SwipeMenuItem {
    private final Context context;
    private int backgroundColor;
    private String text;
    private int textColor;
    /**
     * Both sizes default to wrap content, so an item whose width is never set is only as wide as
     * its text.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * The button's TextView is built with this context.
     */
    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    Context getContext() {
        return context;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
