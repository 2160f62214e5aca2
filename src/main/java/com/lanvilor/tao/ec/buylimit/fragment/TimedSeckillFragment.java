/*
 * Shows the timed seckill sessions as up to five tabbed pages. After the view is inflated and
 * bound, onLazyInitView requests the list through LogisticsApi. A response with state 0 is copied
 * into dataBeans, and setupTabs builds one child fragment, start time and remark per entry and
 * hands them to SeckillTabPagerAdapter. The first tab shown is then picked from the special
 * statuses, and a tab listener keeps the title styling in step with the selection. The toolbar
 * back and share icons go to onClick, and a SeckillRefreshEvent from EventBus reopens the seckill
 * activity.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.buylimit.SeckillRefreshEvent;
import com.lanvilor.tao.ec.buylimit.TimedSeckillActivity;
import com.lanvilor.tao.ec.buylimit.adapter.SeckillTabPagerAdapter;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.SeckillEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 限时秒杀二面
 */
@NBSInstrumented
public class TimedSeckillFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView; each new view gets a new
     * unbinder.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar_share_timed_limit)
    ImageView toolbarShareTimedLimit;
    @BindView(R.id.toolbar_tv_timed_limit)
    TextView toolbarTvTimedLimit;
    @BindView(R.id.toolbar_rl_timed_limit)
    RelativeLayout toolbarRlTimedLimit;
    @BindView(R.id.back_timed_limit)
    ImageView backTimedLimit;
    @BindView(R.id.second_tab)
    TabLayout secondTab;
    @BindView(R.id.second_viewpager)
    ViewPager secondViewpager;
    /**
     * Built in setupTabs from the loaded data; it serves the pages through the child fragment
     * manager.
     */
    private SeckillTabPagerAdapter pagerAdapter;
    private FirstFragment firstFragment;
    private SecondFragment secondFragment;
    private ThridFragment thirdFragment;
    private FourFragment fourthFragment;
    private FiveFragment fifthFragment;
    /**
     * Page list handed to the adapter. setupTabs clears it and appends one fragment per data
     * entry, so entry i comes from dataBeans.get(i).
     */
    List<BaseFragment> fragments;
    /**
     * Copy of the last state-0 response data, refilled by handleEntity just before setupTabs reads
     * it.
     */
    List<SeckillEntity.DataBean> dataBeans;
    /**
     * Start time and remark text per page, passed to the adapter together with fragments.
     */
    List<String> startTimes;
    List<String> remarks;
    private long seckillId;
    /**
     * Created anew in each onResume, so it is null until the first resume; the share click uses
     * it.
     */
    private InviteDialog inviteDialog;
    /**
     * One special status per built page, in page order; setupTabs scans it for 1, then 2, to pick
     * the tab shown first.
     */
    private List<Integer> statusList;
    /**
     * Kept so that onDestroyView can cancel a request still in flight.
     */
    private Subscriber mSeckillSubscriber;

    /**
     * Stores the id under the "seckillId" key that onCreate reads back, so the fragment has to be
     * made here rather than with the bare constructor.
     */
    public static TimedSeckillFragment newInstance(long sceckillId) {
        TimedSeckillFragment fragment = new TimedSeckillFragment();
        Bundle args = new Bundle();
        args.putLong("seckillId", sceckillId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Registers for EventBus events, paired with the unregister in onDestroy, and creates the
     * empty lists that handleEntity and setupTabs fill later.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        // getArguments() is null unless newInstance made this fragment, and then this line throws.
        seckillId = getArguments().getLong("seckillId");
        startTimes = new ArrayList<>();
        remarks = new ArrayList<>();
        fragments = new ArrayList<>();
        dataBeans = new ArrayList<>();
        statusList = new ArrayList<>();
        statusList.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        inviteDialog = new InviteDialog(getContext(), getActivity());
    }

    /**
     * Must run after ButterKnife.bind, because both image fields are null before it.
     */
    private void bindClickListeners() {
        toolbarShareTimedLimit.setOnClickListener(this);
        backTimedLimit.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.activity_timed_seckill_v2, null);
        // Binding fills the @BindView fields through the generated unbinder; bindClickListeners
        // depends on this order.
        unbinder = ButterKnife.bind(this, rootView);
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only starts the request; the tabs are built later, when onNext delivers the response.
        loadSeckillData();
    }

    //加载秒杀活动数据
    private void loadSeckillData() {
        // Raw Subscriber: onNext casts each item to SeckillEntity, so any other type throws
        // ClassCastException. onError only prints, which leaves the pager without an adapter.
        Subscriber mSubscriber = new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                SeckillEntity entity = (SeckillEntity) o;
                handleEntity(entity);
            }
        };
        mSeckillSubscriber = mSubscriber;
        LogisticsApi.getInstance().getSeckillList(mSubscriber);
    }

    @Override
    public void onClick(View v) {
        // The trace-engine enter and exit calls bracket the whole switch, so a new case has to
        // stay between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);

        switch (v.getId()) {

            case R.id.back_timed_limit:
                onBackPressedSupport();
                break;

            case R.id.toolbar_share_timed_limit:
                // Relies on onResume having run, since inviteDialog is created there.
                inviteDialog.setShareInfo(9, 0L, "");
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Hands the back press to the activity, which pops a started page or else closes, and returns
     * true, so the back press counts as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        _mActivity.onBackPressedSupport();
        return true;
    }

    /**
     * Builds the pages for one response. Each page takes its id, start time and remark from
     * dataBeans, and its status and timings from entity.getData(); these hold the same items,
     * because handleEntity copied one into the other. Only sizes 1 to 5 match a branch. For
     * example, 3 entries give First, Second and Thrid fragments with three start times and
     * remarks. With 6 or more entries, no branch matches, so the adapter gets an empty page list.
     */
    private void setupTabs(SeckillEntity entity) {
        fragments.clear();
        remarks.clear();
        //设置预加载一二三四五页
        secondViewpager.setOffscreenPageLimit(5);
        List<SeckillEntity.DataBean> data = entity.getData();
        // With no entries nothing is built and no adapter is set.
        if (dataBeans.size() >= 1) {
            if (dataBeans.size() >= 1 && dataBeans.size() < 2) {
                firstFragment = FirstFragment.newInstance(dataBeans.get(0).getSpecialId(), data.get(0).getSpecialStatus(), data.get(0).getTimeToEnd(), data.get(0).getTimeTostart());
                startTimes.add(dataBeans.get(0).getStartTime());
                fragments.add(firstFragment);
                remarks.add(dataBeans.get(0).getRemarkInfo());
            } else if (dataBeans.size() >= 2 && dataBeans.size() < 3) {
                startTimes.add(dataBeans.get(0).getStartTime());
                startTimes.add(dataBeans.get(1).getStartTime());
                firstFragment = FirstFragment.newInstance(dataBeans.get(0).getSpecialId(), data.get(0).getSpecialStatus(), data.get(0).getTimeToEnd(), data.get(0).getTimeTostart());
                secondFragment = SecondFragment.newInstance(dataBeans.get(1).getSpecialId(), data.get(1).getSpecialStatus(), data.get(1).getTimeToEnd(), data.get(1).getTimeTostart());
                fragments.add(firstFragment);
                fragments.add(secondFragment);
                remarks.add(dataBeans.get(0).getRemarkInfo());
                remarks.add(dataBeans.get(1).getRemarkInfo());
            } else if (dataBeans.size() >= 3 && dataBeans.size() < 4) {
                startTimes.add(dataBeans.get(0).getStartTime());
                startTimes.add(dataBeans.get(1).getStartTime());
                startTimes.add(dataBeans.get(2).getStartTime());
                firstFragment = FirstFragment.newInstance(dataBeans.get(0).getSpecialId(), data.get(0).getSpecialStatus(), data.get(0).getTimeToEnd(), data.get(0).getTimeTostart());
                secondFragment = SecondFragment.newInstance(dataBeans.get(1).getSpecialId(), data.get(1).getSpecialStatus(), data.get(1).getTimeToEnd(), data.get(1).getTimeTostart());
                thirdFragment = ThridFragment.newInstance(dataBeans.get(2).getSpecialId(), data.get(2).getSpecialStatus(), data.get(2).getTimeToEnd(), data.get(2).getTimeTostart());
                fragments.add(firstFragment);
                fragments.add(secondFragment);
                fragments.add(thirdFragment);
                remarks.add(dataBeans.get(0).getRemarkInfo());
                remarks.add(dataBeans.get(1).getRemarkInfo());
                remarks.add(dataBeans.get(2).getRemarkInfo());
            } else if (dataBeans.size() >= 4 && dataBeans.size() < 5) {
                startTimes.add(dataBeans.get(0).getStartTime());
                startTimes.add(dataBeans.get(1).getStartTime());
                startTimes.add(dataBeans.get(2).getStartTime());
                startTimes.add(dataBeans.get(3).getStartTime());
                firstFragment = FirstFragment.newInstance(dataBeans.get(0).getSpecialId(), data.get(0).getSpecialStatus(), data.get(0).getTimeToEnd(), data.get(0).getTimeTostart());
                secondFragment = SecondFragment.newInstance(dataBeans.get(1).getSpecialId(), data.get(1).getSpecialStatus(), data.get(1).getTimeToEnd(), data.get(1).getTimeTostart());
                thirdFragment = ThridFragment.newInstance(dataBeans.get(2).getSpecialId(), data.get(2).getSpecialStatus(), data.get(2).getTimeToEnd(), data.get(2).getTimeTostart());
                fourthFragment = FourFragment.newInstance(dataBeans.get(3).getSpecialId(), data.get(3).getSpecialStatus(), data.get(3).getTimeToEnd(), data.get(3).getTimeTostart());
                fragments.add(firstFragment);
                fragments.add(secondFragment);
                fragments.add(thirdFragment);
                fragments.add(fourthFragment);
                remarks.add(dataBeans.get(0).getRemarkInfo());
                remarks.add(dataBeans.get(1).getRemarkInfo());
                remarks.add(dataBeans.get(2).getRemarkInfo());
                remarks.add(dataBeans.get(3).getRemarkInfo());
            } else if (dataBeans.size() >= 5 && dataBeans.size() < 6) {
                startTimes.add(dataBeans.get(0).getStartTime());
                startTimes.add(dataBeans.get(1).getStartTime());
                startTimes.add(dataBeans.get(2).getStartTime());
                startTimes.add(dataBeans.get(3).getStartTime());
                startTimes.add(dataBeans.get(4).getStartTime());
                firstFragment = FirstFragment.newInstance(dataBeans.get(0).getSpecialId(), data.get(0).getSpecialStatus(), data.get(0).getTimeToEnd(), data.get(0).getTimeTostart());
                secondFragment = SecondFragment.newInstance(dataBeans.get(1).getSpecialId(), data.get(1).getSpecialStatus(), data.get(1).getTimeToEnd(), data.get(1).getTimeTostart());
                thirdFragment = ThridFragment.newInstance(dataBeans.get(2).getSpecialId(), data.get(2).getSpecialStatus(), data.get(2).getTimeToEnd(), data.get(2).getTimeTostart());
                fourthFragment = FourFragment.newInstance(dataBeans.get(3).getSpecialId(), data.get(3).getSpecialStatus(), data.get(3).getTimeToEnd(), data.get(3).getTimeTostart());
                fifthFragment = FiveFragment.newInstance(dataBeans.get(4).getSpecialId(), data.get(4).getSpecialStatus(), data.get(4).getTimeToEnd(), data.get(4).getTimeTostart());
                fragments.add(firstFragment);
                fragments.add(secondFragment);
                fragments.add(thirdFragment);
                fragments.add(fourthFragment);
                fragments.add(fifthFragment);
                remarks.add(dataBeans.get(0).getRemarkInfo());
                remarks.add(dataBeans.get(1).getRemarkInfo());
                remarks.add(dataBeans.get(2).getRemarkInfo());
                remarks.add(dataBeans.get(3).getRemarkInfo());
                remarks.add(dataBeans.get(4).getRemarkInfo());
            }
            // The indicator is hidden, so selection shows only through the text colour and size
            // that selectTab and deselectTab set.
            secondTab.setTabMode(TabLayout.MODE_FIXED);
            secondTab.setSelectedTabIndicatorHeight(0);
            // The adapter receives the response state, which is 0 here because handleEntity
            // filters on it.
            pagerAdapter = new SeckillTabPagerAdapter(getContext(), getChildFragmentManager(), fragments, startTimes, remarks, entity.getState());
            secondViewpager.setAdapter(pagerAdapter);
            // setupWithViewPager creates one tab per adapter page, and the loop below gives each
            // tab a custom view.
            secondTab.setupWithViewPager(secondViewpager);
            //为每个tab设置自定义视图
            for (int i = 0; i < secondTab.getTabCount(); i++) {
                // Each tab's custom view comes from the adapter by index, and the tab view holding
                // it is tagged with that index.
                TabLayout.Tab tab = secondTab.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(pagerAdapter.createTabView(i));
                    // 设置tab的tag
                    if (tab.getCustomView() != null) {
                        ((View) tab.getCustomView().getParent()).setTag(i);
                    }
                }
            }
            // Adds one status per built page, so statusList.get(i) lines up with tab i when
            // setupTabs runs once.
            for (int i = 0; i < fragments.size(); i++) {
                statusList.add(dataBeans.get(i).getSpecialStatus());
            }
            // Status 1 takes precedence. Every tab with status 1 is selected in turn and the
            // others are deselected, so with several, the last one ends up current. Example:
            // statuses [2, 1, 0] make page 1 current and bold, and pages 0 and 2 black. Without
            // any 1, the first tab with status 2 is selected, and the other tabs are left as
            // created.
            if (statusList.contains(1)) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i) == 1) {
                        secondViewpager.setCurrentItem(i);
                        selectTab(secondTab.getTabAt(i));
                    } else {
                        deselectTab(secondTab.getTabAt(i));
                    }
                }
            } else {
                int indexOfTwo = statusList.indexOf(2);
                if (indexOfTwo >= 0) {
                    secondViewpager.setCurrentItem(indexOfTwo);
                    selectTab(secondTab.getTabAt(indexOfTwo));
                }
            }
        }
    }

    /**
     * Added after setupTabs has styled the first tab, so later changes restyle the old and the new
     * tab; reselecting a tab does nothing.
     */
    private void setupTabListener() {
        secondTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                deselectTab(tab);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Highlights a tab: the title becomes 18 sp, fake bold and deep_main_color, and the bottom
     * text takes the same colour. The custom view must contain title_tv and bottom_tv.
     */
    private void selectTab(TabLayout.Tab tab) {
        View inflateView = tab.getCustomView();
        TextView viewById = (TextView) inflateView.findViewById(R.id.title_tv);
        viewById.setTextColor(getResources().getColor(R.color.deep_main_color));
        viewById.setTextSize(18);
        viewById.getPaint().setFakeBoldText(true);
        TextView viewByIdBottom = (TextView) inflateView.findViewById(R.id.bottom_tv);
        viewByIdBottom.setTextColor(getResources().getColor(R.color.deep_main_color));
    }

    /**
     * Undoes selectTab: the title becomes 15 sp, plain and black, and the bottom text turns black.
     */
    private void deselectTab(TabLayout.Tab tab) {
        View inflateView = tab.getCustomView();
        TextView viewById = (TextView) inflateView.findViewById(R.id.title_tv);
        viewById.setTextColor(Color.BLACK);

        viewById.setTextSize(15);
        viewById.getPaint().setFakeBoldText(false);
        TextView viewByIdBottom = (TextView) inflateView.findViewById(R.id.bottom_tv);
        viewByIdBottom.setTextColor(Color.BLACK);
    }

    /**
     * Cancels the pending data request and clears the ButterKnife fields. After this, the bound
     * views are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSeckillSubscriber != null && !mSeckillSubscriber.isUnsubscribed()) {
            mSeckillSubscriber.unsubscribe();
        }
        // Each onCreateView makes a fresh unbinder, so this clears only the fields bound for the
        // current view.
        unbinder.unbind();
    }

    /**
     * Unregisters here rather than in onDestroyView, so events still arrive while the view is torn
     * down and rebuilt.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus calls this on the main thread for each posted SeckillRefreshEvent. It leaves
     * through the activity's back handling, then starts TimedSeckillActivity again.
     */
    public void onEventMainThread(SeckillRefreshEvent event) {
        onBackPressedSupport();
        startActivity(new Intent(_mActivity, TimedSeckillActivity.class));
    }


    /**
     * 设置数据
     */
    private void handleEntity(SeckillEntity entity) {
        System.out.println("ss==" + entity);
        // Only a response with state 0 replaces dataBeans and rebuilds the pages; other states
        // leave the current tabs as they are.
        if (entity.getState() == 0) {
            dataBeans.clear();
            dataBeans.addAll(entity.getData());
            setupTabs(entity);
            setupTabListener();
        }
    }
}
