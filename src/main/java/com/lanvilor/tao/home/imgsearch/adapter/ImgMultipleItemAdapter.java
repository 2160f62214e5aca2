/*
 * Feeds a RecyclerView with image-search results that mix three row kinds, chosen per item by
 * getItemType: a slogan row, a product row and an empty filler row. onCreateViewHolder inflates
 * the layout for the type and stores the parent's context in a shared field. The product holder
 * later uses that context for image loading and for opening WareActivity. Holders read the
 * adapter's items list by position when bound, so the list and the adapter positions must stay in
 * step.
 */
package com.lanvilor.tao.home.imgsearch.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.home.imgsearch.entity.ImgMultipleItem;
import com.lanvilor.tao.util.NumberFormatter;
import com.lanvilor.tao.ware.WareActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ImgMultipleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Never null, because both the constructor and setItems replace a null argument with a new
     * empty list.
     */
    private List<ImgMultipleItem> items;
    private Context context;

    public ImgMultipleItemAdapter(List<ImgMultipleItem> items) {
        this.items = items==null?new ArrayList<ImgMultipleItem>():items;
    }

    public void setItems(List<ImgMultipleItem> items) {
        this.items = items==null?new ArrayList<ImgMultipleItem>():items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, and a null argument would throw in addAll. The insert notice
     * covers the new tail: 10 items plus 4 gives a size of 14, so the range starts at 14 - 4 = 10
     * with count 4. A full refresh then follows.
     */
    public void addItems(List<ImgMultipleItem> items){
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Overwritten on every creation, and all holders share this one context.
        context = parent.getContext();
        // Type 1 is the slogan, 2 the product and 3 the blank filler; for any other type vh stays
        // null.
        switch (viewType){
            case 1:
                View flagView = LayoutInflater.from(context).inflate(R.layout.item_img_search_flag,parent,false);
                vh = new FlagViewHolder(flagView);
                break;

            case 2:
                View wareView = LayoutInflater.from(context).inflate(R.layout.item_img_search_ware,parent,false);
                vh = new WareView(wareView);
                break;

            case 3:
                View blankView = LayoutInflater.from(context).inflate(R.layout.item_img_search_blank,parent,false);
                vh = new BlankViewHolder(blankView);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 3 has no case here because the blank row has no data to bind.
        switch (getItemViewType(position)){
            case 1:
                FlagViewHolder flagViewHolder = (FlagViewHolder)holder;
                flagViewHolder.bindItem(position);
                break;

            case 2:
                WareView wareView = (WareView)holder;
                wareView.bindItem(position);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, which keeps onCreateViewHolder and onBindViewHolder
        // choosing the same holder class for a position.
        return items.get(position).getItemType();
    }

    /**
     * 填充空白数据
     */
    private class BlankViewHolder extends RecyclerView.ViewHolder{

        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 标语的data binding
     */
    private class FlagViewHolder extends RecyclerView.ViewHolder{

        private TextView flagText;

        public FlagViewHolder(View itemView) {
            super(itemView);
            flagText = (TextView) itemView.findViewById(R.id.img_search_flag);

        }

        public void bindItem(int position){
            flagText.setText(items.get(position).getFlag());
            // A new listener is set on every bind, and its body only reports the click to the
            // trace engine.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * 商品的data binding
     */
    class WareView extends RecyclerView.ViewHolder{

        /**
         * These fields are package-visible rather than private so that WareViewUnbinder can assign
         * them directly.
         */
        @BindView(R.id.category_gridview_item_image)
        ImageView imageView;

        @BindView(R.id.tv_amount_price)
        TextView tvAmountPrice;

        @BindView(R.id.ll_ware_item_amount)
        LinearLayout llWareItemAmount;

        @BindView(R.id.tv_rebate_price)
        TextView tvRebatePrice;

        @BindView(R.id.ll_ware_item_rebate)
        RelativeLayout llWareItemRebate;

        @BindView(R.id.tv_category_gridview_item_from)
        TextView itemFrom;

        @BindView(R.id.category_gridview_item_name)
        TextView itemName;

        @BindView(R.id.category_gridview_item_price)
        TextView itemPrice;

        @BindView(R.id.category_gridview_item_commant)
        TextView itemComment;


        public WareView(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they stay null until this runs.
            ButterKnife.bind(this,itemView);
        }

        public void bindItem(int position){
            // Final because the click listener below still reads it after bindItem returns.
            final ProductItemBean bean = items.get(position).getBean();
            // Amount type 1 shows only the amount box, 2 only the rebate box, and anything else
            // hides both. Each branch sets both views because a recycled holder keeps the
            // visibility of its last item. For example, type 2 with amountMoney 5 shows "￥5" in
            // the rebate box.
            if(bean.getAmountType() == 1){
                llWareItemAmount.setVisibility(View.VISIBLE);
                llWareItemRebate.setVisibility(View.GONE);
                tvAmountPrice.setText("￥"+bean.getAmountMoney());
            }else if(bean.getAmountType() == 2){
                llWareItemRebate.setVisibility(View.VISIBLE);
                llWareItemAmount.setVisibility(View.GONE);
                tvRebatePrice.setText("￥"+bean.getAmountMoney());
            }else{
                llWareItemRebate.setVisibility(View.GONE);
                llWareItemAmount.setVisibility(View.GONE);
            }
            itemName.setText(bean.getPname());
            // The price text is the bean's symbol followed by the price as formatted by
            // NumberFormatter.
            itemPrice.setText(bean.getSymbol() + NumberFormatter.formatNumber(bean.getPrice()));
            // Formatting with %s turns the remark count into its string form before it is shown.
            itemComment.setText(String.format("%s", bean.getRemarkCount()));
            itemFrom.setText(bean.getPfrom());

            // Uses the product image and falls back to the source image only when the first is
            // null. Full disk caching, center crop and the loading placeholder apply either way.
            Glide.with(context).load(bean.getImage()!=null?bean.getImage():bean.getPfromImage()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).
                    centerCrop().placeholder(R.drawable.loading)).into(imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The product id is passed as a string extra named productId, so id 42 becomes
                    // "42".
                    Intent intent = new Intent(context, WareActivity.class);
                    intent.putExtra("productId",bean.getId()+"");
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

    }
}
