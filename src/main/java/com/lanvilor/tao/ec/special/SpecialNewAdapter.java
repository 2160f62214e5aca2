/*
 * Feeds a list of special-category products in which each row shows an image, name, price and
 * purchase count, and tapping a row opens the product detail screen. setItems replaces the items
 * wholesale and appendItems extends them. specialId should be set before rows are tapped, because
 * it travels with the detail intent. getItemViewType returns 1 for every position, so one row
 * layout and one holder class are used throughout.
 */
package com.lanvilor.tao.ec.special;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.util.NumberFormatter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class SpecialNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SpecialNewWare> items;
    private Context context;
    private long specialId;

    public SpecialNewAdapter(List<SpecialNewWare> items) {
        // A null list is replaced by an empty one, so getItemCount and appendItems never see null.
        this.items = items == null ? new ArrayList<SpecialNewWare>() : items;
    }

    public void setItems(List<SpecialNewWare> items) {
        this.items = items == null ? new ArrayList<SpecialNewWare>() : items;
        notifyDataSetChanged();
    }

    public void appendItems(List<SpecialNewWare> items) {
        // Adds to the current list in place. The inserted range starts at the old size: for
        // example, 10 existing items plus 4 new ones gives start 10 and count 4.
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is saved for Glide and for starting the detail activity in
        // onBindViewHolder.
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        // Only view type 1 produces a holder, and getItemViewType returns 1 for every position.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.rv_special_new_ware_v2, parent, false);
                viewHolder = new SpecialNew(view);
                break;
            }
            default: {
            }
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1: {
                final SpecialNewWare ware = items.get(position);
                SpecialNew specialNew = (SpecialNew) holder;
                // Glide loads the product image, center-cropped, into the row's image view, with
                // the request tied to the saved context.
                Glide.with(context)
                        .load(ware.getProductImage()).apply(new RequestOptions().centerCrop()).into(specialNew.specialNewItemImage);
                specialNew.specialNewItemName.setText(ware.getProductName());
                // The price is formatted by NumberFormatter and prefixed with a currency sign; the
                // next line puts the purchased quantity into the count label.
                specialNew.specialNewItemPrice.setText("¥" + NumberFormatter.formatNumber(ware.getPrice()));
                specialNew.specialNewItemPurchaseCount.setText(String.format("已团%s件", ware.getPurchasedQuantity()));
                // Each bind sets a new listener, replacing the one left from the row's previous
                // item, and that listener captures this position's ware.
                specialNew.llSpecialNewWare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click body is wrapped in the trace engine's enter and exit calls.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(context, WareDetailActivity.class);
                        // The extras carry the product id, specialId, and the image, price and
                        // name already known here, so the detail screen receives them with the
                        // intent.
                        intent.putExtra("ec_ware_id", ware.getProductId())
                                .putExtra("ec_ware_act_type", 2)
                                .putExtra("ec_ware_special_id", specialId)
                                .putExtra("ec_ware_image", ware.getProductImage())
                                .putExtra("ec_ware_price", ware.getPrice())
                                .putExtra("ec_ware_name", ware.getProductName());
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    /**
     * ButterKnife binds the five annotated views when the holder is constructed.
     */
    class SpecialNew extends RecyclerView.ViewHolder {
        @BindView(R.id.special_new_item_image)
        ImageView specialNewItemImage;
        @BindView(R.id.special_new_item_name)
        TextView specialNewItemName;
        @BindView(R.id.special_new_item_price)
        TextView specialNewItemPrice;
        @BindView(R.id.special_new_item_purchase_count)
        TextView specialNewItemPurchaseCount;
        @BindView(R.id.ll_special_new_ware)
        LinearLayout llSpecialNewWare;

        public SpecialNew(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
