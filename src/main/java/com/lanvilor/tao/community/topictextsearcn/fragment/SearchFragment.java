/*
 * Hosts the search results as four ViewPager tabs: a HotFragment, UserFragment, TopicFragment and
 * CardFragment, each created with the keyword given to newInstance. onCreate reads that keyword
 * and subscribes to EventBus. onCreateView inflates and binds the layout, then setupTabs builds
 * the pages, the pager adapter and the tab wiring.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.topictextsearcn.adapter.SearchPagerAdapter;
import com.lanvilor.tao.community.topictextsearcn.customview.TabLayoutHelper;
import com.lanvilor.tao.community.topictextsearcn.event.KeyHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
    private static final int tabLimit = 84;
    @BindView(R.id.topic_tabLayout)
    TabLayout topicTabLayout;
    @BindView(R.id.vp_topic)
    ViewPager vpTopic;
    List<Fragment> fragments;
    private View rootView;
    List<String> titles;
    private SearchPagerAdapter pagerAdapter;

    private String keyword;


    public static SearchFragment newInstance(String exittext) {
        Bundle args = new Bundle();
        args.putString("exittext", exittext);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from newInstance; every child page is created with this keyword when
        // the view is built.
        keyword = getArguments().getString("exittext");
        // Paired with unregister in onDestroy; the KeyHolder handler is this class's EventBus
        // subscriber method.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_topic_search, null);
        ButterKnife.bind(this, rootView);
        setupTabs("");
        // With four pages, a limit of 4 covers the largest distance of 3 between pages, so each
        // page stays alive once it has been created.
        vpTopic.setOffscreenPageLimit(4);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupTabs(String key) {
        fragments = new ArrayList<>();
        // Page order here sets tab positions: 0 hot, 1 users, 2 topics, 3 cards.
        HotFragment hotFragment = HotFragment.newInstance(keyword);
        UserFragment newsFragment = UserFragment.newInstance(keyword);
        TopicFragment questionFragment = TopicFragment.newInstance(keyword);
        CardFragment livesFragment = CardFragment.newInstance(keyword);

        fragments.add(hotFragment);
        fragments.add(newsFragment);
        fragments.add(questionFragment);
        fragments.add(livesFragment);


        titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");

        topicTabLayout.setTabMode(TabLayout.MODE_FIXED);

        topicTabLayout.addTab(topicTabLayout.newTab().setText(titles.get(0)));
        topicTabLayout.addTab(topicTabLayout.newTab().setText(titles.get(1)));
        topicTabLayout.addTab(topicTabLayout.newTab().setText(titles.get(2)));
        topicTabLayout.addTab(topicTabLayout.newTab().setText(titles.get(3)));
        // Uses the child fragment manager, so the four pages belong to this fragment rather than
        // the activity.
        pagerAdapter = new SearchPagerAdapter(getContext(), getChildFragmentManager(), fragments, titles);
        vpTopic.setAdapter(pagerAdapter);
        topicTabLayout.setupWithViewPager(vpTopic);
        // Deferred with post so the spacing is applied after the current setup has finished and
        // the tab views exist.
        topicTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.applyTabSpacing(topicTabLayout, 33, 29);

            }
        });
        // Selecting a tab moves the pager to the same position.
        topicTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpTopic.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    public void onEventMainThread(KeyHolder event) {
        event.getValue();
    }
}
