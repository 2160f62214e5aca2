/*
 * Shows a pull-to-refresh, two-column grid of rebate products with a banner image as its header,
 * filtered by the navId and type passed in the arguments. onCreateView binds the views, builds the
 * request params, sets up the list and starts an automatic refresh. Each refresh reloads the
 * banner and page one, and each load-more requests the page held in pageId. Requests run through
 * HomeNetVisitor as Rx subscriptions kept in two fields, so a new request cancels the earlier one
 * of its kind, and onDestroyView cancels both before the views are unbound.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebViewActivity;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.lanvilor.tao.main.fragment.home.DeeHeaderGridLayoutManager;
import com.lanvilor.tao.main.fragment.home.DeepUri;
import com.lanvilor.tao.main.fragment.home.DividerItemDecoration;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.ware.WareActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class RebateItemFragment extends BaseFragment {
    private int navId;
    private int type;
    /**
     * The next page to request, not the last one loaded; the bind methods set it to the returned
     * page plus one.
     */
    private int pageId = 1;
    /**
     * The page count reported by the latest response; it stays 1 until a page arrives.
     */
    private int pageTotal = 1;
    private HandPickRebateAdapter adapter;
    /**
     * Request parameters shared by both page loads; only pageId changes after onCreateView.
     */
    private Map<String, Object> params;
    private ImageView headerImage;
    private Subscription bannerSubscription;
    private Subscription pageSubscription;
    Unbinder unbinder;
    @BindView(R.id.loading_handpick_rebate_item)
    DStateLayout stateLayout;
    @BindView(R.id.refreshLayout_handpick_rebate)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_handpick_rebate)
    RecyclerView rvHandpickRebate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handpick_rebate_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        stateLayout.setEmptyLayout(R.layout.empty_handpick_ware);
        stateLayout.showLoading();
        // The fragment must be created with an arguments bundle; missing keys default to 0.
        navId = getArguments().getInt("navId", 0);
        type = getArguments().getInt("type", 0);
        params = new HashMap<>();
        params.put("navId", navId);
        params.put("type", type);
        // A navId of 0 asks for all products, so isAll is 1; any other navId sends isAll 0.
        if (navId == 0) {
            params.put("isAll", 1);
        } else {
            params.put("isAll", 0);
        }
        initRecyclerView();
        // autoRefresh leads to the listener's onRefresh, so initRecyclerView must run first to
        // install that listener.
        mRefreshLayout.autoRefresh();
        return view;
    }

    private void initRecyclerView() {
        adapter = new HandPickRebateAdapter(null);
        // The header adapter wraps the product adapter so the banner image comes before the
        // products in the two-column grid.
        HandpickHeaderAdapter headerAdapter = new HandpickHeaderAdapter(adapter);
        DeeHeaderGridLayoutManager gridLayoutManager = new DeeHeaderGridLayoutManager(getContext(), 2, headerAdapter);
        rvHandpickRebate.setHasFixedSize(true);
        rvHandpickRebate.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rvHandpickRebate.setLayoutManager(gridLayoutManager);
        headerImage = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.header_handpick_rebate_img, rvHandpickRebate, false);
        headerAdapter.addHeaderView(headerImage);
        rvHandpickRebate.setAdapter(headerAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, loading page 3 leaves pageId at 4, so the next pull
                // ends with no more data instead of requesting page 4.
                if (pageId > pageTotal) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    loadNextPage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadBanner();
                loadFirstPage();
            }
        });
    }

    private void loadBanner() {
        // Cancelling the earlier banner request keeps a late reply from an older refresh from
        // overwriting the header.
        if (bannerSubscription != null) {
            if (!bannerSubscription.isUnsubscribed()) {
                bannerSubscription.unsubscribe();
            }
        }

        bannerSubscription = HomeNetVisitor.getInstance().getNavBanner(type, new Subscriber<BannerContent>() {
            @Override
            public void onCompleted() {
                // The header is shown only after a successful reply and set to GONE on error, so a
                // failed banner takes no space above the grid.
                headerImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                headerImage.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BannerContent bannerContent) {
                bindBanner(bannerContent);
            }
        });
    }

    private void bindBanner(final BannerContent content) {
        // The image is center-cropped, with a loading drawable shown until it arrives.
        com.bumptech.glide.Glide.with(getContext()).load(content.getImage()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.loading_z)).into(headerImage);
        // The click target depends on contentType; types other than html and product do nothing.
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (content.getContentType()) {
                    case "html":
                        // For html content the content object carries the page URI.
                        DeepUri deepUri = JSON.parseObject(JSON.toJSONString(content.getContent()), DeepUri.class);
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("content", deepUri);
                        intent.putExtra("webViewTitle", content.getTitle());
                        getContext().startActivity(intent);
                        break;
                    case "product":
                        // The content object is written to JSON and parsed back into a typed
                        // ProductItemBean.
                        ProductItemBean productItemBean = JSON.parseObject(JSON.toJSONString(content.getContent()), ProductItemBean.class);
                        // Products whose pfrom equals this fixed label open their detail URL in
                        // the Kepler web view in H5 mode and skip the local ware screen.
                        if (productItemBean.getPfrom().equals("京东")) {
                            KeplerGlobalParameter.getSingleton().setIsOpenByH5Mode(true);
                            KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
                            try {
                                KeplerApiManager.getWebViewService().openJDUrlWebViewPage(productItemBean.getDetailUrl(), keplerAttachParameter);
                            } catch (KeplerBufferOverflowException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        // An amountType of 1 needs a logged-in user: without the isLogin
                        // preference, the login screen opens instead of the product.
                        if (productItemBean.getAmountType() == 1 && !com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin")) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        intent = new Intent(getContext(), WareActivity.class);
                        intent.putExtra("product", productItemBean);
                        getContext().startActivity(intent);
                        break;
                }
            }
        });
    }

    private void loadFirstPage() {
        if (pageSubscription != null) {
            if (!pageSubscription.isUnsubscribed()) {
                pageSubscription.unsubscribe();
            }
        }
        if (params.containsKey("pageId")){
            params.remove("pageId");
        }
        // A refresh always restarts at page 1, whatever was loaded before.
        pageId = 1;
        params.put("pageId", pageId);
        pageSubscription = HomeNetVisitor.getInstance().getNavProducts(params, new Subscriber<PageInfo<ProductItemBean>>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.finishRefresh(true);
                // Clearing the no-more-data state lets load-more work again after an earlier run
                // reached the last page.
                mRefreshLayout.setNoMoreData(false);
                stateLayout.showContent();
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishRefresh(false);
                // Errors show the no-network view when the device is offline and the generic error
                // view otherwise.
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }

            @Override
            public void onNext(PageInfo<ProductItemBean> productItemBeanPageInfo) {
                bindFirstPage(productItemBeanPageInfo);
            }
        });
    }

    private void bindFirstPage(PageInfo<ProductItemBean> productItemBeanPageInfo) {
        // pageId comes from the reply rather than the request and then moves one past it; page 1
        // of 3 leaves pageId 2 and pageTotal 3.
        pageId = productItemBeanPageInfo.getPageId();
        pageTotal = productItemBeanPageInfo.getPageTotal();
        adapter.setItems(productItemBeanPageInfo.getItems());
        pageId++;
    }

    private void loadNextPage() {
        if (pageSubscription != null) {
            if (!pageSubscription.isUnsubscribed()) {
                pageSubscription.unsubscribe();
            }
        }
        if (params.containsKey("pageId")){
            params.remove("pageId");
        }
        params.put("pageId", pageId);
        pageSubscription = HomeNetVisitor.getInstance().getNavProducts(params, new Subscriber<PageInfo<ProductItemBean>>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.finishLoadMore(true);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more leaves pageId unchanged, so the next pull asks for the same
                // page again.
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onNext(PageInfo<ProductItemBean> productItemBeanPageInfo) {
                bindNextPage(productItemBeanPageInfo);
            }
        });
    }

    private void bindNextPage(PageInfo<ProductItemBean> productItemBeanPageInfo) {
        pageId = productItemBeanPageInfo.getPageId();
        pageTotal = productItemBeanPageInfo.getPageTotal();
        adapter.appendItems(productItemBeanPageInfo.getItems());
        pageId++;
    }

    @Override
    public void onDestroyView() {
        // Both requests are cancelled before unbind clears the bound views, so no pending callback
        // reaches the refresh or state layouts afterwards.
        if (bannerSubscription != null && !bannerSubscription.isUnsubscribed()) {
            bannerSubscription.unsubscribe();
        }
        if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
            pageSubscription.unsubscribe();
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
