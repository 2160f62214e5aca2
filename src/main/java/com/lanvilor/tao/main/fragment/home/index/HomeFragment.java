/*
 * Builds the home screen's outer shell: it inflates the layout, binds its views, makes the toolbar
 * the host's action bar, and wires the category button and search bar to open their screens. It
 * then loads a Home0921Fragment into home_contain as the inner content. Bindings made in
 * onCreateView are released in onDestroyView through the stored Unbinder.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.home.cate.CateActivity;
import com.lanvilor.tao.home.textsearch.DuTextSearchActivity;
import com.lanvilor.tao.view.DrawableTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_text_search1)
    TextView tvTextSearch1;
    @BindView(R.id.tv_text_search2)
    TextView tvTextSearch2;
    @BindView(R.id.iv_home_cat)
    DrawableTextView ivHomeCat;
    @BindView(R.id.home_toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    RelativeLayout mainContent;

    @BindView(R.id.rv_search)
    RelativeLayout rvSearch;
    @BindView(R.id.home_contain)
    FrameLayout homeContain;


    private View rootView;
    Unbinder unbinder;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // An empty title means no title text is drawn in the toolbar.
        toolbar.setTitle("");

        ivHomeCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click so the tracing engine records it;
                // exit runs after startActivity returns.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                startActivity(new Intent(getContext(), CateActivity.class));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent=new Intent(getContext(),DuTextSearchActivity.class);
                // Sets the extra fragmentTab to 0 for the search screen to read.
                intent.putExtra("fragmentTab", 0);
                startActivity(intent);
                // Returning false leaves the event unconsumed by this listener.
                return false;
            }
        });


        // A fresh Home0921Fragment is created each time the view is built, and BaseFragment's
        // loadRootFragment places it in home_contain.
        loadRootFragment(R.id.home_contain,Home0921Fragment.newInstance());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields, so the fragment holds no stale views
        // once its view is destroyed.
        unbinder.unbind();
    }
}
