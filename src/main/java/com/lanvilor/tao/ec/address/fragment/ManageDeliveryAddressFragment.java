/*
 * Lists the user's delivery addresses and lets the user add one, choose a default, or pick one for
 * another screen. onCreateView reads the arguments and starts loadAddressList, then sets up the
 * list, the pull-to-refresh handlers and the offline banner. loadAddressList fills receiverList
 * and limitedReceiverList, notes the default receiver, and switches stateLayout between loading,
 * content, empty and error. EventBus drives the rest: an AddressRecord sets a new default, while
 * AddressChangedEvent and AddressDeletedEvent reload the list. A tapped item is either returned to
 * the caller or sent on to WareDetailActivity, depending on fromFlag and sourceType.
 */
package com.lanvilor.tao.ec.address.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.lanvilor.tao.ec.address.AddressActivity;
import com.lanvilor.tao.ec.address.adapter.DeliveryAddressAdapter;
import com.lanvilor.tao.ec.address.c.AddressChangedEvent;
import com.lanvilor.tao.ec.address.c.AddressDeletedEvent;
import com.lanvilor.tao.ec.address.c.AddressRecord;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.entity.AddressEntity;
import com.lanvilor.tao.entity.AddressStatusEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

@NBSInstrumented
public class ManageDeliveryAddressFragment extends BaseFragment implements View.OnClickListener, DeliveryAddressAdapter.OnAddressItemClickListener {

    @BindView(R.id.back_address)
    ImageView backAddress;
    @BindView(R.id.toolbar_address)
    TextView toolbarAddress;
    @BindView(R.id.toolbar_myOrder)
    RelativeLayout toolbarMyOrder;
    @BindView(R.id.manage_address_add)
    TextView manageAddressAdd;
    Unbinder binder;
    @BindView(R.id.manage_address_rv)
    RecyclerView manageAddressRv;
    @BindView(R.id.manage_address_swip)
    SmartRefreshLayout manageAddressSwip;
    @BindView(R.id.statelayout_address)
    DStateLayout stateLayout;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;

    private LinearLayoutManager layoutManager;
    private DeliveryAddressAdapter adapter;
    private Handler handler = new Handler();
    private Map<String,String> params;
    /**
     * Guards load-more, so repeated pulls while one is pending do not advance pageNumber twice.
     */
    boolean isLoading;
    /**
     * Connectivity as set by initStateLayout and onNetworkStateChanged; a failed request shows the
     * empty view when this is true and the error view when it is false.
     */
    boolean hasNetwork = true;
    private int requestType = 1;
    private int pageNumber = 1;
    private int sortMode = 0;
    /**
     * Receiver whose isDefault is 1 in the last loaded list; it lets
     * onEventMainThread(AddressRecord) skip a request for the current default.
     */
    private long defaultReceiverId;
    /**
     * Owned here, cleared before each refill and then handed to the adapter.
     */
    private List<AddressEntity.DataBean.ReceiverVwsBean> receiverList = new ArrayList<>();
    private List<AddressEntity.DataBean.LimieReceiverBean> limitedReceiverList = new ArrayList<>();
    /**
     * Caller tag; only "order" changes onItemClick, and it falls back to "default" when the
     * argument is missing.
     */
    private String fromFlag;
    private long productId;
    private int sourceType;


    public ManageDeliveryAddressFragment() {
    }

    /**
     * Sets productId and sourceType directly. onCreateView later replaces productId with the
     * argument value, and sourceType is set only here, so fragments made by newInstance keep
     * sourceType 0.
     */
    public ManageDeliveryAddressFragment(long productId, int sourceType) {
        this.productId = productId;
        this.sourceType = sourceType;
    }

