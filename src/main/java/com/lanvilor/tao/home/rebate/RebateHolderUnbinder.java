/*
 * Looks up thirteen views of one rebate order row and stores them in the holder's fields, then
 * nulls those same fields on unbind. The holder may read its fields only between construction and
 * unbind, and each binder can unbind just once.
 */
package com.lanvilor.tao.home.rebate;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class RebateHolderUnbinder<T extends RebOrderListAdapter.RebateHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required: findRequiredViewAsType fails when the id is absent from source or
     * the view is not of the given class, and the quoted field name is used in that error.
     */
    public RebateHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.ivMallLogo = finder.findRequiredViewAsType(source, R.id.iv_mall_logo, "field 'ivMallLogo'", ImageView.class);
        target.tvOrderNumber = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvRebateOrderStatus = finder.findRequiredViewAsType(source, R.id.tv_rebate_order_status, "field 'tvRebateOrderStatus'", TextView.class);
        target.rlMallInfo = finder.findRequiredViewAsType(source, R.id.rl_mall_info, "field 'rlMallInfo'", RelativeLayout.class);
        target.ivGoodsImg = finder.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
        target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsColor = finder.findRequiredViewAsType(source, R.id.tv_goods_color, "field 'tvGoodsColor'", TextView.class);
        target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvBuyCount = finder.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
        target.rlOrderInfo = finder.findRequiredViewAsType(source, R.id.rl_order_info, "field 'rlOrderInfo'", RelativeLayout.class);
        target.llGoodsDetail = finder.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
        target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.llOrderGoodsInfo = finder.findRequiredViewAsType(source, R.id.ll_order_goods_info, "field 'llOrderGoodsInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field bound in the constructor must also be nulled here, or the holder keeps
        // holding that view after unbind.
        target.ivMallLogo = null;
        target.tvOrderNumber = null;
        target.tvRebateOrderStatus = null;
        target.rlMallInfo = null;
        target.ivGoodsImg = null;
        target.tvGoodsName = null;
        target.tvGoodsColor = null;
        target.tvGoodsPrice = null;
        target.tvBuyCount = null;
        target.rlOrderInfo = null;
        target.llGoodsDetail = null;
        target.tvOrderTime = null;
        target.llOrderGoodsInfo = null;

        // Clearing target last marks this binder as spent, which is what the null check above
        // tests on a repeated call.
        this.target = null;
    }
}
