/*
 * Shows results for the searchKey extra in three fragment pages behind a tab bar, plus a filter
 * drawer. Tab taps post sticky sort events that carry the selected filter tabs from the
 * TextSearchState singleton, and price taps toggle the sort direction kept in priceSortState. The
 * drawer's filters come from a text search request made when the screen opens and retried from the
 * filter button after a failure; the answer goes both into TextSearchState and into
 * FilterAttrAdapter. onDestroy empties the shared state so the next search starts with nothing
 * picked.
 */
package com.lanvilor.tao.home.textsearch;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.notice.NoScrollViewPager;
import com.lanvilor.tao.ec.logistics.net.ApiClient;
import com.lanvilor.tao.entity.TextsSearchEntity;
import com.lanvilor.tao.home.textsearch.adapter.FilterAttrAdapter;
import com.lanvilor.tao.home.textsearch.event.PositionGroup;
import com.lanvilor.tao.home.textsearch.event.PositionList;
import com.lanvilor.tao.home.textsearch.event.PositionSet;
import com.lanvilor.tao.home.textsearch.newtextsearch.NewCompreHensiveFragment;
import com.lanvilor.tao.home.textsearch.newtextsearch.NewPriceFragment;
import com.lanvilor.tao.home.textsearch.newtextsearch.NewSellFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Search results for searchKey in three tabs (comprehensive, sales, price; another tap on price
 * turns its order round) with a filter drawer. The drawer lists the filters of the search answer
 * (FilterAttrAdapter); a picked option is kept in TextSearchState and the result tabs reload with
 * it (KeywordList).
 */
@NBSInstrumented
public class ProductDetailActivity extends BaseActivity implements TraceFieldInterface {

    TextView tvSearchTextResult;
    LinearLayout llSearchTextResult;
    RelativeLayout rlSearchTextResult;
    TextView tvSearchTextResultBack;
    Toolbar searchToolbarProductDetail;
    TabLayout topicTabLayout;
    TextView textsearchFilter;
    RelativeLayout textsearchFilterOut;
    NoScrollViewPager vpTopic;
    FrameLayout topicZeroContainProductDetail;
    LinearLayout topicZeroContentNewOut;
    LinearLayout navView;
    DrawerLayout drawerLayout;

    private String searchKey;
    /** 0 before the price tab is used, then 1 (price down) and 2 (price up) in turn. */
    private int priceSortState = 0;
    private FilterAttrAdapter filterAdapter;
    /**
     * Set to true when a request starts and back to false only on error, so the filter button
     * requests again only after a failure.
     */
    private boolean filtersRequested;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        searchKey = getIntent().getStringExtra("searchKey");
        tvSearchTextResult.setText(searchKey);
        // An empty title keeps the toolbar from showing the activity label once it becomes the
        // action bar.
        searchToolbarProductDetail.setTitle("");
        setSupportActionBar(searchToolbarProductDetail);

        final Fragment[] pages = {NewCompreHensiveFragment.newInstance(searchKey),
                NewSellFragment.newInstance(searchKey), NewPriceFragment.newInstance(searchKey)};
        final String[] titles = {"综合", "销量", "价格"};
        vpTopic.setNoScroll(true);
        // A limit of 3 with three pages keeps every fragment alive, so each one can take its
        // sticky event while another tab is shown.
        vpTopic.setOffscreenPageLimit(pages.length);
        vpTopic.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Always returns the same prebuilt instance for a position.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        topicTabLayout.setupWithViewPager(vpTopic);
        topicTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                postSortEvent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the price tab reacts to a second tap, by turning its order round.
                if (tab.getPosition() == 2) {
                    postSortEvent(2);
                }
            }
        });

        RecyclerView filterList = (RecyclerView) navView.findViewById(R.id.rv_product_detail_filter);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        filterAdapter = new FilterAttrAdapter(this);
        filterList.setAdapter(filterAdapter);
        textsearchFilterOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (!filtersRequested) {
                    loadFilters();
                }
                drawerLayout.openDrawer(navView);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        loadFilters();
    }

    // The tabs' lists reload on their own event, as in TextSearchActivity.
    private void postSortEvent(int position) {
        switch (position) {
            case 0:
                priceSortState = 0;
                // Sticky, so a fragment that registers after the post still receives the last
                // event; each tab has its own event type.
                EventBus.getDefault().postSticky(new PositionList(TextSearchState.getInstance().getSelectedTabs(), priceSortState));
                break;
            case 1:
                priceSortState = 0;
                EventBus.getDefault().postSticky(new PositionSet(TextSearchState.getInstance().getSelectedTabs(), priceSortState));
                break;
            case 2:
                // Starting at 0, price gives 1; tapping again gives 2, then 1; visiting another
                // tab resets it to 0, so price starts at 1 again.
                priceSortState = priceSortState == 1 ? 2 : 1;
                EventBus.getDefault().postSticky(new PositionGroup(TextSearchState.getInstance().getSelectedTabs(), priceSortState));
                break;
        }
    }

    // The drawer shows the filters that the search answer offers for searchKey.
    private void loadFilters() {
        // Set before the request so a tap while it is pending does not send a second one.
        filtersRequested = true;
        Map<String, Object> params = new HashMap<>();
        params.put("text", searchKey);
        params.put("type", 0);
        // Besides the search text, type, page and sort are fixed values.
        params.put("pageId", 1);
        params.put("sortId", 0);
        ApiClient.getInstance().textSearch(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                filtersRequested = false;
            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber gets an Object, which is cast to TextsSearchEntity.
                TextsSearchEntity entity = (TextsSearchEntity) o;
                if (entity.getState() == 0 && entity.getData() != null && entity.getData().getFilters() != null) {
                    // The shared state keeps the same filter list the drawer shows, so picks made
                    // in the drawer can be matched against it.
                    TextSearchState.getInstance().setFilters(entity.getData().getFilters());
                    filterAdapter.setFilters(entity.getData().getFilters());
                }
            }
        }, params);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_text_result:
            case R.id.tv_search_text_result_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes an open drawer first; only a second back leaves the screen.
        if (drawerLayout.isDrawerOpen(navView)) {
            drawerLayout.closeDrawer(navView);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared lists are emptied in place, so any holder of them sees them empty, and
        // selectedTab returns to -1.
        TextSearchState.getInstance().getHistoryKeywords().clear();
        TextSearchState.getInstance().getSelectedTabs().clear();
        TextSearchState.getInstance().getFilters().clear();
        TextSearchState.getInstance().selectedTab = -1;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
