/*
 * Shows the detail screen for one order. It reads the order id, state, group id and shop id from
 * its arguments and fetches the order from the server. It fills the shop, product, address,
 * express and time rows, then picks the bottom action bar and badge image from the order state,
 * the first product's activity type and its lucky flag. updateBottomLayout is called only from
 * onCreateView and uses the state passed in, while bindOrderDetail runs on every successful load
 * and adds visibility changes on top of it. All button clicks go through one handler, which opens
 * dialogs, other screens, a payment flow or a server order action. The payment paths share
 * paymentMethod, packClusterId and wxPayResult, and onResume acts on wxPayResult when the screen
 * returns to the front.
 */
package com.lanvilor.tao.ec.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.deeplibrary.util.DensityUtil;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.callback.ActionCallback;
import com.lanvilor.tao.ec.callback.PayTask;
import com.lanvilor.tao.ec.chat.EcChatActivity;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.evaluation.fragment.AdditionalEvaluationFragment;
import com.lanvilor.tao.ec.evaluation.fragment.PublicationEvaluationFragment;
import com.lanvilor.tao.ec.logistics.dialog.CopyTipDialog;
import com.lanvilor.tao.ec.logistics.fragment.LogisticsFragment;
import com.lanvilor.tao.ec.mystore.MyStoreActivity;
import com.lanvilor.tao.ec.myorder.adapter.LongHolder;
import com.lanvilor.tao.ec.myorder.dialog.ExtendDialog;
import com.lanvilor.tao.ec.myorder.event.RefreshEvent;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.ec.order.entity.OrderDetail;
import com.lanvilor.tao.ec.refund.BooleanHolder;
import com.lanvilor.tao.ec.refund.RefundActivity;
import com.lanvilor.tao.ec.refund.RefundDetailFragment;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.user.login.dialog.ReplaceDialog;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.view.ConfirmDialog;
import com.lanvilor.tao.wxapi.AppConstants;
import com.lanvilor.tao.wxapi.WxEntryActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Relies on inherited members that are used but not declared here: the subscription field and
 * cancelRequest for the single running request, _mActivity as the host, and the start,
 * startWithPop and startForResult navigation calls.
 */
public class OrderDetailFragment extends BaseFragment {
    /**
     * Shared by the first-evaluation and additional-evaluation screens. onFragmentResult handles
     * both the same way.
     */
    private final static int REQUEST_CODE_COMMENT = 15;
    @BindView(R.id.order_toolbar_back)
    TextView orderToolbarBack;
    /**
     * Holds the ButterKnife binding made in onCreateView, and onDestroyView unbinds it. Once the
     * binding is released, the bound view fields must not be used, so no callback should reach
     * them after the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_order_detail_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_mall_info)
    RelativeLayout rlMallInfo;
    @BindView(R.id.iv_mall_logo)
    ImageView ivMallLogo;
    @BindView(R.id.tv_mall_name)
    TextView tvMallName;
    @BindView(R.id.tv_order_btn_request_pay)
    TextView tvOrderBtnRequestPay;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.ll_order_goods_info)
    LinearLayout llOrderGoodsInfo;
    @BindView(R.id.ll_order_goods_state)
    LinearLayout llOrderGoodsState;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_color)
    TextView tvGoodsColor;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_order_rmb)
    TextView tvOrderRmb;
    @BindView(R.id.tv_order_del)
    TextView tvOrderDel;
    @BindView(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    @BindView(R.id.ll_order_shipping_time)
    LinearLayout llOrderShippingTime;
    @BindView(R.id.tv_order_shipping_time)
    TextView tvOrderShippingTime;
    @BindView(R.id.ll_order_team_time)
    LinearLayout llOrderTeamTime;
    @BindView(R.id.tv_order_team_time)
    TextView tvOrderTeamTime;
    @BindView(R.id.ll_order_code)
    LinearLayout llOrderCode;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.ll_pay_order_time)
    LinearLayout llPayOrderTime;
    @BindView(R.id.tv_pay_order_time)
    TextView tvPayOrderTime;
    @BindView(R.id.ll_order_pay_method)
    LinearLayout llOrderPayMethod;
    @BindView(R.id.tv_order_pay_method)
    TextView tvOrderPayMethod;
    @BindView(R.id.ll_order_turnover_time)
    LinearLayout llOrderTurnoverTime;
    @BindView(R.id.tv_order_turnover_time)
    TextView tvOrderTurnoverTime;
    @BindView(R.id.ll_order_waybill_code)
    LinearLayout llOrderWaybillCode;
    @BindView(R.id.tv_order_waybill_code)
    TextView tvOrderWaybillCode;
    @BindView(R.id.nsv_order_detail)
    NestedScrollView nsvOrderDetail;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponInfo;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.tv_refunding)
    TextView tvRefunding;
    @BindView(R.id.tv_freight_free)
    TextView tvFreightFree;
    @BindView(R.id.tv_apply_for_refund)
    TextView tvApplyForRefund;
    @BindView(R.id.ll_order_contact_mall)
    LinearLayout llOrderContactMall;
    @BindView(R.id.ll_order_bottom)
    LinearLayout llOrderBottom;
    @BindView(R.id.tv_order_contact_mall)
    TextView tvOrderContactMall;
    @BindView(R.id.iv_used_coupons)
    ImageView ivUsedCoupons;
    @BindView(R.id.ll_order_express)
    LinearLayout llOrderExpress;
    @BindView(R.id.rl_order_express)
    RelativeLayout rlOrderExpress;
    //待付款
    @BindView(R.id.ll_order_bottom_no_payment)
    LinearLayout llOrderBottomNoPayment;
    @BindView(R.id.tv_complaint_ing)
    TextView tvComplaintIng;
    @BindView(R.id.ll_complaint)
    LinearLayout llComplaint;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.tv_order_btn_cancel_pay)
    TextView tvOrderBtnCancelPay;
    //待收货
    @BindView(R.id.ll_order_bottom_no_receive)
    LinearLayout llOrderBottomNoReceive;
    @BindView(R.id.tv_order_shipping_name)
    TextView tvOrderShippingName;
    @BindView(R.id.tv_order_shipping_address)
    TextView tvOrderShippingAddress;
    @BindView(R.id.tv_order_shipping_phone)
    TextView tvOrderShippingPhone;
    @BindView(R.id.rl_order_no_address)
    RelativeLayout rlOrderNoAddress;
    @BindView(R.id.tv_order_confirm_receive)
    TextView tvOrderConfirmReceive;
    @BindView(R.id.tv_order_btn_extend)
    TextView tvOrderBtnExtend;
    @BindView(R.id.tv_order_btn_additional_comment)
    TextView tvOrderBtnAdditionalComment;
    @BindView(R.id.ll_order_state_btn)
    LinearLayout llOrderStateBtn;
    // 待评价
    @BindView(R.id.ll_order_bottom_no_evaluate)
    LinearLayout llOrderBottomNoEvaluate;
    @BindView(R.id.tv_order_comment)
    TextView tvOrderComment;
    @BindView(R.id.tv_order_comment_add)
    TextView tvOrderCommentAdd;
    @BindView(R.id.tv_order_btn_evaluate)
    TextView tvOrderBtnEvaluate;
    // 已评价
    @BindView(R.id.ll_order_bottom_evaluated)
    LinearLayout llOrderBottomEvaluated;
    @BindView(R.id.tv_order_delete)
    TextView tvOrderDelete;
    @BindView(R.id.tv_order_restore)
    TextView tvOrderRestore;
    @BindView(R.id.tv_order_btn_delete)
    TextView tvOrderBtnDelete;
    // 已追加
    @BindView(R.id.ll_order_bottom_append_evaluate)
    LinearLayout llOrderBottomAppendEvaluate;
    @BindView(R.id.tv_order_restore_2)
    TextView tvOrderRestore2;
    // 退款
    @BindView(R.id.ll_order_bottom_refund)
    LinearLayout llOrderBottomRefund;
    @BindView(R.id.tv_order_restore_3)
    TextView tvOrderRestore3;
    // 待成团
    @BindView(R.id.ll_order_bottom_tuaning)
    LinearLayout llOrderBottomTuaning;
    @BindView(R.id.tv_order_team_detail)
    TextView tvOrderTeamDetail;
    @BindView(R.id.tv_order_team_invite)
    TextView tvOrderTeamInvite;
    @BindView(R.id.ll_order_bottom_buy_ing_ed)
    LinearLayout llOrderBottomBuyIngEd;
    @BindView(R.id.tv_buy_again)
    TextView tvBuyAgain;
    // 退款
    @BindView(R.id.ll_order_bottom_tuan_refund)
    LinearLayout getLlOrderBottomTuanRefund;
    @BindView(R.id.tv_order_refund_detail)
    TextView tvOrderRefundDetail;
    @BindView(R.id.tv_order_refund_cancel)
    TextView tvOrderRefundCancel;
    @BindView(R.id.tv_order_btn_more)
    TextView tvOrderBtnMore;
    @BindView(R.id.rl_order_change_address)
    RelativeLayout rlOrderChangeAddress;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.logistics_fuzhi)
    TextView logisticsFuzhi;
    @BindView(R.id.rl_order_info)
    RelativeLayout rlOrderInfo;
    @BindView(R.id.tv_order_btn_shipping)
    TextView tvOrderBtnShipping;
    @BindView(R.id.tv_order_express_method)
    TextView tvOrderExpressMethod;
    @BindView(R.id.tv_order_express_name)
    TextView tvOrderExpressName;
    @BindView(R.id.tv_order_express_number)
    TextView tvOrderExpressNumber;
    @BindView(R.id.tv_order_express_single)
    TextView tvOrderExpressSingle;
    @BindView(R.id.ll_order_express_method)
    LinearLayout llOrderExpressMethod;
    @BindView(R.id.tv_order_btn_cancel)
    TextView tvOrderBtnCancel;
    @BindView(R.id.tv_order_btn_receive)
    TextView tvOrderBtnReceive;
    // 支付开始
    @BindView(R.id.ll_order_pay)
    LinearLayout llOrderPay;
    @BindView(R.id.iv_item_order_pay_wx)
    ImageView ivItemOrderPayWx;
    @BindView(R.id.rl_item_order_pay_wx)
    RelativeLayout rlItemOrderPayWx;
    @BindView(R.id.iv_item_order_pay_zfb)
    ImageView ivItemOrderPayZfb;
    @BindView(R.id.rl_item_order_pay_zfb)
    RelativeLayout rlItemOrderPayZfb;
    @BindView(R.id.iv_order_pay_wc)
    ImageView ivOrderPayWc;
    @BindView(R.id.iv_order_pay_zfb)
    ImageView ivOrderPayZfb;
    @BindView(R.id.iv_order_no_address)
    ImageView ivOrderNoAddress;
    @BindView(R.id.tv_order_no_address)
    TextView tvOrderNoAddress;
    @BindView(R.id.ll_order_address)
    LinearLayout llOrderAddress;
    @BindView(R.id.iv_order_address_icon)
    ImageView ivOrderAddressIcon;
    // 支付结束
    // 售后开始
    @BindView(R.id.ll_order_bottom_refund_ing_ed)
    LinearLayout llOrderBottomRefundIngEd;
    @BindView(R.id.tv_refund_close)
    TextView tvRefundClose;
    @BindView(R.id.tv_refund_result)
    TextView tvRefundResult;
    @BindView(R.id.tv_handle_refunding)
    TextView tvHandleRefunding;
    @BindView(R.id.tv_refund_success)
    TextView tvRefundSuccess;
    @BindView(R.id.tv_end_complaint)
    TextView tvEndComplaint;
    @BindView(R.id.ll_order_bottom_cancel)
    LinearLayout llOrderBottomCancel;
    @BindView(R.id.tv_btn_lucky_draw_result_pingtuan_red)
    TextView tvBtnLuckyDrawResultPingtuanRed;
    // 售后结束

    @BindView(R.id.tv_btn_grouping)
    TextView tvBtnGrouping;
    @BindView(R.id.tv_btn_lucky_draw_result_pingtuan)
    TextView tvBtnLuckyDrawResultPingtuan;
    @BindView(R.id.tv_lucky_draw_result)
    TextView tvLuckyDrawResult;
    @BindView(R.id.tv_btn_lucky_draw_result)
    TextView tvBtnLuckyDrawResult;
    /**
     * Badge image over the product. In every state that bindOrderDetail branches on except 7, it
     * is hidden for orders with no activity type or a type other than 3 or 4. Otherwise it gets a
     * psq drawable for type 3 or an hhm drawable for type 4, and getIsLucky picks which drawable
     * of that set is used.
     */
    @BindView(R.id.order_detail_iv)
    ImageView sqtIV;


