/*
 * Builds the topic screen's tabbed pager from the category list returned by the server.
 * onCreateView wraps the pager in a state layout and calls loadCategories, which the retry button
 * also calls. loadCategories starts a fresh tab list with a fixed first tab. When categories
 * arrive, it adds one TopicContainerFragment tab per category and calls setupViewPager to attach
 * the adapter and tab strip. On failure, the state layout shows an error or no-network view
 * instead.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityCate;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityCateAll;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

import rx.Subscriber;

public class TopicFragment extends BaseFragment {

    @BindView(R.id.rl_fgt_topic)
    RelativeLayout rlFgtTopic;
    private View rootView;
    @BindView(R.id.topic_tabLayout)
    SmartTabLayout topicTabLayout;
    @BindView(R.id.vp_topic)
    ViewPager vpTopic;
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter pagerAdapter;
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems tabItems;
    private CommunityCateAll cateAll;
    private DStateLayout stateLayout;

    public static TopicFragment newInstance() {
        Bundle args = new Bundle();
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_topic, container, false);
        ButterKnife.bind(this, rootView);
        // Wrapping the pager lets the state layout swap it for loading, error and no-network
        // views.
        stateLayout = DStateLayout.wrap(vpTopic);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadCategories();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view shows until categories arrive or the request fails.
        stateLayout.showLoading();
        loadCategories();


        return rootView;
    }

    private void setupViewPager() {
        pagerAdapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(
                getChildFragmentManager(), tabItems);
        // The child fragment manager is used because the tab pages are fragments nested in this
        // one. The offscreen limit keeps up to five pages on each side of the current one alive.
        vpTopic.setAdapter(pagerAdapter);
        //每个tab item fragment的离屏缓存
        vpTopic.setOffscreenPageLimit(5);
        // The tab strip builds its tabs from the pager's adapter, so this call has to come after
        // setAdapter.
        topicTabLayout.setViewPager(vpTopic);

    }

    private void loadCategories() {
        // A new list on every call, so a retry after an error starts again from the fixed first
        // tab instead of adding to old tabs.
        tabItems = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems(getContext());
        Bundle bundle1 = new Bundle();
        bundle1.putInt("id", 10086);

        // Every tab page receives its id under the "id" key; this first tab uses the fixed id
        // 10086 rather than a category id.
        tabItems.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("推荐", TopicContainerFragment.class, bundle1));
        CommunityService.getInstance().fetchCateAll(new Subscriber<List<CommunityCate>>() {

            @Override
            public void onNext(List<CommunityCate> communityCates) {
                addTabs(communityCates);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // No pager is set up on failure; the retry button calls loadCategories again.
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }


            // Each category's cid becomes the tab's "id" argument and its cname the tab title, in
            // the order received. An empty list yields a pager with only the fixed first tab.
            private void addTabs(List<CommunityCate> communityCates) {
                stateLayout.showContent();
                for (int i = 0; i < communityCates.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", communityCates.get(i).getCid());
                    tabItems.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of(communityCates.get(i).getCname(), TopicContainerFragment.class, bundle));

                }


                setupViewPager();
            }

        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Adds categories to whatever tabItems currently holds. addTabs calls setupViewPager, and
     * onCompleted and onError call it again, so a pager is built from the tabs gathered so far
     * even when the stream fails.
     */
    private Subscriber<List<CommunityCate>> cateSubscriber = new Subscriber<List<CommunityCate>>() {

        @Override
        public void onNext(List<CommunityCate> communityCates) {
            addTabs(communityCates);
        }


        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onCompleted() {
            setupViewPager();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            setupViewPager();
        }


        private void addTabs(List<CommunityCate> communityCates) {
            for (int i = 0; i < communityCates.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", communityCates.get(i).getCid());
                tabItems.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of(communityCates.get(i).getCname(), TopicContainerFragment.class, bundle));

            }
            setupViewPager();
        }


    };
}
