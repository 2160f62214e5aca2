/*
 * Connects the order-detail fragment to its layout through Butter Knife. The constructor looks up
 * each view by resource ID through a Finder, casts it and stores it in a field of the target
 * fragment. Clickable views also get a debouncing listener that forwards to the fragment's single
 * onViewClicked(View) handler. The binder keeps its own reference to every view it gave a
 * listener, so unbind can detach those listeners after it has cleared the fragment's fields. The
 * constructor must run before the fragment reads its view fields, and unbind may run only once
 * afterwards, because a second call throws.
 */
package com.lanvilor.tao.ec.order;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Generic over T, so the same binder can fill the fields of OrderDetailFragment or of any subclass
 * of it. Because it writes target.field directly, each bound field on the fragment must be visible
 * from this package, so none can be private. Implementing Unbinder lets the owner release all
 * bindings with one unbind() call.
 */
public class OrderDetailFragmentBinder<T extends OrderDetailFragment> implements Unbinder
{
  /**
   * The fragment whose fields this binder fills. The constructor sets it, and unbind() sets it
   * back to null, which is how a second unbind() is detected. It is protected, so a subclass of
   * this binder can reach it.
   */
  protected T target;

  /**
   * Binder-owned handles, one for each view that received a click listener. They are kept apart
   * from the fragment's fields because unbind() nulls those first and still needs these handles to
   * remove the listeners. The last three handles in the list have no matching fragment field at
   * all.
   */
  private View orderToolbarBackView;
  private View rlOrderExpressView;
  private View rlItemOrderPayWxView;
  private View rlItemOrderPayZfbView;
  private View ivMallLogoView;
  private View tvMallNameView;
  private View llOrderContactMallView;
  private View llGoodsDetailView;
  private View tvOrderBtnRequestPayView;
  private View tvOrderBtnExtendView;
  private View tvOrderBtnShippingView;
  private View tvOrderDelView;
  private View tvOrderPayView;
  private View tvOrderRestoreView;
  private View tvOrderCommentView;
  private View tvOrderConfirmReceiveView;
  private View tvOrderTeamDetailView;
  private View tvOrderTeamInviteView;
  private View tvOrderRefundDetailView;
  private View tvOrderRefundCancelView;
  private View tvOrderRefundDetailSingleView;
  private View llOrderBottomPintuanIngEdView;
  private View tvOrderRestore2View;
  private View tvOrderCommentAddView;
  private View tvOrderDeleteView;
  private View tvOrderRestore3View;
  private View tvtuanDetailView;
  private View logisticsFuzhiView;
  private View tvOrderRestore5View;
  private View tvOrderRestore4View;
  private View tvOrderTeamDetail1View;

