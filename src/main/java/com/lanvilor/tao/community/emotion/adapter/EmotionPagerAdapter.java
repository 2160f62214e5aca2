/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order. The list is
 * kept by reference, so the page count is its size when the pager asks, and destroyItem only hands
 * off to the base class.
 */
package com.lanvilor.tao.community.emotion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class EmotionPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = null;

    public EmotionPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
