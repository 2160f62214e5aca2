/*
 * Shows search results for a keyword taken from the launching intent, under three tabs whose
 * fragments share one FrameLayout. initContent binds views, reads the keyword, wires the clicks
 * and shows the "com" fragment first. Tab clicks switch fragments by tag with hide/show, recolour
 * the tab labels, update the price sort icon and post sticky EventBus events. Each event carries
 * the shared TextSearchState selected tabs and the current sort state. onStop empties that shared
 * state.
 */
package com.lanvilor.tao.home.textsearch;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.base.BaseFragment;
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

/**
 * The activity is its own click listener: every tab and back view registers this instance, and
 * onClick dispatches on the view id.
 */
@NBSInstrumented
public class TextSearchActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {

    @BindView(R.id.tv_search_text_result)
    TextView tvSearchTextResult;
    @BindView(R.id.ll_search_text_result)
    LinearLayout llSearchTextResult;
    @BindView(R.id.rl_search_text_result)
    RelativeLayout rlSearchTextResult;
    @BindView(R.id.tv_search_text_result_back)
    TextView tvSearchTextResultBack;
    @BindView(R.id.search_toolbar_product_detail)
    Toolbar searchToolbarProductDetail;
    @BindView(R.id.textsearch_com)
    TextView textsearchCom;
    @BindView(R.id.textsearch_com_out)
    RelativeLayout textsearchComOut;
    @BindView(R.id.textsearch_evaluate)
    TextView textsearchEvaluate;
    @BindView(R.id.textsearch_evaluate_out)
    RelativeLayout textsearchEvaluateOut;
    @BindView(R.id.textsearch_price)
    TextView textsearchprice;
    @BindView(R.id.textsearch_price_out)
    RelativeLayout textsearchPriceOut;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.text_search_framelayout)
    FrameLayout textSearchFramelayout;
    @BindView(R.id.title_iv_pirce)
    ImageView titleIvPirce;

    /**
     * Kept so the "com" tab always reuses one instance; the other tabs build a new fragment on
     * each click, which switchFragment discards if a fragment with that tag already exists.
     */
    private NewCompreHensiveFragment comprehensiveFragment;
    private String searchKey;
    /**
     * 0 is unsorted with the normal icon, 1 shows the down icon and 2 shows the up icon; leaving
     * for another tab resets it to 0.
     */
    private int priceSortState = 0;
    /**
     * The fragment currently shown in the container; it is null until the first switch.
     */
    private BaseFragment currentFragment;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_text_search2);

        // Must run before the helpers below, which all dereference bound fields.
        ButterKnife.bind(this);
        setDefaultTabColor();
        // Runs before the first fragment is created, so the fragment receives the keyword read
        // from the intent.
        initSearchKey();
        bindClickListeners();

        // 初始化默认Fragment
        comprehensiveFragment = NewCompreHensiveFragment.newInstance(searchKey);
        // currentFragment is still null here, so switchFragment takes its plain add branch.
        switchFragment(comprehensiveFragment, R.id.text_search_framelayout, "com");
    }

    /**
     * 设置默认为综合界面字体颜色
     */
    private void setDefaultTabColor() {
        Resources resources = getResources();
        textsearchCom.setTextColor(resources.getColor(R.color.deep_main_color));
    }

    /**
     * 获取关键字搜索结果
     */
    private void initSearchKey() {
        // Without the extra, searchKey stays null, and the label and every fragment receive null.
        if (getIntent() != null && getIntent().getStringExtra("searchKey") != null) {
            searchKey = getIntent().getStringExtra("searchKey");
        }
        if (null != tvSearchTextResult) {
            tvSearchTextResult.setText(searchKey);
        }
        // Keeps the soft keyboard hidden when this screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 绑定点击监听器
     */
    private void bindClickListeners() {
        textsearchComOut.setOnClickListener(this);
        textsearchEvaluateOut.setOnClickListener(this);
        textsearchPriceOut.setOnClickListener(this);
        rlSearchTextResult.setOnClickListener(this);
        tvSearchTextResultBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 处理点击事件
        switch (view.getId()) {
            // Both back views close this activity through AppManager.
            case R.id.rl_search_text_result:
            case R.id.tv_search_text_result_back:
                AppManager.getInstance().finishActivity(TextSearchActivity.class);
                break;
            case R.id.textsearch_com_out:
                switchFragment(comprehensiveFragment, R.id.text_search_framelayout, "com");
                textsearchCom.setTextColor(getResources().getColor(R.color.deep_main_color));
                textsearchEvaluate.setTextColor(Color.BLACK);
                textsearchprice.setTextColor(Color.BLACK);
                // Resetting to 0 means the next price click starts at 1 (down icon) again.
                priceSortState = 0;
                titleIvPirce.setImageResource(R.drawable.search_icon_price_normal);
                // Sticky events stay on the bus, so a subscriber that registers later still gets
                // the latest one; each tab posts its own event class: PositionList here,
                // PositionSet for "evaluate" and PositionGroup for price.
                EventBus.getDefault().postSticky(new PositionList(TextSearchState.getInstance().getSelectedTabs(),priceSortState));
                break;
            case R.id.textsearch_evaluate_out:
                switchFragment(NewSellFragment.newInstance(searchKey), R.id.text_search_framelayout, "evaluate");
                textsearchCom.setTextColor(Color.BLACK);
                textsearchEvaluate.setTextColor(getResources().getColor(R.color.deep_main_color));
                textsearchprice.setTextColor(Color.BLACK);
                priceSortState = 0;
                titleIvPirce.setImageResource(R.drawable.search_icon_price_normal);
                EventBus.getDefault().postSticky(new PositionSet(TextSearchState.getInstance().getSelectedTabs(),priceSortState));
                break;
            case R.id.textsearch_price_out:
                switchFragment(NewPriceFragment.newInstance(searchKey), R.id.text_search_framelayout, "price");
                textsearchCom.setTextColor(Color.BLACK);
                textsearchEvaluate.setTextColor(Color.BLACK);
                textsearchprice.setTextColor(getResources().getColor(R.color.deep_main_color));
                // Price does not reset the state but advances it; togglePriceSort also posts the
                // event and sets the icon.
                togglePriceSort();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 切换 Fragment，统一处理 show / hide 逻辑
     * @param targetFragment 要显示的目标 fragment
     * @param containerId    FrameLayout 的 id
     * @param tag            fragment 唯一标识
     */
    private void switchFragment(BaseFragment targetFragment, int containerId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Looks up a fragment already added under this tag; the cast assumes every tagged fragment
        // here is a BaseFragment.
        BaseFragment fragmentByTag = (BaseFragment) fm.findFragmentByTag(tag);
        // An existing tagged fragment wins, so a newly built targetFragment is only used the first
        // time a tag is shown.
        BaseFragment fragmentToShow = EmptyUtils.isNotEmpty(fragmentByTag) ? fragmentByTag : targetFragment;

        // 已经添加则直接切换显示
        if (fragmentToShow.isAdded()) {
            applyFragmentTransaction(transaction, fragmentToShow, containerId, tag);
        } else {
            // 否则添加进容器
            if (currentFragment != null && currentFragment.isAdded()) {
                // Hides the previous fragment in the same transaction that adds the new one, then
                // marks the previous one not visible to the user.
                transaction.hide(currentFragment).add(containerId, fragmentToShow, tag).commit();
                currentFragment.setUserVisibleHint(false);
            } else {
                transaction.add(containerId, fragmentToShow, tag).commit();
            }
            // Both add branches record the newly added fragment as current.
            currentFragment = fragmentToShow;
        }
    }

    /**
     * 应用 fragment 显示与隐藏切换
     */
    private void applyFragmentTransaction(FragmentTransaction transaction, BaseFragment targetFragment,
                                          int containerId, String tag) {
        // Clicking the tab that is already showing changes nothing, and the begun transaction is
        // never committed.
        if (currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                transaction.hide(currentFragment)
                        .add(containerId, targetFragment, tag)
                        .commit();

            } else {

                transaction.hide(currentFragment)
                        .show(targetFragment)
                        .commit();
            }
            // Visibility hints move from the old fragment to the new one, so only the shown
            // fragment reports itself visible.
            currentFragment.setUserVisibleHint(false);
            currentFragment = targetFragment;
            currentFragment.setUserVisibleHint(true);
        }
    }

    /**
     * 切换价格排序状态并更新图标
     */
    private void togglePriceSort() {
        // Trace from a fresh tab: first click 0→1 (down), second 1→2 (up), third 2→1 (down); 0 is
        // never returned to here.
        switch (priceSortState) {
            case 0:
                priceSortState = 1;
                break;
            case 1:
                priceSortState = 2;
                break;
            case 2:
                priceSortState = 1;
                break;
        }
        updatePriceIcon(priceSortState);
    }

    private void updatePriceIcon(int state) {
        // The event goes out before the icon changes, carrying the same state that selects the
        // icon below.
        EventBus.getDefault().postSticky(new PositionGroup(TextSearchState.getInstance().getSelectedTabs(),state));
        switch (state) {
            case 0:
                titleIvPirce.setImageResource(R.drawable.search_icon_price_normal);
                break;
            case 1:
                titleIvPirce.setImageResource(R.drawable.search_icon_price_down);
                break;
            case 2:
                titleIvPirce.setImageResource(R.drawable.search_icon_price_up);
                break;
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // 重置TextSearchState
        TextSearchState.getInstance().getHistoryKeywords().clear();
        TextSearchState.getInstance().getItems().clear();
        TextSearchState.getInstance().getSelectedTabs().clear();
        // -1 is also the initial value of a new TextSearchState.
        TextSearchState.getInstance().selectedTab = -1;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The monitoring calls come before the matching super call in each lifecycle override.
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
}