  /**
   * Binds all the views in one pass. findRequiredView and findRequiredViewAsType throw when the ID
   * is absent from source, and the typed forms also throw when the view is of another class. The
   * quoted description string is used only in that error message. A throw stops the constructor
   * partway, so the fields and listeners set before it stay in place, and no binder is returned
   * that could unbind them.
   */
  public OrderDetailFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused scratch variable. For a clickable view it carries the raw View from the lookup,
    // through the cast into the fragment field, into the binder's own handle and on to
    // setOnClickListener.
    View view;
    // Clickable views use findRequiredView plus castView instead of findRequiredViewAsType, so the
    // untyped View is still in hand after the cast for the handle and the listener. The
    // description names both the field and the method because this one lookup serves both.
    view = finder.findRequiredView(source, R.id.order_toolbar_back, "field 'orderToolbarBack' and method 'onViewClicked'");
    // castView checks against the class given here, TextView for the toolbar back view. If the
    // layout element changes type, this argument has to change with it, or construction throws.
    target.orderToolbarBack = finder.castView(view, R.id.order_toolbar_back, "field 'orderToolbarBack'", TextView.class);
    // Stored before the listener is attached, so the handle and the listener always refer to the
    // same view object.
    orderToolbarBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a re-enable
    // step that it posts on the first click. A quick double tap therefore reaches the fragment
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binder forwards to the same onViewClicked and passes the clicked
        // view, so the fragment must tell the sources apart by v.getId(). The call goes to the
        // constructor's final target parameter captured by the anonymous class, not to
        // this.target.
        target.onViewClicked(v);
      }
    });
    // Display-only views are fetched with findRequiredViewAsType, which looks up and casts in one
    // call. It leaves no handle in the binder because nothing has to be detached from these views
    // later.
    target.tvOrderExpressName = finder.findRequiredViewAsType(source, R.id.tv_order_express_name, "field 'tvOrderExpressName'", TextView.class);
    target.tvOrderExpressSingle = finder.findRequiredViewAsType(source, R.id.tv_order_express_single, "field 'tvOrderExpressSingle'", TextView.class);
    target.tvOrderExpressNumber = finder.findRequiredViewAsType(source, R.id.tv_order_express_number, "field 'tvOrderExpressNumber'", TextView.class);
    // The express row is a RelativeLayout, yet it uses the same click path as the TextView
    // buttons. The class argument in the castView call must match the layout element, just as for
    // the TextViews.
    view = finder.findRequiredView(source, R.id.rl_order_express, "field 'rlOrderExpress' and method 'onViewClicked'");
    target.rlOrderExpress = finder.castView(view, R.id.rl_order_express, "field 'rlOrderExpress'", RelativeLayout.class);
    rlOrderExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The express block and the no-address block that follows are both bound unconditionally. Each
    // of their IDs must exist in the layout, whatever visibility the fragment later gives these
    // views.
    target.llOrderExpress = finder.findRequiredViewAsType(source, R.id.ll_order_express, "field 'llOrderExpress'", LinearLayout.class);
    target.ivOrderNoAddress = finder.findRequiredViewAsType(source, R.id.iv_order_no_address, "field 'ivOrderNoAddress'", ImageView.class);
    target.tvOrderNoAddress = finder.findRequiredViewAsType(source, R.id.tv_order_no_address, "field 'tvOrderNoAddress'", TextView.class);
    target.rlOrderNoAddress = finder.findRequiredViewAsType(source, R.id.rl_order_no_address, "field 'rlOrderNoAddress'", RelativeLayout.class);
    target.tvOrderShippingName = finder.findRequiredViewAsType(source, R.id.tv_order_shipping_name, "field 'tvOrderShippingName'", TextView.class);
    target.tvOrderShippingPhone = finder.findRequiredViewAsType(source, R.id.tv_order_shipping_phone, "field 'tvOrderShippingPhone'", TextView.class);
    target.ivOrderAddressIcon = finder.findRequiredViewAsType(source, R.id.iv_order_address_icon, "field 'ivOrderAddressIcon'", ImageView.class);
    target.tvOrderShippingAddress = finder.findRequiredViewAsType(source, R.id.tv_order_shipping_address, "field 'tvOrderShippingAddress'", TextView.class);
    target.rlOrderChangeAddress = finder.findRequiredViewAsType(source, R.id.rl_order_change_address, "field 'rlOrderChangeAddress'", RelativeLayout.class);
    target.llOrderAddress = finder.findRequiredViewAsType(source, R.id.ll_order_address, "field 'llOrderAddress'", LinearLayout.class);
    // ivOrderPayWc and ivItemOrderPayWx are two separate image IDs bound to two fields. Only the
    // enclosing row rlItemOrderPayWx gets a listener, so the view passed to onViewClicked is that
    // row.
    target.ivOrderPayWc = finder.findRequiredViewAsType(source, R.id.iv_order_pay_wc, "field 'ivOrderPayWc'", ImageView.class);
    target.ivItemOrderPayWx = finder.findRequiredViewAsType(source, R.id.iv_item_order_pay_wx, "field 'ivItemOrderPayWx'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_item_order_pay_wx, "field 'rlItemOrderPayWx' and method 'onViewClicked'");
    target.rlItemOrderPayWx = finder.castView(view, R.id.rl_item_order_pay_wx, "field 'rlItemOrderPayWx'", RelativeLayout.class);
    rlItemOrderPayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the Wx row: two images bound as fields, with the row rlItemOrderPayZfb as
    // the click source.
    target.ivOrderPayZfb = finder.findRequiredViewAsType(source, R.id.iv_order_pay_zfb, "field 'ivOrderPayZfb'", ImageView.class);
    target.ivItemOrderPayZfb = finder.findRequiredViewAsType(source, R.id.iv_item_order_pay_zfb, "field 'ivItemOrderPayZfb'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_item_order_pay_zfb, "field 'rlItemOrderPayZfb' and method 'onViewClicked'");
    target.rlItemOrderPayZfb = finder.castView(view, R.id.rl_item_order_pay_zfb, "field 'rlItemOrderPayZfb'", RelativeLayout.class);
    rlItemOrderPayZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llOrderPay holds both pay rows in the layout but has no listener of its own, so taps on the
    // rows arrive with the row IDs.
    target.llOrderPay = finder.findRequiredViewAsType(source, R.id.ll_order_pay, "field 'llOrderPay'", LinearLayout.class);
    // The logo and the name that follows are separate click sources with separate handles. Both
    // call onViewClicked, so the fragment decides by ID whether they share one action.
    view = finder.findRequiredView(source, R.id.iv_mall_logo, "field 'ivMallLogo' and method 'onViewClicked'");
    target.ivMallLogo = finder.castView(view, R.id.iv_mall_logo, "field 'ivMallLogo'", ImageView.class);
    ivMallLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvMallName is cast to TextView while the logo above is cast to ImageView. Each class must
    // match its own layout element.
    view = finder.findRequiredView(source, R.id.tv_mall_name, "field 'tvMallName' and method 'onViewClicked'");
    target.tvMallName = finder.castView(view, R.id.tv_mall_name, "field 'tvMallName'", TextView.class);
    tvMallNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOrderContactMall is bound for display only. The click source for that area is the
    // llOrderContactMall container bound next.
    target.tvOrderContactMall = finder.findRequiredViewAsType(source, R.id.tv_order_contact_mall, "field 'tvOrderContactMall'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_order_contact_mall, "field 'llOrderContactMall' and method 'onViewClicked'");
    target.llOrderContactMall = finder.castView(view, R.id.ll_order_contact_mall, "field 'llOrderContactMall'", LinearLayout.class);
    llOrderContactMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlMallInfo and the goods views down to rlOrderInfo are display-only. The goods block's click
    // source is llGoodsDetail below.
    target.rlMallInfo = finder.findRequiredViewAsType(source, R.id.rl_mall_info, "field 'rlMallInfo'", RelativeLayout.class);
    target.ivGoodsImg = finder.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsColor = finder.findRequiredViewAsType(source, R.id.tv_goods_color, "field 'tvGoodsColor'", TextView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvBuyCount = finder.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.rlOrderInfo = finder.findRequiredViewAsType(source, R.id.rl_order_info, "field 'rlOrderInfo'", RelativeLayout.class);
    // llGoodsDetail is the tap target for the goods area. Its handle, llGoodsDetailView, is
    // released in unbind like the other click handles.
    view = finder.findRequiredView(source, R.id.ll_goods_detail, "field 'llGoodsDetail' and method 'onViewClicked'");
    target.llGoodsDetail = finder.castView(view, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    llGoodsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lucky-draw, complaint and refund status views are all bound no matter which kind of
    // order is shown. A layout that lacks any one of these IDs makes construction throw.
    target.tvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvLuckyDrawResult = finder.findRequiredViewAsType(source, R.id.tv_lucky_draw_result, "field 'tvLuckyDrawResult'", TextView.class);
    target.tvComplaintIng = finder.findRequiredViewAsType(source, R.id.tv_complaint_ing, "field 'tvComplaintIng'", TextView.class);
    target.tvEndComplaint = finder.findRequiredViewAsType(source, R.id.tv_end_complaint, "field 'tvEndComplaint'", TextView.class);
    target.llComplaint = finder.findRequiredViewAsType(source, R.id.ll_complaint, "field 'llComplaint'", LinearLayout.class);
    target.tvApplyForRefund = finder.findRequiredViewAsType(source, R.id.tv_apply_for_refund, "field 'tvApplyForRefund'", TextView.class);
    target.tvHandleRefunding = finder.findRequiredViewAsType(source, R.id.tv_handle_refunding, "field 'tvHandleRefunding'", TextView.class);
    target.tvRefunding = finder.findRequiredViewAsType(source, R.id.tv_refunding, "field 'tvRefunding'", TextView.class);
    target.tvRefundSuccess = finder.findRequiredViewAsType(source, R.id.tv_refund_success, "field 'tvRefundSuccess'", TextView.class);
    target.tvRefundClose = finder.findRequiredViewAsType(source, R.id.tv_refund_close, "field 'tvRefundClose'", TextView.class);
    target.tvRefundResult = finder.findRequiredViewAsType(source, R.id.tv_refund_result, "field 'tvRefundResult'", TextView.class);
    target.llRefund = finder.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.llOrderGoodsState = finder.findRequiredViewAsType(source, R.id.ll_order_goods_state, "field 'llOrderGoodsState'", LinearLayout.class);
    target.tvCouponInfo = finder.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponInfo'", TextView.class);
    target.ivUsedCoupons = finder.findRequiredViewAsType(source, R.id.iv_used_coupons, "field 'ivUsedCoupons'", ImageView.class);
    target.tvOrderRmb = finder.findRequiredViewAsType(source, R.id.tv_order_rmb, "field 'tvOrderRmb'", TextView.class);
    target.tvActualPrice = finder.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.tvFreightFree = finder.findRequiredViewAsType(source, R.id.tv_freight_free, "field 'tvFreightFree'", TextView.class);
    target.llOrderPrice = finder.findRequiredViewAsType(source, R.id.ll_order_price, "field 'llOrderPrice'", LinearLayout.class);
    target.llOrderGoodsInfo = finder.findRequiredViewAsType(source, R.id.ll_order_goods_info, "field 'llOrderGoodsInfo'", LinearLayout.class);
    // Of the state buttons in this stretch, only RequestPay, Extend and Shipping get listeners.
    // More, Delete, Receive, Cancel, CancelPay, Buy, AdditionalComment, Evaluate, the tvBtn* views
    // and tvBuyAgain are bound as fields only, and this binder attaches nothing to them.
    target.tvOrderBtnMore = finder.findRequiredViewAsType(source, R.id.tv_order_btn_more, "field 'tvOrderBtnMore'", TextView.class);
    target.tvOrderBtnDelete = finder.findRequiredViewAsType(source, R.id.tv_order_btn_delete, "field 'tvOrderBtnDelete'", TextView.class);
    // The first of three state buttons wired for clicks. Each stores its own handle so unbind can
    // clear it.
    view = finder.findRequiredView(source, R.id.tv_order_btn_request_pay, "field 'tvOrderBtnRequestPay' and method 'onViewClicked'");
    target.tvOrderBtnRequestPay = finder.castView(view, R.id.tv_order_btn_request_pay, "field 'tvOrderBtnRequestPay'", TextView.class);
    tvOrderBtnRequestPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Extend button follows the same four steps: look up, cast into the field, keep the
    // handle, attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.tv_order_btn_extend, "field 'tvOrderBtnExtend' and method 'onViewClicked'");
    target.tvOrderBtnExtend = finder.castView(view, R.id.tv_order_btn_extend, "field 'tvOrderBtnExtend'", TextView.class);
    tvOrderBtnExtendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Shipping is the last state button here that gets a listener. The views from
    // tvOrderBtnReceive onward are bound as fields only.
    view = finder.findRequiredView(source, R.id.tv_order_btn_shipping, "field 'tvOrderBtnShipping' and method 'onViewClicked'");
    target.tvOrderBtnShipping = finder.castView(view, R.id.tv_order_btn_shipping, "field 'tvOrderBtnShipping'", TextView.class);
    tvOrderBtnShippingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderBtnReceive = finder.findRequiredViewAsType(source, R.id.tv_order_btn_receive, "field 'tvOrderBtnReceive'", TextView.class);
    target.tvOrderBtnCancel = finder.findRequiredViewAsType(source, R.id.tv_order_btn_cancel, "field 'tvOrderBtnCancel'", TextView.class);
    target.tvOrderBtnCancelPay = finder.findRequiredViewAsType(source, R.id.tv_order_btn_cancel_pay, "field 'tvOrderBtnCancelPay'", TextView.class);
    target.tvBtnLuckyDrawResult = finder.findRequiredViewAsType(source, R.id.tv_btn_lucky_draw_result, "field 'tvBtnLuckyDrawResult'", TextView.class);
    target.tvBtnLuckyDrawResultPingtuan = finder.findRequiredViewAsType(source, R.id.tv_btn_lucky_draw_result_pingtuan, "field 'tvBtnLuckyDrawResultPingtuan'", TextView.class);
    target.tvBtnDetail = finder.findRequiredViewAsType(source, R.id.tv_btn_detail, "field 'tvBtnDetail'", TextView.class);
    target.tvOrderBtnBuy = finder.findRequiredViewAsType(source, R.id.tv_order_btn_buy, "field 'tvOrderBtnBuy'", TextView.class);
    target.tvBtnGrouping = finder.findRequiredViewAsType(source, R.id.tv_btn_grouping, "field 'tvBtnGrouping'", TextView.class);
    target.tvOrderBtnAdditionalComment = finder.findRequiredViewAsType(source, R.id.tv_order_btn_additional_comment, "field 'tvOrderBtnAdditionalComment'", TextView.class);
    target.tvBuyAgain = finder.findRequiredViewAsType(source, R.id.tv_buy_again, "field 'tvBuyAgain'", TextView.class);
    target.tvOrderBtnEvaluate = finder.findRequiredViewAsType(source, R.id.tv_order_btn_evaluate, "field 'tvOrderBtnEvaluate'", TextView.class);
    // llOrderStateBtn is bound after the buttons listed above. Lookups do not depend on one
    // another, so this order only decides which missing ID is reported first.
    target.llOrderStateBtn = finder.findRequiredViewAsType(source, R.id.ll_order_state_btn, "field 'llOrderStateBtn'", LinearLayout.class);
    // The order-info entries come in pairs: a TextView for the value and a LinearLayout row for
    // it. This gives the fragment separate handles for the text and for the row.
    target.tvOrderCode = finder.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.llOrderCode = finder.findRequiredViewAsType(source, R.id.ll_order_code, "field 'llOrderCode'", LinearLayout.class);
    target.tvOrderPayMethod = finder.findRequiredViewAsType(source, R.id.tv_order_pay_method, "field 'tvOrderPayMethod'", TextView.class);
    target.llOrderPayMethod = finder.findRequiredViewAsType(source, R.id.ll_order_pay_method, "field 'llOrderPayMethod'", LinearLayout.class);
    target.tvPayOrderTime = finder.findRequiredViewAsType(source, R.id.tv_pay_order_time, "field 'tvPayOrderTime'", TextView.class);
    target.llPayOrderTime = finder.findRequiredViewAsType(source, R.id.ll_pay_order_time, "field 'llPayOrderTime'", LinearLayout.class);
    target.tvOrderTeamTime = finder.findRequiredViewAsType(source, R.id.tv_order_team_time, "field 'tvOrderTeamTime'", TextView.class);
    target.llOrderTeamTime = finder.findRequiredViewAsType(source, R.id.ll_order_team_time, "field 'llOrderTeamTime'", LinearLayout.class);
    target.tvOrderShippingTime = finder.findRequiredViewAsType(source, R.id.tv_order_shipping_time, "field 'tvOrderShippingTime'", TextView.class);
    target.llOrderShippingTime = finder.findRequiredViewAsType(source, R.id.ll_order_shipping_time, "field 'llOrderShippingTime'", LinearLayout.class);
    target.tvOrderTurnoverTime = finder.findRequiredViewAsType(source, R.id.tv_order_turnover_time, "field 'tvOrderTurnoverTime'", TextView.class);
    target.llOrderTurnoverTime = finder.findRequiredViewAsType(source, R.id.ll_order_turnover_time, "field 'llOrderTurnoverTime'", LinearLayout.class);
    target.tvOrderExpressMethod = finder.findRequiredViewAsType(source, R.id.tv_order_express_method, "field 'tvOrderExpressMethod'", TextView.class);
    target.llOrderExpressMethod = finder.findRequiredViewAsType(source, R.id.ll_order_express_method, "field 'llOrderExpressMethod'", LinearLayout.class);
    target.tvOrderWaybillCode = finder.findRequiredViewAsType(source, R.id.tv_order_waybill_code, "field 'tvOrderWaybillCode'", TextView.class);
    target.llOrderWaybillCode = finder.findRequiredViewAsType(source, R.id.ll_order_waybill_code, "field 'llOrderWaybillCode'", LinearLayout.class);
    target.llOrderInfo = finder.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    // nsvOrderDetail uses the support-library NestedScrollView. The class passed here must match
    // the layout's element, or the cast inside findRequiredViewAsType throws.
    target.nsvOrderDetail = finder.findRequiredViewAsType(source, R.id.nsv_order_detail, "field 'nsvOrderDetail'", NestedScrollView.class);
    // From here on the bottom-bar groups are bound. Most ll_order_bottom_* containers are
    // display-only and follow clickable TextViews bound just before them, and all those TextViews
    // share onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_order_del, "field 'tvOrderDel' and method 'onViewClicked'");
    target.tvOrderDel = finder.castView(view, R.id.tv_order_del, "field 'tvOrderDel'", TextView.class);
    tvOrderDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Several bottom groups hold similarly named buttons: tvOrderDel and tvOrderDelete, and
    // tvOrderRestore through tvOrderRestore5. The fragment therefore has to dispatch on the exact
    // ID, not on the kind of button.
    view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onViewClicked'");
    target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    tvOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderBottomNoPayment = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_no_payment, "field 'llOrderBottomNoPayment'", LinearLayout.class);
    // tvOrderRestore is the first of five restore IDs. Each one has its own handle because unbind
    // clears listeners view by view.
    view = finder.findRequiredView(source, R.id.tv_order_restore, "field 'tvOrderRestore' and method 'onViewClicked'");
    target.tvOrderRestore = finder.castView(view, R.id.tv_order_restore, "field 'tvOrderRestore'", TextView.class);
    tvOrderRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOrderComment is a click source, while tvOrderBtnEvaluate above is bound only as a field.
    view = finder.findRequiredView(source, R.id.tv_order_comment, "field 'tvOrderComment' and method 'onViewClicked'");
    target.tvOrderComment = finder.castView(view, R.id.tv_order_comment, "field 'tvOrderComment'", TextView.class);
    tvOrderCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderBottomNoEvaluate = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_no_evaluate, "field 'llOrderBottomNoEvaluate'", LinearLayout.class);
    // tvOrderConfirmReceive gets a listener, unlike tvOrderBtnReceive higher up, which is bound
    // only as a field.
    view = finder.findRequiredView(source, R.id.tv_order_confirm_receive, "field 'tvOrderConfirmReceive' and method 'onViewClicked'");
    target.tvOrderConfirmReceive = finder.castView(view, R.id.tv_order_confirm_receive, "field 'tvOrderConfirmReceive'", TextView.class);
    tvOrderConfirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderBottomNoReceive = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_no_receive, "field 'llOrderBottomNoReceive'", LinearLayout.class);
    // tvOrderTeamDetail and tvOrderTeamDetail1, bound near the end, are distinct IDs with distinct
    // handles. Both land in onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_order_team_detail, "field 'tvOrderTeamDetail' and method 'onViewClicked'");
    target.tvOrderTeamDetail = finder.castView(view, R.id.tv_order_team_detail, "field 'tvOrderTeamDetail'", TextView.class);
    tvOrderTeamDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_team_invite, "field 'tvOrderTeamInvite' and method 'onViewClicked'");
    target.tvOrderTeamInvite = finder.castView(view, R.id.tv_order_team_invite, "field 'tvOrderTeamInvite'", TextView.class);
    tvOrderTeamInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderBottomTuaning = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_tuaning, "field 'llOrderBottomTuaning'", LinearLayout.class);
    // The refund group has two click sources, detail and cancel, followed by their container,
    // which has no listener.
    view = finder.findRequiredView(source, R.id.tv_order_refund_detail, "field 'tvOrderRefundDetail' and method 'onViewClicked'");
    target.tvOrderRefundDetail = finder.castView(view, R.id.tv_order_refund_detail, "field 'tvOrderRefundDetail'", TextView.class);
    tvOrderRefundDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_refund_cancel, "field 'tvOrderRefundCancel' and method 'onViewClicked'");
    target.tvOrderRefundCancel = finder.castView(view, R.id.tv_order_refund_cancel, "field 'tvOrderRefundCancel'", TextView.class);
    tvOrderRefundCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderBottomRefund = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_refund, "field 'llOrderBottomRefund'", LinearLayout.class);
    // tvOrderRefundDetailSingle is a click source, but the similarly named
    // tvOrderPintuanDetailSingle and tvOrderBuyDetailSingle further down are display-only.
    view = finder.findRequiredView(source, R.id.tv_order_refund_detail_single, "field 'tvOrderRefundDetailSingle' and method 'onViewClicked'");
    target.tvOrderRefundDetailSingle = finder.castView(view, R.id.tv_order_refund_detail_single, "field 'tvOrderRefundDetailSingle'", TextView.class);
    tvOrderRefundDetailSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderBottomRefundIngEd = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_refund_ing_ed, "field 'llOrderBottomRefundIngEd'", LinearLayout.class);
    // Here the container itself, not a button inside it, is the click source. The fragment field
    // is spelled llorderBottomPintuanIngEd while the binder's handle is
    // llOrderBottomPintuanIngEdView. Renaming either one means changing this assignment and the
    // matching null in unbind together.
    view = finder.findRequiredView(source, R.id.ll_order_bottom_pintuan_ing_ed, "field 'llorderBottomPintuanIngEd' and method 'onViewClicked'");
    target.llorderBottomPintuanIngEd = finder.castView(view, R.id.ll_order_bottom_pintuan_ing_ed, "field 'llorderBottomPintuanIngEd'", LinearLayout.class);
    llOrderBottomPintuanIngEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOrderRestore2 has its own handle, separate from the other restore IDs.
    view = finder.findRequiredView(source, R.id.tv_order_restore_2, "field 'tvOrderRestore2' and method 'onViewClicked'");
    target.tvOrderRestore2 = finder.castView(view, R.id.tv_order_restore_2, "field 'tvOrderRestore2'", TextView.class);
    tvOrderRestore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOrderCommentAdd is a click source, while the llOrderBottomAppendEvaluate container bound
    // later is display-only.
    view = finder.findRequiredView(source, R.id.tv_order_comment_add, "field 'tvOrderCommentAdd' and method 'onViewClicked'");
    target.tvOrderCommentAdd = finder.castView(view, R.id.tv_order_comment_add, "field 'tvOrderCommentAdd'", TextView.class);
    tvOrderCommentAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderBottomEvaluated = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_evaluated, "field 'llOrderBottomEvaluated'", LinearLayout.class);
    // tvOrderDelete and tvOrderDel are two different IDs, each with its own field and handle.
    view = finder.findRequiredView(source, R.id.tv_order_delete, "field 'tvOrderDelete' and method 'onViewClicked'");
    target.tvOrderDelete = finder.castView(view, R.id.tv_order_delete, "field 'tvOrderDelete'", TextView.class);
    tvOrderDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOrderRestore3 closes the cancel group, and its container llOrderBottomCancel follows
    // without a listener.
    view = finder.findRequiredView(source, R.id.tv_order_restore_3, "field 'tvOrderRestore3' and method 'onViewClicked'");
    target.tvOrderRestore3 = finder.castView(view, R.id.tv_order_restore_3, "field 'tvOrderRestore3'", TextView.class);
    tvOrderRestore3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llOrderBottomCancel and the outer llOrderBottom are display-only containers.
    target.llOrderBottomCancel = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_cancel, "field 'llOrderBottomCancel'", LinearLayout.class);
    target.llOrderBottom = finder.findRequiredViewAsType(source, R.id.ll_order_bottom, "field 'llOrderBottom'", LinearLayout.class);
    // rlContent is filled from rl_order_detail_content. The field name does not follow the ID, so
    // searching by one will not find the other.
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_order_detail_content, "field 'rlContent'", RelativeLayout.class);
    // Despite its name, getLlOrderBottomTuanRefund is a field, not a getter. It is assigned here
    // and nulled in unbind like the other fields.
    target.getLlOrderBottomTuanRefund = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_tuan_refund, "field 'getLlOrderBottomTuanRefund'", LinearLayout.class);
    target.llOrderBottomAppendEvaluate = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_append_evaluate, "field 'llOrderBottomAppendEvaluate'", LinearLayout.class);
    // This view is bound from tv_order_btn_tuan_detail into the field tvtuandetail, and its handle
    // is tvtuanDetailView. These three spellings for one view must stay in step.
    view = finder.findRequiredView(source, R.id.tv_order_btn_tuan_detail, "field 'tvtuandetail' and method 'onViewClicked'");
    target.tvtuandetail = finder.castView(view, R.id.tv_order_btn_tuan_detail, "field 'tvtuandetail'", TextView.class);
    tvtuanDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sqtIV comes from order_detail_iv, another field whose name is unrelated to its ID.
    target.sqtIV = finder.findRequiredViewAsType(source, R.id.order_detail_iv, "field 'sqtIV'", ImageView.class);
    target.luckTuanDetailJsTv = finder.findRequiredViewAsType(source, R.id.luck_tuan_detail_js_tv, "field 'luckTuanDetailJsTv'", TextView.class);
    target.luckTuanDetailPriceText = finder.findRequiredViewAsType(source, R.id.luck_tuan_detail_price_text, "field 'luckTuanDetailPriceText'", TextView.class);
    target.luckTuanDetailPriceNumber = finder.findRequiredViewAsType(source, R.id.luck_tuan_detail_price_number, "field 'luckTuanDetailPriceNumber'", TextView.class);
    target.luckTuanDetailPriceLl = finder.findRequiredViewAsType(source, R.id.luck_tuan_detail_price_ll, "field 'luckTuanDetailPriceLl'", LinearLayout.class);
    // tvBtnLuckyDrawResultPingtuanRed and the two *DetailSingle TextViews get no listener here.
    target.tvBtnLuckyDrawResultPingtuanRed = finder.findRequiredViewAsType(source, R.id.tv_btn_lucky_draw_result_pingtuan_red, "field 'tvBtnLuckyDrawResultPingtuanRed'", TextView.class);
    target.tvOrderPintuanDetailSingle = finder.findRequiredViewAsType(source, R.id.tv_order_pintuan_detail_single, "field 'tvOrderPintuanDetailSingle'", TextView.class);
    target.tvOrderBuyDetailSingle = finder.findRequiredViewAsType(source, R.id.tv_order_buy_detail_single, "field 'tvOrderBuyDetailSingle'", TextView.class);
    target.llOrderBottomBuyIngEd = finder.findRequiredViewAsType(source, R.id.ll_order_bottom_buy_ing_ed, "field 'llOrderBottomBuyIngEd'", LinearLayout.class);
    // logisticsFuzhi is the last view that is both a fragment field and a click source.
    view = finder.findRequiredView(source, R.id.logistics_fuzhi, "field 'logisticsFuzhi' and method 'onViewClicked'");
    target.logisticsFuzhi = finder.castView(view, R.id.logistics_fuzhi, "field 'logisticsFuzhi'", TextView.class);
    logisticsFuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three lookups bind listeners only. The description names just the method, no
    // fragment field receives the view, and the binder handle is the only reference unbind has for
    // detaching it. The IDs are still required, so the layout must contain tv_order_restore_5,
    // tv_order_restore_4 and tv_order_team_detail1.
    view = finder.findRequiredView(source, R.id.tv_order_restore_5, "method 'onViewClicked'");
    tvOrderRestore5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_restore_4, "method 'onViewClicked'");
    tvOrderRestore4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_order_team_detail1 is distinct from tv_order_team_detail bound earlier. Both reach
    // onViewClicked, and they differ only by ID.
    view = finder.findRequiredView(source, R.id.tv_order_team_detail1, "method 'onViewClicked'");
    tvOrderTeamDetail1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings in three steps. It nulls the fragment's view fields, detaches each
   * listener through the binder's handles and drops those handles, then clears this.target. The
   * listener handles are still needed after the fragment fields are gone, which is why they live
   * in the binder.
   */
  @Override
  public void unbind() {
    // Reads the field once into a local that shadows it, and the rest of the method writes through
    // this local.
    T target = this.target;
    // A null target means unbind already ran. A second call therefore fails with
    // IllegalStateException before it touches any view, instead of dereferencing handles that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block the fragment's view fields read as null, so fragment code that runs after
    // unbind must not assume they are set. When you add a binding in the constructor, add its null
    // here too, or the fragment keeps a reference to that view.
    target.orderToolbarBack = null;
    target.tvOrderExpressName = null;
    target.tvOrderExpressSingle = null;
    target.tvOrderExpressNumber = null;
    target.rlOrderExpress = null;
    target.llOrderExpress = null;
    target.ivOrderNoAddress = null;
    target.tvOrderNoAddress = null;
    target.rlOrderNoAddress = null;
    target.tvOrderShippingName = null;
    target.tvOrderShippingPhone = null;
    target.ivOrderAddressIcon = null;
    target.tvOrderShippingAddress = null;
    target.rlOrderChangeAddress = null;
    target.llOrderAddress = null;
    target.ivOrderPayWc = null;
    target.ivItemOrderPayWx = null;
    target.rlItemOrderPayWx = null;
    target.ivOrderPayZfb = null;
    target.ivItemOrderPayZfb = null;
    target.rlItemOrderPayZfb = null;
    target.llOrderPay = null;
    target.ivMallLogo = null;
    target.tvMallName = null;
    target.tvOrderContactMall = null;
    target.llOrderContactMall = null;
    target.rlMallInfo = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsColor = null;
    target.tvGoodsPrice = null;
    target.tvBuyCount = null;
    target.rlOrderInfo = null;
    target.llGoodsDetail = null;
    target.tvDetail = null;
    target.tvLuckyDrawResult = null;
    target.tvComplaintIng = null;
    target.tvEndComplaint = null;
    target.llComplaint = null;
    target.tvApplyForRefund = null;
    target.tvHandleRefunding = null;
    target.tvRefunding = null;
    target.tvRefundSuccess = null;
    target.tvRefundClose = null;
    target.tvRefundResult = null;
    target.llRefund = null;
    target.llOrderGoodsState = null;
    target.tvCouponInfo = null;
    target.ivUsedCoupons = null;
    target.tvOrderRmb = null;
    target.tvActualPrice = null;
    target.tvFreightFree = null;
    target.llOrderPrice = null;
    target.llOrderGoodsInfo = null;
    target.tvOrderBtnMore = null;
    target.tvOrderBtnDelete = null;
    target.tvOrderBtnRequestPay = null;
    target.tvOrderBtnExtend = null;
    target.tvOrderBtnShipping = null;
    target.tvOrderBtnReceive = null;
    target.tvOrderBtnCancel = null;
    target.tvOrderBtnCancelPay = null;
    target.tvBtnLuckyDrawResult = null;
    target.tvBtnLuckyDrawResultPingtuan = null;
    target.tvBtnDetail = null;
    target.tvOrderBtnBuy = null;
    target.tvBtnGrouping = null;
    target.tvOrderBtnAdditionalComment = null;
    target.tvBuyAgain = null;
    target.tvOrderBtnEvaluate = null;
    target.llOrderStateBtn = null;
    target.tvOrderCode = null;
    target.llOrderCode = null;
    target.tvOrderPayMethod = null;
    target.llOrderPayMethod = null;
    target.tvPayOrderTime = null;
    target.llPayOrderTime = null;
    target.tvOrderTeamTime = null;
    target.llOrderTeamTime = null;
    target.tvOrderShippingTime = null;
    target.llOrderShippingTime = null;
    target.tvOrderTurnoverTime = null;
    target.llOrderTurnoverTime = null;
    target.tvOrderExpressMethod = null;
    target.llOrderExpressMethod = null;
    target.tvOrderWaybillCode = null;
    target.llOrderWaybillCode = null;
    target.llOrderInfo = null;
    target.nsvOrderDetail = null;
    target.tvOrderDel = null;
    target.tvOrderPay = null;
    target.llOrderBottomNoPayment = null;
    target.tvOrderRestore = null;
    target.tvOrderComment = null;
    target.llOrderBottomNoEvaluate = null;
    target.tvOrderConfirmReceive = null;
    target.llOrderBottomNoReceive = null;
    target.tvOrderTeamDetail = null;
    target.tvOrderTeamInvite = null;
    target.llOrderBottomTuaning = null;
    target.tvOrderRefundDetail = null;
    target.tvOrderRefundCancel = null;
    target.llOrderBottomRefund = null;
    target.tvOrderRefundDetailSingle = null;
    target.llOrderBottomRefundIngEd = null;
    // Uses the same lower-case spelling as the fragment field assigned in the constructor.
    target.llorderBottomPintuanIngEd = null;
    target.tvOrderRestore2 = null;
    target.tvOrderCommentAdd = null;
    target.llOrderBottomEvaluated = null;
    target.tvOrderDelete = null;
    target.tvOrderRestore3 = null;
    target.llOrderBottomCancel = null;
    target.llOrderBottom = null;
    target.rlContent = null;
    // Cleared like the other fields, even though its name reads like a method.
    target.getLlOrderBottomTuanRefund = null;
    target.llOrderBottomAppendEvaluate = null;
    target.tvtuandetail = null;
    target.sqtIV = null;
    target.luckTuanDetailJsTv = null;
    target.luckTuanDetailPriceText = null;
    target.luckTuanDetailPriceNumber = null;
    target.luckTuanDetailPriceLl = null;
    target.tvBtnLuckyDrawResultPingtuanRed = null;
    target.tvOrderPintuanDetailSingle = null;
    target.tvOrderBuyDetailSingle = null;
    target.llOrderBottomBuyIngEd = null;
    target.logisticsFuzhi = null;

    // Detaching each listener removes the anonymous instance, and with it the captured constructor
    // parameter target, from the view. Nulling the handle then stops the binder from referencing
    // the view.
    orderToolbarBackView.setOnClickListener(null);
    orderToolbarBackView = null;
    rlOrderExpressView.setOnClickListener(null);
    rlOrderExpressView = null;
    rlItemOrderPayWxView.setOnClickListener(null);
    rlItemOrderPayWxView = null;
    rlItemOrderPayZfbView.setOnClickListener(null);
    rlItemOrderPayZfbView = null;
    ivMallLogoView.setOnClickListener(null);
    ivMallLogoView = null;
    tvMallNameView.setOnClickListener(null);
    tvMallNameView = null;
    llOrderContactMallView.setOnClickListener(null);
    llOrderContactMallView = null;
    llGoodsDetailView.setOnClickListener(null);
    llGoodsDetailView = null;
    tvOrderBtnRequestPayView.setOnClickListener(null);
    tvOrderBtnRequestPayView = null;
    tvOrderBtnExtendView.setOnClickListener(null);
    tvOrderBtnExtendView = null;
    tvOrderBtnShippingView.setOnClickListener(null);
    tvOrderBtnShippingView = null;
    tvOrderDelView.setOnClickListener(null);
    tvOrderDelView = null;
    tvOrderPayView.setOnClickListener(null);
    tvOrderPayView = null;
    tvOrderRestoreView.setOnClickListener(null);
    tvOrderRestoreView = null;
    tvOrderCommentView.setOnClickListener(null);
    tvOrderCommentView = null;
    tvOrderConfirmReceiveView.setOnClickListener(null);
    tvOrderConfirmReceiveView = null;
    tvOrderTeamDetailView.setOnClickListener(null);
    tvOrderTeamDetailView = null;
    tvOrderTeamInviteView.setOnClickListener(null);
    tvOrderTeamInviteView = null;
    tvOrderRefundDetailView.setOnClickListener(null);
    tvOrderRefundDetailView = null;
    tvOrderRefundCancelView.setOnClickListener(null);
    tvOrderRefundCancelView = null;
    tvOrderRefundDetailSingleView.setOnClickListener(null);
    tvOrderRefundDetailSingleView = null;
    // The handle for the container-level click source whose fragment field is
    // llorderBottomPintuanIngEd.
    llOrderBottomPintuanIngEdView.setOnClickListener(null);
    llOrderBottomPintuanIngEdView = null;
    tvOrderRestore2View.setOnClickListener(null);
    tvOrderRestore2View = null;
    tvOrderCommentAddView.setOnClickListener(null);
    tvOrderCommentAddView = null;
    tvOrderDeleteView.setOnClickListener(null);
    tvOrderDeleteView = null;
    tvOrderRestore3View.setOnClickListener(null);
    tvOrderRestore3View = null;
    // The handle for tv_order_btn_tuan_detail, whose fragment field is tvtuandetail.
    tvtuanDetailView.setOnClickListener(null);
    tvtuanDetailView = null;
    logisticsFuzhiView.setOnClickListener(null);
    logisticsFuzhiView = null;
    // These last three handles are the only references the binder keeps to their views, so this is
    // the only place their listeners are removed.
    tvOrderRestore5View.setOnClickListener(null);
    tvOrderRestore5View = null;
    tvOrderRestore4View.setOnClickListener(null);
    tvOrderRestore4View = null;
    tvOrderTeamDetail1View.setOnClickListener(null);
    tvOrderTeamDetail1View = null;

    // Clearing target last makes the check at the top of unbind throw on any later call.
    this.target = null;
  }
}
