/*
 * Wires the order confirmation fragment to its layout: the constructor looks up each required view
 * by id, stores it in the matching fragment field, and attaches a click listener to eleven views.
 * Every listener forwards to the fragment's single onViewClicked method, which receives the
 * clicked view. Four clickable views are also stored in fragment fields; the other seven are kept
 * only here. unbind reverses all of this once and must not be called twice.
 */
package com.lanvilor.tao.ec.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class OrderConfirmFragmentUnbinder<T extends OrderConfirmFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; cleared to null by unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the listener holds the target,
   * so leaving it attached would keep the fragment reachable from the view.
   */
  private View subButtonView;

  private View addButtonView;

  private View noAddressView;

  private View couponsView;

  private View backView;

  private View changeAddressView;

  private View mallInfoView;

  private View goodsDetailView;

  private View payWxView;

  private View payZfbView;

  private View confirmPayView;

  /**
   * Runs once per bind; source is the root view or object the Finder searches, and every lookup is
   * required, so a layout without one of these ids fails here rather than later with a null field.
   */
  public OrderConfirmFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field and appears in the error raised when the id is missing or
    // the view has the wrong type.
    target.tvOrderShippingName = finder.findRequiredViewAsType(source, R.id.tv_order_shipping_name, "field 'tvOrderShippingName'", TextView.class);
    target.tvOrderShippingPhone = finder.findRequiredViewAsType(source, R.id.tv_order_shipping_phone, "field 'tvOrderShippingPhone'", TextView.class);
    target.tvOrderShippingAddress = finder.findRequiredViewAsType(source, R.id.tv_order_shipping_address, "field 'tvOrderShippingAddress'", TextView.class);
    target.tvMallName = finder.findRequiredViewAsType(source, R.id.tv_mall_name, "field 'tvMallName'", TextView.class);
    target.ivGoodsImg = finder.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsColor = finder.findRequiredViewAsType(source, R.id.tv_goods_color, "field 'tvGoodsColor'", TextView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvBuyCount = finder.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    // Views that are both stored and clickable are found once as a plain View, cast for the field,
    // and kept for listener removal, so the same instance serves all three uses.
    View view = finder.findRequiredView(source, R.id.iv_deep_number_sub, "field 'subView' and method 'onViewClicked'");
    target.subView = finder.castView(view, R.id.iv_deep_number_sub, "field 'subView'", ImageView.class);
    subButtonView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap on the quantity buttons counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberView = finder.findRequiredViewAsType(source, R.id.tv_deep_number, "field 'numberView'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_deep_number_add, "field 'addView' and method 'onViewClicked'");
    target.addView = finder.castView(view, R.id.iv_deep_number_add, "field 'addView'", ImageView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderCouponsCount = finder.findRequiredViewAsType(source, R.id.tv_order_coupons_count, "field 'tvOrderCouponsCount'", TextView.class);
    target.tvOrderSelect = finder.findRequiredViewAsType(source, R.id.tv_order_select, "field 'tvOrderSelect'", TextView.class);
    target.ivItemOrderPayWx = finder.findRequiredViewAsType(source, R.id.iv_item_order_pay_wx, "field 'ivItemOrderPayWx'", ImageView.class);
    target.ivItemOrderPayZfb = finder.findRequiredViewAsType(source, R.id.iv_item_order_pay_zfb, "field 'ivItemOrderPayZfb'", ImageView.class);
    target.etRefundDesc = finder.findRequiredViewAsType(source, R.id.et_refund_desc, "field 'etRefundDesc'", EditText.class);
    target.tvOrderConfirmFinalPrice = finder.findRequiredViewAsType(source, R.id.tv_order_confirm_final_price, "field 'tvOrderConfirmFinalPrice'", TextView.class);
    // The no-address row is both a field, so the fragment can show or hide it, and a click target
    // for adding an address.
    view = finder.findRequiredView(source, R.id.rl_order_no_address, "field 'rlOrderNoAddress' and method 'onViewClicked'");
    target.rlOrderNoAddress = finder.castView(view, R.id.rl_order_no_address, "field 'rlOrderNoAddress'", RelativeLayout.class);
    noAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrderAddress = finder.findRequiredViewAsType(source, R.id.ll_order_address, "field 'llOrderAddress'", LinearLayout.class);
    target.llOrderPay = finder.findRequiredViewAsType(source, R.id.ll_order_pay, "field 'llOrderPay'", LinearLayout.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_order_confirm_content, "field 'rlContent'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_order_coupons, "field 'rlOrderCoupons' and method 'onViewClicked'");
    target.rlOrderCoupons = finder.castView(view, R.id.rl_order_coupons, "field 'rlOrderCoupons'", RelativeLayout.class);
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.luckGoodsNumber = finder.findRequiredViewAsType(source, R.id.luck_goods_number, "field 'luckGoodsNumber'", LinearLayout.class);
    // This and the following six views have no fragment field; they exist only as click targets,
    // so their only reference is kept here for unbind.
    view = finder.findRequiredView(source, R.id.order_toolbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order_change_address, "method 'onViewClicked'");
    changeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mall_info, "method 'onViewClicked'");
    mallInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods_detail, "method 'onViewClicked'");
    goodsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_item_order_pay_wx, "method 'onViewClicked'");
    payWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_item_order_pay_zfb, "method 'onViewClicked'");
    payZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay confirmation button also goes through onViewClicked, so the fragment tells it apart
    // from the other ten views by the view passed in.
    view = finder.findRequiredView(source, R.id.tv_order_confirm_zf, "method 'onViewClicked'");
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this call the fragment's view fields are null, so fragment code that runs after
   * unbinding must not touch them.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-four fields set in the constructor are cleared so the fragment no longer holds
    // the destroyed views.
    target.tvOrderShippingName = null;
    target.tvOrderShippingPhone = null;
    target.tvOrderShippingAddress = null;
    target.tvMallName = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsColor = null;
    target.tvGoodsPrice = null;
    target.tvBuyCount = null;
    target.subView = null;
    target.numberView = null;
    target.addView = null;
    target.tvOrderCouponsCount = null;
    target.tvOrderSelect = null;
    target.ivItemOrderPayWx = null;
    target.ivItemOrderPayZfb = null;
    target.etRefundDesc = null;
    target.tvOrderConfirmFinalPrice = null;
    target.rlOrderNoAddress = null;
    target.llOrderAddress = null;
    target.llOrderPay = null;
    target.rlContent = null;
    target.rlOrderCoupons = null;
    target.luckGoodsNumber = null;

    // Each listener is removed before its reference is dropped; clearing the reference alone would
    // leave the view pointing back at the fragment.
    subButtonView.setOnClickListener(null);
    subButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    noAddressView.setOnClickListener(null);
    noAddressView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeAddressView.setOnClickListener(null);
    changeAddressView = null;
    mallInfoView.setOnClickListener(null);
    mallInfoView = null;
    goodsDetailView.setOnClickListener(null);
    goodsDetailView = null;
    payWxView.setOnClickListener(null);
    payWxView = null;
    payZfbView.setOnClickListener(null);
    payZfbView = null;
    confirmPayView.setOnClickListener(null);
    confirmPayView = null;

    // Cleared last so the guard above rejects any further unbind.
    this.target = null;
  }
}
