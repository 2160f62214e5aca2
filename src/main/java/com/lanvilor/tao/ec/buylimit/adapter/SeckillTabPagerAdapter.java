/*
 * Supplies the pages of a ViewPager from a fixed fragment list and builds custom tab views that
 * show a title over a subtitle. Page titles come from the titles list and wrap around by modulo,
 * while createTabView reads titles and subtitles at the exact position and highlights the tab at
 * position 2.
 */
package com.lanvilor.tao.ec.buylimit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;

import java.util.List;

public class SeckillTabPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> titles;
    private List<String> subtitles;
    private Context context;
    private int[] icons = {0, 0, R.drawable.search_icon_price_normal, R.mipmap.cate_filter};
    private int tabMode;

    /**
     * The lists are stored by reference, so later changes to them show through.
     */
    public SeckillTabPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragments, List<String> titles, List<String> subtitles,int tabMode) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.subtitles = subtitles;
        this.tabMode = tabMode;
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
    public CharSequence getPageTitle(int position) {
        // With three titles, position 4 shows titles[1].
        return titles.get(position % titles.size());
    }

    public View createTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewpager_custom_v2, null);
        TextView textViewTitle = (TextView) view.findViewById(R.id.title_tv);
        // Indexed directly, so titles and subtitles each need an entry for every position asked
        // for.
        textViewTitle.setText(titles.get(position));

        TextView textViewBottom = (TextView) view.findViewById(R.id.bottom_tv);
        textViewBottom.setText(subtitles.get(position));

        // Position 2 is drawn in the main color with an 18sp faux-bold title; other positions get
        // black text at the layout's own size.
        if(position == 2){
            textViewTitle.setTextColor(context.getResources().getColor(R.color.deep_main_color));
            textViewBottom.setTextColor(context.getResources().getColor(R.color.deep_main_color));
            textViewTitle.setTextSize(18);
            textViewTitle.getPaint().setFakeBoldText(true);
        }else{
            textViewTitle.setTextColor(Color.BLACK);
            textViewBottom.setTextColor(Color.BLACK);
        }
        return view;
    }
}
