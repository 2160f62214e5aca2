/*
 * A screen of four tabs. Each tab is a RebOrderListFragment paged in a ViewPager, and the tab
 * strip is driven by a SmartTabLayout. Each tab passes its own "tab_id" through the fragment's
 * arguments. The back button and the system back action both go through onBackPressedSupport,
 * which forwards to the hosting activity.
 */
package com.lanvilor.tao.home.rebate;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class RebateOrderFragment extends BaseFragment {


    @BindView(R.id.rebate_order_tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.vp_rebate_order)
    ViewPager viewPager;
    private FragmentPagerItemAdapter pagerAdapter;
    Unbinder unbinder;
    private FragmentPagerItems tabAdapter;

    public static RebateOrderFragment newInstance() {
        final Bundle args = new Bundle();
        final RebateOrderFragment fragment = new RebateOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rebate_order, container, false);
        // Must run before setupTabs, which uses the bound tabLayout and viewPager.
        unbinder = ButterKnife.bind(this, view);

        setupTabs();

        return view;
    }

    private void setupTabs() {
        tabAdapter = new FragmentPagerItems(_mActivity);
        // Tab order and tab ids differ. The first tab, "全部", uses id 3, and the next three use 0,
        // 1 and 2. Their labels match the status labels RebOrderListAdapter shows for statuses 0,
        // 1 and 2.
        tabAdapter.add(FragmentPagerItem.of("全部", RebOrderListFragment.class, new Bundler().putInt("tab_id", 3).get()));
        tabAdapter.add(FragmentPagerItem.of("待确认", RebOrderListFragment.class, new Bundler().putInt("tab_id", 0).get()));
        tabAdapter.add(FragmentPagerItem.of("最近下单", RebOrderListFragment.class, new Bundler().putInt("tab_id", 1).get()));
        tabAdapter.add(FragmentPagerItem.of("近期到账", RebOrderListFragment.class, new Bundler().putInt("tab_id", 2).get()));
        // The child fragment manager makes the tab fragments children of this fragment.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), tabAdapter);
        viewPager.setAdapter(pagerAdapter);

        // Runs after the pager has its adapter, so the tab strip can take its titles from it.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_rebate_order_back)
    public void onViewClicked() {
        // The title-bar back button takes the same path as a system back press.
        onBackPressedSupport();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always forwards to the activity and returns true, so the press is treated as handled
        // here.
        _mActivity.onBackPressedSupport();
        return true;
    }
}
