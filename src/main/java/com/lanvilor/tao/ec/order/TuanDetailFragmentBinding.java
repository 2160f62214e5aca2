/*
 * Binds the group-order detail fragment's widgets from its layout into the fragment's own fields
 * and wires fourteen of those widgets to the fragment's single click handler, using ButterKnife's
 * Unbinder contract. The constructor does all lookups in layout-ID order against a Finder and a
 * source root, writing each result straight into the target fragment, so the fragment's fields are
 * usable as soon as construction returns. For every clickable widget the raw View is also kept in
 * a private field here, because unbind first nulls the fragment's fields and then still needs
 * those views to detach their listeners. The binding must be constructed once per inflated layout
 * and unbound exactly once, since a second unbind throws.
 */
package com.lanvilor.tao.ec.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.order.view.TuanTimerView;

/**
 * The bound type T is any TuanDetailFragment subclass, so subclasses reuse these bindings. The
 * fragment's view fields must be non-private, because this class assigns them directly rather than
 * through setters.
 */
public class TuanDetailFragmentBinding<T extends TuanDetailFragment> implements Unbinder {
  /**
   * The only link back to the fragment; null after unbind, which is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * The same View object that is cast into target.tvTuanDetailBtn, kept separately because unbind
   * nulls the fragment field before it removes the click listener.
   */
  private View tvTuanDetailBtnView;

  /**
   * Each private field from here down to llGoOrderCenterView follows the same rule: one per widget
   * that receives a click listener, and unbind clears each one after detaching that listener.
   */
  private View tvTuanFollowPathMoreView;

  private View tuanToolbarBackView;

  private View ivMallLogoView;

  private View tvMallNameView;

  private View llOrderContactMallView;

  private View llGoodsDetailView;

  private View tvTuanDetailPsqSuccessShareBtnView;

  private View tvTuanDetailPsqSuccessLookBtnView;

  private View tvTuanDetailPsqFailShareBtnView;

  private View psqTvTuanDetailShareBtnView;

  private View tvTuanDetailHhmSuccessShareBtnView;

  private View psqTvGoTuanDetailShareBtnView;

  /**
   * Last of the fourteen listener-holding views; the count must stay equal to the number of
   * setOnClickListener calls in the constructor, or a listener would be left attached after
   * unbind.
   */
  private View llGoOrderCenterView;

