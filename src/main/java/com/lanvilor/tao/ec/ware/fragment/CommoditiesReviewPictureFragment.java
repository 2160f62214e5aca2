/*
 * Shows a product's picture reviews in a vertical list with pull-to-refresh and paging that starts
 * when the list is scrolled to its end. onLazyInitView sends the page 1 request and then builds
 * the list, the refresh and scroll listeners, and the loading/error/content state view. loadPage
 * fetches one page through VisitorApiClient. When a response has state 0, it records the page
 * total and gives the page to the adapter, either replacing or appending. The refresh listener,
 * the scroll listener and the request callbacks share pageIndex, requestMode, loadingMore and
 * pageTotals. A banner shown while offline opens the system settings when tapped.
 */
package com.lanvilor.tao.ec.ware.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

public class CommoditiesReviewPictureFragment extends BaseFragment {
    @BindView(R.id.commodities_pic_rv)
    RecyclerView commoditiesPicRv;
    @BindView(R.id.commodities_pic_srl)
    SwipeRefreshLayout commoditiesPicSrl;
    private LinearLayoutManager layoutManager;
    private CommoditiesAdapter adapter;
    private DStateLayout stateLayout;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    private NoticeActivity noticeActivity;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;

    /**
     * Each holds only the page from the latest response with state 0, not every page loaded so
     * far.
     */
    List<CommoditiesEntity.DataBean.PageInfoVwBean.ItemsBean> items;
    List<CommoditiesEntity.DataBean.PageInfoVwBean.ItemsBean> displayItems;
    /**
     * Stays empty until the first response with state 0, and the scroll listener requests no
     * further pages while it is empty.
     */
    private List<Integer> pageTotals;

    /**
     * Set when the list reaches its end and cleared once the delayed request is sent, so scroll
     * events in the meantime trigger no second request.
     */
    boolean loadingMore;
    private Handler handler = new Handler();
    private long productId;
    Unbinder unbinder;
    boolean netConnected = true;

    /**
     * Number of the last page asked for by paging; a refresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * 1 makes a response replace the adapter content; any other value makes it append.
     */
    private int requestMode = 1;
    private long sessionId = 1L;


    /**
     * The argument bundle is empty, so onCreateView falls back to productId 1 unless the caller
     * adds "productId" to it.
     */
    public static CommoditiesReviewPictureFragment newInstance() {
        CommoditiesReviewPictureFragment fragment = new CommoditiesReviewPictureFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lists are created once per fragment instance, so they survive when the view is
        // destroyed and rebuilt.
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        pageTotals = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_commodities_pic_v2, null);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        productId = arguments.getLong("productId", 1L);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The request is sent first, and its callbacks use adapter and stateLayout, which the next
        // two calls assign.
        loadPage(1);
        initRecyclerView();
        initRefresh();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        commoditiesPicRv.setLayoutManager(layoutManager);
        adapter = new CommoditiesAdapter(getActivity());
        commoditiesPicRv.setAdapter(adapter);
    }

    public void loadPage(final int page) {
        // Example: scrolling sets mode 2, and a refresh then sets 1 before page 2 returns; page 2
        // is still appended.
        final int mode = requestMode;
        VisitorApiClient.getInstance().getProductComments(1, productId, page, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed first page shows the error view, whose retry asks for it again; a
                // failed later page gives its number back, so the next scroll asks for it again.
                if (page == 1) {
                    stateLayout.showError();
                } else if (pageIndex == page) {
                    pageIndex--;
                }
            }

            @Override
            public void onNext(Object o) {
                // The Subscriber is untyped, so each emitted value is cast to CommoditiesEntity
                // here.
                handleResult((CommoditiesEntity) o);

            }

            public void handleResult(CommoditiesEntity entity) {
                // Responses with any other state change nothing, so the view keeps showing
                // whatever it showed before.
                if (entity.getState() == 0) {
                    int pageTotal = entity.getData().getPageInfoVw().getPageTotal();
                    // One total is recorded per successful response, newest first, and paging
                    // reads only index 0. The latest successful response therefore sets the page
                    // limit.
                    pageTotals.add(0, pageTotal);
                    stateLayout.showContent();
                    // ButterKnife's unbind sets bound views to null, and a response may arrive
                    // after onDestroyView.
                    if (rlNetStates != null) {
                        rlNetStates.setVisibility(View.GONE);
                    }
                    // Each response holds a single page, so both lists are reset to that page.
                    // requestMode, as read when the request was sent, then decides whether the
                    // adapter replaces its content (1) or appends to it (any other value).
                    items.clear();
                    displayItems.clear();
                    items.addAll(entity.getData().getPageInfoVw().getItems());
                    displayItems.addAll(items);
                    if (mode == 1) {
                        adapter.replaceItems(displayItems, 0);
                    } else {
                        adapter.appendItems(displayItems, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    private void initRefresh() {
        commoditiesPicSrl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        commoditiesPicSrl.setColorSchemeResources(R.color.deep_main_color);
        // The 24dp end offset is converted to pixels for the screen density; at density 2.0 it is
        // 48px.
        commoditiesPicSrl.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        commoditiesPicSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 500 ms, page 1 is requested in replace mode, the spinner stops, and paging
                // state is reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestMode = 1;
                        loadPage(1);
                        if (commoditiesPicSrl != null) {
                            commoditiesPicSrl.setRefreshing(false);
                        }
                        loadingMore = false;
                        // pageIndex is reset after the request is sent, so the next scroll at the
                        // end of the list asks for page 2.
                        pageIndex = 1;
                    }
                }, 500);
            }
        });

        commoditiesPicRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging starts only when the last item in the adapter is visible.
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (commoditiesPicSrl.isRefreshing()) {
                    return;
                } else if (!loadingMore && !pageTotals.isEmpty() && lastVisiblePosition >= adapter.getItemCount() - 1) {
                    loadingMore = true;
                    pageIndex++;
                    // Example: with a newest total of 3 and pageIndex at 3, it becomes 4 and is
                    // clamped back to 3, so no request is sent. loadingMore stays true, so further
                    // scrolls do nothing until a refresh clears it.
                    if (pageIndex > pageTotals.get(0)) {
                        pageIndex = pageTotals.get(0);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // requestMode is read when the request is sent, so this page is
                                // appended rather than replacing the list.
                                requestMode = 2;
                                loadPage(pageIndex);
                                // Cleared as soon as the request is sent, not when its response
                                // arrives.
                                loadingMore = false;
                            }
                        }, 1000);
                    }
                }
            }

        });
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NBSEventTraceEngine enter and exit calls wrap the click body.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        initStateLayout();
    }

    private void initStateLayout() {
        // The wrapper shows loading at first, then content on a response with state 0, or an error
        // view if page 1 fails.
        stateLayout = DStateLayout.wrap(commoditiesPicSrl);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Retry uses the requestMode value that is current at that moment.
                loadPage(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();
        // The banner's first visibility comes from BaseFragment's isNetworkAvailable check.
        netConnected = isNetworkAvailable();
        if (!netConnected) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int state) {
        super.onNetworkStateChanged(state);
        // A state of -1 is treated as disconnected and any other value as connected.
        if (state == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            netConnected = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            netConnected = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
