/*
 * Runs a single-product checkout screen, from the server's order preview through order submission
 * and payment to the paid or pending order page. onCreateView reads the arguments and starts a
 * preview request, requestConfirmOrder(0), which fills the whole screen. Quantity and coupon
 * changes repeat that request in modes 2 and 1, which only refresh price and coupon text.
 * submitOrder creates the order, checkOrderState checks it, and requestAliPay or requestWxPay
 * fetches signed payment data. The payment outcome arrives through orderActionListener or through
 * wxPayStatus, which is read in onResume. Both lead to checkOrderStatus, which opens the paid page
 * or the pending-order detail. The shared fields are orderId, packClusterId, couponId,
 * paymentMethodId and buyCount, and a rightOrderType of 3 or 4 fixes the shown price at luckPrice.
 */
package com.lanvilor.tao.ec.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.address.fragment.ManageDeliveryAddressFragment;
import com.lanvilor.tao.ec.callback.ActionCallback;
import com.lanvilor.tao.ec.callback.PayTask;
import com.lanvilor.tao.ec.coupons.CouponsFragment;
import com.lanvilor.tao.ec.entity.CouponsParams;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.mystore.MyStoreActivity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.ec.order.entity.ConfirmOrder;
import com.lanvilor.tao.entity.CommitOrderEntity;
import com.lanvilor.tao.util.AppInstallChecker;
import com.lanvilor.tao.util.click.ClickFilter;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.wxapi.AppConstants;
import com.lanvilor.tao.wxapi.IntHolder;
import com.lanvilor.tao.wxapi.WxEntryActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Every network call hands an anonymous Subscriber to an API client and casts its onNext value to
 * the expected response type, so a different response type there would throw ClassCastException.
 */
public class OrderConfirmFragment extends BaseFragment {

    /**
     * Request codes for startForResult; onFragmentResult tells the address page's result from the
     * coupon page's result by these values.
     */
    private static final int REQUEST_ADDRESS = 803;
    private static final int REQUEST_COUPONS = 903;

    @BindView(R.id.tv_order_confirm_final_price)
    TextView tvOrderConfirmFinalPrice;
    @BindView(R.id.tv_order_coupons_count)
    TextView tvOrderCouponsCount;
    @BindView(R.id.tv_order_select)
    TextView tvOrderSelect;
    @BindView(R.id.rl_order_coupons)
    RelativeLayout rlOrderCoupons;

    @BindView(R.id.ll_order_address)
    LinearLayout llOrderAddress;
    @BindView(R.id.rl_order_no_address)
    RelativeLayout rlOrderNoAddress;
    @BindView(R.id.ll_order_pay)
    LinearLayout llOrderPay;
    @BindView(R.id.tv_order_shipping_name)
    TextView tvOrderShippingName;
    @BindView(R.id.tv_order_shipping_phone)
    TextView tvOrderShippingPhone;
    @BindView(R.id.tv_order_shipping_address)
    TextView tvOrderShippingAddress;

