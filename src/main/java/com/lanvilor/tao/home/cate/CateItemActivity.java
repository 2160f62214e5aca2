/*
 * Activity that lists the third-level categories of one second-level category in a four-column
 * grid. initContent sets the layout and binds views, then loadData reads second_id and second_name
 * from the launching Intent, shows the name as the title and requests that category's children for
 * the grid adapter. The one request is held in subscription and unsubscribed in onDestroy. The
 * lifecycle overrides also report events to the NBS tracing agent.
 */
package com.lanvilor.tao.home.cate;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.home.cate.entity.CateAll;
import com.lanvilor.tao.home.cate.entity.SecondF404;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

@NBSInstrumented
public class CateItemActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(R.id.rv_cate_item)
    RecyclerView rvCateItem;
    @BindView(R.id.tv_cate_item_title)
    TextView tvCateItemTitle;


    private GridLayoutManager layoutManager;
    private CateItemAdapter adapter;
    private Subscription subscription;
    private ArrayList<CateAll.SecondCatesBean.ThirdCatesBean> thirdCates;
    private long secondId;
    private String secondName;


    @Override
    protected void initContent() {
        setContentView(R.layout.activity_cate_item);
        // Binding must come before loadData, which writes to tvCateItemTitle and rvCateItem.
        ButterKnife.bind(this);
        loadData();
    }

    private void loadData() {

        // A missing second_id extra gives 0, and 0 is still sent in the request. A missing
        // second_name gives null from getStringExtra, which the title shows as empty.
        secondId = getIntent().getLongExtra("second_id",0);
        secondName = getIntent().getStringExtra("second_name");

        tvCateItemTitle.setText(secondName);

        layoutManager = new GridLayoutManager(this,4);
        adapter = new CateItemAdapter(null);

        rvCateItem.setLayoutManager(layoutManager);
        // Spacing 15 with span 4, the same span count as the four-column GridLayoutManager above.
        rvCateItem.addItemDecoration(new GridSpacingDecoration(this,15,4));
        rvCateItem.setAdapter(adapter);

        // Drops any earlier request before the field is overwritten, so only one request is
        // tracked at a time.
        cancelRequest();
        subscription = HomeNetVisitor.getInstance().getCatesF404(secondId, new Subscriber<SecondF404>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the grid gets null, the same value the adapter was constructed with.
                adapter.setThirdCates(null);
            }

            @Override
            public void onNext(SecondF404 secondF404) {
                // The third-level list sits under the response's data object, not at its top
                // level.
                adapter.setThirdCates(secondF404.getData().getThirdCates());
            }
        });
    }
    /**
     * Unsubscribes only a live subscription. A null or already-unsubscribed one is left alone, so
     * repeated calls do nothing.
     */
    private void cancelRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * The back arrow calls onBackPressedSupport, so it behaves like this screen's back action.
     */
    @OnClick(R.id.tv_cate_item_back)
    public void onViewClicked() {
        onBackPressedSupport();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();

    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy stops a late response from calling into the adapter
        // after the screen is finishing.
        cancelRequest();
        super.onDestroy();
    }
}
