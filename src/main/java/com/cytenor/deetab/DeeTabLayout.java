/*
 * Lays out a horizontal row of equally wide tab cells, one per TabInfo passed to setTabs, colored
 * with a text-color selector read from XML attributes. Each cell carries its TabInfo as its view
 * tag, so a click is turned back into that TabInfo and handed to the listener given to setTabs.
 * setCurrentTab moves the selected state between cells, keeping at most one selected, and relies
 * on tabCount, which setTabs sets.
 */
package com.cytenor.deetab;

import com.lanvilor.tao.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * TabLayout:
 *    1. 根据Tabs列表来设置样式
 * 使用TabInfo来设置文本，文本对应的Fragment，是否显示右边边线
 */

@SuppressWarnings("ResourceType")
@NBSInstrumented
public class DeeTabLayout extends LinearLayout implements View.OnClickListener {

    private int tabCount;
    private List<TabInfo> tabs;
    private List<DeeTabItemView> tabViews;
    private ColorStateList textColor;
    private DeeTabItemView currentTab;
    OnTabClickListener listener;
    private ViewPager viewPager;

    public DeeTabLayout(Context context) {
        this(context, null);
    }

    public DeeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        // Only the textColorSelector attribute is read; if it is absent, textColor stays null and
        // each cell's bindTab then skips its styling.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeeTabLayout);
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.DeeTabLayout_textColorSelector) {
                textColor = typedArray.getColorStateList(attr);
            }
        }
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // setTabs set each cell's tag to its TabInfo, so the cast holds for any cell this layout
        // created.
        TabInfo tab = (TabInfo) v.getTag();
        listener.onTabSelected(tab);
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface OnTabClickListener {
        void onTabSelected(TabInfo tab);

    }

    public void setTabs(List<TabInfo> tabs, OnTabClickListener listener) {
        this.listener = listener;
        this.tabs = tabs;
        // A width of 0 with weight 1 splits the row evenly: with three tabs, each cell gets a
        // third of the width. The same params object is passed for every cell.
        LayoutParams tabLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1.0f;

        tabViews = new ArrayList<>();
        // A null or empty list throws before any view is added; otherwise cells are appended after
        // any children the layout already has.
        if (this.tabs != null && this.tabs.size() > 0) {
            tabCount = this.tabs.size();
            for (int i = 0; i < tabs.size(); i++) {
                DeeTabItemView tabItemView = new DeeTabItemView(getContext());
                tabItemView.setDefaultTextColor(textColor);
                tabItemView.setTag(tabs.get(i));
                tabItemView.bindTab(tabs.get(i));
                tabItemView.setOnClickListener(this);
                addView(tabItemView, tabLayoutParams);
                tabViews.add(tabItemView);
            }
        } else {
            throw new IllegalArgumentException("tabs can not be empty");
        }
    }

    public void setCurrentTab(int index) {
        // tabCount is 0 until setTabs succeeds, so any index is ignored before then.
        if(index < 0 || index >= tabCount){
            return;
        }

        // Looks the cell up by child position, so this assumes the children are exactly the cells
        // added by setTabs, in the same order.
        DeeTabItemView view = (DeeTabItemView) getChildAt(index);
        if(currentTab!=view){
            view.setSelected(true);
            if(currentTab!=null){
                currentTab.setSelected(false);
            }
            currentTab = view;
        }
    }
}
