/*
 * Runs a paged product grid from one request method. loadData replaces the list with a fresh first
 * page and loadMore appends later pages. Both go through addPage, which adds each page's products
 * to loadedItems and advances page. The source and rebate filters are applied on the device to
 * loadedItems, so changing them sends no request, while changing the sort discards the list and
 * reloads page 1. canLoad is cleared when a request starts and set again when it ends.
 * subscription holds the latest request, so startLoading and onDestroy can cancel it.
 */
package com.lanvilor.tao.activity;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ethereal.deepstatelayout.DStateLayout;
import com.lanvilor.tao.R;
import com.lanvilor.tao.adapter.CateDetailAdapter;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.decoration.DividerDecoration;
import com.lanvilor.tao.entity.CateDetailEntity;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.net.visitor.VisitorApiClient;
import com.lanvilor.tao.view.SortFilterController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * The products of one third-level category (extras "classId" and "className"), two to a row and
 * loaded page by page. The sort bar orders them by composite, sales, newest or price (each tap
 * on price turns the order round); the filter keeps only the products of the chosen source
 * and rebate kind; the top button scrolls back up; the no-network bar opens the settings.
 */
public class CateActivity extends BaseActivity implements SortFilterController.SortListener {

    private static final int REQUEST_FILTER = 1;
    /**
     * Each kind's position is its amountType minus 1, which onActivityResult relies on; reordering
     * the kinds changes which products a choice keeps.
     */
    private static final String[] REBATE_KINDS = {"购物返现", "返利"};

