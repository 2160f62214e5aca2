/*
 * A RecyclerView adapter that lists rebate orders, one card per RebateOrder. The inner
 * RebateHolder binds its views with ButterKnife and reads the adapter's orders list and context
 * directly. It renders a pending order (status 0) differently from the other statuses. context is
 * captured when a holder is created, and bind then uses it for Glide and colours. setOrders
 * replaces the list reference; appendOrders adds into the current list.
 */
package com.lanvilor.tao.home.rebate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;

import java.util.ArrayList;
import java.util.List;

class RebOrderListAdapter extends RecyclerView.Adapter {

    /**
     * The parent's context, set in createHolder. Every bind runs after at least one holder has
     * been created, so this field is set by the time bind reads it.
     */
    private Context context;
    /**
     * Never null after construction or setOrders, because a null argument is replaced with an
     * empty list. The list is the caller's own object, not a copy, so later appends also change
     * the caller's list.
     */
    List<RebateOrder> orders;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RebateHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RebOrderListAdapter(List<RebateOrder> data) {
        this.orders = data == null ? new ArrayList<RebateOrder>() : data;
    }
    public void setOrders(List<RebateOrder> data) {
        this.orders = data == null ? new ArrayList<RebateOrder>() : data;
        notifyDataSetChanged();
    }

    /**
     * data must not be null; unlike setOrders, it is not replaced with an empty list. The inserted
     * range starts at the old size. For example, with 10 existing orders and 5 new ones, the range
     * is 10..14.
     */
    public void appendOrders(List<RebateOrder> data) {
        this.orders.addAll(data);
        notifyItemRangeInserted(this.orders.size() - data.size(), data.size());
        notifyDataSetChanged();
    }

    public RebateHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Passing the parent with attachToRoot false lets the layout's root params apply without
        // adding the view to the parent itself.
        return new RebateHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_rebate_order, parent, false));
    }

    public void bindHolder(RebateHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class RebateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.ll_goods_detail)
        LinearLayout llGoodsDetail;
        @BindView(R.id.rl_mall_info)
        RelativeLayout rlMallInfo;
        @BindView(R.id.rl_order_info)
        RelativeLayout rlOrderInfo;
        @BindView(R.id.iv_mall_logo)
        ImageView ivMallLogo;
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_color)
        TextView tvGoodsColor;
        @BindView(R.id.ll_order_goods_info)
        LinearLayout llOrderGoodsInfo;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_buy_count)
        TextView tvBuyCount;
        @BindView(R.id.tv_rebate_order_status)
        TextView tvRebateOrderStatus;

        public RebateHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field above from itemView. It has to run before bind touches
            // any of them.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            RebateOrder order = orders.get(position);

            tvOrderNumber.setText("订单编号: " + order.getOrderId());
            // The order image is circle-cropped, with the loading drawable shown until it arrives.
            Glide.with(context)
                    .load(order.getPimage())
                    .apply(new RequestOptions().placeholder(R.drawable.loading).circleCrop())
                    .into(ivGoodsImg);
            tvOrderTime.setText("下单时间: " + order.getCreateTime());
            // Status 0 is a pending order. It shows the rebate text and order info in the main
            // colour, and the price and count views are hidden.
            if (order.getStatus() == 0) {
                tvGoodsName.setTextColor(ContextCompat.getColor(context, R.color.deep_main_color));
                tvGoodsName.setText(order.getRebateText());
                tvGoodsColor.setText(order.getOrderInfo());
                tvRebateOrderStatus.setText("待确认");
                tvGoodsPrice.setVisibility(View.GONE);
                tvBuyCount.setVisibility(View.GONE);
            } else {
                // A holder a pending order used comes back with these changed.
                tvGoodsName.setTextColor(ContextCompat.getColor(context, R.color.deep_normal_color));
                // These views are made visible explicitly because a recycled holder may have been
                // hidden by a pending order.
                tvGoodsPrice.setVisibility(View.VISIBLE);
                tvBuyCount.setVisibility(View.VISIBLE);
                tvGoodsName.setText(order.getPname());
                tvGoodsPrice.setText("￥" + order.getPrice());

                // Builds "返利:" followed by "￥X元", where only the "￥X元" part is coloured. For
                // example, amountMoney 3.5 gives "返利:￥3.5元", with "￥3.5元" in deep_main_color.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("返利:");
                String rebate = String.format("￥%s元", order.getAmountMoney());
                SpannableString spannableString = new SpannableString(rebate);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.deep_main_color)), 0, rebate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);

                tvBuyCount.setText(builder);
                // Status 1 reads "最近下单" and tells the user the rebate arrives after receipt is
                // confirmed. Any other non-zero status reads "近期到账" and shows the settlement time
                // followed by "发放".
                tvRebateOrderStatus.setText(order.getStatus() == 1 ? "最近下单" : "近期到账");
                tvGoodsColor.setText(order.getStatus() == 1 ? "确认收货后返利到账" : order.getSettlementTime() + "发放");
            }
        }
    }
}
