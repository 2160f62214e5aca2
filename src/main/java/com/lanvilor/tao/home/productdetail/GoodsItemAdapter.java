/*
 * Shows same-item search results in a RecyclerView and opens a product when a row is tapped. Items
 * live in one list: addItems appends to it and replaceItems overwrites it, and both then refresh
 * the whole adapter. onCreateViewHolder inflates a row and remembers the parent's Context, and
 * onBindViewHolder fills the row from the item at that position. A tap copies the item into a
 * ProductItemBean, then, depending on platform, amount type and login flag, opens the JD page via
 * Kepler, the login screen or WareActivity.
 */
package com.lanvilor.tao.home.productdetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.entity.TextSearchSameEntity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.ware.WareActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class GoodsItemAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for getItemCount and every bind; it is never reassigned, only cleared and
     * refilled.
     */
    private List<TextSearchSameEntity.DataBean.ItemsBean> items = new ArrayList<>();
    private int unusedCount;
    /**
     * Set on each createHolder and read by the click listener to start activities; a click can
     * only reach a row that has been created, so it is set by then.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place rows are made.
        bindHolder((GoodsItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GoodsItemViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflates goods_items_first with no parent, so the row is not attached here; the
        // RecyclerView attaches it itself.
        View view = View.inflate(parent.getContext(), R.layout.goods_items_first, null);
        return new GoodsItemViewHolder(view);
    }

    public void bindHolder(GoodsItemViewHolder holder, final int position) {

        // The item is fetched again by index in the lines below and in the click listener rather
        // than reused from this local.
        TextSearchSameEntity.DataBean.ItemsBean itemsBean = items.get(position);
        // Amount type 1 shows the amount block and 2 shows the text-search block. Any other value
        // hides both blocks.
        if (itemsBean.getAmountType() == 1) {
            holder.llAmount.setVisibility(View.VISIBLE);
            holder.llTextsearch.setVisibility(View.GONE);
            // For an amountMoney of 5 this shows "¥5"; the value is concatenated as is.
            holder.tvAmountPrice.setText("¥" + itemsBean.getAmountMoney());
        } else if (itemsBean.getAmountType() == 2) {
            holder.llAmount.setVisibility(View.GONE);
            holder.llTextsearch.setVisibility(View.VISIBLE);
            holder.tvRebatePrice.setText("¥" + itemsBean.getAmountMoney());
        } else {
            holder.llAmount.setVisibility(View.GONE);
            holder.llTextsearch.setVisibility(View.GONE);
        }
        // priceMin shows the item title, not a price.
        holder.priceMin.setText(items.get(position).getTitle());

        // Zero sales uses INVISIBLE rather than GONE, so the row keeps its layout space; 120 sales
        // would show the sales prefix followed by 120.
        if (items.get(position).getViewSales() == 0) {
            holder.priceMecheat.setVisibility(View.INVISIBLE);
        } else {
            holder.priceMecheat.setVisibility(View.VISIBLE);
            holder.priceMecheat.setText("销量" + items.get(position).getViewSales());
        }
        holder.titleFirst.setText(items.get(position).getPlatform());
        holder.prices.setText("¥" + items.get(position).getPrice());
        // Loads the picture URL into the icon and shows the loading drawable as a placeholder
        // while the request runs.
        Glide.with(holder.itemView.getContext()).load(items.get(position).getPicUrl()).apply(new RequestOptions().placeholder(R.drawable.loading)).into(holder.icon);
        // The listener captures position, so it reads whichever item sits at that index when the
        // tap happens.
        holder.liOut.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Paired with onClickEventExit, which each of the three branches below calls
                // before leaving.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Copies the item's fields into one bean, which the branches below then read for
                // platform, URL and amount type.
                ProductItemBean product = new ProductItemBean();
                product.setId(items.get(position).getId());
                product.setPname(items.get(position).getTitle());
                product.setPfromId(items.get(position).getPfromId());
                product.setPrice(items.get(position).getPrice());
                product.setPfrom(items.get(position).getPlatform());
                product.setImage(items.get(position).getPicUrl()); //传递图片的URL地址
                product.setDetailUrl(items.get(position).getDetailUrl());//跳转京东电商详情页，需要传递URL地址
                product.setAmountType(items.get(position).getAmountType());
                // Concatenating with an empty string turns the amount into text, so 5 becomes "5".
                product.setAmountMoney("" + items.get(position).getAmountMoney());
                // Only the JD platform string takes this branch: it opens detailUrl in the Kepler
                // SDK web view and never reaches the login check.
                if (product.getPfrom().equals("京东")){
                    KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
                    try {
                        KeplerApiManager.getWebViewService().openJDUrlWebViewPage(product.getDetailUrl(), keplerAttachParameter);
                    } catch (KeplerBufferOverflowException e) {
                        // The exception is only printed, so the tap then does nothing further
                        // beyond ending the trace.
                        e.printStackTrace();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }else {

                    // Shows the login screen instead of the detail page when amount type is 1 and
                    // PreferenceHelper.getInstance().getBoolean("isLogin") is false.
                    if (product.getAmountType() == 1 && !PreferenceHelper.getInstance().getBoolean("isLogin")) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // Passes the id as a string and the whole bean as extras for WareActivity to
                    // read.
                    Intent intent = new Intent(context, WareActivity.class);
                    intent.putExtra("productId", product.getId() + "");
                    intent.putExtra("product", product);
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up all row views once, at creation, so bindHolder only has to set their content.
     */
    public class GoodsItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout liOut;
        ImageView icon;
        TextView titleFirst;
        TextView titleComment;
        TextView priceMecheat;
        TextView prices;
        TextView priceMin;
        TextView priceSingle;
        LinearLayout llAmount;
        TextView tvAmountPrice;
        RelativeLayout llTextsearch;
        TextView tvRebatePrice;

        public GoodsItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon_product);
            titleFirst = (TextView) itemView.findViewById(R.id.title_product_first);
            titleComment = (TextView) itemView.findViewById(R.id.title_product_comment);
            prices = (TextView) itemView.findViewById(R.id.prices);
            priceMin = (TextView) itemView.findViewById(R.id.price_tv_min);
            priceSingle = (TextView) itemView.findViewById(R.id.price_single);
            priceMecheat = (TextView) itemView.findViewById(R.id.price_mecheat);
            liOut = (LinearLayout) itemView.findViewById(R.id.li_out);
            llAmount = (LinearLayout) itemView.findViewById(R.id.ll_ware_item_amount);
            tvAmountPrice = (TextView) itemView.findViewById(R.id.tv_amount_price);
            llTextsearch = (RelativeLayout) itemView.findViewById(R.id.ll_ware_item_textsearch);
            tvRebatePrice = (TextView) itemView.findViewById(R.id.tv_rebate_price_textsearch);
        }
    }

    /**
     * Appends to the current list, then redraws the whole adapter rather than just the new range.
     */
    public void addItems(List<TextSearchSameEntity.DataBean.ItemsBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Traced: items is cleared first, so list.addAll(items) and items.removeAll(items) work on an
     * empty list and change nothing. items ends up holding exactly list's elements in order, list
     * stays as passed, and then the whole adapter refreshes.
     */
    public void replaceItems(List<TextSearchSameEntity.DataBean.ItemsBean> list) {

        items.clear();
        list.addAll(items);
        items.removeAll(items);
        items.addAll(list);
        notifyDataSetChanged();

    }

}
