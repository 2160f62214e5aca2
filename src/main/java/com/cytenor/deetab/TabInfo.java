/*
 * Holds what one tab needs: a string resource id for its title, the Fragment class for its page,
 * and whether its cell shows a right-hand divider. DeeTabItemView reads the title and the divider
 * flag; TabFragmentAdapter reads the fragment class.
 */
package com.cytenor.deetab;

import android.support.v4.app.Fragment;

/**
 * Tab单元的基本信息
 */
public class TabInfo {
     private int titleRes;
     private Class<? extends Fragment> fragmentClass;
     private boolean showRightLine;

    @SuppressWarnings("ResourceType")
    public TabInfo(int index, int titleRes) {
        this.titleRes = titleRes;
    }

    @SuppressWarnings("ResourceType")
    public TabInfo(int titleRes, Class<? extends Fragment> fragmentClass) {
        this.titleRes = titleRes;
        this.fragmentClass = fragmentClass;
    }

    public TabInfo(boolean showRightLine, int titleRes, Class<? extends Fragment> fragmentClass) {
        this.titleRes = titleRes;
        this.fragmentClass = fragmentClass;
        this.showRightLine = showRightLine;
    }

    public boolean isShowRightLine() {
        return showRightLine;
    }

    public void setShowRightLine(boolean showRightLine) {
        this.showRightLine = showRightLine;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public void setFragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
