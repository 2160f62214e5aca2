/*
 * Fills a GoodsDetailActivity's view fields from its layout and later clears them. The constructor
 * looks up each view by id through the ButterKnife Finder and writes it straight into the target's
 * fields. For that reason it must run after the layout holding those ids exists in the source.
 * unbind nulls the same fields and then drops the target reference, so each instance supports one
 * bind followed by one unbind.
 */
package com.lanvilor.tao.home.productdetail;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.skyfishjy.library.RippleBackground;

/**
 * Generic over subclasses of GoodsDetailActivity so the same lookups serve any of them; the fields
 * are assigned directly, so in the activity they cannot be private.
 */
public class GoodsDetailUnbinder<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call throws an IllegalStateException if the id is not found in the
   * source or the view is not of the given class, and the quoted description names the field in
   * that message. The assignments run in order, so a failure leaves the earlier fields set and the
   * later ones untouched.
   */
  public GoodsDetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTopNewsViewpagerLl = finder.findRequiredViewAsType(source, R.id.top_news_viewpager_ll, "field 'mTopNewsViewpagerLl'", LinearLayout.class);
    target.mDotsLl = finder.findRequiredViewAsType(source, R.id.dots_ll, "field 'mDotsLl'", LinearLayout.class);
    target.mAppbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCommentSimple = finder.findRequiredViewAsType(source, R.id.comment_simple, "field 'mCommentSimple'", TextView.class);
    target.mCommentMin = finder.findRequiredViewAsType(source, R.id.comment_min, "field 'mCommentMin'", TextView.class);
    target.mCommentSimplePrice = finder.findRequiredViewAsType(source, R.id.comment_simple_price, "field 'mCommentSimplePrice'", TextView.class);
    target.mCommentSimplePrices = finder.findRequiredViewAsType(source, R.id.comment_simple_prices, "field 'mCommentSimplePrices'", TextView.class);
    target.mLook = finder.findRequiredViewAsType(source, R.id.look, "field 'mLook'", TextView.class);
    target.mTaobao = finder.findRequiredViewAsType(source, R.id.taobao, "field 'mTaobao'", TextView.class);
    target.mTaoPrice = finder.findRequiredViewAsType(source, R.id.tao_price, "field 'mTaoPrice'", TextView.class);
    target.mTianmao = finder.findRequiredViewAsType(source, R.id.tianmao, "field 'mTianmao'", TextView.class);
    target.mTmPrice = finder.findRequiredViewAsType(source, R.id.tm_price, "field 'mTmPrice'", TextView.class);
    target.mJd = finder.findRequiredViewAsType(source, R.id.jd, "field 'mJd'", TextView.class);
    target.mJdPrice = finder.findRequiredViewAsType(source, R.id.jd_price, "field 'mJdPrice'", TextView.class);
    target.mGuomei = finder.findRequiredViewAsType(source, R.id.guomei, "field 'mGuomei'", TextView.class);
    target.mGuomeiPrice = finder.findRequiredViewAsType(source, R.id.guomei_price, "field 'mGuomeiPrice'", TextView.class);
    target.mSUnin = finder.findRequiredViewAsType(source, R.id.SUnin, "field 'mSUnin'", TextView.class);
    target.mSUninPrice = finder.findRequiredViewAsType(source, R.id.SUnin_price, "field 'mSUninPrice'", TextView.class);
    target.mDd = finder.findRequiredViewAsType(source, R.id.dd, "field 'mDd'", TextView.class);
    target.mDdPrice = finder.findRequiredViewAsType(source, R.id.dd_price, "field 'mDdPrice'", TextView.class);
    target.mYamaxun = finder.findRequiredViewAsType(source, R.id.yamaxun, "field 'mYamaxun'", TextView.class);
    target.mYamaxunPrice = finder.findRequiredViewAsType(source, R.id.yamaxun_price, "field 'mYamaxunPrice'", TextView.class);
    target.mYihaodian = finder.findRequiredViewAsType(source, R.id.yihaodian, "field 'mYihaodian'", TextView.class);
    target.mYihaodianPrice = finder.findRequiredViewAsType(source, R.id.yihaodian_price, "field 'mYihaodianPrice'", TextView.class);
    // Both lists are RecyclerViews, so swapping the ids rv_goods and rv_goods_commend would raise
    // no error and would only show up as wrong content.
    target.mRvGoods = finder.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mRvGoodsCommend = finder.findRequiredViewAsType(source, R.id.rv_goods_commend, "field 'mRvGoodsCommend'", RecyclerView.class);
    target.mMore = finder.findRequiredViewAsType(source, R.id.click_more, "field 'mMore'", TextView.class);
    target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.scrollviewFirst = finder.findRequiredViewAsType(source, R.id.scrollview_first, "field 'scrollviewFirst'", ScrollView.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
    target.tvAmountPrice = finder.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    target.llWareItemAmount = finder.findRequiredViewAsType(source, R.id.ll_ware_item_amount, "field 'llWareItemAmount'", LinearLayout.class);
    target.tvRebatePriceTextsearch = finder.findRequiredViewAsType(source, R.id.tv_rebate_price_textsearch, "field 'tvRebatePriceTextsearch'", TextView.class);
    // Looked up as a RelativeLayout whatever the field name suggests; the element with this id
    // must be a RelativeLayout or binding throws.
    target.llWareItemTextsearch = finder.findRequiredViewAsType(source, R.id.ll_ware_item_textsearch, "field 'llWareItemTextsearch'", RelativeLayout.class);
    target.scroll1 = finder.findRequiredViewAsType(source, R.id.scroll1, "field 'scroll1'", NestedScrollView.class);
    target.wareToolbarBack = finder.findRequiredViewAsType(source, R.id.ware_toolbar_back, "field 'wareToolbarBack'", ImageView.class);
    target.tvGoodDetailTitleGood = finder.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodDetailTitleGood'", TextView.class);
    // Uses findRequiredView with no class, so any View under view_line is accepted and only its
    // presence is checked.
    target.line = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.llGoodDetail = finder.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llGoodDetail'", RelativeLayout.class);
    target.fengxaing1 = finder.findRequiredViewAsType(source, R.id.fengxaing1, "field 'fengxaing1'", ImageView.class);
    // The id good_detail_sr does not match the field name, so renaming either side must keep this
    // pairing.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.good_detail_sr, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The element with this id must be a third-party RippleBackground or a subclass, or the cast
    // check throws.
    target.rippleContent = finder.findRequiredViewAsType(source, R.id.ripple_content, "field 'rippleContent'", RippleBackground.class);
    target.rlRipple = finder.findRequiredViewAsType(source, R.id.rl_img_search_ripple, "field 'rlRipple'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and every clearing step act on the same
    // reference.
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the activity no longer references any of the bound views after
    // unbinding.
    target.mTopNewsViewpagerLl = null;
    target.mDotsLl = null;
    target.mAppbar = null;
    target.mCommentSimple = null;
    target.mCommentMin = null;
    target.mCommentSimplePrice = null;
    target.mCommentSimplePrices = null;
    target.mLook = null;
    target.mTaobao = null;
    target.mTaoPrice = null;
    target.mTianmao = null;
    target.mTmPrice = null;
    target.mJd = null;
    target.mJdPrice = null;
    target.mGuomei = null;
    target.mGuomeiPrice = null;
    target.mSUnin = null;
    target.mSUninPrice = null;
    target.mDd = null;
    target.mDdPrice = null;
    target.mYamaxun = null;
    target.mYamaxunPrice = null;
    target.mYihaodian = null;
    target.mYihaodianPrice = null;
    target.mRvGoods = null;
    target.mRvGoodsCommend = null;
    target.mMore = null;
    target.mWebview = null;
    target.scrollviewFirst = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;
    target.tvAmountPrice = null;
    target.llWareItemAmount = null;
    target.tvRebatePriceTextsearch = null;
    target.llWareItemTextsearch = null;
    target.scroll1 = null;
    target.wareToolbarBack = null;
    target.tvGoodDetailTitleGood = null;
    target.line = null;
    target.llGoodDetail = null;
    target.fengxaing1 = null;
    target.swipeRefreshLayout = null;
    target.rippleContent = null;
    target.rlRipple = null;

    // Cleared last, after every field is nulled, so this object also drops the activity and arms
    // the check above.
    this.target = null;
  }
}
