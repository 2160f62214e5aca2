/*
 * Shows product items as recommendation cards in a RecyclerView, using a single row type backed by
 * the rv_recommend_ware_v2 layout. Binding fills each card from its ProductItemEntity: a price
 * badge chosen by amount type, an image loaded by Glide, text fields, and two click targets that
 * open different screens depending on the item type. The context is captured when a holder is
 * created and reused by binding and by the click handlers. setItems replaces the list, while
 * addItems appends to the list currently held.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.ProductItemEntity;
import com.lanvilor.tao.home.productdetail.GoodsDetailActivity;
import com.lanvilor.tao.util.NumberFormatter;
import com.lanvilor.tao.ware.WareActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class RecommendWareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * Never null, because both the constructor and setItems replace null with an empty list.
     */
    private List<ProductItemEntity> items;

    public RecommendWareAdapter(List<ProductItemEntity> items) {
        this.items = (items == null) ? new ArrayList<ProductItemEntity>() : items;
    }

    public void setItems(List<ProductItemEntity> list) {
        this.items = (list == null) ? new ArrayList<ProductItemEntity>() : list;
        notifyDataSetChanged();
    }
    /**
     * list must be non-null. It is appended to the held list in place, so the list passed to the
     * constructor or to setItems is modified too. Example: with 10 items, adding 5 gives size 15,
     * and the insert is reported at start 15-5=10 with count 5, followed by a full refresh.
     */
    public void addItems(List<ProductItemEntity> list){
        items.addAll(list);
        notifyItemRangeInserted(items.size()-list.size(),list.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured from the parent for binding, image loading and starting activities in the click
        // handlers.
        context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.rv_recommend_ware_v2, parent, false);
                holder = new SpecialNew(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType always returns 1, so this is the only branch that runs.
        switch (getItemViewType(position)) {
            case 1:
                final ProductItemEntity item = items.get(position);
                SpecialNew sn = (SpecialNew) holder;

                //初始化
                if (item.getAmountType() == 1) {
                    sn.llWareItemAmount.setVisibility(View.VISIBLE);
                    sn.llWareItemRebate.setVisibility(View.GONE);
                    sn.tvAmountPrice.setText("￥" + item.getAmountMoney());
                } else if (item.getAmountType() == 2) {
                    sn.llWareItemRebate.setVisibility(View.VISIBLE);
                    sn.llWareItemAmount.setVisibility(View.GONE);
                    sn.tvRebatePrice.setText("￥" + item.getAmountMoney());
                } else {
                    sn.llWareItemRebate.setVisibility(View.GONE);
                    sn.llWareItemAmount.setVisibility(View.GONE);
                }


                // Loads the picture URL into the item image, center-cropped to fill the view.
                com.bumptech.glide.Glide.with(context)
                        .load(item.getPicUrl())
                        .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                        .into(sn.specialNewItemImage);
                sn.specialNewItemFrom.setText(item.getPlatform());  //来源
                sn.specialNewItemName.setText(item.getTitle());    //商品名称
                sn.specialNewItemPrice.setText("¥" + NumberFormatter.formatNumber(item.getPrice()));

                // Tapping the inner ware layout always opens WareActivity with the item id,
                // whatever the item type. This differs from the whole-card click below.
                sn.llSpecialNewWare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enter and exit calls bracket the click handling so the tracing agent
                        // records the whole handler.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(context, WareActivity.class);
                        intent.putExtra("productId",item.getId());
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Type 1 shows the shop count and type 2 the sales figure. For any other type the
                // text is not set, so it keeps whatever the holder last displayed.
                if (item.getType() == 1) {
                    sn.specialNewItemPurchaseCount.setText(String.format("%s商家比价",item.getShopCount()));
                } else if (item.getType() == 2) {
                    sn.specialNewItemPurchaseCount.setText(String.format("销量%s万",item.getViewSales()));
                }

                //item view点击
                sn.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (item.getType()==2){
                            context.startActivity(new Intent(context,WareActivity.class).putExtra("productId",item.getPfromId()).putExtra("productType",2));
                        }else if (item.getType()==1){
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("productId",item.getId());
                            intent.putExtra("price",item.getPrice());
                            intent.putExtra("lv",item.getFromat());
                            intent.putExtra("pfrom",item.getPlatform());
                            context.startActivity(intent);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, matching the only case onCreateViewHolder handles.
        return 1;
    }

    /**
     * Holder for one recommendation card. Its annotated fields are filled by ButterKnife from the
     * inflated item view.
     */
    class SpecialNew extends RecyclerView.ViewHolder {

        @BindView(R.id.special_new_item_image)
        ImageView specialNewItemImage;
        @BindView(R.id.special_new_item_from)
        TextView specialNewItemFrom;
        @BindView(R.id.special_new_item_name)
        TextView specialNewItemName;
        @BindView(R.id.special_new_item_price)
        TextView specialNewItemPrice;
        @BindView(R.id.special_new_item_purchase_count)
        TextView specialNewItemPurchaseCount;
        @BindView(R.id.ll_special_new_ware)
        LinearLayout llSpecialNewWare;
        @BindView(R.id.ll_ware_item_amount)
        LinearLayout llWareItemAmount;
        @BindView(R.id.rl_category_gridview_item_name)
        RelativeLayout rlCategoryGridviewItemName;
        @BindView(R.id.tv_amount_price)
        TextView tvAmountPrice;
        @BindView(R.id.tv_rebate_price)
        TextView tvRebatePrice;
        @BindView(R.id.ll_ware_item_rebate)
        RelativeLayout llWareItemRebate;

        public SpecialNew(View itemView) {
            super(itemView);
            // Binds right after super so every annotated field is set before onBindViewHolder
            // reads it.
            ButterKnife.bind(this, itemView);
        }



    }

}
