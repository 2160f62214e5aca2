/*
 * Category screen with a first-level menu list and a second-level content list. onCreateView binds
 * views, gives both RecyclerViews linear layout managers and empty adapters, registers itself as
 * the menu's selection listener, then loads the first-level list. The first entry's id drives the
 * initial content load, and later menu selections load content for the chosen id. Both loads share
 * the inherited subscription field, and onDestroyView cancels the pending request and releases the
 * view bindings.
 */
package com.lanvilor.tao.home.cate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.lanvilor.tao.home.cate.entity.CateAll;
import com.lanvilor.tao.home.cate.entity.CateFirst;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.lanvilor.tao.home.textsearch.DuTextSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import rx.Subscriber;

/**
 * 顶部分类
 */

public class CateFragment extends BaseFragment implements CateMenuAdapter.OnCateSelectedListener {
    private Context context;

    @BindView(R.id.rv_cate_menu)
    RecyclerView rvCateMenu;
    @BindView(R.id.rv_cate_content)
    RecyclerView rvCateContent;
    @BindView(R.id.toolbar_cate_home)
    Toolbar toolbar;

    @BindView(R.id.iv_home_cat_back)
    ImageView cateBack;

    @BindView(R.id.tv_text_search1)
    TextView tvTextSearch1;
    @BindView(R.id.tv_text_search2)
    TextView tvTextSearch2;
    @BindView(R.id.rv_search)
    RelativeLayout rvSearch;
    Unbinder unbinder;
    private LinearLayoutManager menuLayoutManager;
    private LinearLayoutManager contentLayoutManager;

    private CateMenuAdapter menuAdapter;
    private CateContentAdapter contentAdapter;
    private int selectedPosition = 0;

    public static CateFragment newInstance() {
        Bundle args = new Bundle();
        CateFragment fragment = new CateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_cate, container, false);
        // The returned Unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);

        context = getContext();
        ViewCompat.setElevation(toolbar, 1.0F);
        cateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onBackPressedSupport();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Any touch on the search box, not only a tap, starts DuTextSearchActivity. Returning
        // false leaves the event unconsumed.
        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              _mActivity.startActivity(new Intent(_mActivity, DuTextSearchActivity.class));
                return false;
            }
        });

        menuLayoutManager = new LinearLayoutManager(context);
        contentLayoutManager = new LinearLayoutManager(context);

        menuAdapter = new CateMenuAdapter(null);
        // CateContentAdapter turns null into an empty list, so the content list starts with zero
        // rows until a response arrives.
        contentAdapter = new CateContentAdapter(null);

        // Menu selections call back into onCateSelected to load that category's content.
        menuAdapter.setOnCateSelectedListener(this);

        rvCateMenu.setLayoutManager(menuLayoutManager);
        rvCateContent.setLayoutManager(contentLayoutManager);

        rvCateMenu.setAdapter(menuAdapter);
        rvCateContent.setAdapter(contentAdapter);

        // This runs last, after both adapters are attached, because its callbacks write into them.
        loadCategories();
        return view;
    }

    private void loadCategories() {
        // cancelRequest, from the base class, is called before the shared subscription field is
        // reassigned.
        cancelRequest();
        subscription = HomeNetVisitor.getInstance().getCateHome(new Subscriber<List<CateFirst>>() {
            @Override
            public void onNext(List<CateFirst> cateFirsts) {
                menuAdapter.setCateFirsts(cateFirsts);
                // Uses the first entry when the returned list holds at least one category.
                if (!cateFirsts.isEmpty()) {
                    loadSecondCates(cateFirsts.get(0).getFirstId());
                }
            }

            @Override
            public void onCompleted() {
            }

            // onError and onCompleted are empty, so a failed category request leaves the menu and
            // the content as they were.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Fetches the second-level categories under one first-level id and puts them into the content
     * list. It uses the same subscription field as loadCategories.
     */
    private void loadSecondCates(long id) {
        cancelRequest();
        subscription = HomeNetVisitor.getInstance().getCates(id, new Subscriber<CateAll>() {

            @Override
            public void onNext(CateAll cateAll) {
                // getSecondCates can be null when the response lacks it; setData maps that to an
                // empty list.
                contentAdapter.setData(cateAll.getSecondCates());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // setData turns null into an empty list, so an error shows no rows rather than the
                // previous category's rows.
                contentAdapter.setData(null);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request and the bindings both belong to this view instance, so both are
        // released here; unbinder is the one stored in onCreateView.
        cancelRequest();
        unbinder.unbind();
    }

    @Override
    public void onCateSelected(CateFirst cateFirst) {
        loadSecondCates(cateFirst.getFirstId());
        // The content list jumps to the top right away, before the new data arrives, so a new
        // category does not open at the old scroll offset.
        rvCateContent.scrollToPosition(0);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Hands back handling to the host activity and returns true to mark the press as handled;
        // the toolbar back arrow also routes here.
        _mActivity.onBackPressedSupport();
        return true;
    }

}
