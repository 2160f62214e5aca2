/*
 * Binds the widgets of a product detail screen to fields of a WareDetailActivity and wires ten of
 * those widgets to a single click handler, using Butter Knife's Finder and Unbinder types. The
 * constructor looks up each view in `source` by resource id, casts it to the field's type and
 * stores it on the target; for clickable views it also keeps the raw View here and attaches a
 * debouncing listener. `unbind` undoes this in a fixed order: target fields first, then the
 * listeners through the views saved here, then the target reference itself. It may be called only
 * once per instance.
 */
package com.lanvilor.tao.ec.ware;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ware.view.LuckProductTimerViews;

/**
 * Generic in T so the same binding can serve WareDetailActivity or a subclass; all field writes go
 * through `target`, so T must expose every field named below as assignable.
 */
public class WareDetailActivityBinding<T extends WareDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of `unbind`; a null value is what marks the
   * binding as already cleared.
   */
  protected T target;

  /**
   * Each of these ten fields holds the same view object as one of the target's clickable fields.
   * They are kept here because `unbind` nulls the target's fields before it removes the listeners,
   * so it cannot reach the views through the target at that point.
   */
  private View rlWareParamView;

  private View rlWareSizeView;

  private View rlAllCommentsView;

  private View wareToolbarBackView;

  private View wareToolbarShareView;

  private View llNavHomeView;

  private View llNavCustomerView;

  private View llNavFavoriteView;

  private View llSingleBuyView;

  private View llNavigationView;

  /**
   * Performs every lookup eagerly and in declaration order. Each `findRequired...` call fails if
   * the id is absent from `source` or the view is not of the requested class, and the quoted
   * description names the field in that error. If a lookup fails partway, the fields already
   * assigned stay set on the target and no binding object is returned, so `unbind` can't be called
   * to clear them.
   */
  public WareDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused as scratch for each clickable view: it holds the raw result of the lookup so the same
    // object can be cast, saved and given a listener.
    View view;
    // `findRequiredViewAsType` combines lookup and cast in one step; it is used for every field
    // that has no click binding.
    target.cbWareDetail = finder.findRequiredViewAsType(source, R.id.cb_ware_detail, "field 'cbWareDetail'", ConvenientBanner.class);
    // Resolved from the id `zhanwei_ware_iv`; the field name and the id name do not match, so a
    // search by one will not find the other.
    target.iv = finder.findRequiredViewAsType(source, R.id.zhanwei_ware_iv, "field 'iv'", ImageView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.wv_ware_detail_bottom, "field 'webView'", WebView.class);
    target.gScrollView = finder.findRequiredViewAsType(source, R.id.gsl_ware_detail_header, "field 'gScrollView'", NestedScrollView.class);
    target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llTitle'", RelativeLayout.class);
    target.tvGoodTitle = finder.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'", TextView.class);
    // This field is declared as a plain View, so no cast is requested.
    target.line = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.tvProductName = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvGroupPrice = finder.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tvGroupPrice'", TextView.class);
    target.tvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.llWareTitle = finder.findRequiredViewAsType(source, R.id.ll_ware_title, "field 'llWareTitle'", LinearLayout.class);
    target.wareRatingbar = finder.findRequiredViewAsType(source, R.id.ware_ratingbar, "field 'wareRatingbar'", AppCompatRatingBar.class);
    target.tvComments = finder.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvSales = finder.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.rlWareState = finder.findRequiredViewAsType(source, R.id.rl_ware_state, "field 'rlWareState'", RelativeLayout.class);
    target.tvWareDeac = finder.findRequiredViewAsType(source, R.id.tv_ware_deac, "field 'tvWareDeac'", TextView.class);
    target.llWarePromise = finder.findRequiredViewAsType(source, R.id.ll_ware_promise, "field 'llWarePromise'", LinearLayout.class);
    // Clickable views use a two-step form: a plain lookup whose description also names
    // `onViewClicked`, so a missing view reports both bindings, then `castView` for the typed
    // field.
    view = finder.findRequiredView(source, R.id.rl_ware_param, "field 'rlWareParam' and method 'onViewClicked'");
    target.rlWareParam = finder.castView(view, R.id.rl_ware_param, "field 'rlWareParam'", RelativeLayout.class);
    // Saved so that `unbind` can detach the listener after `target.rlWareParam` has been set to
    // null.
    rlWareParamView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier click
    // is still being handled. The flag that controls this is shared by every such listener, so two
    // bound views tapped together yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten click bindings route to this one method with the clicked view. The target must
        // tell the sources apart from `v`, for example by id, and any new clickable view added
        // here must be handled there.
        target.onViewClicked(v);
      }
    });
    // Same pattern as the parameter row: the raw view is cast for the target, kept locally for
    // `unbind`, and given a listener forwarding to `onViewClicked`.
    view = finder.findRequiredView(source, R.id.rl_ware_size, "field 'rlWareSize' and method 'onViewClicked'");
    target.rlWareSize = finder.castView(view, R.id.rl_ware_size, "field 'rlWareSize'", RelativeLayout.class);
    rlWareSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment count text and the comments list are plain lookups with no click binding, so
    // only their typed fields are set.
    target.tvWComments = finder.findRequiredViewAsType(source, R.id.tv_w_comments, "field 'tvWComments'", TextView.class);
    target.rvWareComments = finder.findRequiredViewAsType(source, R.id.rv_ware_comments, "field 'rvWareComments'", RecyclerView.class);
    // Only the "all comments" row is clickable in this section; the list above it gets no listener
    // from this binding.
    view = finder.findRequiredView(source, R.id.rl_all_comments, "field 'rlAllComments' and method 'onViewClicked'");
    target.rlAllComments = finder.castView(view, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
    rlAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWareCommentTotal = finder.findRequiredViewAsType(source, R.id.ll_ware_comment_total, "field 'llWareCommentTotal'", LinearLayout.class);
    target.ivShopIconUrl = finder.findRequiredViewAsType(source, R.id.iv_shop_icon_url, "field 'ivShopIconUrl'", ImageView.class);
    target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShopIn = finder.findRequiredViewAsType(source, R.id.iv_shop_in, "field 'ivShopIn'", ImageView.class);
    target.tvTopicRecGreat = finder.findRequiredViewAsType(source, R.id.tv_topic_rec_great, "field 'tvTopicRecGreat'", TextView.class);
    target.ivShopPImage1 = finder.findRequiredViewAsType(source, R.id.iv_shop_p_image_1, "field 'ivShopPImage1'", ImageView.class);
    target.tvShopPName1 = finder.findRequiredViewAsType(source, R.id.tv_shop_p_name_1, "field 'tvShopPName1'", TextView.class);
    target.tvShopPPrice1 = finder.findRequiredViewAsType(source, R.id.tv_shop_p_price_1, "field 'tvShopPPrice1'", TextView.class);
    // The three sales text views are looked up as a group before the product containers. Each one
    // still needs its own id to exist in the layout, or construction fails here.
    target.tvShopSales1 = finder.findRequiredViewAsType(source, R.id.tv_shop_p_sales_1, "field 'tvShopSales1'", TextView.class);
    target.tvShopSales2 = finder.findRequiredViewAsType(source, R.id.tv_shop_p_sales_2, "field 'tvShopSales2'", TextView.class);
    target.tvShopSales3 = finder.findRequiredViewAsType(source, R.id.tv_shop_p_sales_3, "field 'tvShopSales3'", TextView.class);
    // The three shop product slots each get an image, a name, a price and a container field,
    // filled in slot order 1, 2, 3. None of them has a click binding here.
    target.llShopProduct1 = finder.findRequiredViewAsType(source, R.id.ll_shop_product_1, "field 'llShopProduct1'", LinearLayout.class);
    target.ivShopPImage2 = finder.findRequiredViewAsType(source, R.id.iv_shop_p_image_2, "field 'ivShopPImage2'", ImageView.class);
    target.tvShopPName2 = finder.findRequiredViewAsType(source, R.id.tv_shop_p_name_2, "field 'tvShopPName2'", TextView.class);
    target.tvShopPPrice2 = finder.findRequiredViewAsType(source, R.id.tv_shop_p_price_2, "field 'tvShopPPrice2'", TextView.class);
    target.llShopProduct2 = finder.findRequiredViewAsType(source, R.id.ll_shop_product_2, "field 'llShopProduct2'", LinearLayout.class);
    target.ivShopPImage3 = finder.findRequiredViewAsType(source, R.id.iv_shop_p_image_3, "field 'ivShopPImage3'", ImageView.class);
    target.tvShopPName3 = finder.findRequiredViewAsType(source, R.id.tv_shop_p_name_3, "field 'tvShopPName3'", TextView.class);
    target.tvShopPPrice3 = finder.findRequiredViewAsType(source, R.id.tv_shop_p_price_3, "field 'tvShopPPrice3'", TextView.class);
    target.llShopProduct3 = finder.findRequiredViewAsType(source, R.id.ll_shop_product_3, "field 'llShopProduct3'", LinearLayout.class);
    target.llWareStore = finder.findRequiredViewAsType(source, R.id.ll_ware_store, "field 'llWareStore'", LinearLayout.class);
    target.rlWareContent = finder.findRequiredViewAsType(source, R.id.rl_ware_content, "field 'rlWareContent'", RelativeLayout.class);
    // The back control is bound as a TextView, not an ImageView, so the layout element with this
    // id must be a TextView or a subclass.
    view = finder.findRequiredView(source, R.id.ware_toolbar_back, "field 'wareToolbarBack' and method 'onViewClicked'");
    target.wareToolbarBack = finder.castView(view, R.id.ware_toolbar_back, "field 'wareToolbarBack'", TextView.class);
    wareToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Share uses the same flow as back. Both hand their clicks to `onViewClicked`.
    view = finder.findRequiredView(source, R.id.ware_toolbar_share, "field 'wareToolbarShare' and method 'onViewClicked'");
    target.wareToolbarShare = finder.castView(view, R.id.ware_toolbar_share, "field 'wareToolbarShare'", TextView.class);
    wareToolbarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Start of the bottom navigation group. The home, customer and favorite entries each get their
    // own listener, and each saved view is released separately in `unbind`.
    view = finder.findRequiredView(source, R.id.ll_nav_home, "field 'llNavHome' and method 'onViewClicked'");
    target.llNavHome = finder.castView(view, R.id.ll_nav_home, "field 'llNavHome'", LinearLayout.class);
    llNavHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nav_customer, "field 'llNavCustomer' and method 'onViewClicked'");
    target.llNavCustomer = finder.castView(view, R.id.ll_nav_customer, "field 'llNavCustomer'", LinearLayout.class);
    llNavCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Declared as a plain View on the target, so it is found without a type check.
    target.viewSingle = finder.findRequiredView(source, R.id.view_single, "field 'viewSingle'");
    // The favorite icon and label are separate non-clickable fields; clicks land on their
    // container, bound a few lines below.
    target.ivFavoriteImg = finder.findRequiredViewAsType(source, R.id.iv_favorite_img, "field 'ivFavoriteImg'", ImageView.class);
    target.tvFavorite = finder.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_nav_favorite, "field 'llNavFavorite' and method 'onViewClicked'");
    target.llNavFavorite = finder.castView(view, R.id.ll_nav_favorite, "field 'llNavFavorite'", LinearLayout.class);
    llNavFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSingleRmb = finder.findRequiredViewAsType(source, R.id.tv_single_rmb, "field 'tvSingleRmb'", TextView.class);
    target.tvSinglePrice = finder.findRequiredViewAsType(source, R.id.tv_single_price, "field 'tvSinglePrice'", TextView.class);
    // The single-buy container is clickable, while its currency and price text views above are
    // plain fields.
    view = finder.findRequiredView(source, R.id.ll_single_buy, "field 'llSingleBuy' and method 'onViewClicked'");
    target.llSingleBuy = finder.castView(view, R.id.ll_single_buy, "field 'llSingleBuy'", LinearLayout.class);
    llSingleBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three text views have no listener of their own; taps on them reach a handler only if a
    // clickable ancestor such as the navigation container below receives them.
    target.tvRmb = finder.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOpen = finder.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    // Last of the ten click bindings; after this the constructor only fills plain fields.
    view = finder.findRequiredView(source, R.id.ll_navigation, "field 'llNavigation' and method 'onViewClicked'");
    target.llNavigation = finder.castView(view, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    llNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGoodDetailBottom = finder.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
    target.tvSeckillPrice = finder.findRequiredViewAsType(source, R.id.tv_seckill_price, "field 'tvSeckillPrice'", TextView.class);
    target.tvOriginalSeckillPrice = finder.findRequiredViewAsType(source, R.id.tv_original_seckill_price, "field 'tvOriginalSeckillPrice'", TextView.class);
    // Cast to the custom LuckProductTimerViews type, so the layout must declare that class, or a
    // subclass, for this id.
    target.ptvCcPurchaseItem = finder.findRequiredViewAsType(source, R.id.ptv_cc_purchase_item, "field 'ptvCcPurchaseItem'", LuckProductTimerViews.class);
    target.llWareTitleSeckill = finder.findRequiredViewAsType(source, R.id.ll_ware_title_seckill, "field 'llWareTitleSeckill'", LinearLayout.class);
    target.tvProductSeckillName = finder.findRequiredViewAsType(source, R.id.tv_product_seckill_name, "field 'tvProductSeckillName'", TextView.class);
    target.rlShopHeader = finder.findRequiredViewAsType(source, R.id.rl_shop_header, "field 'rlShopHeader'", RelativeLayout.class);
    target.llShopProduct = finder.findRequiredViewAsType(source, R.id.ll_shop_product, "field 'llShopProduct'", LinearLayout.class);
    target.tvSoldOut = finder.findRequiredViewAsType(source, R.id.tv_ware_sold_out, "field 'tvSoldOut'", TextView.class);
    target.llStockUsable = finder.findRequiredViewAsType(source, R.id.ll_stock_usable, "field 'llStockUsable'", LinearLayout.class);
    // Despite its name, this field is bound to `rl_ware_xxx_content`; `rlWareContent` above is a
    // different view with id `rl_ware_content`.
    target.wareContent = finder.findRequiredViewAsType(source, R.id.rl_ware_xxx_content, "field 'wareContent'", RelativeLayout.class);
    target.tvWareAlreadySale = finder.findRequiredViewAsType(source, R.id.tv_ware_already_sale, "field 'tvWareAlreadySale'", TextView.class);
    target.tvWarePromise1 = finder.findRequiredViewAsType(source, R.id.tv_ware_promise_1, "field 'tvWarePromise1'", TextView.class);
    target.rlWarePromise1 = finder.findRequiredViewAsType(source, R.id.rl_ware_promise_1, "field 'rlWarePromise1'", RelativeLayout.class);
    target.tvWarePromise2 = finder.findRequiredViewAsType(source, R.id.tv_ware_promise_2, "field 'tvWarePromise2'", TextView.class);
    target.rlWarePromise2 = finder.findRequiredViewAsType(source, R.id.rl_ware_promise_2, "field 'rlWarePromise2'", RelativeLayout.class);
    target.tvWarePromise3 = finder.findRequiredViewAsType(source, R.id.tv_ware_promise_3, "field 'tvWarePromise3'", TextView.class);
    target.rlWarePromise3 = finder.findRequiredViewAsType(source, R.id.rl_ware_promise_3, "field 'rlWarePromise3'", RelativeLayout.class);
    // Another plain View lookup with no cast.
    target.viewStatueBar = finder.findRequiredView(source, R.id.view_statue_bar, "field 'viewStatueBar'");
    target.rlShopTt = finder.findRequiredViewAsType(source, R.id.rl_shop_tt, "field 'rlShopTt'", RelativeLayout.class);
    target.llPurchaseTimer = finder.findRequiredViewAsType(source, R.id.ll_purchase_timer, "field 'llPurchaseTimer'", LinearLayout.class);
    target.tvPurchaseNobegin = finder.findRequiredViewAsType(source, R.id.tv_purchase_nobegin, "field 'tvPurchaseNobegin'", TextView.class);
    // Field name `tvSeckillOut` and id `tv_purchase_seckill_out` differ; rename one and the
    // description string no longer matches.
    target.tvSeckillOut = finder.findRequiredViewAsType(source, R.id.tv_purchase_seckill_out, "field 'tvSeckillOut'", TextView.class);
    target.luckProductDetailRmb = finder.findRequiredViewAsType(source, R.id.luck_product_detail_rmb, "field 'luckProductDetailRmb'", TextView.class);
    target.luckProductDetailPrice = finder.findRequiredViewAsType(source, R.id.luck_product_detail_price, "field 'luckProductDetailPrice'", TextView.class);
    target.luckProductDetailType = finder.findRequiredViewAsType(source, R.id.luck_product_detail_type, "field 'luckProductDetailType'", TextView.class);
    target.luckProductDetailShenyu = finder.findRequiredViewAsType(source, R.id.luck_product_detail_shenyu, "field 'luckProductDetailShenyu'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.luckProductDetailActivetimeTv = finder.findRequiredViewAsType(source, R.id.luck_product_detail_activetime_tv, "field 'luckProductDetailActivetimeTv'", TextView.class);
    // A second LuckProductTimerViews field, separate from `ptvCcPurchaseItem`; each needs its own
    // id in the layout.
    target.luckProductDetailTime = finder.findRequiredViewAsType(source, R.id.luck_product_detail_time, "field 'luckProductDetailTime'", LuckProductTimerViews.class);
    target.luckProductDetailRl = finder.findRequiredViewAsType(source, R.id.luck_product_detail_rl, "field 'luckProductDetailRl'", RelativeLayout.class);
    target.llPriceSeckill = finder.findRequiredViewAsType(source, R.id.ll_price_seckill, "field 'llPriceSeckill'", LinearLayout.class);
    target.skillProductRl = finder.findRequiredViewAsType(source, R.id.skill_product_rl, "field 'skillProductRl'", RelativeLayout.class);
    // Writes the target's field named `view`, not the local variable `view` declared in this
    // constructor; the two only share a name.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.luckActivityRuleIv = finder.findRequiredViewAsType(source, R.id.luck_activity_rule_iv, "field 'luckActivityRuleIv'", ImageView.class);
    target.luckActivityRuleTv1 = finder.findRequiredViewAsType(source, R.id.luck_activity_rule_tv1, "field 'luckActivityRuleTv1'", TextView.class);
    target.luckActivityRuleTv2 = finder.findRequiredViewAsType(source, R.id.luck_activity_rule_tv2, "field 'luckActivityRuleTv2'", TextView.class);
    target.tvTtu = finder.findRequiredViewAsType(source, R.id.tv_ttu, "field 'tvTtu'", TextView.class);
    target.rlWebTrans = finder.findRequiredViewAsType(source, R.id.rl_web_trans, "field 'rlWebTrans'", RelativeLayout.class);
    target.activityProductDetailRulesLl = finder.findRequiredViewAsType(source, R.id.activity_product_detail_rules_ll, "field 'activityProductDetailRulesLl'", LinearLayout.class);
    target.singleTv = finder.findRequiredViewAsType(source, R.id.single_tv, "field 'singleTv'", TextView.class);
    // Field `locationTv` is bound from id `product_detail_location`.
    target.locationTv = finder.findRequiredViewAsType(source, R.id.product_detail_location, "field 'locationTv'", TextView.class);
    // Field `lucktimeout` comes from `luck_time_out_ll` and is cast to LinearLayout.
    target.lucktimeout = finder.findRequiredViewAsType(source, R.id.luck_time_out_ll, "field 'lucktimeout'", LinearLayout.class);
    target.tvskillgroup = finder.findRequiredViewAsType(source, R.id.tv_sales_seckill, "field 'tvskillgroup'", TextView.class);
    target.tvseckillnowprice = finder.findRequiredViewAsType(source, R.id.tv_now_seckill_price, "field 'tvseckillnowprice'", TextView.class);
    // Last lookup. Once the constructor returns normally, every bound field on the target is
    // non-null until `unbind` runs.
    target.psqovertv = finder.findRequiredViewAsType(source, R.id.tv_purchase_psq_out, "field 'psqovertv'", TextView.class);
  }

  /**
   * Releases the target's view references and detaches the ten listeners. A second call on the
   * same instance throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Read into a local because `this.target` is cleared at the end while the field writes below
    // still need it.
    T target = this.target;
    // A null target means `unbind` already ran; this check gives a clear error instead of a
    // NullPointerException on the saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled in the same order. After this, target code that
    // touches these fields gets null, so it must not run past teardown.
    target.cbWareDetail = null;
    target.iv = null;
    target.webView = null;
    target.gScrollView = null;
    target.llTitle = null;
    target.tvGoodTitle = null;
    target.line = null;
    target.tvProductName = null;
    target.tvGroupPrice = null;
    target.tvOriginalPrice = null;
    target.llWareTitle = null;
    target.wareRatingbar = null;
    target.tvComments = null;
    target.tvSales = null;
    target.rlWareState = null;
    target.tvWareDeac = null;
    target.llWarePromise = null;
    target.rlWareParam = null;
    target.rlWareSize = null;
    target.tvWComments = null;
    target.rvWareComments = null;
    target.rlAllComments = null;
    target.llWareCommentTotal = null;
    target.ivShopIconUrl = null;
    target.tvShopName = null;
    target.ivShopIn = null;
    target.tvTopicRecGreat = null;
    target.ivShopPImage1 = null;
    target.tvShopPName1 = null;
    target.tvShopPPrice1 = null;
    target.tvShopSales1 = null;
    target.tvShopSales2 = null;
    target.tvShopSales3 = null;
    target.llShopProduct1 = null;
    target.ivShopPImage2 = null;
    target.tvShopPName2 = null;
    target.tvShopPPrice2 = null;
    target.llShopProduct2 = null;
    target.ivShopPImage3 = null;
    target.tvShopPName3 = null;
    target.tvShopPPrice3 = null;
    target.llShopProduct3 = null;
    target.llWareStore = null;
    target.rlWareContent = null;
    target.wareToolbarBack = null;
    target.wareToolbarShare = null;
    target.llNavHome = null;
    target.llNavCustomer = null;
    target.viewSingle = null;
    target.ivFavoriteImg = null;
    target.tvFavorite = null;
    target.llNavFavorite = null;
    target.tvSingleRmb = null;
    target.tvSinglePrice = null;
    target.llSingleBuy = null;
    target.tvRmb = null;
    target.tvPrice = null;
    target.tvOpen = null;
    target.llNavigation = null;
    target.llGoodDetailBottom = null;
    target.tvSeckillPrice = null;
    target.tvOriginalSeckillPrice = null;
    target.ptvCcPurchaseItem = null;
    target.llWareTitleSeckill = null;
    target.tvProductSeckillName = null;
    target.rlShopHeader = null;
    target.llShopProduct = null;
    target.tvSoldOut = null;
    target.llStockUsable = null;
    target.wareContent = null;
    target.tvWareAlreadySale = null;
    target.tvWarePromise1 = null;
    target.rlWarePromise1 = null;
    target.tvWarePromise2 = null;
    target.rlWarePromise2 = null;
    target.tvWarePromise3 = null;
    target.rlWarePromise3 = null;
    target.viewStatueBar = null;
    target.rlShopTt = null;
    target.llPurchaseTimer = null;
    target.tvPurchaseNobegin = null;
    target.tvSeckillOut = null;
    target.luckProductDetailRmb = null;
    target.luckProductDetailPrice = null;
    target.luckProductDetailType = null;
    target.luckProductDetailShenyu = null;
    // A two-letter field, cleared like the rest.
    target.ll = null;
    target.luckProductDetailActivetimeTv = null;
    target.luckProductDetailTime = null;
    target.luckProductDetailRl = null;
    target.llPriceSeckill = null;
    target.skillProductRl = null;
    // Clears the target's `view` field; this binding's saved click views are handled in the block
    // below.
    target.view = null;
    target.luckActivityRuleIv = null;
    target.luckActivityRuleTv1 = null;
    target.luckActivityRuleTv2 = null;
    target.tvTtu = null;
    target.rlWebTrans = null;
    target.activityProductDetailRulesLl = null;
    target.singleTv = null;
    target.locationTv = null;
    target.lucktimeout = null;
    target.tvskillgroup = null;
    target.tvseckillnowprice = null;
    target.psqovertv = null;

    // Listeners are removed through the views saved by this binding, since the target's fields
    // were just nulled. Each saved view is then dropped, so the anonymous listeners no longer link
    // these views back to the target through this binding.
    rlWareParamView.setOnClickListener(null);
    rlWareParamView = null;
    rlWareSizeView.setOnClickListener(null);
    rlWareSizeView = null;
    rlAllCommentsView.setOnClickListener(null);
    rlAllCommentsView = null;
    wareToolbarBackView.setOnClickListener(null);
    wareToolbarBackView = null;
    wareToolbarShareView.setOnClickListener(null);
    wareToolbarShareView = null;
    llNavHomeView.setOnClickListener(null);
    llNavHomeView = null;
    llNavCustomerView.setOnClickListener(null);
    llNavCustomerView = null;
    llNavFavoriteView.setOnClickListener(null);
    llNavFavoriteView = null;
    llSingleBuyView.setOnClickListener(null);
    llSingleBuyView = null;
    // Last of the ten listener removals; the order matches the order in which the constructor
    // bound them.
    llNavigationView.setOnClickListener(null);
    llNavigationView = null;

    // Cleared last, so the null check at the top of `unbind` catches any later call.
    this.target = null;
  }
}
