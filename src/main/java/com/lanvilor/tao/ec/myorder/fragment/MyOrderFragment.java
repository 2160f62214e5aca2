/*
 * Top-level order screen: a back button plus six order-state tabs in a ViewPager driven by a
 * SmartTabLayout. The "type" argument set by newInstance is read in onCreate and used by initTabs
 * to pick the first tab shown. Each tab is registered by fragment class with an "id" bundle
 * numbered 1 to 6 and built by the pager adapter under the child fragment manager. The back button
 * and onBackPressedSupport both forward the press to the hosting activity.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.back_myOrder)
    ImageView backMyOrder;
    @BindView(R.id.toolbar_myOrders)
    TextView toolbarMyOrders;
    @BindView(R.id.toolbar_myOrder)
    RelativeLayout toolbarMyOrder;
    @BindView(R.id.vp_myOrder)
    ViewPager vpMyOrder;
    @BindView(R.id.myOrder_tabLayout)
    SmartTabLayout myOrderTabLayout;
    private View rootView;
    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Tab index to open first; 0 when the "type" argument is absent.
     */
    private int initialTab;
    List<String> titles;
    List<BaseFragment> fragments;
    /**
     * MyOrderActivity passes its intent's "type" extra here.
     */
    public static MyOrderFragment newInstance(int initialTab) {
        Bundle args = new Bundle();
        args.putInt("type",initialTab);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Relies on the bundle set by newInstance; a fragment built without arguments would have
        // none to read.
        initialTab = bundle.getInt("type",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_myorder_v2, null);
        ButterKnife.bind(this, rootView);
        initBackButton();
        initTabs();
        return rootView;
    }

    private void initBackButton() {
        backMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onBackPressedSupport();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        _mActivity.onBackPressedSupport();
        return true;
    }

    private void initTabs() {
        // The ids 1 to 6 follow the tab order, from "全部" to "待评价".
        Bundle button1 = new Bundle();
        button1.putInt("id", 1);
        Bundle button2 = new Bundle();
        button2.putInt("id", 2);
        Bundle button3 = new Bundle();
        button3.putInt("id", 3);
        Bundle button4 = new Bundle();
        button4.putInt("id", 4);
        Bundle button5 = new Bundle();
        button5.putInt("id", 5);
        Bundle button6 = new Bundle();
        button6.putInt("id", 6);
        pagerItems = new FragmentPagerItems(_mActivity);
        pagerItems.add(FragmentPagerItem.of("全部", AllFragment.class, button1));
        pagerItems.add(FragmentPagerItem.of("待付款", WaitPaymentFragment.class, button2));
        pagerItems.add(FragmentPagerItem.of("待成团", WaitConglobationFragment.class, button3));
        pagerItems.add(FragmentPagerItem.of("待发货", WaitDeliveryFragment.class, button4));
        pagerItems.add(FragmentPagerItem.of("待收货", WaitGetGoodsFragment.class, button5));
        pagerItems.add(FragmentPagerItem.of("待评价", WaitEvaluateFragment.class, button6));
        // The child fragment manager makes the tab fragments children of this fragment rather than
        // of the activity.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
        vpMyOrder.setAdapter(pagerAdapter);
        // Linked after the adapter is set, so the tab strip is built from the six pages just
        // added.
        myOrderTabLayout.setViewPager(vpMyOrder);

        // Values 0 to 5 select the tab of the same index, so 3 opens "待发货"; any other value leaves
        // the pager on its default first page.
        if (initialTab == 0) {
            vpMyOrder.setCurrentItem(0);
        } else if (initialTab == 1) {
            vpMyOrder.setCurrentItem(1);
        } else if (initialTab == 2) {
            vpMyOrder.setCurrentItem(2);
        } else if (initialTab == 3) {
            vpMyOrder.setCurrentItem(3);
        } else if (initialTab == 4) {
            vpMyOrder.setCurrentItem(4);
        } else if (initialTab == 5) {
            vpMyOrder.setCurrentItem(5);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
