/*
 * Serves a fixed list of ready-made GridViews as ViewPager pages, adding each to the container
 * when its page is shown and removing it when dropped; the view itself serves as the page key.
 */
package com.lanvilor.tao.community.emotion.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * Pager over the emoji grids of one set, one grid per page.
 */
public class GridPagerAdapter extends PagerAdapter {
    private List<GridView> views;

    public GridPagerAdapter(List<GridView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's own view as its key, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