    @BindView(R.id.cate_toolbar_title)
    TextView cateToolbarTitle;
    @BindView(R.id.cate_toolbar_back)
    TextView cateToolbarBack;
    @BindView(R.id.cate_toolbar_filter)
    TextView cateToolbarFilter;
    @BindView(R.id.cate_toolbar)
    Toolbar cateToolbar;
    @BindView(R.id.rv_cate_detail)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout_cate_detail)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_cate_detail)
    DStateLayout stateLayout;
    @BindView(R.id.top_btn)
    Button topBtn;
    @BindView(R.id.activity_cate)
    RelativeLayout activityCate;
    @BindView(R.id.rl_net_state)
    RelativeLayout rlNetState;

    String cateId;
    /**
     * The sort field: 1 composite, 2 sales, 3 newest, 4 price.
     */
    int sortId = 1;
    /**
     * The order of the sort field: 1 descending, 2 ascending.
     */
    int sortType = 1;
    /**
     * The next page to request.
     */
    int page = 1;
    /**
     * The page count from the last response; loadMore compares page against it to tell the refresh
     * layout whether more data exists.
     */
    int totalPage;
    /**
     * False while a page request is running.
     */
    boolean canLoad;

    private CateDetailAdapter adapter;
    private GridLayoutManager layoutManager;
    private final List<ProductItemBean> loadedItems = new ArrayList<>();
    /**
     * null means any source.
     */
    private String sourceFilter;
    /**
     * 0 means any rebate kind; otherwise a product's amountType must equal this value.
     */
    private int rebateFilter;
    private Subscription subscription;
    /**
     * Lets a drag hide the top button only once after it has been shown.
     */
    private boolean topBtnShown;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_cate);
        ButterKnife.bind(this);
        cateId = getIntent().getStringExtra("classId");
        cateToolbarTitle.setText(getIntent().getStringExtra("className"));
        // Reflects the network state at start; onNetworkStateChanged keeps the bar up to date
        // afterwards.
        rlNetState.setVisibility(isNetworkAvailable() ? View.GONE : View.VISIBLE);

        layoutManager = new GridLayoutManager(this, 2);
        // Starts empty; loadData fills it through setItems.
        adapter = new CateDetailAdapter(null);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(new DividerDecoration(this));
        mRecycleView.setAdapter(adapter);
        mRecycleView.addOnScrollListener(new CateActivityLoadMoreListener(this, 4));
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The top button shows once the list rests past its third item and hides while
                // the user drags.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() > 2) {
                    topBtn.setVisibility(View.VISIBLE);
                    topBtnShown = true;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && topBtnShown) {
                    topBtn.setVisibility(View.GONE);
                    topBtnShown = false;
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new CateActivityRefreshListener(this));
        stateLayout.setOnRetryClickListener(new CateActivityClickListener(this));

        SortFilterController sortController = new SortFilterController(this, (LinearLayout) findViewById(R.id.ll_cate_sort));
        sortController.setTexts(new String[]{"综合", "销量", "最新", "价格"});
        sortController.setTabWidth(getResources().getDisplayMetrics().widthPixels / 4);
        sortController.setListener(this);

        stateLayout.showLoading();
        loadData(1, cateId, sortType);
    }

    @Override
    public void onSortChanged(int id) {
        // 1 to 3 are the plain tabs; 4 and 5 are price going up and going down.
        if (id == 4) {
            sortId = 4;
            sortType = 2;
        } else if (id == 5) {
            sortId = 4;
            sortType = 1;
        } else {
            sortId = id;
            sortType = 1;
        }
        // The running request is cancelled before page and totalPage are reset, so a late page
        // from the old order cannot land in the new list.
        startLoading();
        resetData();
        stateLayout.showLoading();
        loadData(1, cateId, sortType);
    }

    /**
     * Stops any running request; the next one may start.
     */
    void startLoading() {
        canLoad = false;
        // Unsubscribing stops the cancelled request's callbacks, so canLoad stays false until the
        // next request ends.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    void resetData() {
        page = 1;
        totalPage = 0;
        // Turns load-more back on, since finishLoadMoreWithNoMoreData may have switched it off for
        // the previous list.
        mRefreshLayout.setNoMoreData(false);
    }

    /**
     * Requests page pageNo and shows it in place of the list.
     */
    void loadData(int pageNo, String cateId, int sortType) {
        canLoad = false;
        // sortId is read from the field and sortType from the argument; the callers shown pass the
        // field, so both match the current sort.
        subscription = VisitorApiClient.getInstance().getCatDetail(cateId, pageNo, sortId, sortType, new Subscriber<CateDetailEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Ends any pull-to-refresh as failed, then shows the error or the no-network page
                // depending on connectivity at this moment.
                mRefreshLayout.finishRefresh(false);
                canLoad = true;
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }

            @Override
            public void onNext(CateDetailEntity entity) {
                // A state of 0 means success. Any other state ends the refresh as failed and shows
                // the error page, even though a response arrived.
                mRefreshLayout.finishRefresh(entity.getState() == 0);
                canLoad = true;
                if (entity.getState() != 0) {
                    stateLayout.showError();
                    return;
                }
                // loadedItems is cleared only once a successful response arrives, so a failed
                // reload keeps the old products available to the filter screen.
                loadedItems.clear();
                addPage(entity);
                // The adapter gets a filtered copy, while loadedItems keeps every product, so the
                // filter can change later without a request.
                adapter.setItems(filter(loadedItems));
                // The empty page also appears when the filters remove every product the server
                // returned.
                if (adapter.getItemCount() == 0) {
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showContent();
                }
            }
        });
    }

    /**
     * Requests page pageNo and adds it below the list.
     */
    void loadMore(int pageNo, String cateId, int sortType) {
        canLoad = false;
        subscription = VisitorApiClient.getInstance().getCatDetail(cateId, pageNo, sortId, sortType, new Subscriber<CateDetailEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishLoadMore(false);
                canLoad = true;
            }

            @Override
            public void onNext(CateDetailEntity entity) {
                canLoad = true;
                // A failed state leaves page unchanged, so the next load-more requests the same
                // page again.
                if (entity.getState() != 0) {
                    mRefreshLayout.finishLoadMore(false);
                    return;
                }
                // Only the newly added products are filtered and appended: with 20 products
                // already loaded, a 20-product page adds indexes 20 to 39.
                int from = loadedItems.size();
                addPage(entity);
                adapter.appendItems(filter(loadedItems.subList(from, loadedItems.size())));
                // addPage has already advanced page to the next page to request. After page 3 of 3
                // loads, page is 4 and exceeds totalPage, so load-more is switched off.
                if (page > totalPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Loads the next page before the list reaches its end.
     */
    void preloadMore(int pageNo, String cateId, int sortType) {
        // Sends the same request as loadMore, so the two share canLoad and subscription.
        loadMore(pageNo, cateId, sortType);
    }

    private void addPage(CateDetailEntity entity) {
        if (entity.getProductItems() != null) {
            // A page without a product list still counts: totalPage is updated and page advances.
            loadedItems.addAll(entity.getProductItems());
        }
        totalPage = entity.getPageTotal();
        page++;
    }

    /**
     * The products that match the chosen source and rebate kind, in a new list.
     */
    private List<ProductItemBean> filter(List<ProductItemBean> items) {
        List<ProductItemBean> result = new ArrayList<>();
        for (ProductItemBean item : items) {
            // Both conditions must hold. A product with a null source fails any source filter,
            // because equals(null) is false.
            if ((sourceFilter == null || sourceFilter.equals(item.getPfrom()))
                    && (rebateFilter == 0 || rebateFilter == item.getAmountType())) {
                result.add(item);
            }
        }
        return result;
    }

    @OnClick({R.id.cate_toolbar_back, R.id.cate_toolbar_filter, R.id.top_btn, R.id.rl_net_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cate_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.cate_toolbar_filter:
                // The source options are the distinct non-null sources among the products loaded
                // so far, in order of first appearance, so pages not yet loaded add no options.
                ArrayList<String> sources = new ArrayList<>();
                for (ProductItemBean item : loadedItems) {
                    if (item.getPfrom() != null && !sources.contains(item.getPfrom())) {
                        sources.add(item.getPfrom());
                    }
                }
                ArrayList<String> rebateKinds = new ArrayList<>();
                for (String kind : REBATE_KINDS) {
                    rebateKinds.add(kind);
                }
                Intent intent = new Intent(this, BrandsFilterActivity.class)
                        .putExtra(BrandsFilterActivity.EXTRA_FIRST_TITLE, "来源")
                        .putStringArrayListExtra(BrandsFilterActivity.EXTRA_FIRST_ITEMS, sources)
                        .putExtra(BrandsFilterActivity.EXTRA_FIRST_SELECTED, sources.indexOf(sourceFilter))
                        .putExtra(BrandsFilterActivity.EXTRA_SECOND_TITLE, "返利")
                        .putStringArrayListExtra(BrandsFilterActivity.EXTRA_SECOND_ITEMS, rebateKinds)
                        .putExtra(BrandsFilterActivity.EXTRA_SECOND_SELECTED, rebateFilter - 1);
                startActivityForResult(intent, REQUEST_FILTER);
                break;
            case R.id.top_btn:
                mRecycleView.scrollToPosition(0);
                // The button is hidden and topBtnShown is cleared together, so the scroll
                // listener's state matches the screen.
                topBtn.setVisibility(View.GONE);
                topBtnShown = false;
                break;
            case R.id.rl_net_state:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            int source = data.getIntExtra(BrandsFilterActivity.EXTRA_FIRST_SELECTED, -1);
            ArrayList<String> sources = data.getStringArrayListExtra(BrandsFilterActivity.EXTRA_FIRST_ITEMS);
            // An index of -1 or a missing list clears the source filter; otherwise the index is
            // turned back into the source text using the list sent back.
            sourceFilter = source < 0 || sources == null ? null : sources.get(source);
            // The rebate kinds are listed in amountType order: 1 cash back, 2 rebate.
            rebateFilter = data.getIntExtra(BrandsFilterActivity.EXTRA_SECOND_SELECTED, -1) + 1;
            // Applies the new filters to everything loaded so far without a request: choosing the
            // rebate kind at position 1 sets rebateFilter to 2 and keeps only products with
            // amountType 2.
            adapter.setItems(filter(loadedItems));
            if (adapter.getItemCount() == 0) {
                stateLayout.showEmpty();
            } else {
                stateLayout.showContent();
            }
        }
    }

    @Override
    public void onNetworkStateChanged(int state) {
        // A state of -1 shows the no-network bar; any other state hides it.
        rlNetState.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancels the running request before the views are torn down, so its callbacks do not
        // update a destroyed screen.
        startLoading();
        super.onDestroy();
    }
}