    public static ManageDeliveryAddressFragment newInstance(String string, long productId){
        Bundle bundle = new Bundle();
        bundle.putString("fromFlag", string);
        bundle.putLong("productId", productId);
        ManageDeliveryAddressFragment fragment = new ManageDeliveryAddressFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, which is wider than the view; it pairs with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_manage_address_v2, null);
        binder = ButterKnife.bind(this, view);
        // The arguments are read before loadAddressList because the request includes productId.
        // That request's callbacks use adapter and stateLayout, which are set up further down in
        // this method.
        fromFlag = getArguments().getString("fromFlag", "default");
        productId = getArguments().getLong("productId", 0);
        initToolbarListeners();
        loadAddressList();
        initRecyclerView();
        initRefreshListener();
        initLoadMoreListener();
        initNetStateView();
        return view;
    }

    /**
     * 下拉刷新和监听器
     */
    private void initRefreshListener() {
        manageAddressSwip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the spinner after one second, while the reload is
                // posted after 500 ms and resets paging to page 1 with requestType 1.
                manageAddressSwip.finishRefresh(1000);
                manageAddressSwip.setNoMoreData(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestType = 1;
                        loadAddressList();
                        isLoading = false;
                        pageNumber = 1;
                    }
                }, 500);
            }
        });
    }

    /**
     * 上拉加载更多和监听器
     */
    private void initLoadMoreListener() {
        manageAddressSwip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only one load-more runs at a time. The flag blocks further pulls until the task
                // posted a second later ends the spinner, sets requestType 2 and clears the flag.
                // pageNumber grows by one for each accepted pull, for example from 1 to 2, and
                // goes back to 1 on refresh.
                if (!isLoading) {
                    isLoading = true;
                    pageNumber = pageNumber + 1;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manageAddressSwip.finishLoadMore(true);
                            isLoading = false;
                            requestType = 2;
                        }
                    }, 1000);
                }
            }
        });
    }
    /**
     * Net State view
     */
    private void initNetStateView() {
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the system Settings screen by its intent action so the user can turn
                // networking on.
                Intent wifi = new Intent("android.settings.SETTINGS");
                startActivity(wifi);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        initStateLayout();
    }

    /**
     * adress list
     */

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        manageAddressRv.setLayoutManager(layoutManager);
        adapter = new DeliveryAddressAdapter(getActivity(), getContext());
        adapter.setOnAddressItemClickListener(this);
        manageAddressRv.setAdapter(adapter);
    }

    /**
     * 监听器start.
     */
    private void initToolbarListeners() {
        backAddress.setOnClickListener(this);
        manageAddressAdd.setOnClickListener(this);
    }

    private void initStateLayout() {
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Retry reruns the same request that loads the list in onCreateView.
                loadAddressList();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Loading stays on screen until the first response switches it to content, empty or error.
        stateLayout.showLoading();

        // The initial banner state comes from isNetworkAvailable. Later changes arrive through
        // onNetworkStateChanged.
        hasNetwork = isNetworkAvailable();
        if (!hasNetwork){
            rlNetStates.setVisibility(View.VISIBLE);
        }else {
            rlNetStates.setVisibility(View.GONE);
        }

    }
    /**
     * 网络改变
     * @param netState
     */
    @Override
    public void onNetworkStateChanged(int netState) {
        super.onNetworkStateChanged(netState);
        // -1 is treated as offline and any other value as online; the banner and hasNetwork
        // follow.
        if (netState == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            hasNetwork = false;
        }else {
            rlNetStates.setVisibility(View.GONE);
            hasNetwork = true;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.back_address:
                onBackPressedSupport();
                break;
            case R.id.manage_address_add:
                // Passes type 0 in the intent; once the new address is saved, AddressChangedEvent
                // triggers a reload here.
                Intent intent = new Intent(getContext(), AddressActivity.class);
                intent.putExtra("type",0);
                getContext().startActivity(intent);
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onBackPressedSupport() {
        _mActivity.onBackPressedSupport();
        return true;
    }

    /**
     * 请求数据
     */
    public void loadAddressList() {
        // The map carries productId only when it is nonzero; otherwise the request goes out with
        // an empty map.
        Map<String, Object> map = new HashMap<>();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (hasNetwork) {
                    stateLayout.setEmptyImage(R.mipmap.empty_adress);
                    stateLayout.setEmptyText("亲,还没有收货地址哦。");
                    stateLayout.showEmpty();
                }else {
                    stateLayout.showError();
                }
                e.printStackTrace();
                // Both finish calls run, so whichever gesture started the load is released.
                manageAddressSwip.finishRefresh(false);
                manageAddressSwip.finishLoadMore(false);
            }

            @Override
            public void onNext(Object o) {
                onResult((AddressEntity) o);
            }

            public void onResult(AddressEntity data) {
                if (data.getState() == 0) {
                    if (data.getData() != null && data.getData().getReceiverVws() != null) {
                        for (int i = 0; i < data.getData().getReceiverVws().size(); i++) {
                            // Every entry is scanned, so if more than one is flagged as default
                            // the last one wins; if none is, the previous defaultReceiverId
                            // remains.
                            if (data.getData().getReceiverVws().get(i).getIsDefault() == 1){
                                defaultReceiverId = data.getData().getReceiverVws().get(i).getReceiverId();
                            }
                        }
                    }
                    stateLayout.showContent();
                    if (rlNetStates != null) {
                        rlNetStates.setVisibility(View.GONE);
                    }
                    // A list missing from the response keeps its previous contents, since clear
                    // runs only when the new list is present.
                    if (data.getData() != null && data.getData().getReceiverVws() != null) {
                        receiverList.clear();
                        receiverList.addAll(data.getData().getReceiverVws());
                    }
                    if (data.getData() != null && data.getData().getLimieReceiver() != null) {
                        limitedReceiverList.clear();
                        limitedReceiverList.addAll(data.getData().getLimieReceiver());
                    }
                    adapter.setReceivers(receiverList);
                    adapter.setLimitedReceivers(limitedReceiverList);
                    manageAddressSwip.finishRefresh(true);
                    manageAddressSwip.finishLoadMore(true);
                }else {
                    manageAddressSwip.finishRefresh(true);
                    manageAddressSwip.finishLoadMore(true);
                    stateLayout.setEmptyImage(R.mipmap.empty_adress);
                    stateLayout.setEmptyText("亲,还没有收货地址哦。");
                    stateLayout.showEmpty();
                }
            }
        };
        if (productId!=0){
            map.put("productId", productId);
        }
        LogisticsApi.getInstance().getAddressList(subscriber, AuthTokenUtil.getAuthHeaders(), map);
    }

    public void onEventMainThread(AddressRecord addressRecord) {
        long id = addressRecord.getId();
        // Picking the current default sends nothing. Any other id goes to setDefaultAddress, whose
        // success reloads the list and so updates defaultReceiverId.
        if (id != defaultReceiverId){
            setDefaultAddress(id);
        }
    }

    public void setDefaultAddress(long id) {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // When the network is up the failure is only printed and the list stays as shown;
                // when it is down the whole layout switches to its error state.
                if (hasNetwork){
                    e.printStackTrace();
                }else {
                    stateLayout.showError();
                }
            }

            @Override
            public void onNext(Object o) {
                onResult((AddressStatusEntity) o);
            }

            public void onResult(AddressStatusEntity o) {
                if (o.getState() == 0){
                    loadAddressList();
                }
            }

        };
        LogisticsApi.getInstance().setDefaultAddress(subscriber, AuthTokenUtil.getAuthHeaders(), id, 2);
    }

    /**
     * A deleted or edited address is picked up by reloading the whole list rather than patching
     * the adapter.
     */
    public void onEventMainThread(AddressDeletedEvent event) {
        loadAddressList();
    }

    public void onEventMainThread(AddressChangedEvent event) {
        loadAddressList();
    }

    @Override
    public void onItemClick(int position) {
        // fromFlag is checked first, so sourceType 23 only matters when the screen was not opened
        // for an order. position indexes adapter.getReceivers(), not the limited list.
        if (fromFlag.equals("order")){
            AddressEntity.DataBean.ReceiverVwsBean bean = adapter.getReceivers().get(position);
            Bundle bundle = new Bundle();
            // The fields are joined with ##, so receiverId 7, consignee A, phone 13912345678, area
            // X Y Z and address Room 1 give 7##A##13912345678##X Y Z##Room 1; whoever reads it
            // must split on ## in this order.
            bundle.putString("address",bean.getReceiverId()+"##"+bean.getConsignee()+"##"+bean.getPhone()+"##"+bean.getAreaName()+"##"+bean.getAddress());
            setFragmentResult(RESULT_OK, bundle);
            pop();
        } else  if (sourceType == 23){
            AddressEntity.DataBean.ReceiverVwsBean bean = adapter.getReceivers().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("address",bean.getReceiverId()+"##"+bean.getConsignee()+"##"+bean.getPhone()+"##"+bean.getAreaName()+"##"+bean.getAddress());
            Intent intent = new Intent(getContext(), WareDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