  /**
   * source is the root the Finder searches for IDs, so the layout must already be inflated when
   * this runs. Any missing ID or wrong widget type makes the Finder throw partway through, leaving
   * the fragment with only some fields assigned and no binding object to unbind.
   */
  public TuanDetailFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One scratch variable reused for every clickable widget: it holds the uncast View long enough
    // to store it and attach a listener, then is overwritten by the next lookup.
    View view;
    // Plain display widgets use a single lookup-and-cast call; the quoted text only feeds the
    // failure message, naming the fragment field so a layout mismatch points at the right member.
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvMember = finder.findRequiredViewAsType(source, R.id.rv_tuan_detail_member, "field 'rvMember'", RecyclerView.class);
    target.ivTuanState = finder.findRequiredViewAsType(source, R.id.iv_tuan_detail_state, "field 'ivTuanState'", ImageView.class);
    target.ptvTuanRemainTime = finder.findRequiredViewAsType(source, R.id.ptv_tuan_remain_time, "field 'ptvTuanRemainTime'", TuanTimerView.class);
    target.llTuanRemainTime = finder.findRequiredViewAsType(source, R.id.ll_tuan_remain_time, "field 'llTuanRemainTime'", LinearLayout.class);
    target.tvTuanDetailTitle = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_title, "field 'tvTuanDetailTitle'", TextView.class);
    target.tvTuanDetailDesc = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_desc, "field 'tvTuanDetailDesc'", TextView.class);
    // Clickable widgets take two steps instead of one: findRequiredView returns the uncast View
    // needed for the listener and the private field, then castView checks the type for the
    // fragment's field. The description names both the field and onViewClicked so a missing ID
    // reports both uses.
    view = finder.findRequiredView(source, R.id.tv_tuan_detail_btn, "field 'tvTuanDetailBtn' and method 'onViewClicked'");
    target.tvTuanDetailBtn = finder.castView(view, R.id.tv_tuan_detail_btn, "field 'tvTuanDetailBtn'", TextView.class);
    tvTuanDetailBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending re-enable on the main thread, so a fast double tap on this or any other debounced
    // widget reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onViewClicked, so the fragment
        // must branch on v.getId() to tell, for example, the back button from the share buttons.
        target.onViewClicked(v);
      }
    });
    // Same two-step pattern as the button above; the follow-path link becomes clickable and
    // reports to the shared handler.
    view = finder.findRequiredView(source, R.id.tv_tuan_follow_path_more, "field 'tvTuanFollowPathMore' and method 'onViewClicked'");
    target.tvTuanFollowPathMore = finder.castView(view, R.id.tv_tuan_follow_path_more, "field 'tvTuanFollowPathMore'", TextView.class);
    tvTuanFollowPathMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTuanWare = finder.findRequiredViewAsType(source, R.id.rv_tuan_detail_ware, "field 'rvTuanWare'", RecyclerView.class);
    // The toolbar back control is cast to TextView, so in the layout it must be a TextView or
    // subclass, not an ImageView, or castView throws.
    view = finder.findRequiredView(source, R.id.tuan_toolbar_back, "field 'tuanToolbarBack' and method 'onViewClicked'");
    target.tuanToolbarBack = finder.castView(view, R.id.tuan_toolbar_back, "field 'tuanToolbarBack'", TextView.class);
    tuanToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The mall logo and the mall name just below are separate click targets; both route to
    // onViewClicked, so the handler must treat either ID as the same action if both are meant to
    // open the mall.
    view = finder.findRequiredView(source, R.id.iv_mall_logo, "field 'ivMallLogo' and method 'onViewClicked'");
    target.ivMallLogo = finder.castView(view, R.id.iv_mall_logo, "field 'ivMallLogo'", ImageView.class);
    ivMallLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mall_name, "field 'tvMallName' and method 'onViewClicked'");
    target.tvMallName = finder.castView(view, R.id.tv_mall_name, "field 'tvMallName'", TextView.class);
    tvMallNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The contact label itself gets no listener; only its container on the next lookup is
    // clickable, so taps on the label reach the handler through the parent LinearLayout's ID, not
    // the label's.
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
    // The mall-info and order-info RelativeLayouts are bound only as containers, with no listener,
    // so the fragment can show or hide whole sections at once.
    target.rlMallInfo = finder.findRequiredViewAsType(source, R.id.rl_mall_info, "field 'rlMallInfo'", RelativeLayout.class);
    target.ivGoodsImg = finder.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsColor = finder.findRequiredViewAsType(source, R.id.tv_goods_color, "field 'tvGoodsColor'", TextView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvBuyCount = finder.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.rlOrderInfo = finder.findRequiredViewAsType(source, R.id.rl_order_info, "field 'rlOrderInfo'", RelativeLayout.class);
    // The whole goods-detail row is the click target, while the image, name, color, price and
    // count widgets inside it are bound above without listeners.
    view = finder.findRequiredView(source, R.id.ll_goods_detail, "field 'llGoodsDetail' and method 'onViewClicked'");
    target.llGoodsDetail = finder.castView(view, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    llGoodsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here through llOrderGoodsState the complaint and refund labels are bound without
    // listeners; the fragment presumably toggles their visibility by state, but nothing here sets
    // it.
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
    // Coupon, price and freight widgets are plain display fields; any formatting of amounts
    // happens in the fragment, not here.
    target.tvCouponInfo = finder.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponInfo'", TextView.class);
    target.ivUsedCoupons = finder.findRequiredViewAsType(source, R.id.iv_used_coupons, "field 'ivUsedCoupons'", ImageView.class);
    target.tvOrderRmb = finder.findRequiredViewAsType(source, R.id.tv_order_rmb, "field 'tvOrderRmb'", TextView.class);
    target.tvActualPrice = finder.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.tvFreightFree = finder.findRequiredViewAsType(source, R.id.tv_freight_free, "field 'tvFreightFree'", TextView.class);
    target.llOrderPrice = finder.findRequiredViewAsType(source, R.id.ll_order_price, "field 'llOrderPrice'", LinearLayout.class);
    target.llOrderGoodsInfo = finder.findRequiredViewAsType(source, R.id.ll_order_goods_info, "field 'llOrderGoodsInfo'", LinearLayout.class);
    target.tvTuanRecHot = finder.findRequiredViewAsType(source, R.id.tv_tuan_rec_hot, "field 'tvTuanRecHot'", TextView.class);
    target.rlTuanDetailRecHot = finder.findRequiredViewAsType(source, R.id.rl_tuan_detail_rec_hot, "field 'rlTuanDetailRecHot'", RelativeLayout.class);
    // The NestedScrollView is bound as a field so the fragment can control scrolling of the detail
    // page directly.
    target.nsvTuanDetail = finder.findRequiredViewAsType(source, R.id.nsv_tuan_detail, "field 'nsvTuanDetail'", NestedScrollView.class);
    // Three path images and one path label are bound separately, so the fragment can set each
    // step's image independently.
    target.ivTuanPath1 = finder.findRequiredViewAsType(source, R.id.iv_tuan_path_1, "field 'ivTuanPath1'", ImageView.class);
    target.ivTuanPath2 = finder.findRequiredViewAsType(source, R.id.iv_tuan_path_2, "field 'ivTuanPath2'", ImageView.class);
    target.ivTuanPath3 = finder.findRequiredViewAsType(source, R.id.iv_tuan_path_3, "field 'ivTuanPath3'", ImageView.class);
    target.tvTuanPath3 = finder.findRequiredViewAsType(source, R.id.tv_tuan_path_3, "field 'tvTuanPath3'", TextView.class);
    // The field is tuanlc while the layout ID is ptlc_tuan_detail; the binding links them by ID,
    // so renaming either one means updating this line and the matching null in unbind.
    target.tuanlc = finder.findRequiredViewAsType(source, R.id.ptlc_tuan_detail, "field 'tuanlc'", TextView.class);
    target.luckTuanDetailJsTv = finder.findRequiredViewAsType(source, R.id.luck_tuan_detail_js_tv, "field 'luckTuanDetailJsTv'", TextView.class);
    target.luckTuanDetailPriceText = finder.findRequiredViewAsType(source, R.id.luck_tuan_detail_price_text, "field 'luckTuanDetailPriceText'", TextView.class);
    target.luckTuanDetailPriceNumber = finder.findRequiredViewAsType(source, R.id.luck_tuan_detail_price_number, "field 'luckTuanDetailPriceNumber'", TextView.class);
    target.luckTuanDetailPriceLl = finder.findRequiredViewAsType(source, R.id.luck_tuan_detail_price_ll, "field 'luckTuanDetailPriceLl'", LinearLayout.class);
    // The luckMost group (image, icon, user name, city, second image, outer layout) is
    // display-only and bound with no listener.
    target.luckMostIv = finder.findRequiredViewAsType(source, R.id.luck_most_iv, "field 'luckMostIv'", ImageView.class);
    target.luckMostIcon = finder.findRequiredViewAsType(source, R.id.luck_most_icon, "field 'luckMostIcon'", ImageView.class);
    target.luckMostUsername = finder.findRequiredViewAsType(source, R.id.luck_most_username, "field 'luckMostUsername'", TextView.class);
    target.luckMostCity = finder.findRequiredViewAsType(source, R.id.luck_most_city, "field 'luckMostCity'", TextView.class);
    target.luckMostMostiv = finder.findRequiredViewAsType(source, R.id.luck_most_mostiv, "field 'luckMostMostiv'", ImageView.class);
    target.luckMostOutLl = finder.findRequiredViewAsType(source, R.id.luck_most_out_ll, "field 'luckMostOutLl'", LinearLayout.class);
    target.tuanDetailDescNormalRl = finder.findRequiredViewAsType(source, R.id.tuan_detail_desc_normal_rl, "field 'tuanDetailDescNormalRl'", RelativeLayout.class);
    target.tvTuanDetailDescType = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_desc_type, "field 'tvTuanDetailDescType'", TextView.class);
    target.tvTuanDetailTitleLuck = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_title_luck, "field 'tvTuanDetailTitleLuck'", TextView.class);
    // Although named with an ll prefix, this field is cast to RelativeLayout, so the layout's view
    // must be a RelativeLayout or subclass or castView fails; the same holds for the other
    // ll-prefixed desc containers below.
    target.llTuanDetailPsqSuccessDesc = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_psq_success_desc, "field 'llTuanDetailPsqSuccessDesc'", RelativeLayout.class);
    target.tvTuanDetailDescSqtSuccess = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_desc_sqt_success, "field 'tvTuanDetailDescSqtSuccess'", TextView.class);
    // The success panel has two clickable buttons, share here and look on the next lookup, and
    // both feed onViewClicked, so the handler needs a distinct case for each ID.
    view = finder.findRequiredView(source, R.id.tv_tuan_detail_psq_success_share_btn, "field 'tvTuanDetailPsqSuccessShareBtn' and method 'onViewClicked'");
    target.tvTuanDetailPsqSuccessShareBtn = finder.castView(view, R.id.tv_tuan_detail_psq_success_share_btn, "field 'tvTuanDetailPsqSuccessShareBtn'", TextView.class);
    tvTuanDetailPsqSuccessShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tuan_detail_psq_success_look_btn, "field 'tvTuanDetailPsqSuccessLookBtn' and method 'onViewClicked'");
    target.tvTuanDetailPsqSuccessLookBtn = finder.castView(view, R.id.tv_tuan_detail_psq_success_look_btn, "field 'tvTuanDetailPsqSuccessLookBtn'", TextView.class);
    tvTuanDetailPsqSuccessLookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tuanDetailDescPsqSuccessRl = finder.findRequiredViewAsType(source, R.id.tuan_detail_desc_psq_success_rl, "field 'tuanDetailDescPsqSuccessRl'", RelativeLayout.class);
    // The fail panel mirrors the success panel's label, title and desc layout but has only one
    // clickable share button.
    target.tvTuanDetailDescFailType = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_desc_fail_type, "field 'tvTuanDetailDescFailType'", TextView.class);
    target.tvTuanDetailTitleFailLuck = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_title_fail_luck, "field 'tvTuanDetailTitleFailLuck'", TextView.class);
    target.llTuanDetailPsqFailDesc = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_psq_fail_desc, "field 'llTuanDetailPsqFailDesc'", RelativeLayout.class);
    target.tvTuanDetailDescSqtFail = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_desc_sqt_fail, "field 'tvTuanDetailDescSqtFail'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_tuan_detail_psq_fail_share_btn, "field 'tvTuanDetailPsqFailShareBtn' and method 'onViewClicked'");
    target.tvTuanDetailPsqFailShareBtn = finder.castView(view, R.id.tv_tuan_detail_psq_fail_share_btn, "field 'tvTuanDetailPsqFailShareBtn'", TextView.class);
    tvTuanDetailPsqFailShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tuanDetailDescPsqFailRl = finder.findRequiredViewAsType(source, R.id.tuan_detail_desc_psq_fail_rl, "field 'tuanDetailDescPsqFailRl'", RelativeLayout.class);
    // This psq-prefixed block repeats the desc pattern with its own IDs and share button; its
    // fields are distinct from the similarly named tvTuanDetail ones above.
    target.psqTvTuanDetailDescType = finder.findRequiredViewAsType(source, R.id.psq_tv_tuan_detail_desc_type, "field 'psqTvTuanDetailDescType'", TextView.class);
    target.psqTvTuanDetailTitleLuck = finder.findRequiredViewAsType(source, R.id.psq_tv_tuan_detail_title_luck, "field 'psqTvTuanDetailTitleLuck'", TextView.class);
    target.psqLlTuanDetailDesc = finder.findRequiredViewAsType(source, R.id.psq_ll_tuan_detail_desc, "field 'psqLlTuanDetailDesc'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.psq_tv_tuan_detail_share_btn, "field 'psqTvTuanDetailShareBtn' and method 'onViewClicked'");
    target.psqTvTuanDetailShareBtn = finder.castView(view, R.id.psq_tv_tuan_detail_share_btn, "field 'psqTvTuanDetailShareBtn'", TextView.class);
    psqTvTuanDetailShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.psqTuanDetailDescRl = finder.findRequiredViewAsType(source, R.id.psq_tuan_detail_desc_rl, "field 'psqTuanDetailDescRl'", RelativeLayout.class);
    // The hhm success block follows the same title, desc and share button layout with its own set
    // of IDs.
    target.tvTuanDetailHhmSuccessType = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_hhm_success_type, "field 'tvTuanDetailHhmSuccessType'", TextView.class);
    target.tvTuanDetailHhmSuccessLuck = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_hhm_success_luck, "field 'tvTuanDetailHhmSuccessLuck'", TextView.class);
    target.llTuanDetailHhmSuccessDesc = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_hhm_success_desc, "field 'llTuanDetailHhmSuccessDesc'", RelativeLayout.class);
    target.tvTuanDetailDescHhmSuccess = finder.findRequiredViewAsType(source, R.id.tv_tuan_detail_desc_hhm_success, "field 'tvTuanDetailDescHhmSuccess'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_tuan_detail_hhm_success_share_btn, "field 'tvTuanDetailHhmSuccessShareBtn' and method 'onViewClicked'");
    target.tvTuanDetailHhmSuccessShareBtn = finder.castView(view, R.id.tv_tuan_detail_hhm_success_share_btn, "field 'tvTuanDetailHhmSuccessShareBtn'", TextView.class);
    tvTuanDetailHhmSuccessShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tuanDetailDescHhmSuccessRl = finder.findRequiredViewAsType(source, R.id.tuan_detail_desc_hhm_success_rl, "field 'tuanDetailDescHhmSuccessRl'", RelativeLayout.class);
    // The go-tuan block is the last repeat of the desc pattern; its share button is the thirteenth
    // click target.
    target.psqTvGoTuanDetailDescType = finder.findRequiredViewAsType(source, R.id.psq_tv_go_tuan_detail_desc_type, "field 'psqTvGoTuanDetailDescType'", TextView.class);
    target.psqTvGoTuanDetailTitleLuck = finder.findRequiredViewAsType(source, R.id.psq_tv_go_tuan_detail_title_luck, "field 'psqTvGoTuanDetailTitleLuck'", TextView.class);
    target.psqLlGoTuanDetailDesc = finder.findRequiredViewAsType(source, R.id.psq_ll_go_tuan_detail_desc, "field 'psqLlGoTuanDetailDesc'", RelativeLayout.class);
    target.tvGoTuanDetailDesc = finder.findRequiredViewAsType(source, R.id.tv_go_tuan_detail_desc, "field 'tvGoTuanDetailDesc'", TextView.class);
    view = finder.findRequiredView(source, R.id.psq_tv_go_tuan_detail_share_btn, "field 'psqTvGoTuanDetailShareBtn' and method 'onViewClicked'");
    target.psqTvGoTuanDetailShareBtn = finder.castView(view, R.id.psq_tv_go_tuan_detail_share_btn, "field 'psqTvGoTuanDetailShareBtn'", TextView.class);
    psqTvGoTuanDetailShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.psqGoTuanDetailDescRl = finder.findRequiredViewAsType(source, R.id.psq_go_tuan_detail_desc_rl, "field 'psqGoTuanDetailDescRl'", RelativeLayout.class);
    // Bound without a type argument, so the field is a plain View with no cast, and any widget
    // type in the layout is accepted.
    target.luckTuanDetailView = finder.findRequiredView(source, R.id.luck_tuan_detail_view, "field 'luckTuanDetailView'");
    // Rule image, two rule texts and their outer container are display-only.
    target.luckActivityRuleIv = finder.findRequiredViewAsType(source, R.id.luck_activity_rule_iv, "field 'luckActivityRuleIv'", ImageView.class);
    target.luckActivityRuleTv1 = finder.findRequiredViewAsType(source, R.id.luck_activity_rule_tv1, "field 'luckActivityRuleTv1'", TextView.class);
    target.luckActivityRuleTv2 = finder.findRequiredViewAsType(source, R.id.luck_activity_rule_tv2, "field 'luckActivityRuleTv2'", TextView.class);
    target.lucktuandetailrulesout = finder.findRequiredViewAsType(source, R.id.luck_tuan_detail_rules_out, "field 'lucktuandetailrulesout'", LinearLayout.class);
    // The go-to-order-center row is cast to RelativeLayout despite its ll prefix; it is the
    // fourteenth and last click target.
    view = finder.findRequiredView(source, R.id.ll_go_order_center, "field 'llGoOrderCenter' and method 'onViewClicked'");
    target.llGoOrderCenter = finder.castView(view, R.id.ll_go_order_center, "field 'llGoOrderCenter'", RelativeLayout.class);
    llGoOrderCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases every reference this binding created so the fragment does not hold the views of a
   * layout that is being torn down. Call it once, typically when the fragment's view is destroyed.
   */
  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared while this.target is still set; it is
    // nulled only at the very end.
    T target = this.target;
    // A second unbind, or one after a failed clear, throws instead of hitting a null target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each fragment field drops the fragment's hold on the view tree; afterwards any
    // fragment code that touches these fields sees null, so it must not run between unbind and the
    // next bind.
    target.swipeLayout = null;
    target.rvMember = null;
    target.ivTuanState = null;
    target.ptvTuanRemainTime = null;
    target.llTuanRemainTime = null;
    target.tvTuanDetailTitle = null;
    target.tvTuanDetailDesc = null;
    target.tvTuanDetailBtn = null;
    target.tvTuanFollowPathMore = null;
    target.rvTuanWare = null;
    target.tuanToolbarBack = null;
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
    target.tvTuanRecHot = null;
    target.rlTuanDetailRecHot = null;
    target.nsvTuanDetail = null;
    target.ivTuanPath1 = null;
    target.ivTuanPath2 = null;
    target.ivTuanPath3 = null;
    target.tvTuanPath3 = null;
    target.tuanlc = null;
    target.luckTuanDetailJsTv = null;
    target.luckTuanDetailPriceText = null;
    target.luckTuanDetailPriceNumber = null;
    target.luckTuanDetailPriceLl = null;
    target.luckMostIv = null;
    target.luckMostIcon = null;
    target.luckMostUsername = null;
    target.luckMostCity = null;
    target.luckMostMostiv = null;
    target.luckMostOutLl = null;
    target.tuanDetailDescNormalRl = null;
    target.tvTuanDetailDescType = null;
    target.tvTuanDetailTitleLuck = null;
    target.llTuanDetailPsqSuccessDesc = null;
    target.tvTuanDetailDescSqtSuccess = null;
    target.tvTuanDetailPsqSuccessShareBtn = null;
    target.tvTuanDetailPsqSuccessLookBtn = null;
    target.tuanDetailDescPsqSuccessRl = null;
    target.tvTuanDetailDescFailType = null;
    target.tvTuanDetailTitleFailLuck = null;
    target.llTuanDetailPsqFailDesc = null;
    target.tvTuanDetailDescSqtFail = null;
    target.tvTuanDetailPsqFailShareBtn = null;
    target.tuanDetailDescPsqFailRl = null;
    target.psqTvTuanDetailDescType = null;
    target.psqTvTuanDetailTitleLuck = null;
    target.psqLlTuanDetailDesc = null;
    target.psqTvTuanDetailShareBtn = null;
    target.psqTuanDetailDescRl = null;
    target.tvTuanDetailHhmSuccessType = null;
    target.tvTuanDetailHhmSuccessLuck = null;
    target.llTuanDetailHhmSuccessDesc = null;
    target.tvTuanDetailDescHhmSuccess = null;
    target.tvTuanDetailHhmSuccessShareBtn = null;
    target.tuanDetailDescHhmSuccessRl = null;
    target.psqTvGoTuanDetailDescType = null;
    target.psqTvGoTuanDetailTitleLuck = null;
    target.psqLlGoTuanDetailDesc = null;
    target.tvGoTuanDetailDesc = null;
    target.psqTvGoTuanDetailShareBtn = null;
    target.psqGoTuanDetailDescRl = null;
    target.luckTuanDetailView = null;
    target.luckActivityRuleIv = null;
    target.luckActivityRuleTv1 = null;
    target.luckActivityRuleTv2 = null;
    target.lucktuandetailrulesout = null;
    target.llGoOrderCenter = null;

    // Listeners are removed through the stored views, because the matching fragment fields were
    // nulled just above. Each anonymous listener captures target, so leaving one attached would
    // keep the fragment reachable from a still-referenced view.
    tvTuanDetailBtnView.setOnClickListener(null);
    tvTuanDetailBtnView = null;
    tvTuanFollowPathMoreView.setOnClickListener(null);
    tvTuanFollowPathMoreView = null;
    tuanToolbarBackView.setOnClickListener(null);
    tuanToolbarBackView = null;
    ivMallLogoView.setOnClickListener(null);
    ivMallLogoView = null;
    tvMallNameView.setOnClickListener(null);
    tvMallNameView = null;
    llOrderContactMallView.setOnClickListener(null);
    llOrderContactMallView = null;
    llGoodsDetailView.setOnClickListener(null);
    llGoodsDetailView = null;
    tvTuanDetailPsqSuccessShareBtnView.setOnClickListener(null);
    tvTuanDetailPsqSuccessShareBtnView = null;
    tvTuanDetailPsqSuccessLookBtnView.setOnClickListener(null);
    tvTuanDetailPsqSuccessLookBtnView = null;
    tvTuanDetailPsqFailShareBtnView.setOnClickListener(null);
    tvTuanDetailPsqFailShareBtnView = null;
    psqTvTuanDetailShareBtnView.setOnClickListener(null);
    psqTvTuanDetailShareBtnView = null;
    tvTuanDetailHhmSuccessShareBtnView.setOnClickListener(null);
    tvTuanDetailHhmSuccessShareBtnView = null;
    psqTvGoTuanDetailShareBtnView.setOnClickListener(null);
    psqTvGoTuanDetailShareBtnView = null;
    llGoOrderCenterView.setOnClickListener(null);
    llGoOrderCenterView = null;

    // Cleared last, after all work that needed the target, so a repeated call fails the check at
    // the top.
    this.target = null;
  }
}
