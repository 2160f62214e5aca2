/*
 * Fetches one product's comments through VisitorApiClient.getProductComments and lists them page
 * by page in a vertical RecyclerView. onActivityCreated requests page 1 before it sets up the
 * adapter and listeners. Each reply reaches handleEntity, which shows the content view and
 * replaces or appends rows according to the requestMode in force when the request left. A pull to
 * refresh reloads page 1 after 500 ms, and a scroll that shows the last row schedules the next
 * page after 1000 ms; both share currentPage, loading, requestMode and the last entry of
 * pageTotals. A banner set from the network-state checks opens system settings on tap.
 */
package com.lanvilor.tao.ec.ware.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.notice.NoticeActivity;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.ware.adapter.CommoditiesAdapter;
import com.lanvilor.tao.entity.CommoditiesEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CommoditiesReviewAllFragment extends BaseFragment {

    /**
     * Set in onCreateView and unbound in onDestroyView, which does nothing else, so runnables
     * already posted on the handler still run afterwards.
     */
    Unbinder unbinder;
    @BindView(R.id.commodities_all_rv)
    RecyclerView commoditiesAllRv;
    @BindView(R.id.commodities_all_srl)
    SwipeRefreshLayout commoditiesAllSrl;
    private LinearLayoutManager layoutManager;
    private CommoditiesAdapter adapter;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    private DStateLayout stateLayout;
    private NoticeActivity activity;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    /**
     * Holds one page total for each successful response, in arrival order. Paging reads only the
     * last entry.
     */
    private List<Integer> pageTotals;
    private long productId;
    List<CommoditiesEntity.DataBean.PageInfoVwBean.ItemsBean> items;
    /**
     * items and itemsCopy hold only the rows of the latest state-0 page; itemsCopy is what the
     * adapter receives.
     */
    List<CommoditiesEntity.DataBean.PageInfoVwBean.ItemsBean> itemsCopy;
    List<CommoditiesEntity.DataBean.EvaluationKVBean> evaluations;
    private Handler handler = new Handler();
    /**
     * Set when a page is scheduled and cleared when that request is sent or a refresh runs; it
     * stays set after the page number clamps, which halts scroll paging.
     */
    boolean loading;
    boolean hasNetwork = true;
    /**
     * Page last requested or scheduled; a refresh resets it to 1 and a failed later page can step
     * it back by one.
     */
    private int currentPage = 1;
    /**
     * A value of 1 makes the next response replace the adapter rows and 2 makes it append them;
     * loadData copies it at send time.
     */
    private int requestMode = 1;


    /**
     * The arguments start empty, so productId becomes 1 in onCreateView unless a long under
     * "productId" is added to them beforehand.
     */
    public static CommoditiesReviewAllFragment newInstance() {
        Bundle args = new Bundle();
        CommoditiesReviewAllFragment fragment = new CommoditiesReviewAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        itemsCopy = new ArrayList<>();
        pageTotals = new ArrayList<>();
        evaluations = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_commodities_all_v2, null);
        unbinder = ButterKnife.bind(this, view);
        productId = getArguments().getLong("productId", 1);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Page 1 is requested before initRecyclerView and initListeners run, yet its callbacks use
        // adapter and stateLayout, which only those two calls set.
        loadData(1);
        initRecyclerView();
        initListeners();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        commoditiesAllRv.setLayoutManager(layoutManager);
        adapter = new CommoditiesAdapter(getActivity());
        commoditiesAllRv.setAdapter(adapter);
    }

    /**
     * Requests one page, counting from 1. Only a state-0 response fills the list, and requestMode
     * is read when the request is sent, not when the response arrives.
     */
    public void loadData(final int pageIndex) {
        // So a page-1 refresh still replaces the rows even if a scheduled page sets requestMode to
        // 2 before the refresh's answer arrives.
        final int mode = requestMode;
        VisitorApiClient.getInstance().getProductComments(0, productId, pageIndex, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed first page shows the error view, whose retry asks for it again; a
                // failed later page gives its number back, so the next scroll asks for it again.
                if (pageIndex == 1) {
                    stateLayout.showError();
                } else if (currentPage == pageIndex) {
                    // Only the newest page rolls back: if page 2 fails after a later scroll has
                    // already moved currentPage to 3, currentPage stays 3.
                    currentPage--;
                }
            }

            @Override
            public void onNext(Object o) {
                CommoditiesEntity entity = (CommoditiesEntity) o;
                handleEntity(entity);
            }

            public void handleEntity(CommoditiesEntity entity) {
                System.out.println("com====" + entity);
                // A response whose state is not 0 changes nothing: no total is stored and the
                // loading or content view stays as it was.
                if (entity.getState() == 0) {
                    // Refreshes append here too, so after two refreshes the list holds three
                    // totals and only the last is used.
                    pageTotals.add(entity.getData().getPageInfoVw().getPageTotal());
                    stateLayout.showContent();
                    // The banner is checked for null because a response can arrive after
                    // onDestroyView has unbound the views.
                    if (rlNetStates != null) {
                        rlNetStates.setVisibility(View.GONE);
                    }
                    // The local items shadows the field, so the field is reached through
                    // CommoditiesReviewAllFragment.this; itemsCopy has no local twin and needs no
                    // qualifier.
                    List<CommoditiesEntity.DataBean.PageInfoVwBean.ItemsBean> items = entity.getData().getPageInfoVw().getItems();
                    CommoditiesReviewAllFragment.this.items.clear();
                    CommoditiesReviewAllFragment.this.itemsCopy.clear();
                    CommoditiesReviewAllFragment.this.items.addAll(entity.getData().getPageInfoVw().getItems());
                    itemsCopy.addAll(CommoditiesReviewAllFragment.this.items);
                    // Mode 1, used by the first load and by refresh, hands this page to
                    // replaceItems; any other mode, as set by scroll paging, hands it to
                    // appendItems.
                    if (mode == 1) {
                        adapter.replaceItems(itemsCopy, 0);
                    } else {
                        adapter.appendItems(itemsCopy, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initListeners() {
        commoditiesAllSrl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        commoditiesAllSrl.setColorSchemeResources(R.color.deep_main_color);
        // The spinner's end offset is 24 dp converted to pixels for this display, for example 48
        // px at density 2.0.
        commoditiesAllSrl.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        commoditiesAllSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 500 ms, and the spinner is stopped right after the request is
                // sent rather than when its answer arrives, which also lets scroll paging run
                // again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dropping pending callbacks first cancels any scheduled page load, so an
                        // old page is not appended after the list has gone back to page 1.
                        handler.removeCallbacksAndMessages(null);
                        // requestMode is set before loadData is called, which reads it when the
                        // request is sent.
                        requestMode = 1;
                        loadData(1);
                        // The refresh layout can be null here because onDestroyView leaves posted
                        // runnables in place, so this one may run after the views are unbound.
                        if (commoditiesAllSrl != null) {
                            commoditiesAllSrl.setRefreshing(false);
                        }
                        loading = false;
                        // currentPage is reset after the request, so the next qualifying scroll
                        // schedules page 2 when the total allows it.
                        currentPage = 1;
                    }
                }, 500);
            }
        });
        commoditiesAllRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Compared below with the adapter's last index: with 10 rows, paging starts only
                // once position 9 is visible.
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // While the refresh layout is refreshing, no page is requested.
                if (commoditiesAllSrl.isRefreshing()) {
                    return;
                } else {
                    // pageTotals stays empty until some page returns state 0, so no paging happens
                    // before the first successful load.
                    if (!loading && !pageTotals.isEmpty() && lastVisible >= adapter.getItemCount() - 1) {
                        loading = true;
                        // A scroll event that shows the last item advances the page once loading is
                        // clear. With a latest total of 3, pages 2 and 3 are fetched. The next step
                        // reaches 4, clamps back to 3 and leaves loading true, so paging stops
                        // until a refresh.
                        currentPage++;
                        // Stop paging once the latest reported page total is exceeded
                        if (currentPage > pageTotals.get(pageTotals.size() - 1)) {
                            currentPage = pageTotals.get(pageTotals.size() - 1);
                        } else {
                            // The runnable reads currentPage when it runs, 1000 ms later, and
                            // clears loading once the request is sent, not when its response
                            // arrives.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestMode = 2;
                                    loadData(currentPage);
                                    loading = false;
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });

        // Tapping the banner opens the system Settings screen; the NBSEventTraceEngine calls
        // bracket the handler body.
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        initStateLayout();
    }

    /**
     * Wraps the refresh layout and shows the loading view until the first state-0 response calls
     * showContent, or a failed first page shows the error view. The banner starts from
     * isNetworkConnected, then follows onNetworkChanged.
     */
    private void initStateLayout() {
        stateLayout = DStateLayout.wrap(commoditiesAllSrl);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                loadData(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();

        hasNetwork = isNetworkAvailable();
        if (!hasNetwork) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    /**
     * A state of -1 shows the banner and sets hasNetwork false; every other value hides it and
     * sets hasNetwork true.
     */
    @Override
    public void onNetworkStateChanged(int netWorkState) {
        super.onNetworkStateChanged(netWorkState);
        if (netWorkState == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            hasNetwork = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            hasNetwork = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
