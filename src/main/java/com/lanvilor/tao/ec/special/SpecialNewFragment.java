/*
 * Shows a special category's products in a two-column grid, loading them page by page from
 * VisitorApiClient with pull-to-refresh and load-on-scroll. onCreateView reads the id and name
 * from the arguments, sets the title and calls initViews, which wires up the adapter and starts
 * the first-page request. The callbacks share the page state: pageTotal comes from the first page,
 * pageId holds the next page to request, and loading prevents overlapping next-page requests. Each
 * request replaces the inherited subscription, and cancelRequest is called first whenever a scroll
 * or refresh starts a new one.
 */
package com.lanvilor.tao.ec.special;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.base.EndlessScrollListener;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;

import rx.Subscriber;

/**
 * 特殊分类页面
 * Use the {@link SpecialNewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SpecialNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_special_new_title)
    TextView tvSpecialNewTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_special_new)
    RecyclerView rvSpecialNew;

    Unbinder binder;
    private SpecialNewAdapter adapter;
    /**
     * Next page number to request, set to the returned page id plus one after each page arrives.
     */
    private int pageId;
    /**
     * Total number of pages, taken from the first page's response only.
     */
    private int pageTotal;
    /**
     * True while a next-page request is pending; checked before another one is started.
     */
    private boolean loading;
    private long specialId;
    private String name;
    private GridLayoutManager layoutManager;
    private InviteDialog inviteDialog;

    /**
     * @return A new instance of fragment SpecialNewFragment.
     */
    public static SpecialNewFragment newInstance(long specialId, String name) {
        // The arguments hold the id and name so onCreateView can read them back.
        Bundle arg = new Bundle();
        arg.putLong("id", specialId);
        arg.putString("name", name);
        SpecialNewFragment fragment = new SpecialNewFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_new, container, false);
        binder = ButterKnife.bind(this, view);
        // Relies on the arguments set by newInstance; without them getArguments returns null here.
        specialId = getArguments().getLong("id");
        name = getArguments().getString("name");
        tvSpecialNewTitle.setText(name);
        initViews();
        return view;
    }

    private void initViews() {
        swipeLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.deep_main_color));
        swipeLayout.setOnRefreshListener(this);
        layoutManager = new GridLayoutManager(getContext(), 2);
        adapter = new SpecialNewAdapter(null);
        adapter.setSpecialId(specialId);
        rvSpecialNew.setHasFixedSize(true);
        rvSpecialNew.setLayoutManager(layoutManager);
        rvSpecialNew.addItemDecoration(new SpecialNewDividerDecoration(getContext()));
        rvSpecialNew.setAdapter(adapter);
        // The refresh spinner stays visible until the first page's callbacks hide it.
        swipeLayout.setRefreshing(true);
        loadFirstPage();
        rvSpecialNew.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScrolledToTop(RecyclerView view) {

            }

            @Override
            public void onScrolledToBottom(RecyclerView view) {
                // Pull-to-refresh is disabled while the next page is requested
                swipeLayout.setEnabled(false);
                // Loads another page only while pageId is at most pageTotal and no request is
                // pending. For example, with pageTotal 3 the first page leaves pageId at 2.
                // Scrolling then loads page 2 and then page 3, after which pageId is 4, and 4 < 4
                // stops further loading.
                if (pageId < pageTotal + 1 && !loading) {
                    cancelRequest();
                    loadNextPage();
                }
                swipeLayout.setEnabled(true);
            }
        });
    }


    private void loadNextPage() {
        loading = true;
        // The request uses the current pageId; loading is reset on completion or error, not in
        // onNext.
        subscription = VisitorApiClient.getInstance().getActivityProduct(specialId, pageId, new Subscriber() {
            @Override
            public void onCompleted() {
                loading = false;
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
            }

            @Override
            public void onNext(Object o) {
                SpecialNewPage page = (SpecialNewPage) o;
                this.handlePage(page);
            }

            private void handlePage(SpecialNewPage page) {
                // pageId is taken from the response before it is incremented, so it follows the
                // server's page numbering.
                pageId = page.getPageId();
                adapter.appendItems(page.getItems());
                pageId++;
            }
        });
    }

    private void loadFirstPage() {
        // Always requests page 1 and, on success, replaces the adapter's items instead of
        // appending to them.
        subscription = VisitorApiClient.getInstance().getActivityProduct(specialId, 1, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner is hidden, while the items and page counters stay as they
                // were.
                e.printStackTrace();
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onNext(Object o) {
                SpecialNewPage page = (SpecialNewPage) o;
                handlePage(page);
            }

            private void handlePage(SpecialNewPage page) {
                // pageTotal is read again here, so a refresh picks up any change in the number of
                // pages.
                pageTotal = page.getPageTotal();
                pageId = page.getPageId();
                adapter.setItems(page.getItems());
                swipeLayout.setRefreshing(false);
                pageId++;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass call releases the view references bound in onCreateView.
        binder.unbind();
    }

    @OnClick({R.id.tv_special_new_back, R.id.tv_special_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_special_new_back:
                onBackPressedSupport();
                break;
            case R.id.tv_special_share:
                // A new InviteDialog is built on each tap and given specialId as part of its share
                // info.
                inviteDialog=new InviteDialog(getContext(),_mActivity);
                inviteDialog.setShareInfo(12,specialId,"");
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is handed to the activity, which pops a fragment or finishes; returning true marks
        // the event as handled.
        _mActivity.onBackPressedSupport();
        return true;
    }

    @Override
    public void onRefresh() {
        // Cancels any request in flight and clears loading, whose reset otherwise depends on the
        // next-page request's own callbacks. This lets scrolling load pages again once the list
        // restarts from page 1.
        cancelRequest();
        loading = false;
        loadFirstPage();
    }
}