    @BindView(R.id.luck_tuan_detail_js_tv)
    TextView luckTuanDetailJsTv;
    @BindView(R.id.luck_tuan_detail_price_text)
    TextView luckTuanDetailPriceText;
    @BindView(R.id.luck_tuan_detail_price_number)
    TextView luckTuanDetailPriceNumber;
    @BindView(R.id.luck_tuan_detail_price_ll)
    LinearLayout luckTuanDetailPriceLl;
    @BindView(R.id.tv_btn_detail)
    TextView tvBtnDetail;
    @BindView(R.id.tv_order_btn_buy)
    TextView tvOrderBtnBuy;

    @BindView(R.id.ll_order_bottom_pintuan_ing_ed)
    LinearLayout llorderBottomPintuanIngEd;
    /**
     * Group-detail button. Its click opens TuanDetailFragment only when tuanId is not 0.
     * bindOrderDetail shows or hides it per state, and in several branches the choice rests on
     * tuanId alone.
     */
    @BindView(R.id.tv_order_btn_tuan_detail)
    TextView tvtuandetail;
    @BindView(R.id.tv_order_buy_detail_single)
    TextView tvOrderBuyDetailSingle;
    @BindView(R.id.tv_order_pintuan_detail_single)
    TextView tvOrderPintuanDetailSingle;
    @BindView(R.id.tv_order_refund_detail_single)
    TextView tvOrderRefundDetailSingle;

    /**
     * Overlays loading, error, no-network and content states on rlContent. loadOrderDetail
     * switches between these states.
     */
    private DStateLayout stateLayout;
    private long orderId;
    /**
     * Starts from the argument and drives both layout methods. It is also sent with every detail
     * request, so onFragmentResult changes which detail the server is asked for when it rewrites
     * this to 6.
     */
    private int orderState;
    /**
     * The value 3 selects WeChat and 2 selects Alipay, both for the check icons and for the pay
     * click. bindOrderDetail seeds it from the server response, and the two pay rows overwrite it.
     * Any other value makes the pay button do nothing.
     */
    private int paymentMethod;
    /**
     * Read from the arguments; a missing argument gives 0. Every group-detail and invite click
     * checks it for 0 before acting.
     */
    private long tuanId;
    private ConfirmDialog cancelDialog;
    private ConfirmDialog deleteDialog;
    private ConfirmDialog confirmReceiveDialog;
    /**
     * Code sent with getOperateOrder. The click paths pair the values with their dialogs: 0 comes
     * from the delete dialog, 1 from the cancel dialog, 2 from the confirm-receive dialog, 3 from
     * the refund-cancel dialog and 4 from the extend button. submitOrderAction reads the value
     * again when the response arrives to choose what follows, so it must not change while a
     * request is running.
     */
    private int operationType;
    private ConfirmDialog refundCancelDialog;
    /**
     * Null until the first successful response, and replaced by each reload. Every click except
     * back while it is null reads it without a check.
     */
    private OrderDetail orderDetail;

