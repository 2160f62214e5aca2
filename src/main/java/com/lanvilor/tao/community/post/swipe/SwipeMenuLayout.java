/*
 * Wraps a row's content view in a FrameLayout that puts a horizontal strip of menu buttons under
 * it at the end edge, and moves the content with translationX to uncover them.
 * onInterceptTouchEvent records the down point and claims mostly-horizontal drags past the touch
 * slop. onTouchEvent then clamps the translation between minus the menu width and zero, and on
 * release opens or closes with a 200 ms animation. The content's translation is the only open
 * state: any negative value counts as open. Button taps go back to the owning
 * SwipeMenuRecyclerView with the button's index.
 */
package com.lanvilor.tao.community.post.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of a SwipeMenuRecyclerView: the row's content lies over its menu buttons, which sit at the
 * right edge. Dragging the content left shows them; letting go past half their width keeps the
 * menu open, otherwise it closes. A tap on the content of an open row closes the menu; on a closed
 * row it is the row's click.
 */
class SwipeMenuLayout extends FrameLayout {
    private final SwipeMenuRecyclerView recyclerView;
    private final View contentView;
    private final LinearLayout menuView;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Translation at ACTION_DOWN, so a drag that starts on an open row continues from the open
     * position instead of jumping back to zero.
     */
    private float startTranslation;
    private boolean dragging;

    SwipeMenuLayout(SwipeMenuRecyclerView recyclerView, View contentView, SwipeMenu menu) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.contentView = contentView;
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // The wrapper takes the content's own width and height as the row's layout params, falling
        // back to full width and wrap-content height when the content has none.
        setLayoutParams(new RecyclerView.LayoutParams(
                contentParams == null ? ViewGroup.LayoutParams.MATCH_PARENT : contentParams.width,
                contentParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : contentParams.height));

        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            menuView.addView(createButton(items.get(i), i));
        }
        // The menu is added first, so the content added after it is drawn on top and hides the
        // buttons until it slides.
        addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                contentParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : contentParams.height));
    }

    private View createButton(SwipeMenuItem item, final int menuPosition) {
        TextView button = new TextView(item.getContext());
        button.setBackgroundColor(item.getBackgroundColor());
        button.setText(item.getText());
        button.setTextColor(item.getTextColor());
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.onMenuItemClick(SwipeMenuLayout.this, menuPosition);
            }
        });
        return button;
    }

    private boolean isMenuOpen() {
        return contentView.getTranslationX() < 0;
    }

    void closeMenu(boolean animate) {
        if (animate) {
            contentView.animate().translationX(0).setDuration(200).start();
        } else {
            contentView.animate().cancel();
            contentView.setTranslationX(0);
        }
    }

    private void openMenu() {
        // The content moves left by the menu's measured width; two 100 px buttons give a
        // translation of -200.
        contentView.animate().translationX(-menuView.getWidth()).setDuration(200).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = contentView.getTranslationX();
                dragging = false;
                // A touch on the content of an open row belongs to this layout: it closes the menu.
                return isMenuOpen() && ev.getX() < getWidth() - menuView.getWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A move counts as a swipe only when its horizontal distance beats both the touch
                // slop and the vertical distance, so vertical scrolls still reach the
                // RecyclerView.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Keeps the RecyclerView from taking the rest of this gesture as a scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // With a 200 px menu and an open row at -200, dragging 50 px right gives -150;
                    // dragging further left stays at -200, and more than 200 px right stays at 0.
                    float translation = Math.max(-menuView.getWidth(), Math.min(0, startTranslation + dx));
                    contentView.setTranslationX(translation);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the menu snaps open: with a 200 px menu, a release at
                // -120 opens it and one at -80 closes it.
                if (dragging && contentView.getTranslationX() < -menuView.getWidth() / 2f) {
                    openMenu();
                } else if (dragging || isMenuOpen()) {
                    // A tap on an open row's content ends up here, because onInterceptTouchEvent
                    // took its down event, and closes the menu.
                    closeMenu(true);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A plain tap on the row is the row's click.
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
