/*
 * Feeds a ViewPager from two parallel lists: fragments supplies the pages and titles supplies
 * their labels. createTabView builds a custom tab view for a position from the layout
 * custom_tabtitle, a title string and an icon picked by position from a fixed table.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilor.tao.R;

import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private Context context;
    /**
     * Indexed by tab position, so only positions 0 to 3 are covered. A fifth tab makes
     * createTabView throw ArrayIndexOutOfBoundsException. The first two tabs get id 0 instead of a
     * drawable.
     */
    private int[] iconResIds = new int[]{0, 0, R.drawable.search_icon_price_normal, R.mipmap.cate_filter};

    public SearchPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The tab count comes from titles, so fragments must hold at least as many entries as
        // titles, or getItem() throws.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index within titles. For example, with 3 titles, position 4 reads
        // titles[1]. An empty titles list would divide by zero, but getCount is then 0, so the
        // pager never asks.
        return titles.get(position % titles.size());
    }

    public View createTabView(final int position) {
        View moduleView = View.inflate(context, R.layout.custom_tabtitle, null);
        TextView title = (TextView) moduleView.findViewById(R.id.title_tv);
        ImageView icon = (ImageView) moduleView.findViewById(R.id.title_iv);
        // Reads iconResIds and titles at the same position with no wrapping, unlike getPageTitle.
        icon.setImageResource(iconResIds[position]);
        title.setText(titles.get(position));

        return moduleView;
    }
}
