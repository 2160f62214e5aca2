/*
 * Answers whether a view, or the view under a touch point, can still scroll up or down.
 * canScrollUp and canScrollDown use View.canScrollVertically from API 14 on, with manual checks
 * before that. canScrollAtPoint and canScrollAtPointOrParent walk down through ViewGroups along
 * the child that contains the point. hitTestChild shifts the point into each child's coordinates,
 * and the caller shifts it back before returning.
 */
package com.scwang.smartrefresh.layout.util;

import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 滚动相关工具
 * ScrollUtils
 */
public class ScrollUtils {

    /**
     * 子View是否可以继续向上滚动
     * Determine whether view could scroll up
     * @param view 子View
     * @return 子View是否可以继续向上滚动
     */
    public static boolean canScrollUp(@NonNull View view) {
        // Before API 14, an AbsListView counts as scrolled when its first visible item is past
        // position 0 or its first child's top is above the top padding. Other views use
        // getScrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // Direction -1 asks about scrolling toward the top.
            return view.canScrollVertically(-1);
        }
    }

    /**
     * 子View是否可以继续向下滚动
     * Determine whether view could scroll down
     * @param view 子View
     * @return 子View是否可以继续向下滚动
     */
    public static boolean canScrollDown(@NonNull View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // Before API 14 the list can scroll down when the last visible position is below
                // childCount - 1, or when the last child's bottom extends past the inner bottom
                // edge.
                final int childCount = absListView.getChildCount();
                return childCount > 0 && (
                        absListView.getLastVisiblePosition() < childCount - 1 || absListView.getChildAt(childCount - 1).getBottom() > absListView.getHeight() - absListView.getPaddingBottom()
                );
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollVertically(1);
        }
    }

    /**
     * 子View是否随手势滚动到顶部（不能继续向上滑动）
     * @param view 子View
     * @param event 手势
     * @return 子View是否随手势滚动到顶部
     */
    public static boolean canScrollAtPoint(@NonNull View view, PointF event) {
        // A visible view that can still scroll up ends the search at once with false.
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup) {
            if (event != null) { //如果事件坐标不为空，则递归遍历子孩子
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();
                PointF tempEvent = new PointF();
                // Tries children from last to first, the top of the drawing order, so the child
                // drawn over the others wins where they overlap.
                for (int i = count; i >= 1; --i) {//降序
                    View child = group.getChildAt(i - 1);
                    if (hitTestChild(group, child, event.x, event.y, tempEvent)) {
                        // The point moves into the child's coordinates for the recursive call and
                        // moves back afterwards, so the caller's PointF comes back unchanged.
                        event.offset(tempEvent.x, tempEvent.y);
                        boolean is = canScrollAtPoint(child, event);
                        event.offset(-tempEvent.x, -tempEvent.y);
                        return is;
                    }
                }
            }
        }
        // Reached when the view is not a ViewGroup, the point is null, or no visible child
        // contains the point.
        return true;
    }

    /**
     * 子View是否随手势滚动到底部（不能继续向下滑动）
     * @param view 子View
     * @param event 手势
     * @return 子View是否随手势滚动到底部
     */
    public static boolean canScrollAtPointOrParent(@NonNull View view, PointF event, boolean checkParent) {
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup) {
            if (event != null) { //如果事件坐标不为空，则递归遍历子孩子
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();
                PointF tempEvent = new PointF();
                // Unlike canScrollAtPoint, this tries children from first to last.
                for (int i = 0; i < count; i++) {//升序
                    View child = group.getChildAt(i);
                    if (hitTestChild(group, child, event.x, event.y, tempEvent)) {
                        event.offset(tempEvent.x, tempEvent.y);
                        boolean is = canScrollAtPointOrParent(child, event, checkParent);
                        event.offset(-tempEvent.x, -tempEvent.y);
                        return is;
                    }
                }
            }
        }
        // With no child hit, checkParent true gives true outright. Otherwise the answer is whether
        // this view itself can scroll up.
        return checkParent || canScrollUp(view);
    }

    /**
     * 判断手势是否落到子View上
     * @param parent 父容器
     * @param child 子容器
     * @param x 手势x坐标
     * @param y 手势y坐标
     * @param offset 输出偏移量
     * @return 手势是否落到子View上
     */
    public static boolean hitTestChild(@NonNull View parent, @NonNull View child, float x, float y, PointF offset) {
        // Views that are not VISIBLE never count as hit.
        if (child.getVisibility() == View.VISIBLE) {
            float[] point = new float[]{x, y};
            // Converts from parent coordinates to child-local ones. For example, x 50, parent
            // scrollX 0 and child left 30 give 20, which hits a child 40 wide, and offset.x
            // becomes -30.
            point[0] += parent.getScrollX() - child.getLeft();
            point[1] += parent.getScrollY() - child.getTop();

            boolean is = point[0] >= 0 && point[1] >= 0
                    && point[0] < child.getWidth() && point[1] < child.getHeight();
            if (is && offset != null) {
                // The offset is local minus original, so offsetting the caller's point by it
                // yields child-local coordinates.
                offset.set(point[0] - x, point[1] - y);
            }
            return is;
        }
        return false;
    }
}
