/*
 * Shows hot-search results for one keyword in three sections: a user list, a two-column card grid
 * and a topic list. onCreate reads the keyword from the arguments set by newInstance and
 * subscribes to EventBus. onCreateView binds the views, starts loadData, and builds the three
 * adapters and the DStateLayout that switches between loading, content, error, no-network and
 * empty views. loadData sends a GET with the keyword and parses the reply with fastjson; on state
 * 0 it fills the sections from data entries 0, 1 and 2. TagHolder and TitleHolder events trigger
 * reloads, and follow taps on user rows flip a follow icon.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter.HotCardAdapter;
import com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter.HotTopicAdapter;
import com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter.HotUserAdapter;
import com.lanvilor.tao.community.topictextsearcn.event.KeyHolder;
import com.lanvilor.tao.community.topictextsearcn.event.TagHolder;
import com.lanvilor.tao.community.topictextsearcn.event.TitleHolder;
import com.lanvilor.tao.community.topictextsearcn.preferences.SearchPrefs;
import com.lanvilor.tao.entity.HotSearchAll;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HotFragment extends BaseFragment implements HotUserAdapter.OnUserActionListener {
    @BindView(R.id.linear_first)
    LinearLayout mLinearFirst;
    @BindView(R.id.linear_second)
    LinearLayout mLinearSecond;
    @BindView(R.id.linear_three)
    LinearLayout mLinearThree;
    @BindView(R.id.scro_rl)
    RelativeLayout outs;
    /**
     * Wraps the outs container in initStateLayout; the request callbacks use it to show error,
     * no-network, content or empty views.
     */
    private DStateLayout stateLayout;
    @BindView(R.id.rv_first)
    RecyclerView mRvFirst;
    @BindView(R.id.RV_second)
    RecyclerView mRVSecond;
    @BindView(R.id.RV_three)
    RecyclerView mRVThree;
    @BindView(R.id.scroll1)
    ScrollView mScroll1;
    @BindView(R.id.out_com)
    RelativeLayout out;
    Unbinder unbinder;
    private View rootView;


    private HotUserAdapter userAdapter;

    /**
     * Backing lists for the three adapters; each successful load clears and refills them rather
     * than replacing them, so the adapters keep the same list objects across loads.
     */
    private List<HotSearchAll.DataBean.SubDataBean> userData;
    private List<HotSearchAll.DataBean.SubDataBean> topicData;
    private List<HotSearchAll.DataBean.SubDataBean> cardData;

    private HotCardAdapter cardAdapter;
    private HotTopicAdapter topicAdapter;


    private ImageView followImage;
    private Handler handler = new Handler();
    /**
     * Set from the tapped user's isFollow value in onAction and then inverted by toggleFollow; it
     * decides which follow icon setFollowed shows.
     */
    public boolean followed;

    @BindView(R.id.rl_net_states)
    RelativeLayout mRlNetStates;
    @BindView(R.id.tv_net_state_wifi)
    TextView mTvNetStateWifi;

    /**
     * Read by onError to choose between the error view and the no-network view; updated by
     * initStateLayout and onNetworkStateChanged.
     */
    boolean netConnected = true;
    /**
     * Passed to loadData by the event handlers: it stays 0 until the first TagHolder event sets it
     * to 1.
     */
    private int searchType = 0;
    private String keyword = "";
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userData = new ArrayList<>();
        cardData = new ArrayList<>();
        topicData = new ArrayList<>();
        // getArguments() is non-null only when the fragment came from newInstance, so creating it
        // any other way fails here.
        keyword = getArguments().getString("exittext");
        // Paired with unregister in onDestroy, so the onEventMainThread handlers receive events
        // for the fragment's whole life, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Stores the keyword under "exittext", the key onCreate reads back.
     */
    public static HotFragment newInstance(String exittext) {
        Bundle args = new Bundle();
        args.putString("exittext", exittext);
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_hot_search, null);
        unbinder = ButterKnife.bind(this, rootView);
        // This only starts the request. Its callbacks use stateLayout and the three adapters,
        // which the init calls below create.
        loadData(0);

        initUserList();
        initTopicList();
        initCardList();
        initStateLayout();

        // Tapping the no-network banner opens the system settings screen.
        mRlNetStates.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent_Settings =new Intent( Settings.ACTION_SETTINGS);
                startActivity(intent_Settings);
                NBSEventTraceEngine.onClickEventExit();
            }
        } );


        return rootView;
    }


    private void initUserList() {
        userAdapter = new HotUserAdapter();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager1.setSmoothScrollbarEnabled(false);
        mRvFirst.setNestedScrollingEnabled(false);
        mRvFirst.setLayoutManager(layoutManager1);
        mRvFirst.setAdapter(userAdapter);
    }

    private void initTopicList() {
        topicAdapter = new HotTopicAdapter();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager2.setSmoothScrollbarEnabled(false);
        layoutManager2.setSmoothScrollbarEnabled(false);
        mRVSecond.setNestedScrollingEnabled(false);
        mRVSecond.setLayoutManager(layoutManager2);
        mRVSecond.setAdapter(topicAdapter);
    }

    private void initCardList() {
        GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        cardAdapter = new HotCardAdapter();
        mRVThree.setNestedScrollingEnabled(false);
        mRVThree.setLayoutManager(layoutManager3);
        mRVThree.setAdapter(cardAdapter);
    }

    private void initStateLayout() {
        // Starts in the loading view; a failed load can show the retry button, whose handler
        // reloads with type 0.
        stateLayout = DStateLayout.wrap(outs);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadData(0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();

        // Sets the banner from the current connectivity, since onNetworkStateChanged only reports
        // later changes.
        netConnected = isNetworkAvailable();
        if(!netConnected){
            mRlNetStates.setVisibility(View.VISIBLE);
        }else{
            mRlNetStates.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNetworkStateChanged(int netState) {
        super.onNetworkStateChanged(netState);
        // A state of -1 is treated as disconnected; every other value counts as connected.
        if(netState == -1){
            mRlNetStates.setVisibility( View.VISIBLE);
            netConnected = false;
        }else{
            mRlNetStates.setVisibility(View.GONE);
            netConnected = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, which is why the response handler
        // checks out for null before touching views.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAction(int id, ImageView iV) {
        followImage = iV;
        // Example: isFollow 1 gives followed true, toggleFollow flips it to false, and the icon
        // becomes topic_follow_u; isFollow 0 ends with followed true and topic_follow.
        followed = userData.get(id).getIsFollow() != 0;
        toggleFollow();
        // Stores the new follow state after the toggle, not the value read from the item.
        SearchPrefs.putBoolean(getContext(), "", isFollowed());

    }


    /**
     * followImage is set only by onAction, so calling this before any user-row action throws a
     * NullPointerException.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
        if (followed) {
            followImage.setImageResource(R.mipmap.topic_follow);
        } else {
            followImage.setImageResource(R.mipmap.topic_follow_u);
        }
    }

    public boolean isFollowed() {
        return followed;
    }

    public void toggleFollow() {
        setFollowed(!followed);
    }


    //get
    public void loadData(final int type){
        System.out.println("keyword===========" + keyword);
        OkHttpUtils.get()
                .url(ApiEndpoints.COMMUNITY_HOT_SEARCH_ALL_URL)
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    private List<HotSearchAll.DataBean.SubDataBean> userItems;
                    private List<HotSearchAll.DataBean.SubDataBean> cardItems;
                    private List<HotSearchAll.DataBean.SubDataBean> topicItems;
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, netConnected picks the view: error when the network was last
                        // reported up, no-network otherwise.
                        if(netConnected){
                            stateLayout.showError();
                        }else {
                            stateLayout.showNoNetwork();
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // out is null once the view has been unbound, so a reply that arrives
                        // after onDestroyView is dropped.
                        if (out == null) {
                            return;
                        }
                        parseResponse(response, id);
                    }
                    public void parseResponse(String response, int id) {
                        HotSearchAll mModel = JSON.parseObject(response, HotSearchAll.class);
                        // State 0 means results were found; any other state shows the empty view
                        // with a hint to try another keyword.
                        boolean state = mModel.getState() == 0;
                        if (state){
                            out.setVisibility(View.GONE);
                            // Types 0 and 1 post the same KeyHolder; any other type posts nothing.
                            if (type == 1) {
                                EventBus.getDefault().post(new KeyHolder(""));
                            }else if (type == 0){
                                EventBus.getDefault().post(new KeyHolder(""));
                            }
                            stateLayout.showContent();
                            // The banner is hidden after a successful load even if the last
                            // network report was disconnected.
                            if(mRlNetStates != null){
                                mRlNetStates.setVisibility(View.GONE);
                            }
                            // The data is expected to hold at least three entries in fixed order:
                            // users, cards and topics; fewer entries make the get calls below
                            // throw.
                            List<HotSearchAll.DataBean> items = mModel.getData();

                            // mView1 is visible only when both users and cards are present; mView2
                            // is visible when topics are present together with users or cards.
                            // Example: users and cards with no topics take the third branch, so
                            // mView1 is shown and mView2 is hidden.
                            if(items.get(0).getSubData() != null && items.get(1).getSubData() != null && items.get(2).getSubData() != null){
                                mView1.setVisibility(View.VISIBLE);
                                mView2.setVisibility(View.VISIBLE);
                            }else if(items.get(0).getSubData() != null && items.get(2).getSubData() != null){
                                mView1.setVisibility(View.GONE);
                                mView2.setVisibility(View.VISIBLE);
                            }else if(items.get(0).getSubData() != null && items.get(1).getSubData() != null){
                                mView1.setVisibility(View.VISIBLE);
                                mView2.setVisibility(View.GONE);
                            }else if(items.get(1).getSubData() != null && items.get(2).getSubData() != null){
                                mView1.setVisibility(View.GONE);
                                mView2.setVisibility(View.VISIBLE);
                            }else{
                                mView1.setVisibility(View.GONE);
                                mView2.setVisibility(View.GONE);
                            }
                            // A null subData hides the whole section. An empty list keeps the
                            // section visible but shows no rows.
                            if( items.get( 0 ).getSubData() != null ) {
                                mLinearFirst.setVisibility( View.VISIBLE );
                                userItems = items.get( 0 ).getSubData( );
                                System.out.println("subdata============" + userItems);
                                userData.clear( );
                                for( HotSearchAll.DataBean.SubDataBean item : userItems ) {
                                    userData.add( item );
                                    userAdapter.setItems( userData );
                                }
                            }else{
                                mLinearFirst.setVisibility( View.GONE );
                            }

                            // Entry 1 holds cards and goes to mLinearThree, the section with the
                            // two-column grid.
                            if( items.get( 1 ).getSubData() != null ) {
                                mLinearThree.setVisibility( View.VISIBLE );
                                cardItems = items.get( 1 ).getSubData( );
                                System.out.println("subdata2============" + cardItems);
                                cardData.clear( );
                                for( HotSearchAll.DataBean.SubDataBean item : cardItems ) {
                                    cardData.add( item );
                                    cardAdapter.setItems( cardData );
                                }
                            }else{
                                mLinearThree.setVisibility( View.GONE );
                            }

                            // Entry 2 holds topics and goes to mLinearSecond.
                            if( items.get( 2 ).getSubData() != null ) {
                                mLinearSecond.setVisibility( View.VISIBLE );
                                topicItems = items.get( 2 ).getSubData( );
                                System.out.println("subdata3============" + topicItems);
                                topicData.clear( );
                                for( HotSearchAll.DataBean.SubDataBean item : topicItems ) {
                                    topicData.add( item );
                                    topicAdapter.setItems( topicData );
                                }
                            }else{
                                mLinearSecond.setVisibility( View.GONE );
                            }
                        }else {
                            out.setVisibility(View.VISIBLE);
                            stateLayout.setEmptyImage(R.mipmap.empty_community_sanheyi);
                            stateLayout.setEmptyText("没有搜到相关话题哦可以换个关键词试试看。");
                            stateLayout.showEmpty();
                        }
                    }
                });
    }


    /**
     * Reloads with the current keyword and searchType; the event's value is not used.
     */
    public void onEventMainThread(TitleHolder event) {
        event.getValue();
        userData.clear();
        loadData(searchType);
    }

    /**
     * Replaces the keyword and switches to type 1, so later TitleHolder reloads also use type 1.
     */
    public void onEventMainThread(TagHolder event) {
        keyword = event.getValue();
        searchType = 1;
        loadData(searchType);
    }
}
