/*
 * Shows the refund details of one order and lets the user contact the shop, edit the application
 * or cancel the refund. onCreateView reads the order id, wraps the scroll content in a
 * DStateLayout that shows loading, and listens on RxBus for BooleanHolder events. It then calls
 * loadDetail, which stores the fetched RefundDetail and has showDetail fill the labels and status
 * list. On failure it shows an error or no-network state, whose retry calls loadDetail again. The
 * contact, modify and cancel taps read the stored refundDetail and do nothing until it has loaded.
 * A confirmed cancel runs cancelRefund, which reloads the details when the server answers with
 * state 0.
 */
package com.lanvilor.tao.ec.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.chat.EcChatActivity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.view.ConfirmDialog;
import com.common.prefs.PreferenceHelper;
import com.ethereal.deepstatelayout.DStateLayout;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//退款详情
public class RefundDetailFragment extends BaseFragment {

    @BindView(R.id.ware_toolbar_back)
    TextView wareToolbarBack;
    @BindView(R.id.tv_refund_detail_state)
    TextView tvRefundDetailState;
    @BindView(R.id.tv_refund_detail_title)    //商品名称
    TextView tvRefundDetailTitle;
    @BindView(R.id.tv_refund_detail_price)    //退款金额
    TextView tvRefundDetailPrice;
    @BindView(R.id.tv_refund_detail_reason)   //退款原因
    TextView tvRefundDetailReason;
    @BindView(R.id.tv_refund_detail_time)     //申请时间
    TextView tvRefundDetailTime;
    @BindView(R.id.rv_refund_detail)          //退款状态
    RecyclerView rvRefundDetail;
    @BindView(R.id.tv_order_contact_mall)     //联系商家
    TextView tvOrderContactMall;
    @BindView(R.id.ll_refund_contact_mall)    //联系商家
    LinearLayout llRefundContactMall;
    @BindView(R.id.ll_refund_bottom)          //底部布局
    LinearLayout llRefundBottom;
    @BindView(R.id.tv_bottom_ctrl)
    TextView tvBottomCtrl;
    @BindView(R.id.ll_refund_bottom_ing)
    LinearLayout llRefundBottomIng;         //申请中布局
    @BindView(R.id.tv_refunding_modify)
    TextView tvRefundingModify;             //修改申请
    @BindView(R.id.tv_refunding_cancel)
    TextView tvRefundingCancel;             //取消退款
    @BindView(R.id.nsl_refund_detail_content)
    NestedScrollView rvContent;

    /**
     * Read from the order_id argument in onCreateView; loadDetail sends it with every fetch,
     * including retries and the reload after a cancel.
     */
    private long orderId;
    private RefundDetailAdapter adapter;
    /**
     * Stays null until the first successful response; the contact, modify and cancel taps check it
     * and ignore the tap while it is null.
     */
    private RefundDetail refundDetail;
    /**
     * Built on the first cancel tap and kept, so later taps show the same dialog with the same
     * listener.
     */
    private ConfirmDialog cancelDialog;
    private DStateLayout stateLayout;
    /**
     * Kept so onDestroyView can stop the RxBus listener when the view goes away.
     */
    private Subscription stateSubscription;

