/*
 * Transaction detail screen with two tabs, each a TransactionListFragment. Each tab gets a tab_id
 * argument of 1 or 2, which selects the list it loads. The pages live in a ViewPager backed by the
 * child fragment manager, with a tab strip bound to it. The back control and the system back
 * button both pop the fragment.
 */
package com.lanvilor.tao.home.wallet;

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

/**
 * @description: 交易明细
 */

public class TransactionFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.transaction_tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.vp_coupons)
    ViewPager viewPager;

    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;

    public static TransactionFragment newInstance() {

        Bundle args = new Bundle();
        TransactionFragment fragment = new TransactionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each item holds a tab title, the fragment class and its arguments; the adapter creates
        // the fragments from them.
        pagerItems = new FragmentPagerItems(_mActivity);
        // TransactionListFragment.onCreateView reads tab_id from these arguments.
        pagerItems.add(FragmentPagerItem.of("购物返利", TransactionListFragment.class, new Bundler().putInt("tab_id", 1).get()));
        pagerItems.add(FragmentPagerItem.of("推荐返利", TransactionListFragment.class, new Bundler().putInt("tab_id", 2).get()));
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab strip can build its tabs from the adapter's page
        // titles.
        tabLayout.setViewPager(viewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Pops this fragment and reports the back press as handled.
        _mActivity.pop();
        return true;
    }

    @OnClick(R.id.tv_transaction_back)
    public void onViewClicked() {
        onBackPressedSupport();
    }
}