    /**
     * Copied from the first product only when the pay button is clicked, so it stays 0 unless
     * payment was started on this screen. queryPayResult leaves it out of the request when it is
     * 0. openOrderOrTuan and onResume treat 0 as "reopen the order" and any other value as "open
     * the group".
     */
    private long packClusterId;

    /**
     * Created anew for each WeChat payment request, in requestWechatPay's success callback.
     */
    private IWXAPI wxApi;

    /**
     * Set to 1 when the WeChat result's errCode is 0 and to 2 for any other code. onResume acts on
     * it and then resets it to 0, so each result is handled only once.
     */
    private int wxPayResult;

    private long shopId;
    /**
     * Rebuilt in every onResume. The invite click uses it, so that click relies on onResume having
     * run first.
     */
    private InviteDialog inviteDialog;

    /**
     * Packs the four values under the keys that onCreateView reads back, so a key renamed here
     * must be renamed there too. openOrderOrTuan and onResume pass packClusterId as tuanId, so a
     * value of 0 there hides several group buttons.
     */
    public static OrderDetailFragment newInstance(long orderId, int orderState, long tuanId, long shopId) {
        Bundle args = new Bundle();
        args.putLong("order_id", orderId);
        args.putInt("order_state", orderState);
        args.putLong("tuan_id", tuanId);
        args.putLong("shopId", shopId);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_order_detail_v2, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);

        // getArguments must be non-null here, which holds when the fragment is built through
        // newInstance. Any missing key falls back to 0.
        orderId = getArguments().getLong("order_id", 0);
        orderState = getArguments().getInt("order_state", 0);
        System.out.println("order_id" + orderId);
        System.out.println("order_state" + orderState);
        tuanId = getArguments().getLong("tuan_id", 0);
        shopId = getArguments().getLong("shopId", 0);
        // The wrap must happen before loadOrderDetail, because the request callbacks switch
        // stateLayout between content, error and no-network.
        stateLayout = DStateLayout.wrap(rlContent);
        stateLayout.showLoading();
        // The price block is made visible whatever the state; neither layout method hides it
        // afterwards.
        llOrderPrice.setVisibility(View.VISIBLE);
        // Retry simply reruns loadOrderDetail. The next steps start the detail request and then
        // call updateBottomLayout right away. If the response arrives after that call,
        // bindOrderDetail's changes win: for example, state 4 shows the shipping-time row first,
        // and a response with no delivery time then hides it.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                loadOrderDetail();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 加载订单详情信息
        loadOrderDetail();
        // 更新底部布局
        updateBottomLayout();

