/*
 * Decides whether a RecyclerView is scrolled to its top or bottom edge, using the layout manager's
 * completely visible positions and the offsets of attached children. isAtTop measures the first
 * child's top minus its margin, its decoration inset (read by getItemDecorTop) and the list
 * padding. isAtBottom also accepts StaggeredGridLayoutManager. When the last item is fully visible
 * inside a StickyNavLayout ancestor, which findStickyNavLayout finds by walking up the parents,
 * isAtBottom compares screen positions so that an item still hidden below that layout does not
 * count. All methods are static and share no state.
 */
package com.lanvilor.tao.community.usercenter.custom;

import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewParent;

import com.gxz.library.StickyNavLayout;

import java.lang.reflect.Field;

public class ScrollHelper {
    /**
     * When items exist, only a LinearLayoutManager or a subclass can yield true; any other manager
     * type returns false.
     */
    public static boolean isAtTop(RecyclerView mScrollableView) {
        if (mScrollableView != null) {
            RecyclerView.LayoutManager manager = mScrollableView.getLayoutManager();
            // A missing manager, or getItemCount() returning 0, counts as being at the top. A null view falls
            // through and returns false.
            if (manager == null || manager.getItemCount() == 0) {
                return true;
            }
            if (manager instanceof LinearLayoutManager) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                // top stays 0 when no children are attached, so the result then rests on the
                // position check alone.
                int top = 0;
                if (mScrollableView.getChildCount() > 0) {
                    final View topChildView = mScrollableView.getChildAt(0);
                    if (topChildView == null || topChildView.getMeasuredHeight() < mScrollableView.getMeasuredHeight()) {
                        // Gap between the first child's outer edge and the padded content top. For
                        // example, getTop 20, topMargin 4, decoration top 6 and paddingTop 10 give
                        // 0, which counts as flush; any other value makes the result false.
                        top = topChildView.getTop() - ((RecyclerView.LayoutParams) topChildView.getLayoutParams()).topMargin - getItemDecorTop((RecyclerView.LayoutParams) topChildView.getLayoutParams()) - mScrollableView.getPaddingTop();
                    } else {
                        // A child as tall as the list cannot be judged by offset, so canScrollVertically with -1
                        // decides. Below API 14, scrollY must also be at most 0.
                        if (android.os.Build.VERSION.SDK_INT < 14) {
                            return !ViewCompat.canScrollVertically(mScrollableView, -1) && mScrollableView.getScrollY() <= 0;
                        } else {
                            return !ViewCompat.canScrollVertically(mScrollableView, -1);
                        }
                    }
                }
                // findFirstCompletelyVisibleItemPosition returns -1 (NO_POSITION) when no item is
                // fully shown, so the "< 1" test accepts both 0 and -1. Both conditions must hold.
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                return firstVisibleItemPosition < 1 && top == 0;
            }
        }
        return false;
    }

    /**
     * Reads the Rect held in LayoutParams field mDecorInsets. Any reflection failure is printed and yields 0,
     * so the offset then ignores it.
     */
    private static int getItemDecorTop(RecyclerView.LayoutParams manager) {
        int top = 0;
        try {
            // 反射读取 LayoutParams 中条目装饰的内边距
            Field decorField = RecyclerView.LayoutParams.class.getDeclaredField("mDecorInsets");
            // setAccessible is needed because the field is not public. A null Rect would also
            // throw inside the try and fall back to 0.
            decorField.setAccessible(true);
            Rect rect = (Rect) decorField.get(manager);
            top = rect.top;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return top;
    }

    /**
     * An empty list or a missing manager returns false here, the opposite of isAtTop: an empty
     * list counts as at the top but never as at the bottom.
     */
    public static boolean isAtBottom(RecyclerView mScrollableView) {
        if (mScrollableView != null) {
            RecyclerView.LayoutManager layoutManager = mScrollableView.getLayoutManager();
            if (layoutManager == null || layoutManager.getItemCount() == 0) {
                return false;
            }
            if (layoutManager instanceof LinearLayoutManager) {
                // The last attached child stands for the list's end. If it is shorter than the
                // list, positions decide; otherwise scroll capability does.
                View lastChildView = mScrollableView.getChildAt(mScrollableView.getChildCount() - 1);
                if (lastChildView == null || lastChildView.getMeasuredHeight() < mScrollableView.getMeasuredHeight()) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    // The list can only be at the bottom when the final adapter item is fully
                    // visible; with 10 items, that means position 9.
                    if (lastVisibleItemPosition == manager.getItemCount() - 1) {
                        StickyNavLayout stickyNavLayout = findStickyNavLayout((View) mScrollableView);
                        if (stickyNavLayout != null) {
                            View lastView = manager.findViewByPosition(manager.findLastCompletelyVisibleItemPosition());
                            if (lastView != null) {
                                int[] lastViewPos = new int[2];
                                lastView.getLocationOnScreen(lastViewPos);
                                // Screen coordinates are compared because the list and the sticky
                                // layout may be offset from each other. An item bottom at 1900
                                // against a sticky layout spanning 200 to 1920 gives true; a
                                // bottom at 1950 gives false.
                                int lastViewTop = lastViewPos[1];
                                int lastViewBottom = lastViewTop + lastView.getMeasuredHeight();
                                int[] stickyNavViewPos = new int[2];
                                stickyNavLayout.getLocationOnScreen(stickyNavViewPos);
                                int stickyNavTop = stickyNavViewPos[1];
                                int stickyNavBottom = stickyNavTop + stickyNavLayout.getMeasuredHeight();
                                return lastViewBottom <= stickyNavBottom;
                            } else {
                                // With no view for that position there is nothing to compare, so
                                // the position check alone decides.
                                return true;
                            }
                        } else {
                            return true;
                        }
                    } else {
                        return false;
                    }
                } else {
                    // For a child at least as tall as the list, the result is whether downward
                    // scrolling (direction 1) is no longer possible. Below API 14, scrollY must
                    // also be non-negative.
                    if (android.os.Build.VERSION.SDK_INT < 14) {
                        return !ViewCompat.canScrollVertically(mScrollableView, 1) && mScrollableView.getScrollY() >= 0;
                    } else {
                        return !ViewCompat.canScrollVertically(mScrollableView, 1);
                    }
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                // Passing null lets the manager allocate one entry per span. The list counts as at
                // the bottom if any span's last completely visible item is the last adapter item.
                int[] lastPositions = manager.findLastCompletelyVisibleItemPositions((int[]) null);
                final int itemCount = manager.getItemCount();
                final int lastPosition = itemCount - 1;
                for (int position : lastPositions) {
                    if (position == lastPosition) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts from the view's parent, so the view itself is never tested. Returns the nearest
     * StickyNavLayout ancestor, or null once the chain ends without one.
     */
    public static StickyNavLayout findStickyNavLayout(View view) {
        ViewParent parent = view.getParent();
        StickyNavLayout stickyNavLayout = null;
        while (parent != null) {
            if (parent instanceof StickyNavLayout) {
                stickyNavLayout = (StickyNavLayout) parent;
                break;
            }
            parent = parent.getParent();
        }
        return stickyNavLayout;
    }
}
