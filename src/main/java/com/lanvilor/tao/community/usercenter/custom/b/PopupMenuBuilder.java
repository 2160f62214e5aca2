/*
 * Builds a popup menu and shows it in a PopupWindow below an anchor view, optionally dimming the
 * host activity's window. The constructor inflates the RecyclerView content and creates the
 * adapter at once. Setters then configure size, icons, dimming, animation and items, and the first
 * showAsDropDownAt call creates the PopupWindow from those settings. Because the window is created
 * only once, later changes to size, icon or animation settings do not reach it; items added later
 * still go into the same list the adapter reads. Any dismissal, whether from a row click, an
 * outside touch or dismiss(), fades the activity back to full opacity when dimming is on.
 */
package com.lanvilor.tao.community.usercenter.custom.b;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanvilor.tao.R;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuBuilder {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Window height in pixels, used when setHeight is never called or receives an invalid value.
     */
    private static final int DEFAULT_HEIGHT = 480;
    private static final int DEFAULT_ANIM_STYLE = R.style.TRM_ANIM_STYLE;

    private Activity activity;
    private PopupWindow popupWindow;
    private PopupMenuAdapter adapter;
    private List<MenuItem2> items;

    private View contentView;
    private RecyclerView recyclerView;

    private int height = DEFAULT_HEIGHT;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean useAnimation = true;
    /**
     * Zero or a negative value means DEFAULT_ANIM_STYLE is used whenever animation is on.
     */
    private int animStyle;
    /**
     * Alpha the activity window fades to while the menu is shown; 1.0 restores it.
     */
    private float dimAmount = 0.75f;

    public PopupMenuBuilder(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * Called from the constructor so that setOnItemClickListener and addItem work before the
     * window exists. The adapter receives the same list that addItem fills.
     */
    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.trm_popup_menu, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.trm_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        items = new ArrayList<>();
        adapter = new PopupMenuAdapter(activity, this, items, showIcon);
    }

    private PopupWindow createPopupWindow() {
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        if (useAnimation)
            popupWindow.setAnimationStyle(animStyle > 0 ? animStyle : DEFAULT_ANIM_STYLE);
        // Focus, outside touches and a background drawable together let a touch outside the menu
        // dismiss it, which fires the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimBackground) {
                    // Fades from dimAmount back to 1.0 over 300 ms, undoing the 240 ms fade
                    // started in showAsDropDownAt.
                    animateDim(dimAmount, 1.0f, 300);
                }
            }
        });
        adapter.setItems(items);
        adapter.setShowIcon(showIcon);
        // The adapter is attached only here, so the list holds no adapter until the first show.
        recyclerView.setAdapter(adapter);
        return popupWindow;
    }

    /**
     * 设置菜单窗口高度
     */
    public PopupMenuBuilder setHeight(int height) {
        // Zero, and any negative value other than MATCH_PARENT (-1) or WRAP_CONTENT (-2), falls
        // back to DEFAULT_HEIGHT. For example, -5 becomes 480 while -2 is kept.
        if (height <= 0 && height != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            this.height = DEFAULT_HEIGHT;
        } else {
            this.height = height;
        }
        return this;
    }

    /**
     * 设置菜单窗口宽度
     */
    public PopupMenuBuilder setWidth(int width) {
        // Zero, and any negative value other than MATCH_PARENT, becomes WRAP_CONTENT, so passing
        // WRAP_CONTENT itself is kept.
        if (width <= 0 && width != ViewGroup.LayoutParams.MATCH_PARENT) {
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            this.width = width;
        }
        return this;
    }

    /**
     * 设置是否显示菜单图标
     */
    public PopupMenuBuilder setShowIcon(boolean showIcon) {
        // Read only when the window is first created, where it is pushed into the adapter.
        this.showIcon = showIcon;
        return this;
    }

    /**
     * 添加一个菜单项
     */
    public PopupMenuBuilder addItem(MenuItem2 item) {
        // Appends to the list the adapter shares.
        items.add(item);
        return this;
    }

    /**
     * 添加多个菜单项
     */
    public PopupMenuBuilder addItems(List<MenuItem2> items) {
        this.items.addAll(items);
        return this;
    }

    /**
     * 设置是否对窗口背景进行变暗
     */
    public PopupMenuBuilder setDimBackground(boolean dim) {
        this.dimBackground = dim;
        return this;
    }

    /**
     * 设置是否启用窗口动画
     */
    public PopupMenuBuilder setUseAnimation(boolean use) {
        this.useAnimation = use;
        return this;
    }

    /**
     * 设置窗口动画风格
     */
    public PopupMenuBuilder setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * 设置菜单点击事件监听器
     */
    public PopupMenuBuilder setOnItemClickListener(OnItemClickListener listener) {
        // Forwarded straight to the adapter, which is why initView creates the adapter during
        // construction.
        adapter.setOnItemClickListener(listener);
        return this;
    }

    /**
     * 类似于 {@link PopupWindow#showAsDropDown(View)}
     */
    public PopupMenuBuilder showAsDropDown(View anchor) {
        return showAsDropDownAt(anchor, 0, 0);
    }

    /**
     * 类似于 {@link PopupWindow#showAsDropDown(View, int, int)}
     */
    public PopupMenuBuilder showAsDropDownAt(View anchor, int xoff, int yoff) {
        // The window is created lazily on the first show and reused after that.
        if (popupWindow == null) {
            createPopupWindow();
        }
        // A show request while the menu is visible is ignored, so the dim animation does not
        // restart.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
            if (dimBackground) {
                animateDim(1.0f, dimAmount, 240);
            }
        }
        return this;
    }

    private void animateDim(float start, float end, int duration) {
        // The same attributes object is changed and reapplied on every frame, altering the whole
        // activity window's alpha, for example from 1.0 down to 0.75 over 240 ms.
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        ValueAnimator animator=ValueAnimator.ofFloat(start,end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha=(float)animation.getAnimatedValue();
                attributes.alpha = alpha;
                activity.getWindow().setAttributes(attributes);
            }
        });
        animator.start();
    }

    /**
     * 手动关闭菜单
     */
    public void dismiss() {
        // Does nothing before the first show or while the menu is hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
