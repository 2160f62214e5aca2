/*
 * Supplies one Fragment page per TabInfo by creating a new instance of the tab's fragment class
 * through its no-argument constructor whenever the pager asks for a page. The tab list must be set
 * through the two-argument constructor before the pager calls getCount.
 */
package com.cytenor.deetab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    List<TabInfo> tabs;

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabFragmentAdapter(FragmentManager fm, List<TabInfo> tabInfos) {
        this(fm);
        this.tabs = tabInfos;
    }


    @Override
    public Fragment getItem(int position) {
        Class<? extends Fragment> clazz = tabs.get(position).getFragmentClass();
        Fragment fragment = null;
        try {
            fragment = clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // If either caught exception is thrown, its stack trace is printed and null is returned.
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