        // Listens for WeChat payment results posted on the shared bus as WxEntryActivity objects.
        // It only records the outcome in wxPayResult, because views are not touched until onResume
        // runs when this screen comes back to the front. onDestroyView unregisters this type.
        RxBus.getDefault().toObservable(WxEntryActivity.class).subscribe(new Action1<WxEntryActivity>() {
            @Override
            public void call(WxEntryActivity wxPayBean) {
                if (wxPayBean.getErrCode() == 0) {
                    wxPayResult = 1;
                } else {
                    wxPayResult = 2;
                }
            }
        });
        return fragmentView;
    }

    /**
     * Cancels any request still running first, so a later reload or order action cannot be
     * overwritten by an older response. The new subscription is stored in the inherited field, so
     * cancelRequest and onDestroyView can end it.
     */
    private void loadOrderDetail() {

        cancelRequest();
        UserApiClient userApiClient = UserApiClient.getInstance();
        subscription = userApiClient.getOrderDetail(orderId, orderState, new Subscriber<BaseResponse<OrderDetail>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // isNetworkAvailable chooses between the generic error view and the no-network
                // view. Both offer the retry listener set in onCreateView.
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }

            @Override
            public void onNext(BaseResponse<OrderDetail> baseResponse) {
                // Rebinding runs before showContent, so the content appears already filled in
                // rather than blank.
                orderDetail = baseResponse.getData();
                bindOrderDetail();
                stateLayout.showContent();
            }
        });
    }

    /**
     * Reads only the first product entry and the first order entry, so both lists must be
     * non-empty. Rows whose server value is null are hidden. Rows with a value only get their text
     * set and keep the visibility that updateBottomLayout gave them.
     */
    private void bindOrderDetail() {
        // 物流信息
        if (orderDetail.getDeliveryDetais() != null) {
            // The express row is shown only when a delivery name exists, and nothing here ever
            // hides it. In states 4, 5 and 6, updateBottomLayout does not hide it either.
            if (orderDetail.getDeliveryDetais().getDeliveryName() != null) {
                llOrderExpress.setVisibility(View.VISIBLE);
                tvOrderExpressName.setText(orderDetail.getDeliveryDetais().getDeliveryName());
                tvOrderExpressNumber.setText(orderDetail.getDeliveryDetais().getDeliveryNo());
            }
        }

        // 收货地址
        if (orderDetail.getConsigneeInfo() != null) {
            OrderDetail.ConsigneeInfoBean addressInfo = orderDetail.getConsigneeInfo();
            tvOrderShippingName.setText(addressInfo.getConsignee());
            tvOrderShippingPhone.setText(addressInfo.getPhone());
            // Area name and street address are joined with no separator. For example, "AreaX" and
            // "No.1 Road" become "AreaXNo.1 Road".
            tvOrderShippingAddress.setText(addressInfo.getAreaName() + addressInfo.getAddress());
        }

        // 基本信息
        OrderDetail.ProductDetaisBean ProductDetaisBean = orderDetail.getProductDetais().get(0);
        // Shop name, image and text come from the first product. Glide shows the loading drawable
        // until the image arrives, and crops the result to fill the view.
        tvMallName.setText(ProductDetaisBean.getShopName());
        Glide.with(_mActivity)
                .load(ProductDetaisBean.getImgUrl())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.loading))
                .into(ivGoodsImg);
        tvGoodsName.setText(ProductDetaisBean.getProductName());
        tvGoodsColor.setText(ProductDetaisBean.getSkuName());
        // For example, a pay price of 9.9 and a count of 2 display as "¥9.9" and "x2". Appending
        // an empty string turns the amount into text.
        tvGoodsPrice.setText("¥" + ProductDetaisBean.getPayPrice());
        tvBuyCount.setText("x" + ProductDetaisBean.getPaySum());
        tvActualPrice.setText((ProductDetaisBean.getAmount()) + "");

        // 支付信息
        paymentMethod = orderDetail.getPaymentMethod();
        // Syncs the WeChat and Alipay check icons with the method the server returned. A value
        // other than 2 or 3 leaves both icons as they are.
        refreshPayMethodIcons();

        OrderDetail.OrderDetaisBean orderDetaisBean = orderDetail.getOrderDetais().get(0);
        // 发货时间布局
        if (orderDetaisBean.getDeliveryTime() != null) {
            // Each of the six rows below follows one rule: a null field hides the row, and a
            // non-null field fills its text.
            tvOrderShippingTime.setText(orderDetaisBean.getDeliveryTime());
        } else {
            llOrderShippingTime.setVisibility(View.GONE);
        }
        // 成团时间布局
        if (orderDetaisBean.getFinishedDate() != null) {
            tvOrderTeamTime.setText(orderDetaisBean.getFinishedDate());
        } else {
            llOrderTeamTime.setVisibility(View.GONE);
        }
        // 订单编号布局
        if (orderDetaisBean.getOrderSn() != null) {
            tvOrderCode.setText(orderDetaisBean.getOrderSn());
        } else {
            llOrderCode.setVisibility(View.GONE);
        }
        // 下单时间布局
        if (orderDetaisBean.getOrderTime() != null) {
            tvPayOrderTime.setText(orderDetaisBean.getOrderTime());
        } else {
            llPayOrderTime.setVisibility(View.GONE);
        }
        // 支付方式布局
        if (orderDetaisBean.getPaymentMethod() != null) {
            tvOrderPayMethod.setText(orderDetaisBean.getPaymentMethod());
        } else {
            llOrderPayMethod.setVisibility(View.GONE);
        }
        // 成交时间布局
        if (orderDetaisBean.getReceivedTime() != null) {
            tvOrderTurnoverTime.setText(orderDetaisBean.getReceivedTime());
        } else {
            llOrderTurnoverTime.setVisibility(View.GONE);
        }

        // Only in state 6 does it subscribe to LongHolder on the bus. A value of 1 replaces the
        // evaluated bar with the append-evaluate bar. Both subscription and delivery run on the
        // main thread, so the view changes happen there. onFragmentResult forces state 6 before
        // reloading, so a returning evaluation also reaches this block.
        if (orderState == 6) {
            // 订单评价
            RxBus.getDefault().toObservable(LongHolder.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LongHolder>() {
                @Override
                public void call(LongHolder holder) {
                    if (holder.getValue() == 1) {
                        llOrderBottomEvaluated.setVisibility(View.GONE);
                        llOrderBottomAppendEvaluate.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        // The chain below branches first on orderState, then on the activity type (null marks a
        // plain order), then on getIsLucky. A lucky value that a branch does not list leaves the
        // badge drawable unchanged, while the badge may still have been made visible.
        final OrderDetail.ProductDetaisBean activityProduct = orderDetail.getProductDetais().get(0);
        // In states 8 and 9, types 3 and 4 show the group-refund bar and hide the refund bar. The
        // two types differ only in their psq or hhm drawables, with lucky 0 getting the "no"
        // variant and lucky 2 the plain one.
        if (orderState == 9 || orderState == 8) {
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    tvtuandetail.setVisibility(View.VISIBLE);
                    getLlOrderBottomTuanRefund.setVisibility(View.VISIBLE);
                    llOrderBottomRefundIngEd.setVisibility(View.GONE);
                    sqtIV.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 0) {
                        sqtIV.setImageResource(R.mipmap.psq_order_no_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                    }
                } else if (activityProduct.getActivityType() == 4) {
                    tvtuandetail.setVisibility(View.VISIBLE);
                    getLlOrderBottomTuanRefund.setVisibility(View.VISIBLE);
                    llOrderBottomRefundIngEd.setVisibility(View.GONE);
                    sqtIV.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 0) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_no_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                    }
                } else {
                    // Other activity types, like plain orders below, show the refund bar and hide
                    // the in-group bar. They also post BooleanHolder(true) on the shared bus for
                    // any listener of that type; nothing in this class subscribes to it.
                    llOrderBottomRefundIngEd.setVisibility(View.VISIBLE);
                    RxBus.getDefault().post(new BooleanHolder(true));
                    llorderBottomPintuanIngEd.setVisibility(View.GONE);
                    sqtIV.setVisibility(View.GONE);
                    if (tuanId != 0) {
                        tvtuandetail.setVisibility(View.VISIBLE);
                    } else {
                        tvtuandetail.setVisibility(View.GONE);
                    }
                }
            } else { // 普通
                llOrderBottomRefundIngEd.setVisibility(View.VISIBLE);
                RxBus.getDefault().post(new BooleanHolder(true));
                sqtIV.setVisibility(View.GONE);
                if (tuanId != 0) {
                    tvtuandetail.setVisibility(View.VISIBLE);
                } else {
                    tvtuandetail.setVisibility(View.GONE);
                }
            }
        } else if (orderState == 1) {  //待付款
            // Payment-pending state: only the badge is set. Lucky is not read, so types 3 and 4
            // always get the plain psq or hhm drawable.
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    sqtIV.setVisibility(View.VISIBLE);
                    sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                } else if (activityProduct.getActivityType() == 4) {
                    sqtIV.setVisibility(View.VISIBLE);
                    sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                } else {
                    sqtIV.setVisibility(View.GONE);
                }
            } else {
                sqtIV.setVisibility(View.GONE);
            }
        } else if (orderState == 2) {
            // The group-detail button is shown here before any check, so in this state it appears
            // even when tuanId is 0.
            tvtuandetail.setVisibility(View.VISIBLE);
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    sqtIV.setVisibility(View.VISIBLE);
                    sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                } else if (activityProduct.getActivityType() == 4) {
                    sqtIV.setVisibility(View.VISIBLE);
                    sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                } else {
                    sqtIV.setVisibility(View.GONE);
                }
            } else { // 普通
                sqtIV.setVisibility(View.GONE);
            }
        } else if (orderState == 3) {  //成团
            // Types 3 and 4 hide the after-sale button and always show group detail. Other types
            // and plain orders show the after-sale row and button, and show group detail only when
            // tuanId is not 0.
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    sqtIV.setVisibility(View.VISIBLE);
                    tvOrderBtnRequestPay.setVisibility(View.GONE);
                    tvtuandetail.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 1) {
                        sqtIV.setImageResource(R.mipmap.psq_order_has_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                    }
                } else if (activityProduct.getActivityType() == 4) {
                    tvOrderBtnRequestPay.setVisibility(View.GONE);
                    sqtIV.setVisibility(View.VISIBLE);
                    tvtuandetail.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 1) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_has_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                    }
                } else {
                    if (tuanId != 0) {
                        tvtuandetail.setVisibility(View.VISIBLE);
                    } else {
                        tvtuandetail.setVisibility(View.GONE);
                    }
                    // 售后
                    llOrderStateBtn.setVisibility(View.VISIBLE);
                    tvOrderBtnRequestPay.setVisibility(View.VISIBLE);
                    sqtIV.setVisibility(View.GONE);
                }
            } else { // 普通
                llOrderStateBtn.setVisibility(View.VISIBLE);
                tvOrderBtnRequestPay.setVisibility(View.VISIBLE);
                sqtIV.setVisibility(View.GONE);
                if (tuanId != 0) {
                    tvtuandetail.setVisibility(View.VISIBLE);
                } else {
                    tvtuandetail.setVisibility(View.GONE);
                }
            }
        } else if (orderState == 4) {  //待收货
            // Same rule as the previous state for the after-sale button, except that
            // llOrderStateBtn is not touched here, because updateBottomLayout already shows it for
            // this state.
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    tvOrderBtnRequestPay.setVisibility(View.GONE);
                    sqtIV.setVisibility(View.VISIBLE);
                    tvtuandetail.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 1) {
                        sqtIV.setImageResource(R.mipmap.psq_order_has_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                    }
                } else if (activityProduct.getActivityType() == 4) {
                    tvOrderBtnRequestPay.setVisibility(View.GONE);
                    sqtIV.setVisibility(View.VISIBLE);
                    tvtuandetail.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 1) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_has_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                    }
                } else {
                    sqtIV.setVisibility(View.GONE);
                    tvOrderBtnRequestPay.setVisibility(View.VISIBLE);
                    if (tuanId != 0) {
                        tvtuandetail.setVisibility(View.VISIBLE);
                    } else {
                        tvtuandetail.setVisibility(View.GONE);
                    }
                }
            } else { // 普通
                sqtIV.setVisibility(View.GONE);
                tvOrderBtnRequestPay.setVisibility(View.VISIBLE);
                if (tuanId != 0) {
                    tvtuandetail.setVisibility(View.VISIBLE);
                } else {
                    tvtuandetail.setVisibility(View.GONE);
                }
            }
        } else if (orderState == 5) {  // 待评价
            // Only the badge and the group-detail button are set in this state and the next. Types
            // 3 and 4 always show group detail, and other orders show it only when tuanId is not
            // 0.
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    sqtIV.setVisibility(View.VISIBLE);
                    tvtuandetail.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 1) {
                        sqtIV.setImageResource(R.mipmap.psq_order_has_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                    }
                } else if (activityProduct.getActivityType() == 4) {
                    sqtIV.setVisibility(View.VISIBLE);
                    tvtuandetail.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 1) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_has_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                    }
                } else {
                    sqtIV.setVisibility(View.GONE);
                    if (tuanId != 0) {
                        tvtuandetail.setVisibility(View.VISIBLE);
                    } else {
                        tvtuandetail.setVisibility(View.GONE);
                    }
                }
            } else { // 普通
                sqtIV.setVisibility(View.GONE);
                if (tuanId != 0) {
                    tvtuandetail.setVisibility(View.VISIBLE);
                } else {
                    tvtuandetail.setVisibility(View.GONE);
                }
            }
        } else if (orderState == 6) { // 已评 / 已追加
            // Shares the badge logic of the previous state. The bar swap for appended evaluations
            // is handled by the LongHolder subscription above, not here.
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    sqtIV.setVisibility(View.VISIBLE);
                    tvtuandetail.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 1) {
                        sqtIV.setImageResource(R.mipmap.psq_order_has_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                    }
                } else if (activityProduct.getActivityType() == 4) {
                    sqtIV.setVisibility(View.VISIBLE);
                    tvtuandetail.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 1) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_has_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                    }
                } else {
                    sqtIV.setVisibility(View.GONE);
                    if (tuanId != 0) {
                        tvtuandetail.setVisibility(View.VISIBLE);
                    } else {
                        tvtuandetail.setVisibility(View.GONE);
                    }
                }
            } else { // 普通
                sqtIV.setVisibility(View.GONE);
                if (tuanId != 0) {
                    tvtuandetail.setVisibility(View.VISIBLE);
                } else {
                    tvtuandetail.setVisibility(View.GONE);
                }
            }
        } else if (orderState == 10) {
            // The group-detail button is shown here before any check. For types 3 and 4, lucky 0
            // picks the "no" drawable and lucky 2 the plain one. The next state repeats this block
            // exactly.
            tvtuandetail.setVisibility(View.VISIBLE);
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    sqtIV.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 0) {
                        sqtIV.setImageResource(R.mipmap.psq_order_no_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                    }
                } else if (activityProduct.getActivityType() == 4) {
                    sqtIV.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 0) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_no_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                    }
                } else {
                    sqtIV.setVisibility(View.GONE);
                }
            } else { // 普通
                sqtIV.setVisibility(View.GONE);
            }
        } else if (orderState == 11) {
            // Identical to the previous state's block: group detail always visible, and the badge
            // chosen from type and lucky.
            tvtuandetail.setVisibility(View.VISIBLE);
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    sqtIV.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 0) {
                        sqtIV.setImageResource(R.mipmap.psq_order_no_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                    }
                } else if (activityProduct.getActivityType() == 4) {
                    sqtIV.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 0) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_no_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                    }
                } else {
                    sqtIV.setVisibility(View.GONE);
                }
            } else { // 普通
                sqtIV.setVisibility(View.GONE);
            }
        } else if (orderState == 12) {
            // Lucky 0 shows the group-refund bar and group detail and hides the cancel bar. Lucky
            // 2 hides the buy bar and group detail and shows the cancel bar. Type 4 hides the
            // cancel bar before its lucky check, so a lucky value other than 0 or 2 leaves it
            // hidden.
            if (activityProduct.getActivityType() != null) {
                if (activityProduct.getActivityType() == 3) {
                    sqtIV.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 0) {
                        tvtuandetail.setVisibility(View.VISIBLE);
                        getLlOrderBottomTuanRefund.setVisibility(View.VISIBLE);
                        llOrderBottomCancel.setVisibility(View.GONE);
                        sqtIV.setImageResource(R.mipmap.psq_order_no_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        llOrderBottomBuyIngEd.setVisibility(View.GONE);
                        llOrderBottomCancel.setVisibility(View.VISIBLE);
                        tvtuandetail.setVisibility(View.GONE);
                        sqtIV.setImageResource(R.mipmap.psq_order_3v_2x);
                    }
                } else if (activityProduct.getActivityType() == 4) {
                    llOrderBottomCancel.setVisibility(View.GONE);
                    sqtIV.setVisibility(View.VISIBLE);
                    if (activityProduct.getIsLucky() == 0) {
                        getLlOrderBottomTuanRefund.setVisibility(View.VISIBLE);
                        llOrderBottomCancel.setVisibility(View.GONE);
                        tvtuandetail.setVisibility(View.VISIBLE);
                        sqtIV.setImageResource(R.mipmap.hhm_order_no_3v_2x);
                    } else if (activityProduct.getIsLucky() == 2) {
                        llOrderBottomBuyIngEd.setVisibility(View.GONE);
                        llOrderBottomCancel.setVisibility(View.VISIBLE);
                        tvtuandetail.setVisibility(View.GONE);
                        sqtIV.setImageResource(R.mipmap.hhm_order_3v_2x);
                    }
                } else {
                    // Other activity types and plain orders take the lucky-2 path without a badge:
                    // the cancel bar is shown, and the buy bar, badge and group detail are hidden.
                    llOrderBottomBuyIngEd.setVisibility(View.GONE);
                    llOrderBottomCancel.setVisibility(View.VISIBLE);
                    sqtIV.setVisibility(View.GONE);
                    tvtuandetail.setVisibility(View.GONE);
                }
            } else { // 普通
                llOrderBottomBuyIngEd.setVisibility(View.GONE);
                llOrderBottomCancel.setVisibility(View.VISIBLE);
                sqtIV.setVisibility(View.GONE);
                tvtuandetail.setVisibility(View.GONE);
            }
        } else if (orderState == 7) {
            // This state only decides on the group-detail button; the badge keeps its layout
            // default.
            if (tuanId != 0) {
                tvtuandetail.setVisibility(View.VISIBLE);
            } else {
                tvtuandetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only from onCreateView, so after onFragmentResult forces state 6 the bars set here
     * for the original state stay up. onFragmentResult swaps those bars itself. Every state except
     * 3 adds a 50 dp bottom margin to the scroll view, converted to pixels by DensityUtil, so the
     * last rows are not covered by the fixed bar.
     */
    private void updateBottomLayout() {
        if (orderState != 3) {
            ViewGroup.MarginLayoutParams nsvLayoutParams = (ViewGroup.MarginLayoutParams) nsvOrderDetail.getLayoutParams();
            nsvLayoutParams.setMargins(0, nsvLayoutParams.topMargin, 0, DensityUtil.dp2px(_mActivity, 50.0F));
            nsvOrderDetail.setLayoutParams(nsvLayoutParams);
        } else {
            if (llOrderBottom.isShown()) {
                llOrderBottom.setVisibility(View.GONE);
            }
        }
        // Each case only makes views visible or hides the express row; nothing that another
        // state's case shows is reset here. A state outside 1 to 12 changes nothing, which leaves
        // every bar at its layout default.
        switch (orderState) {
            case 1:// 待付款
                llOrderExpress.setVisibility(View.GONE);
                // This is the only case that shows the payment-method chooser, whose rows drive
                // paymentMethod.
                llOrderPay.setVisibility(View.VISIBLE);
                llOrderBottomNoPayment.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                break;

            case 2:// 待成团
                llOrderExpress.setVisibility(View.GONE);
                llOrderBottomTuaning.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                break;

            // This case shows no bottom bar. The after-sale button for this state comes from
            // bindOrderDetail instead.
            case 3:// 已成团
                llOrderExpress.setVisibility(View.GONE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                llOrderTeamTime.setVisibility(View.VISIBLE);
                break;

            // Shows the extend and confirm-receive actions. Cases 4, 5 and 6 keep the express row,
            // which bindOrderDetail shows when a delivery name exists.
            case 4:// 待收货
                llOrderStateBtn.setVisibility(View.VISIBLE);
                tvOrderBtnExtend.setVisibility(View.VISIBLE);
                llOrderBottomNoReceive.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderTeamTime.setVisibility(View.VISIBLE);
                llOrderShippingTime.setVisibility(View.VISIBLE);
                break;

            case 5:// 待评价
                llOrderBottomNoEvaluate.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                llOrderTeamTime.setVisibility(View.VISIBLE);
                llOrderShippingTime.setVisibility(View.VISIBLE);
                llOrderTurnoverTime.setVisibility(View.VISIBLE);
                break;

            case 6:// 已评价
                llOrderBottomEvaluated.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                llOrderTeamTime.setVisibility(View.VISIBLE);
                llOrderShippingTime.setVisibility(View.VISIBLE);
                llOrderTurnoverTime.setVisibility(View.VISIBLE);
                break;

            // Shows the refund bar and all six info rows. bindOrderDetail may still hide any row
            // whose value is null.
            case 7:
                llOrderExpress.setVisibility(View.GONE);
                llOrderBottomRefund.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                llOrderTeamTime.setVisibility(View.VISIBLE);
                llOrderShippingTime.setVisibility(View.VISIBLE);
                llOrderTurnoverTime.setVisibility(View.VISIBLE);
                break;

            case 8:// 退款中
                llOrderExpress.setVisibility(View.GONE);
                llOrderBottomRefundIngEd.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                llOrderTeamTime.setVisibility(View.VISIBLE);
                llOrderShippingTime.setVisibility(View.VISIBLE);
                llOrderTurnoverTime.setVisibility(View.VISIBLE);
                break;

            // Shows no bar here. bindOrderDetail chooses between the refund bar and the
            // group-refund bar from the activity type.
            case 9:
                llOrderExpress.setVisibility(View.GONE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                llOrderTeamTime.setVisibility(View.VISIBLE);
                llOrderShippingTime.setVisibility(View.VISIBLE);
                llOrderTurnoverTime.setVisibility(View.VISIBLE);
                break;

            // Shows the group-refund bar and the three basic info rows. The next case is
            // identical.
            case 10:
                llOrderExpress.setVisibility(View.GONE);
                getLlOrderBottomTuanRefund.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                break;

            case 11:
                llOrderExpress.setVisibility(View.GONE);
                getLlOrderBottomTuanRefund.setVisibility(View.VISIBLE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                break;

            // Shows only the info rows. The cancel, buy or group-refund bar is chosen later in
            // bindOrderDetail.
            case 12:
                llOrderExpress.setVisibility(View.GONE);
                llOrderCode.setVisibility(View.VISIBLE);
                llOrderPayMethod.setVisibility(View.VISIBLE);
                llPayOrderTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Both bus types subscribed in this fragment are unregistered together with the view
        // bindings, and a request still running is ended.
        super.onDestroyView();
        cancelRequest();
        unbinder.unbind();
        RxBus.getDefault().unregister(LongHolder.class);
        RxBus.getDefault().unregister(WxEntryActivity.class);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back pops this screen, or closes the activity when it is the first one, and reports
        // the event as handled.
        _mActivity.onBackPressedSupport();
        return true;
    }


    @OnClick({R.id.order_toolbar_back, R.id.tv_order_btn_extend, R.id.tv_order_btn_request_pay, R.id.tv_order_btn_shipping, R.id.iv_mall_logo, R.id.tv_mall_name, R.id.ll_goods_detail, R.id.rl_order_express, R.id.ll_order_contact_mall, R.id.tv_order_btn_tuan_detail, R.id.logistics_fuzhi, R.id.rl_item_order_pay_wx, R.id.rl_item_order_pay_zfb, R.id.tv_order_del, R.id.tv_order_pay, R.id.tv_order_restore, R.id.tv_order_comment, R.id.tv_order_confirm_receive, R.id.tv_order_restore_5, R.id.tv_order_team_detail, R.id.tv_order_team_invite, R.id.tv_order_restore_4, R.id.tv_order_team_detail1, R.id.tv_order_refund_detail, R.id.tv_order_refund_cancel, R.id.tv_order_refund_detail_single, R.id.tv_order_restore_2, R.id.tv_order_comment_add, R.id.tv_order_delete, R.id.tv_order_restore_3, R.id.ll_order_bottom_pintuan_ing_ed})
    public void onViewClicked(View view) {
        // Every other click reads orderDetail and the first product and order entries first, so
        // it relies on a response having been bound. Back also works while loading or after an
        // error.
        if (view.getId() == R.id.order_toolbar_back && orderDetail == null) {
            // Back returns before orderDetail is read, so it works while the screen is loading or
            // showing an error.
            onBackPressedSupport();
            return;
        }
        OrderDetail.DeliveryDetaisBean deliveryDetais = orderDetail.getDeliveryDetais();
        // Every click below reads the first product and first order entries here, even clicks that
        // do not need them.
        OrderDetail.ProductDetaisBean ProductDetais = orderDetail.getProductDetais().get(0);
        OrderDetail.ConsigneeInfoBean consigneeInfo = orderDetail.getConsigneeInfo();
        OrderDetail.OrderDetaisBean orderDetaisBean = orderDetail.getOrderDetais().get(0);
        switch (view.getId()) {
            case R.id.order_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.tv_order_btn_request_pay: // 售后
                startRefund();
                break;
            case R.id.tv_order_btn_tuan_detail:
                // An order without a group has tuanId 0, and then the click does nothing. The
                // other group-detail cases follow the same rule.
                if (tuanId != 0) {
                    start(TuanDetailFragment.newInstance(tuanId));
                }
                break;
            case R.id.tv_order_btn_shipping:  // 物流信息
                // The logistics screen gets the shop id from the arguments. The shop clicks use
                // the product's shop id instead.
                start(LogisticsFragment.newInstance(orderId, shopId));
                break;
            case R.id.iv_mall_logo:   // 店铺信息
                openMyStore(ProductDetais.getShopId());
                break;
            case R.id.tv_mall_name:  // 店铺信息
                openMyStore(ProductDetais.getShopId());
                break;
            case R.id.ll_goods_detail:  // 商品详情
                openWareDetail(ProductDetais.getProductId());
                break;
            case R.id.rl_order_express: // 物流信息
                start(LogisticsFragment.newInstance(orderId, shopId));
                break;
            case R.id.ll_order_contact_mall:  //咨询卖家
                // Chat opens only when the stored "isLogin" flag is true; otherwise the click does
                // nothing. The chat user id is the shop id with an "sh_" prefix, so shop 42
                // becomes "sh_42".
                if (PreferenceHelper.getInstance().getBoolean("isLogin", false)) {
                    startActivity(new Intent(_mActivity, EcChatActivity.class).putExtra("userId", "sh_" + ProductDetais.getShopId()));
                }
                break;
            case R.id.logistics_fuzhi:
                // Copies the order number, not the delivery number, to the clipboard as plain text
                // with no label, then shows the copy tip.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null,orderDetaisBean.getOrderSn());
                clipboard.setPrimaryClip(clipData);
                showLogisticsInfo();
                break;
            case R.id.rl_item_order_pay_wx: // 微信支付
                // Choosing a row only updates paymentMethod and the check icons. No request is
                // sent until the pay button is clicked.
                paymentMethod = 3;
                refreshPayMethodIcons();
                break;

            case R.id.rl_item_order_pay_zfb: // 支付宝支付
                paymentMethod = 2;
                refreshPayMethodIcons();
                break;

            case R.id.tv_order_del: // 取消订单
                // Each confirm dialog is created on first use and reused afterwards. Its confirm
                // handler sets operationType just before submitting, so the code matches the
                // dialog that was confirmed.
                if (cancelDialog == null) {
                    cancelDialog = new ConfirmDialog(_mActivity, "是否要取消订单?");
                    cancelDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            cancelDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            operationType = 1;
                            submitOrderAction();
                            cancelDialog.dismiss();
                        }
                    });
                }
                cancelDialog.show();
                break;

            case R.id.tv_order_pay:  // 支付
                // Captured here so that the Alipay callback, queryPayResult, openOrderOrTuan and
                // onResume all see this order's group id after payment.
                packClusterId = ProductDetais.getPackClusterId();
                // Only the values 3 and 2 start a payment. The WeChat outcome comes back through
                // the bus subscription and onResume, and the Alipay outcome through
                // dialogListener.
                if (paymentMethod == 3) {
                    requestWechatPay();
                } else if (paymentMethod == 2) {
                    requestAlipay();
                }
                break;
            case R.id.tv_order_restore:
                openWareDetail(ProductDetais.getProductId());
                break;

            // packClusterId is only set by the pay click, so the evaluation screens receive 0
            // unless payment was started here. The same holds for the additional evaluation below.
            case R.id.tv_order_comment:
                // Comment screens return under REQUEST_CODE_COMMENT, and onFragmentResult then
                // reloads the order as state 6.
                startForResult(PublicationEvaluationFragment.newInstance(                          //未评价
                        ProductDetais.getShopId(), ProductDetais.getProductId(), ProductDetais.getSkuName(),
                        ProductDetais.getProductName(), orderId, true, packClusterId, ProductDetais.getImgUrl()), REQUEST_CODE_COMMENT);
                break;

            case R.id.tv_order_confirm_receive:  // 确认收货
                if (confirmReceiveDialog == null) {
                    confirmReceiveDialog = new ConfirmDialog(_mActivity, "是否要确认收货?");
                    confirmReceiveDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            confirmReceiveDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            operationType = 2;
                            submitOrderAction();
                            confirmReceiveDialog.dismiss();
                        }
                    });
                }
                confirmReceiveDialog.show();
                break;
            case R.id.tv_order_restore_5:
                openWareDetail(ProductDetais.getProductId());
                break;
            case R.id.tv_order_team_detail: // 拼团详情
                if (tuanId != 0) {
                    start(TuanDetailFragment.newInstance(tuanId));
                }
                break;
            case R.id.tv_order_team_invite: // 邀请团员
                // Needs inviteDialog, which onResume creates. The share call passes the fixed code
                // 20 together with the group id and an empty string.
                if (tuanId != 0) {
                    inviteDialog.setShareInfo(20, tuanId, "");
                }
                break;
            case R.id.tv_order_restore_4:
                openWareDetail(ProductDetais.getProductId());
                break;
            case R.id.tv_order_team_detail1: // 拼团详情
                if (tuanId != 0) {
                    start(TuanDetailFragment.newInstance(tuanId));
                }
                break;
            case R.id.tv_order_refund_detail: // 退款详情
                // Both refund-detail buttons open the same refund screen for this order id.
                start(RefundDetailFragment.newInstance(orderId));
                break;
            case R.id.tv_order_refund_cancel: // 取消退款
                if (refundCancelDialog == null) {
                    refundCancelDialog = new ConfirmDialog(_mActivity, "是否要取消退款?");
                    refundCancelDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            refundCancelDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            operationType = 3;
                            submitOrderAction();
                            refundCancelDialog.dismiss();
                        }
                    });
                }
                refundCancelDialog.show();
                break;
            case R.id.tv_order_refund_detail_single: //退款详情
                start(RefundDetailFragment.newInstance(orderId));
                break;
            case R.id.tv_order_restore_2:
                openWareDetail(ProductDetais.getProductId());
                break;
            case R.id.tv_order_comment_add: // 追加评价
                startForResult(AdditionalEvaluationFragment.newInstance(            //已评价追评
                        ProductDetais.getCommentId(), ProductDetais.getProductName(), orderId, true, packClusterId, shopId, ProductDetais.getImgUrl()), REQUEST_CODE_COMMENT);
                break;
            case R.id.tv_order_delete: //删除订单
                if (deleteDialog == null) {
                    deleteDialog = new ConfirmDialog(_mActivity, "是否要删除订单?");
                    deleteDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            operationType = 0;
                            submitOrderAction();
                            deleteDialog.dismiss();
                        }
                    });
                }
                deleteDialog.show();
                break;
            case R.id.tv_order_restore_3:
                openWareDetail(ProductDetais.getProductId());
                break;
            // Here operationType is set when the button is clicked, not when the dialog is
            // confirmed. A new ReplaceDialog is built on every click, and its listener is attached
            // after show, before the user can press either button.
            case R.id.tv_order_btn_extend:
                operationType = 4;
                final ReplaceDialog replaceDialog = new ReplaceDialog(getContext(), "每笔订单只能延长一次,是否确定延长", "取消", "确定");
                replaceDialog.setCancelable(true);
                replaceDialog.setCanceledOnTouchOutside(true);
                replaceDialog.show();
                replaceDialog.setListener(new ReplaceDialog.Listener() {
                    @Override
                    public void onCancel() {
                        replaceDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        submitOrderAction();
                        replaceDialog.dismiss();
                    }
                });

                break;
            // The whole in-group bar is clickable and opens group detail when tuanId is not 0.
            case R.id.ll_order_bottom_pintuan_ing_ed: //拼团中
                if (tuanId != 0) {
                    start(TuanDetailFragment.newInstance(tuanId));
                }

                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Both evaluation screens return under this request code. A successful result forces state
        // 6 and reloads the detail, so bindOrderDetail adds the state-6 subscription. A first
        // evaluation swaps the evaluate bar for the evaluated one; the other rows of 5 and 6 match.
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == Activity.RESULT_OK) {
            // Only the bar swap depends on the old state. The state is then forced to 6 so that
            // the reload asks the server for the evaluated order.
            if (orderState == 5) {
                llOrderBottomNoEvaluate.setVisibility(View.GONE);
                llOrderBottomEvaluated.setVisibility(View.VISIBLE);
            }
            orderState = 6;
            loadOrderDetail();
        }
    }

    /**
     * Asks the server to sign payment info for type 2. specialId and activityType are added only
     * when the first product has them. On success, the signed string runs in PayTask on the
     * AsyncTask thread pool through the instrumentation wrapper, and the outcome returns through
     * dialogListener. A failed signing request is only printed.
     */
    private void requestAlipay() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("orderId", orderId);
        reqParams.put("type", 2);   // 2-支付宝
        OrderDetail.ProductDetaisBean ProductDetaisBean = orderDetail.getProductDetais().get(0);
        if (ProductDetaisBean.getSpecialId() != null) {
            reqParams.put("specialId", ProductDetaisBean.getSpecialId());
        }
        if (ProductDetaisBean.getActivityType() != null) {
            reqParams.put("activityType", ProductDetaisBean.getActivityType());
        }
        UserApiClient.getInstance().getSignOrderInfo(reqParams, new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                String alipayInfo = baseResponse.getData();
                PayTask payTask = new PayTask(getActivity(), dialogListener);
                NBSAsyncTaskInstrumentation.executeOnExecutor(payTask,AsyncTask.THREAD_POOL_EXECUTOR, alipayInfo);         //支付宝支付
            }
        });
    }

    /**
     * Uses the same signing request as the Alipay path but with type 3. The returned string is
     * parsed as JSON and mapped onto a PayReq, which is handed to the WeChat app. The outcome does
     * not come back here: it arrives through the bus subscription and onResume. A failed signing
     * request is ignored.
     */
    private void requestWechatPay() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("orderId", orderId);
        reqParams.put("type", 3);   // 3-微信
        OrderDetail.ProductDetaisBean ProductDetaisBean = orderDetail.getProductDetais().get(0);
        if (ProductDetaisBean.getSpecialId() != null) {
            reqParams.put("specialId", ProductDetaisBean.getSpecialId());
        }
        if (ProductDetaisBean.getActivityType() != null) {
            reqParams.put("activityType", ProductDetaisBean.getActivityType());
        }

        UserApiClient.getInstance().getSignOrderInfo(reqParams, new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                String wechatInfo = baseResponse.getData();
                // A new API object is created and registered with the app id from AppConstants for
                // each payment. The same id is set on the request.
                wxApi = WXAPIFactory.createWXAPI(getActivity(), AppConstants.wxAppId);
                wxApi.registerApp(AppConstants.wxAppId);
                // The JSON keys map onto the request like this: prepay_id to prepayId, mch_id to
                // partnerId, package_ to packageValue, timestamp to timeStamp, nonce_str to
                // nonceStr and sign to sign. A missing key leaves that field null.
                JSONObject reqObj = JSON.parseObject(wechatInfo);
                PayReq request = new PayReq();
                request.appId = AppConstants.wxAppId;
                request.prepayId = reqObj.getString("prepay_id");
                request.partnerId = reqObj.getString("mch_id");
                request.packageValue = reqObj.getString("package_");
                request.timeStamp = reqObj.getString("timestamp");
                request.nonceStr = reqObj.getString("nonce_str");
                request.sign = reqObj.getString("sign");
                wxApi.sendReq(request);
            }
        });
    }

    /**
     * Alipay outcomes are routed here. Success asks the server to confirm payment. A payment still
     * being confirmed does nothing; failed, cancelled and other outcomes send the unlock request.
     */
    ActionCallback dialogListener = new ActionCallback() {
        // A success report does not finish the flow on its own. checkOrderState asks the server to
        // confirm first and falls back to the unlock request if that fails.
        @Override
        public void action1() {
            checkOrderState();
        }

        @Override
        public void action2() {

        }

        @Override
        public void action3() {
            queryPayResult();
        }


        @Override
        public void action4() {
            queryPayResult();
        }

        @Override
        public void action5() {
            queryPayResult();
        }
    };

    /**
     * Sends the current operationType for this order. cancelRequest runs first, so a detail load
     * still in flight is dropped in favour of the action.
     */
    private void submitOrderAction() {
        cancelRequest();
        subscription = UserApiClient.getInstance().getOperateOrder(orderId, operationType, new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // A state of 0 counts as success and shows the server's message. After a delete
                // (0) or cancel (1), RefreshEvent is posted on EventBus for other screens. The
                // callback then sleeps one second and leaves this screen. Success for codes 2 and
                // 3 only shows the toast and does not reload the detail.
                if (baseResponse.getState() == 0) {   //操作成功
                    Toast.makeText(_mActivity, baseResponse.getStateMsg(), Toast.LENGTH_SHORT).show();
                    if (operationType == 1 || operationType == 0) {
                        EventBus.getDefault().post(new RefreshEvent());
                        try {
                            Thread.sleep(1000);
                            onBackPressedSupport();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (operationType == 4) {//延长收货弹窗
                        // For the extend action, ExtendDialog receives "0" when the server state
                        // is 0 and "1" when it is 1. Any other state shows nothing.
                        showMessageDialog("0");
                    }
                } else if (baseResponse.getState() == 1) {
                    if (operationType == 4) {//延长收货弹窗
                        showMessageDialog("1");
                    }
                }
            }
        });
    }

    /**
     * Shows the result dialog for the extend action. The type string is passed through unchanged,
     * and the dialog can be dismissed by back or an outside touch.
     */
    private void showMessageDialog(String type) {
        ExtendDialog dialog = new ExtendDialog(getContext(), type);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The refund screen gets the order id under the "refund_order_id" key.
     */
    private void startRefund() {
        Intent intent = new Intent(_mActivity, RefundActivity.class);
        intent.putExtra("refund_order_id", orderId);
        startActivity(intent);
    }

    /**
     * The id comes from the caller. Image, price and name always come from the first product, so
     * they match the id only because every caller passes that same product's id.
     */
    private void openWareDetail(long wareId) {
        Intent intent = new Intent(_mActivity, WareDetailActivity.class);
        intent.putExtra("ec_ware_id", wareId);
        intent.putExtra("ec_ware_image", orderDetail.getProductDetais().get(0).getImgUrl());
        intent.putExtra("ec_ware_price", orderDetail.getProductDetais().get(0).getPayPrice());
        intent.putExtra("ec_ware_name", orderDetail.getProductDetais().get(0).getProductName());
        startActivity(intent);
    }

    /**
     * The parameter hides the field of the same name, so the store opened is the product's shop
     * that the caller passes, not the shop id from the arguments.
     */
    private void openMyStore(long shopId) {
        Intent intent = new Intent(_mActivity, MyStoreActivity.class);
        intent.putExtra("shopId", shopId);
        startActivity(intent);
    }

    /**
     * Acts as a two-way toggle between the check icons: 3 shows WeChat and hides Alipay, and 2
     * does the reverse. Any other value leaves both icons as they are. isShown also looks at
     * ancestors, so each setVisibility call runs only when the visible state actually differs.
     */
    private void refreshPayMethodIcons() {
        if (paymentMethod == 3) {
            if (!ivItemOrderPayWx.isShown()) {
                ivItemOrderPayWx.setVisibility(View.VISIBLE);
            }
            if (ivItemOrderPayZfb.isShown()) {
                ivItemOrderPayZfb.setVisibility(View.GONE);
            }
        } else if (paymentMethod == 2) {
            if (ivItemOrderPayWx.isShown()) {
                ivItemOrderPayWx.setVisibility(View.GONE);
            }
            if (!ivItemOrderPayZfb.isShown()) {
                ivItemOrderPayZfb.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the unlock request with orderId and packClusterId, each added only when it is not 0.
     * If both are 0, the map is sent empty. The response and any error are ignored.
     */
    private void queryPayResult() {
        Map<String, Object> reqParames = new HashMap<>();
        if (orderId != 0) {
            reqParames.put("orderId", orderId);
        }
        if (packClusterId != 0) {
            reqParames.put("packClusterId", packClusterId);
        }
        UserApiClient.getInstance().unlock(reqParames, new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {

            }
        });
    }

    /**
     * Asks the server to record payment for this order. A state of 0 moves on to the order or
     * group screen. Any other state, or a failed request, sends the unlock request instead.
     */
    private void checkOrderState() {
        UserApiClient.getInstance().notifyOrderPayment(orderId, new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                queryPayResult();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.getState() == 0) {
                    openOrderOrTuan();
                } else {
                    queryPayResult();
                }
            }
        });
    }

    /**
     * Replaces this screen, using startWithPop, either with the same order reopened as state 3 or
     * with the group's detail. With packClusterId 0, that 0 also becomes the new screen's tuanId,
     * which hides its group buttons.
     */
    private void openOrderOrTuan() {
        if (packClusterId == 0) {
            startWithPop(OrderDetailFragment.newInstance(orderId, 3, packClusterId, shopId));
        } else {
            startWithPop(TuanDetailFragment.newInstance(packClusterId));
        }
    }


    /**
     * The invite dialog is rebuilt on each resume before any click can use it. A WeChat success
     * replaces the root fragment in fl_order_confirm_activity, choosing between the order and the
     * group the same way openOrderOrTuan does. A WeChat failure sends the unlock request.
     * wxPayResult is then reset so a later resume does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        inviteDialog = new InviteDialog(getContext(),getActivity());
        if (wxPayResult == 1) {
            if (packClusterId == 0) {
                _mActivity.replaceLoadRootFragment(R.id.fl_order_confirm_activity, OrderDetailFragment.newInstance(orderId, 3, packClusterId, shopId), false);
            } else {
                _mActivity.replaceLoadRootFragment(R.id.fl_order_confirm_activity, TuanDetailFragment.newInstance(packClusterId), false);
            }

        } else if (wxPayResult == 2) {
            queryPayResult();
        }
        wxPayResult = 0;
    }

    /**
     * Called right after the order number has been copied, to show the copy tip dialog.
     */
    private void showLogisticsInfo() {
        new CopyTipDialog(getContext()).show();
    }
}