    /**
     * The order id goes into the arguments bundle under order_id, which onCreateView reads back.
     */
    public static RefundDetailFragment newInstance(long orderId) {

        Bundle args = new Bundle();
        args.putLong("order_id", orderId);
        RefundDetailFragment fragment = new RefundDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_detail_v2, container, false);
        ButterKnife.bind(this, view);
        // Depends on the fragment being built with newInstance so that the arguments bundle holds
        // order_id.
        orderId = getArguments().getLong("order_id");
        // The loading, error and no-network views take the place of the scroll content until
        // showDetail calls showContent.
        stateLayout = DStateLayout.wrap(rvContent);
        stateLayout.showLoading();
        // A retry runs the same loadDetail path as the first load, so it replaces any request
        // still stored in the subscription field.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        // Starts with no items; showDetail passes the status entries in through setItems once the
        // data arrives.
        adapter = new RefundDetailAdapter(null); //item 数据暂时为空
        rvRefundDetail.setLayoutManager(manager);
        rvRefundDetail.setAdapter(adapter);
        //监听隐藏状态
        stateSubscription = RxBus.getInstance().toObservable(BooleanHolder.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    // The Action1 is raw, so each event arrives as Object and is cast to
                    // BooleanHolder before it is handled.
                    @Override
                    public void call(Object o) {
                        handleState((BooleanHolder) o);
                    }

                    // Only a true value changes anything: it hides the bottom layout and the
                    // control text. A false value leaves them as they are, so once hidden they
                    // stay hidden while this view exists.
                    public void handleState(BooleanHolder booleanHolder) {
                        if (booleanHolder.getValue()) {
                            llRefundBottom.setVisibility(View.GONE);
                            tvBottomCtrl.setVisibility(View.GONE);
                        }
                    }
                });
        // Runs last, after the state layout and adapter exist, because the callbacks of the
        // request write to both.
        loadDetail();
        return view;
    }

    /**
     * Calls cancelRequest first and then stores the new request in the inherited subscription
     * field, the same field cancelRefund uses, so only one of the two requests is held there at a
     * time.
     */
    private void loadDetail() {
        cancelRequest();
        subscription = UserApiClient.getInstance()
                .getRefundDetail(orderId, new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Tells a failure that happens while the network is up (error view) apart
                        // from a failure with no connection (no-network view); both views offer
                        // the retry set in onCreateView.
                        if (isNetworkAvailable()) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<RefundDetail>) o);
                    }

                    // Keeps the response data in refundDetail so the click handlers can use its
                    // order, refund and shop ids, then fills the screen.
                    public void handleResponse(BaseResponse<RefundDetail> baseResponse) {
                        refundDetail = baseResponse.getData();
                        System.out.println(refundDetail.toString());
                        showDetail();
                    }
                });
    }

    /**
     * Each label gets a fixed prefix, so a refundsMoney of 12.5 shows as "退款金额: 12.5". The state
     * layout switches to the content only after every field and the list are filled.
     */
    private void showDetail() {
        tvRefundDetailState.setText(refundDetail.getAfterStatusInfo());
        List<RefundDetail.RefundsDetailsInfoBean> items = refundDetail.getRefundsDetailsInfo();
        tvRefundDetailTitle.setText("商品名称: " + refundDetail.getProductName());
        tvRefundDetailPrice.setText("退款金额: " + refundDetail.getRefundsMoney());
        tvRefundDetailReason.setText("退款原因: " + refundDetail.getRefundsReason());
        tvRefundDetailTime.setText("申请时间: " + refundDetail.getApplyTime());
        adapter.setItems(items);
        stateLayout.showContent();
    }

    @Override
    public boolean onBackPressedSupport() {
        // This pops this fragment off the stack, or closes the screen when it is the first one,
        // and reports the back press as handled.
        _mActivity.onBackPressedSupport();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops BooleanHolder events from reaching views that belong to a destroyed view
        // hierarchy.
        stateSubscription.unsubscribe();
    }

    /**
     * Back works at any time; the other three actions need refundDetail to be loaded.
     */
    @OnClick({R.id.ware_toolbar_back, R.id.ll_refund_contact_mall, R.id.tv_refunding_modify, R.id.tv_refunding_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ware_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.ll_refund_contact_mall://联系商家
                if (refundDetail != null) {
                    // The chat opens only when the isLogin preference is true, otherwise the tap
                    // does nothing. The user id is the shop id with an sh_ prefix, so shop 42
                    // becomes "sh_42".
                    if(PreferenceHelper.getInstance().getBoolean("isLogin",false)){
                        startActivity(new Intent(_mActivity, EcChatActivity.class)
                                .putExtra("userId", "sh_" + refundDetail.getShopId()));
                    }
                }
                break;
            case R.id.tv_refunding_modify:
                if (refundDetail != null) {
                    // Passing the refund id makes RefundFragment send it as refundsId, so the form
                    // edits this application instead of making a new one.
                    start(RefundFragment.newInstance(refundDetail.getOrderId(), refundDetail.getRefundsId()));
                }
                break;
            case R.id.tv_refunding_cancel:
                if (refundDetail != null) {
                    if (cancelDialog == null) {
                        cancelDialog = new ConfirmDialog(getContext(), "是否要取消退款?");
                        cancelDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onCancel() {
                                cancelDialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                cancelDialog.dismiss();
                                cancelRefund();
                            }
                        });
                    }
                    // The dialog's cancel button only closes it; confirm closes it and then calls
                    // cancelRefund.
                    cancelDialog.show();
                }
                break;
        }
    }

    /**
     * Sends the order id from the loaded details together with operation code 3, again through the
     * shared subscription field.
     */
    private void cancelRefund() {
        cancelRequest();
        subscription = UserApiClient.getInstance().getOperateOrder(refundDetail.getOrderId(), 3, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse baseResponse) {
                // Only state 0 shows the server message and reloads the details; any other state,
                // like an error, leaves the screen unchanged without telling the user.
                if (baseResponse.getState() == 0) {
                    Toast.makeText(_mActivity, baseResponse.getStateMsg(), Toast.LENGTH_SHORT).show();
                    loadDetail();
                }
            }
        });
    }

}