    @BindView(R.id.et_refund_desc)
    EditText etRefundDesc;
    Unbinder unbinder;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_color)
    TextView tvGoodsColor;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_mall_name)
    TextView tvMallName;
    @BindView(R.id.iv_item_order_pay_wx)
    ImageView ivItemOrderPayWx;
    @BindView(R.id.iv_item_order_pay_zfb)
    ImageView ivItemOrderPayZfb;
    @BindView(R.id.iv_deep_number_add)
    ImageView addView;
    @BindView(R.id.iv_deep_number_sub)
    ImageView subView;
    @BindView(R.id.tv_deep_number)
    TextView numberView;
    @BindView(R.id.luck_goods_number)
    LinearLayout luckGoodsNumber;

    private IWXAPI wxApi;

    /**
     * 0 means no payment outcome is pending, 1 means success and 2 means failure. The value is set
     * by the WeChat RxBus event or by orderActionListener.action1, and onResume acts on it once
     * and then resets it to 0.
     */
    private int wxPayStatus;
    private ConfirmOrder confirmOrder;
    private boolean needRefresh;
    private long productId;
    private int orderType;
    private long skuId;
    private long shopId;
    private long receiverId;
    /**
     * Current quantity. setBuyCount keeps it in step with numberView, and getBuyCount reloads it
     * from that view's text.
     */
    private int buyCount = 1;
    private int minCount = 1;
    /**
     * Starting value only: onCreateView replaces it with the "max_value" argument, and
     * showConfirmOrder replaces it again with the product detail stock.
     */
    private int stock = 12;
    /**
     * Replaced by the product's pay price in showConfirmOrder. It is read only by the mode-2 error
     * fallback, which shows price times buyCount.
     */
    private double price = 299.8;
    /**
     * Quantity passed in as "pNum". It is sent with the first preview request and seeds buyCount
     * when that preview is shown.
     */
    private int quantity;
    /**
     * 0 until showConfirmOrder defaults it to 2. A click sets it to 2 or 3. checkOrderState starts
     * the PayTask flow for 2 and the WeChat SDK flow for 3, and does nothing for any other value.
     */
    private int paymentMethodId = 0;
    /**
     * 1 once a delivery address is shown, otherwise 0. submitOrder refuses to run while it is 0.
     */
    private int addressState = 0;
    /**
     * 0 means no coupon. Each successful preview response overwrites it with the server's coupon
     * id, so the server's choice wins over the id picked on the coupon page.
     */
    private long couponId = 0;
    /**
     * Copied from the coupon block on every coupon refresh. It is sent as "isExemption" only in
     * the type-2 signing request, and only when it is nonzero.
     */
    private int exemptionFlag;
    /**
     * Upper bound from "limit_value". It is enforced in increaseQuantity and updateNumberButtons
     * only when rightOrderType is neither 0 nor 1.
     */
    private int limitValue;

    private long specialId;
    private int activityType;
    private int rightOrderType;
    private double luckPrice;
    /**
     * Set only when the order is committed successfully. Every later step (stock check, signing,
     * payment notify, detail pages) reads it, so none of them can run before submitOrder succeeds.
     */
    private long orderId;
    /**
     * Comes with the committed order. When it is nonzero, openPaidPage opens the
     * TuanDetailFragment page instead of the order detail.
     */
    private long packClusterId;

    /**
     * Builds the plain order screen. The stock is stored as a long under "max_value", and xg is
     * stored as "limit_value". The specialId, actType, rightOrderType and luckPrice keys are left
     * out, so onCreateView reads them as 0.
     */
    public static OrderConfirmFragment newInstance(long productId, int orderType, int quantity, long skuId, long stock, int xg) {
        Bundle args = new Bundle();
        args.putLong("pid", productId);
        args.putInt("orderType", orderType);
        args.putInt("pNum", quantity);
        args.putLong("sid", skuId);
        args.putLong("max_value", stock);
        args.putInt("limit_value", xg);
        OrderConfirmFragment fragment = new OrderConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as newInstance plus the activity fields. sourceOrderType becomes
     * rightOrderType, and pay becomes luckPrice. With a sourceOrderType of 3 or 4 the screen hides
     * the quantity controls and always shows pay as the final price.
     */
    public static SupportFragment newLuckOrderInstance(long productId, int orderType, int quantity, long skuId, long stock, int xg, long specialId, int activityType, int sourceOrderType, double pay) {
        Bundle args = new Bundle();
        args.putLong("pid", productId);
        args.putInt("orderType", orderType);
        args.putInt("pNum", quantity);
        args.putLong("sid", skuId);
        args.putLong("max_value", stock);
        args.putInt("limit_value", xg);
        args.putLong("specialId", specialId);
        args.putInt("actType", activityType);
        args.putInt("rightOrderType", sourceOrderType);
        args.putDouble("luckPrice", pay);
        OrderConfirmFragment fragment = new OrderConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_confirm, container, false);
        unbinder = ButterKnife.bind(this, root);

        //获取商品id以及选中sku参数
        Bundle bundle = getArguments();
        productId = bundle.getLong("pid"); //商品id
        orderType = bundle.getInt("orderType");
        quantity = bundle.getInt("pNum");
        skuId = bundle.getLong("sid");
        // The long stock argument is narrowed to int, because the quantity checks compare it
        // against the int buyCount.
        stock = (int) bundle.getLong("max_value");
        limitValue = bundle.getInt("limit_value");

        // Defaults of 0 cover fragments made by newInstance, which never puts these keys. A
        // rightOrderType of 0 then selects the normal quantity and price behaviour.
        specialId = bundle.getLong("specialId", 0);
        activityType = bundle.getInt("actType", 0);
        rightOrderType = bundle.getInt("rightOrderType", 0);
        luckPrice = bundle.getDouble("luckPrice", 0);
        // With rightOrderType 3 or 4 the fixed price is shown right away without the currency
        // sign; for example, luckPrice 9.9 shows "9.9". showCouponInfo later replaces it with
        // "¥9.9".
        if (rightOrderType == 3 || rightOrderType == 4) {
            luckGoodsNumber.setVisibility(View.GONE);
            tvOrderConfirmFinalPrice.setText(luckPrice + "");
        } else {
            luckGoodsNumber.setVisibility(View.VISIBLE);
        }
        // Must come after ButterKnife.bind, because initEvents wraps the bound rlContent view.
        initEvents();
        return root;
    }

    private void initEvents() {
        // The loading state stays up until the first preview succeeds, which calls showContent, or
        // fails, which shows the error or no-network state. Retry repeats only the mode-0 request.
        stateLayout = DStateLayout.wrap(rlContent);
        stateLayout.showLoading();
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestConfirmOrder(0);
            }
        });
        //第一次 加载数据
        requestConfirmOrder(0);
        // WeChat results come in as WxEntryActivity events on RxBus. This handler only records
        // success (errCode 0) or failure in wxPayStatus, and onResume does the follow-up once the
        // fragment is visible again.
        RxBus.getInstance().toObservable(WxEntryActivity.class).subscribe(new Action1() {
            @Override
            public void call(Object wxEntryActivity) {
                handleWxPayResult((WxEntryActivity) wxEntryActivity);
            }

            public void handleWxPayResult(WxEntryActivity wxEntryActivity) {
                if (wxEntryActivity.getErrCode() == 0) {
                    //支付成功
                    wxPayStatus = 1;
                } else {
                    //支付失败
                    wxPayStatus = 2;
                }
            }
        });

    }

    private DStateLayout stateLayout;

    @BindView(R.id.rl_order_confirm_content)
    RelativeLayout rlContent;

    /**
     * 0加载 1更改优惠券 2增减数量
     */
    private void requestConfirmOrder(final int mode) {
        // Builds the preview request; the same product, SKU, activity and order-type rules
        // reappear in submitOrder.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        // Only -1 counts as "no SKU" here, so a skuId of 0 is still sent. submitOrder instead
        // sends the SKU only when it is greater than 0.
        if (skuId != -1) {
            params.put("skuId", skuId);
        }
        // The order type sent is chosen by activityType: 3 or 4 sends rightOrderType and any other
        // value sends orderType. Display code elsewhere keys on rightOrderType instead.
        if (activityType == 3 || activityType == 4) {
            params.put("orderType", rightOrderType);
        } else {
            params.put("orderType", orderType);
        }
        if (specialId != 0) {
            params.put("specialId", specialId);
        }
        if (activityType != 0) {
            params.put("activityType", activityType);
        }
        // The first load uses the quantity from the arguments, because numberView has not been
        // filled yet. Later modes read the stepper through getBuyCount.
        if (mode == 0) {
            params.put("quantity", quantity);
        } else {
            params.put("quantity", getBuyCount());
        }
        // Modes 1 and 2 always send operationType, using 0 when no coupon is set; for example,
        // removing the coupon sends operationType 0. Mode 0 sends it only when a coupon id is
        // already held.
        if (mode == 1) {
            if (couponId != 0) {
                params.put("operationType", couponId);
            } else if (couponId == 0) {
                params.put("operationType", 0);
            }
        } else if (mode == 2) {
            if (couponId != 0) {
                params.put("operationType", couponId);
            } else if (couponId == 0) {
                params.put("operationType", 0);
            }
        } else {
            if (couponId != 0) {
                params.put("operationType", couponId);
            }
        }

        System.out.println(productId + "  " + skuId + "  " + orderType + "  " + getBuyCount() + "  " + couponId + "  ");
        // Runs before subscription is reassigned, so this preview call becomes the stored
        // subscription.
        cancelRequest();
        subscription = UserApiClient
                .getInstance()
                .confirmOrder(params, new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error handling depends on the mode that made the call. A failed
                        // first load swaps the whole screen to an error or offline state. A failed
                        // quantity change shows a local estimate; for example, price 299.8 with
                        // buyCount 2 shows "¥599.6".
                        if (mode == 0) {
                            if (isNetworkAvailable()) {
                                stateLayout.showError();
                            } else {
                                stateLayout.showNoNetwork();
                            }
                        } else if (mode == 2) {
                            if (rightOrderType == 3 || rightOrderType == 4) {
                                tvOrderConfirmFinalPrice.setText("¥" + luckPrice);
                            } else {
                                tvOrderConfirmFinalPrice.setText("¥" + price * buyCount);
                            }
                        } else if (mode == 1) {
                            // After a coupon change fails, the coupon row is hidden until a
                            // later successful load shows data again.
                            Toast.makeText(_mActivity, "优惠券变更失败", Toast.LENGTH_SHORT).show();
                            rlOrderCoupons.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        handleConfirmOrder((ConfirmOrder) response);
                    }

                    // Keeps the whole response in confirmOrder, which the coupon display and the
                    // RxBus posts read later. Only mode 0 redraws address, product and payment;
                    // modes 1 and 2 refresh price and coupon only.
                    public void handleConfirmOrder(ConfirmOrder order) {
                        confirmOrder = order;
                        couponId = confirmOrder.getCouponVw().getCouponId();
                        System.out.println("couid=====" + couponId);
                        if (mode == 0) {
                            showConfirmOrder();
                            stateLayout.showContent();
                        } else if (mode == 1) {
                            showCouponInfo();
                        } else if (mode == 2) {
                            //增减数量
                            showCouponInfo();
                        }
                    }
                });
    }

    /**
     * Fills the screen from a mode-0 response. The address block is shown only when consignee info
     * is present and isDelivery equals 1; otherwise the "no address" row appears and submitting is
     * blocked.
     */
    private void showConfirmOrder() {
        ConfirmOrder.ConsigneeInfoBean consigneeInfoBean = confirmOrder.getConsigneeInfo();
        if (consigneeInfoBean != null && confirmOrder.getIsDelivery() == 1) {
            //地址
            addressState = 1;
            updateAddressVisibility();
            receiverId = consigneeInfoBean.getReceiverId();
            tvOrderShippingName.setText(consigneeInfoBean.getConsignee());
            tvOrderShippingPhone.setText(consigneeInfoBean.getPhone());
            tvOrderShippingAddress.setText(consigneeInfoBean.getAreaName() + consigneeInfoBean.getAddress());
        } else {
            //地址为空
            addressState = 0;
            updateAddressVisibility();
        }

        //商品详情
        ConfirmOrder.ProductDetailBean productDetailBean = confirmOrder.getProductDetail();
        tvMallName.setText(productDetailBean.getShopName());
        tvGoodsName.setText(productDetailBean.getProductName());
        tvGoodsPrice.setText("¥" + productDetailBean.getPayPrice());
        // Saved so a failed quantity change can still estimate the total from the unit price.
        price = productDetailBean.getPayPrice();
        tvGoodsColor.setText(productDetailBean.getSkuName());
        // The stock reported by the server replaces the argument value. It must be set before
        // setBuyCount, because updateNumberButtons compares buyCount against stock.
        setStock(productDetailBean.getStock());
        Glide.with(_mActivity).load(productDetailBean.getImgUrl()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.loading)).into(ivGoodsImg);
        shopId = productDetailBean.getShopId();
        setBuyCount(quantity);
        //优惠券
        showCouponInfo();
        //订单支付方式 默认是支付宝支付
        llOrderPay.setVisibility(View.VISIBLE);
        // Every full load resets the payment choice to 2, overriding any method picked before a
        // retry.
        paymentMethodId = 2;
        //更新支付Icon显示
        updatePayMethodIcons();

    }

    /**
     * 显示优惠券
     */
    private void showCouponInfo() {
        // Refreshes the price and coupon row from the stored response. Making the row visible also
        // undoes the hide done after a failed coupon change.
        ConfirmOrder.CouponVwBean couponVwBean = confirmOrder.getCouponVw();
        rlOrderCoupons.setVisibility(View.VISIBLE);
        if (rightOrderType == 3 || rightOrderType == 4) {
            tvOrderConfirmFinalPrice.setText("¥" + luckPrice);
        } else {
            // A negative or zero actualPrice is clamped to 0, and actualPriceStr is appended when
            // it is present. For example, actualPrice 59.9 with a null string shows "¥59.9", and
            // -5 shows "¥0".
            tvOrderConfirmFinalPrice.setText("¥" + (couponVwBean.getActualPrice() > 0 ? couponVwBean.getActualPrice() : 0) + (couponVwBean.getActualPriceStr() == null ? "" : couponVwBean.getActualPriceStr()));
        }
        String couponMsg = couponVwBean.getAbleUseNum() + "张可用";
        SpannableString couponStr = new SpannableString(couponMsg);
        // Zero usable coupons gets the deep_9_color span and a positive count gets
        // deep_main_color. A negative count is left without a colour span.
        if (couponVwBean.getAbleUseNum() == 0) {
            couponStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deep_9_color)), 0, couponMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (couponVwBean.getAbleUseNum() > 0) {
            couponStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deep_main_color)), 0, couponMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvOrderCouponsCount.setText(couponStr);
        tvOrderSelect.setText(couponVwBean.getUseCondition() == null ? "" : couponVwBean.getUseCondition());
        exemptionFlag = couponVwBean.getIsExemption();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and the WxEntryActivity RxBus registration made in
        // initEvents.
        unbinder.unbind();
        RxBus.getInstance().unregister(WxEntryActivity.class);
    }

    @OnClick({R.id.order_toolbar_back, R.id.iv_deep_number_sub, R.id.iv_deep_number_add, R.id.rl_order_coupons, R.id.rl_order_no_address, R.id.rl_order_change_address, R.id.rl_mall_info, R.id.rl_item_order_pay_wx, R.id.rl_item_order_pay_zfb, R.id.tv_order_confirm_zf})
    public void onViewClicked(View view) {
        // Clicks that ClickFilter reports as filtered for this view id are dropped before any
        // action runs.
        if (ClickFilter.getInstance().isFiltered(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_deep_number_sub:
                //减
                decreaseQuantity();
                break;
            case R.id.iv_deep_number_add:
                //加
                increaseQuantity();
                break;
            case R.id.order_toolbar_back:
                //返回
                onBackPressedSupport();
                break;
            case R.id.rl_mall_info:
                //打开店铺页面
                Intent intent = new Intent(_mActivity, MyStoreActivity.class);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.rl_order_coupons:
                //打开优惠券界面
                startForResult(CouponsFragment.newInstance(new CouponsParams(couponId, orderType, productId, shopId, getBuyCount(), specialId)), REQUEST_COUPONS);
                break;
            // The "no address" row and the change-address row open the same address manager, and
            // both results come back through REQUEST_ADDRESS.
            case R.id.rl_order_no_address: {
                startForResult(ManageDeliveryAddressFragment.newInstance("order", productId),
                        REQUEST_ADDRESS);
                break;
            }
            case R.id.rl_order_change_address: {
                //打开地址界面
                startForResult(ManageDeliveryAddressFragment.newInstance("order", productId),
                        REQUEST_ADDRESS);
                break;
            }
            case R.id.rl_item_order_pay_wx: {
                //微信支付
                paymentMethodId = 3;
                updatePayMethodIcons();
                break;
            }
            case R.id.rl_item_order_pay_zfb: {
                //支付宝支付
                paymentMethodId = 2;
                updatePayMethodIcons();
                break;
            }
            case R.id.tv_order_confirm_zf: {
                //支付 对应 下单
                submitOrder();
                break;
            }
        }

    }

    /**
     * Needs a shown address, and uses the receiver and shop ids filled by the preview or the
     * address page. Optional fields (SKU, coupon, note, specialId, activityType) are added only
     * when they are set.
     */
    private void submitOrder() {
        if (addressState == 0) {
            Toast.makeText(_mActivity, "请选择地址", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("receiverId", receiverId);
            params.put("productId", productId);
            if (skuId > 0) {
                params.put("skuId", skuId);
            }
            params.put("shopId", shopId);
            params.put("amount", getBuyCount());
            if (couponId != 0) {
                params.put("couponId", couponId);
            }
            params.put("paymentMethodId", paymentMethodId);
            // getRefundDesc returns null for an empty note. Whitespace-only text trims to "" and
            // is still sent as content.
            if (getRefundDesc() != null) {
                params.put("content", getRefundDesc());
            }
            if (specialId != 0) {
                params.put("specialId", specialId);
            }
            if (activityType != 0) {
                params.put("activityType", activityType);
            }
            // Chooses the order type by the same rule as the preview: activityType 3 or 4 sends
            // rightOrderType and any other value sends orderType.
            if (activityType != 0) {
                if (activityType == 3 || activityType == 4) {
                    params.put("orderType", rightOrderType);
                } else {
                    params.put("orderType", orderType);
                }
            } else {
                params.put("orderType", orderType);
            }

            System.out.println(
            "receiverId= " + receiverId +
            " productId=" + productId +
            " sid=" + skuId +
            " shopId=" + shopId +
            " amount=" + getBuyCount() +
            " paymentMethodId=" + paymentMethodId +
            " content=" + getRefundDesc() +
            " speciId=" + specialId +
            " orderType=" + orderType+
                            "orderId="+orderId);
            cancelRequest();
            Subscriber subscriber = new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }

                @Override
                public void onNext(Object o) {
                    handleCommitOrder((CommitOrderEntity) o);
                }

                // State 0 stores the new order's ids and moves on to the stock check. Every other
                // state, including 1015 and 1017, only shows the server message.
                public void handleCommitOrder(CommitOrderEntity data) {
                    if (data.getState() == 0) {

                        orderId = data.getData().getOrderId();
                        packClusterId = data.getData().getPackClusterId();
                        //检测是否通过
                        checkOrderState();
                    } else if (data.getState() == 1015 || data.getState() == 1017) {
                        Toast.makeText(OrderConfirmFragment.this.getContext(), data.getStateMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderConfirmFragment.this.getContext(), data.getStateMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            };

            // The subscriber is passed first and the request carries the headers from
            // AuthTokenUtil.getAuthHeaders(). Unlike the other calls, this one is not stored in
            // subscription.
            LogisticsApi
                    .getInstance()
                    .commitOrder(subscriber, AuthTokenUtil.getAuthHeaders(), params);
        }
    }

    /**
     * Checks the committed order before payment. Only state 0 leads to a signing request, and the
     * choice between the two is made by paymentMethodId at that moment.
     */
    private void checkOrderState() {
        cancelRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        subscription = UserApiClient
                .getInstance()
                .checkStock(params, new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(OrderConfirmFragment.this.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleCheckOrderState((BaseResponse) response);
                    }

                    public void handleCheckOrderState(BaseResponse response) {
                        if (response.getState() == 0) {
                            if (paymentMethodId == 2) {
                                requestAliPay(orderId);
                            } else if (paymentMethodId == 3) {
                                requestWxPay();
                            }
                        } else {
                            //提示错误
                            Toast.makeText(OrderConfirmFragment.this.getContext(), response.getStateMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks for signed data with type 3. State 1014 goes straight to checkOrderStatus without
     * opening WeChat. Otherwise the app sends a PayReq, and the result returns later as a
     * WxEntryActivity RxBus event.
     */
    private void requestWxPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", 3);
        if (specialId != 0) {
            params.put("specialId", specialId);
        }
        UserApiClient
                .getInstance()
                .getSignOrderInfo(params, new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(OrderConfirmFragment.this.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleSignOrderResult((BaseResponse) response);
                    }

                    public void handleSignOrderResult(BaseResponse<String> response) {
                        if (response.getState() == 1014) {
                            //更新订单状态
                            checkOrderStatus();
                        } else {
                            String signOrderData = response.getData();
                            System.out.println(signOrderData);

                            //回调
                            RxBus.getInstance().post(confirmOrder);
                            RxBus.getInstance().post(new IntHolder(1));
                            needRefresh = true;

                            // The API object is created and registered with the app id before
                            // sendReq, which uses that registration.
                            wxApi = WXAPIFactory.createWXAPI(getActivity(), AppConstants.wxAppId);
                            wxApi.registerApp(AppConstants.wxAppId);

                            // 填充必要的请求参数，然后发送请求
                            JSONObject wxJson = JSON.parseObject(signOrderData);
                            PayReq request = new PayReq();
                            request.appId = AppConstants.wxAppId;
                            request.prepayId = wxJson.getString("prepay_id");
                            request.partnerId = wxJson.getString("mch_id");//商户号
                            request.packageValue = wxJson.getString("package_");
                            request.timeStamp = wxJson.getString("timestamp");
                            request.nonceStr = wxJson.getString("nonce_str");
                            request.sign = wxJson.getString("sign");
                            wxApi.sendReq(request);

                        }
                    }
                });
    }

    /**
     * 请求支付宝
     */
    private void requestAliPay(final long orderIdValue) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderIdValue);
        params.put("type", 2);
        if (specialId != 0) {
            params.put("specialId", specialId);
        }
        if (exemptionFlag != 0) {
            params.put("isExemption", exemptionFlag);
        }
        UserApiClient
                .getInstance()
                .getSignOrderInfo(params, new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(OrderConfirmFragment.this.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleAliPrepay((BaseResponse<String>) response);
                    }

                    public void handleAliPrepay(BaseResponse<String> response) {

                        System.out.println("返回状态==" + response.getState() + " 是否为空" + exemptionFlag + " 订单id" + orderIdValue+ "优惠券id"+couponId);
                        // State 1014 skips payment and asks the server for the payment status
                        // directly.
                        if (response.getState() == 1014) {
                            //更新订单状态
                            checkOrderStatus();
                        } else {

                            //订单正确创建,唤醒支付
                            String signInfo = response.getData();

                            //回调
                            RxBus.getInstance().post(confirmOrder);
                            needRefresh = true;

                            //异步执行
                            PayTask task = new PayTask(getActivity(), orderActionListener);
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, signInfo);
                        }
                    }
                });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        //更新地址
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            String addressInfo = data.getString("address");
            String[] addressInfoArray = addressInfo.split("##");
            receiverId = Long.valueOf(addressInfoArray[0]);
            tvOrderShippingName.setText(addressInfoArray[1]);
            tvOrderShippingPhone.setText(addressInfoArray[2]);
            tvOrderShippingAddress.setText(addressInfoArray[3] + addressInfoArray[4]);
            addressState = 1;
            updateAddressVisibility();
        } else if (requestCode == REQUEST_COUPONS && resultCode == Activity.RESULT_OK) {
            //优惠券页面 回来
            couponId = data.getLong("coupons_id");
            System.out.println("优惠券id===" + couponId);
            requestConfirmOrder(1);
        }
    }

    /**
     * Receives the PayTask outcome. action1 checks the payment status at once when
     * isAlipayInstalled reports true; otherwise it sets wxPayStatus to 1 so onResume does the
     * check. action2 does nothing, and actions 3 to 5 open the pending-order detail.
     */
    ActionCallback orderActionListener = new ActionCallback() {
        @Override
        public void action1() {
            //成功
            if (AppInstallChecker.isAlipayInstalled(getContext())) {
                checkOrderStatus();
            } else {
                wxPayStatus = 1;
            }
        }

        @Override
        public void action2() {
        }

        @Override
        public void action3() {
            showOrderDetail();
        }

        @Override
        public void action4() {
            showOrderDetail();
        }

        @Override
        public void action5() {
            showOrderDetail();
        }
    };


    //展示详情界面 待支付
    private void showOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        if (orderId != 0) {
            params.put("orderId", orderId);
        }
        if (packClusterId != 0) {
            params.put("packClusterId", packClusterId);
        }
        UserApiClient
                .getInstance()
                .unlock(params, new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object response) {
                        handleUnlockResult((BaseResponse) response);
                    }

                    public void handleUnlockResult(BaseResponse response) {
                    }
                });
        _mActivity.replaceLoadRootFragment(R.id.fl_order_confirm_activity, OrderDetailFragment.newInstance(orderId, 1, packClusterId, shopId), false);
    }

    //检测订单状态
    private void checkOrderStatus() {
        UserApiClient
                .getInstance()
                .notifyOrderPayment(orderId, new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showOrderDetail();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleOrderStatus((BaseResponse) response);
                    }

                    public void handleOrderStatus(BaseResponse response) {
                        if (response.getState() == 0) {
                            //打开订单详情页面
                            openPaidPage();
                        } else {
                            //打开待支付详情
                            showOrderDetail();
                        }
                    }
                });
    }

    //跳转已支付详情页面
    private void openPaidPage() {
        if (packClusterId == 0) {
            if (paymentMethodId == 2) {
                _mActivity.replaceLoadRootFragment(R.id.fl_order_confirm_activity, OrderDetailFragment.newInstance(orderId, 3, packClusterId, shopId), false);
            } else if (paymentMethodId == 3) {
                _mActivity.replaceLoadRootFragment(R.id.fl_order_confirm_activity, OrderDetailFragment.newInstance(orderId, 3, packClusterId, shopId), false);
            }
        } else {
            //拼团详情
            _mActivity.replaceLoadRootFragment(R.id.fl_order_confirm_activity, TuanDetailFragment.newInstance(packClusterId), false);
        }
    }

    /**
     * 地址样式
     */
    private void updateAddressVisibility() {
        if (addressState == 0) {
            rlOrderNoAddress.setVisibility(View.VISIBLE);
            llOrderAddress.setVisibility(View.GONE);
        } else if (addressState == 1) {
            rlOrderNoAddress.setVisibility(View.GONE);
            llOrderAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新支付方式显示效果
     */
    private void updatePayMethodIcons() {
        if (paymentMethodId == 3) {
            //微信支付
            if (!ivItemOrderPayWx.isShown()) {
                ivItemOrderPayWx.setVisibility(View.VISIBLE);
            }
            if (ivItemOrderPayZfb.isShown()) {
                ivItemOrderPayZfb.setVisibility(View.GONE);
            }
        } else if (paymentMethodId == 2) {
            //支付宝支付
            if (ivItemOrderPayWx.isShown()) {
                ivItemOrderPayWx.setVisibility(View.GONE);
            }
            if (!ivItemOrderPayZfb.isShown()) {
                ivItemOrderPayZfb.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
 * 增加数量
 */
    private void increaseQuantity() {
        if (rightOrderType == 0 || rightOrderType == 1) {
            tryIncreaseQuantity();
        } else {
            if (buyCount < limitValue) {
                tryIncreaseQuantity();
            } else {
                Toast.makeText(getContext(), "商品限数量为" + limitValue, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each accepted step updates the stepper first, so the mode-2 preview reads the new count
     * through getBuyCount.
     */
    private void tryIncreaseQuantity() {
        if (buyCount < stock) {
            buyCount = buyCount + 1;
            setBuyCount(buyCount);
            requestConfirmOrder(2);
        } else {
            Toast.makeText(getContext(), "剩余库存为" + stock, Toast.LENGTH_SHORT).show();
        }
    }


    /*
 * 减少数量
 */
    private void decreaseQuantity() {
        if (buyCount > minCount) {
            buyCount = buyCount - 1;
        }
        setBuyCount(buyCount);
        requestConfirmOrder(2);
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Chooses the stepper icons from the same bounds the click handlers enforce. For example, with
     * rightOrderType 2, stock 5, limitValue 3 and buyCount 3, the add button shows
     * baizengjia_v2_2x.
     */
    private void updateNumberButtons() {
        //减号,buyCount>minCount
        if (buyCount > minCount) {
            subView.setImageResource(R.mipmap.huijianshao_v2_2x);
        } else {
            subView.setImageResource(R.mipmap.jianshao_v2_2x);
        }

        //增加号,if buyCount<库存 可用,超过不可用
        if (rightOrderType == 0 || rightOrderType == 1) {
            if (buyCount < stock) {
                addView.setImageResource(R.mipmap.zengjia_v2_2x);
            } else {
                addView.setImageResource(R.mipmap.baizengjia_v2_2x);
            }
        } else {
            if (buyCount >= stock || buyCount >= limitValue) {
                addView.setImageResource(R.mipmap.baizengjia_v2_2x);
            } else {
                addView.setImageResource(R.mipmap.zengjia_v2_2x);
            }
        }

    }

    /**
     * Keeps the field, the stepper text and the "x" count label in step, then refreshes the icons;
     * for example, 3 shows "3" and "x3".
     */
    public void setBuyCount(int i) {
        buyCount = i;
        numberView.setText("" + i);
        tvBuyCount.setText("x" + i);
        updateNumberButtons();
    }

    /**
     * The stepper text is treated as the true count. Empty text keeps the field value, and
     * non-numeric text makes parseInt throw.
     */
    public int getBuyCount() {
        String val = numberView.getText().toString();
        if (!TextUtils.isEmpty(val))
            buyCount = Integer.parseInt(val);
        return buyCount;
    }

    @Override
    public boolean onBackPressedSupport() {
        _mActivity.onBackPressedSupport();
        return true;
    }

    public String getRefundDesc() {
        return TextUtils.isEmpty(etRefundDesc.getText()) ? null : etRefundDesc.getText().toString().trim();
    }

    /**
     * Posts the stored preview on RxBus, which may still be null if the first load has not
     * finished.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //回调
        RxBus.getInstance().post(confirmOrder);
        needRefresh = true;
    }

    /**
     * Runs when the fragment returns to the foreground, for example after the payment app closes.
     * 1 checks the payment status and 2 opens the pending detail; the reset to 0 makes sure each
     * outcome is handled only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("wxjumpflag======" + wxPayStatus);
        if (wxPayStatus == 1) {
            //去检测订单状态
            checkOrderStatus();
        } else if (wxPayStatus == 2) {
            //进入待支付页
            showOrderDetail();
        }
        wxPayStatus = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the ConfirmOrder registration on RxBus, which is the type this fragment posts
        // after payment starts and on save.
        RxBus.getInstance().unregister(ConfirmOrder.class);
    }
}
