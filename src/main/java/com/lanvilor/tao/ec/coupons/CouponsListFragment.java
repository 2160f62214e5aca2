/*
 * Shows one tab of a paged coupon list with pull-to-refresh, load-more on scroll, and a wrapper
 * that switches between loading, empty, error and content views. onCreateView builds the request
 * parameters from the fragment arguments, sets up the list and loads page 1. Refresh and the retry
 * button reload page 1, while reaching the bottom requests the page held in pageId. Both loads
 * write the shared params map, pageId and pageTotal, and both store their request in subscription.
 * Refresh and load-more cancel the running request before starting a new one.
 */
package com.lanvilor.tao.ec.coupons;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.base.EndlessScrollListener;
import com.lanvilor.tao.ec.entity.CouponsParams;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

import rx.Subscriber;

public class CouponsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_coupons_list)
    RecyclerView recyclerView;
    @BindView(R.id.srl_coupons_list)
    SwipeRefreshLayout swipeLayout;

    Unbinder unbinder;

    private DStateLayout stateLayout;

    private LinearLayoutManager layoutManager;
    private CouponsListAdapter adapter;
    /**
     * Read from the tab_id argument, defaulting to 0; it is sent as the request type and picks the
     * row type: 1 for tab 0, 2 for any other tab.
     */
    private int tabId;
    /**
     * Next page to request: after each response it is the server's page id plus one.
     */
    private int pageId;
    private int pageTotal;
    /**
     * True while a next-page request runs so the scroll listener does not start another; cleared
     * on completion, on error, or by a refresh.
     */
    private boolean loading;
    private long couponId;
    private Map<String,Object> params;

    /**
     * The arguments bundle starts empty, so callers must add coupons_params before the view is
     * created, because onCreateView reads it without a null check.
     */
    public static CouponsListFragment newInstance(){
        Bundle bundle = new Bundle();
        CouponsListFragment fragment = new CouponsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_coupons_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        stateLayout = DStateLayout.wrap(recyclerView);
        stateLayout.setEmptyImage(R.mipmap.empty_coupons);
        stateLayout.setEmptyText("\u62b1\u6b49,\u5f53\u524d\u6ca1\u6709\u4f18\u60e0\u5238.");
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // A missing tab_id or coupId falls back to 0.
        tabId = getArguments().getInt("tab_id",0);
        couponId = getArguments().getLong("coupId",0);
        CouponsParams couponsParams = getArguments().getParcelable("coupons_params");

        // The pageId seeded here is overwritten by loadFirstPage and loadNextPage before every
        // request.
        params = new HashedMap();
        params.put("pageId", 1);
        params.put("type",tabId);
        params.put("productId",couponsParams.getProductId());
        params.put("shopId",couponsParams.getShopId());
        params.put("quantity",couponsParams.getQuantity());
        params.put("orderType", couponsParams.getOrderType());

        initRecyclerView();
        loadFirstPage();
        return root;
    }

    /**
     * 加载首页
     */
    private void loadFirstPage() {
        // params is shared with loadNextPage, so the page key is reset to 1 on every first-page
        // load.
        if (params.containsKey("pageId")) {
            params.remove("pageId");
        }
        params.put("pageId", 1);
        // Kept in the inherited subscription field so onRefresh and onScrolledToBottom can cancel it
        // through cancelRequest() before starting another request.
        subscription = UserApiClient.getInstance().getCouponsList(params, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Stops the refresh spinner and shows the error view, whose retry button calls
                // loadFirstPage again.
                swipeLayout.setRefreshing(false);
                stateLayout.showError();
            }

            @Override
            public void onNext(Object o) {
                handlePage((PageInfo<CouponsBean>) o);
            }

            // Replaces the adapter's rows with this page, so a refresh drops any pages appended
            // earlier.
            public void handlePage(PageInfo<CouponsBean> page) {
                pageTotal = page.getPageTotal();
                pageId = page.getPageId();
                List<Coupons> couponsList = new ArrayList<Coupons>();
                if (tabId == 0){
                    for (CouponsBean couponsBean : page.getItems()){
                        couponsList.add(new Coupons(1,couponsBean));
                    }
                }else{
                    for (CouponsBean couponsBean : page.getItems()){
                        couponsList.add(new Coupons(2,couponsBean));
                    }
                }

                adapter.setCoupons(couponsList);
                swipeLayout.setRefreshing(false);
                // Example: the server returns pageId 1 with pageTotal 3, so pageId becomes 2 and
                // load-more can then fetch pages 2 and 3.
                pageId++;
                stateLayout.showContent();
            }
        });
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Set before the request goes out so another bottom-scroll during the call is ignored.
        loading = true;
        if (params.containsKey("pageId")) {
            params.remove("pageId");
        }
        params.put("pageId", pageId);

        subscription = UserApiClient.getInstance().getCouponsList(params, new Subscriber() {
            @Override
            public void onCompleted() {
                loading = false;
            }

            @Override
            public void onError(Throwable throwable) {
                loading = false;
            }

            @Override
            public void onNext(Object o) {
                handlePage((PageInfo<CouponsBean>) o);
            }

            public void handlePage(PageInfo<CouponsBean> page) {
                pageTotal = page.getPageTotal();
                pageId = page.getPageId();
                List<Coupons> couponsList = new ArrayList<Coupons>();
                if (tabId == 0){
                    for (CouponsBean couponsBean : page.getItems()){
                        couponsList.add(new Coupons(1,couponsBean));
                    }
                }else{
                    for (CouponsBean couponsBean : page.getItems()){
                        couponsList.add(new Coupons(2,couponsBean));
                    }
                }
                // Appends instead of replacing; unlike the first-page path, it leaves the refresh
                // spinner and the state view as they are.
                adapter.appendCoupons(couponsList);

                pageId++;
            }
        });
    }

    /**
     * 初始化列表视图
     */
    private void initRecyclerView() {
        // The loading view stays until the first page arrives or fails.
        stateLayout.showLoading();
        swipeLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.deep_main_color));
        layoutManager = new LinearLayoutManager(_mActivity);
        adapter = new CouponsListAdapter(couponId, null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CouponsItemDecoration(_mActivity));
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScrolledToTop(RecyclerView view) {

            }

            @Override
            public void onScrolledToBottom(RecyclerView view) {
                // Swipe refresh is disabled only for the duration of this check and re-enabled in
                // the same call.
                swipeLayout.setEnabled(false);
                // pageId < pageTotal + 1 is the same as pageId <= pageTotal: with pageTotal 3,
                // pages 2 and 3 load, and once pageId reaches 4 scrolling stops requesting.
                if (pageId < pageTotal + 1 && !loading) {
                    cancelRequest();
                    loadNextPage();
                }
                swipeLayout.setEnabled(true);

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recyclerView and swipeLayout fields; calling unbind a second time would
        // throw.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Cancels any running request, including a next-page one; loading is reset directly
        // because that cancelled request may never reach its own onCompleted or onError.
        cancelRequest();
        loading = false;
        loadFirstPage();
    }
}
