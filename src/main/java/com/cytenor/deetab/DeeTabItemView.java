/*
 * Builds one tab cell by inflating a layout into this vertical, centered LinearLayout, then
 * filling its title, text color, background and right-hand divider from a TabInfo. A caller must
 * call setDefaultTextColor before bindTab, because bindTab does nothing while that color is null.
 * DeeTabLayout follows that order for each cell it creates.
 */
package com.cytenor.deetab;

import com.lanvilor.tao.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tab单元视图：布局一个tab单元内容的View
 */
@NBSInstrumented
public class DeeTabItemView extends LinearLayout implements View.OnClickListener{

    //布局文件中ID
    private TextView titleView;
    private View rightLine;
    private RelativeLayout container;

    //默认颜色
    private ColorStateList defaultTextColor;

    public DeeTabItemView(Context context) {
        this(context,null);
    }

    public DeeTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeeTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        Log.e("DeeTabItemView","init view");
    }

    public void setDefaultTextColor(ColorStateList textColor){
        defaultTextColor = textColor;
    }




    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view; the
     * three findViewById lookups after it depend on those ids being present in that layout.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater.from(context).inflate(R.layout.dee_tab_item_view, this, true);

        container = (RelativeLayout)findViewById(R.id.dee_rl_tab_item);
        titleView = (TextView) findViewById(R.id.tab_text);
        rightLine = findViewById(R.id.tab_right_line);
    }

    public void bindTab(TabInfo tab) {
        // Guards on the color as well as the view, so a cell bound before its color is set keeps
        // the inflated defaults for text, background and divider.
        if(titleView!=null && defaultTextColor!= null){
            container.setBackgroundResource(R.drawable.dee_tab_item_bg);
            titleView.setTextColor(defaultTextColor);
            titleView.setText(tab.getTitleRes());
            // The divider uses GONE rather than INVISIBLE, so a hidden line takes no space in the
            // cell.
            rightLine.setVisibility(tab.isShowRightLine()?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
