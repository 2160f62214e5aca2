/*
 * Feeds a RecyclerView with a header row followed by one row per store product. getItemViewType
 * picks a view type, onCreateViewHolder inflates the layout that matches it, and onBindViewHolder
 * fills product rows from items. Callers supply data through replaceItems or appendItems, and both
 * redraw every row. Tapping a product row opens WareDetailActivity with that product's details.
 */
package com.lanvilor.tao.ec.mystore.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.entity.StoreDetailEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class StoreItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int headerState;
    /**
     * Products in display order. The header takes position 0, so adapter position p shows
     * items.get(p-1).
     */
    private List<StoreDetailEntity.DataBean.PageInfoVwBean.ItemsBean> items = new ArrayList<>();

    public static final int TYPE_HEAD = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOOTER = 2;
    private int headType = TYPE_HEAD;
    private int normalType = TYPE_NORMAL;
    private int footType = TYPE_FOOTER;

    public StoreItemAdapter() {
        headerState = 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Every other position in range is a product row, for
        // example position 3 binds items.get(2).
        return position == 0 ? headType : position == getItemCount() ? footType : normalType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches none of the three type fields.
        RecyclerView.ViewHolder holder = null;
        if (viewType == headType) {
            // The view is inflated with no parent, so the list's layout params are not applied at
            // inflate time.
            View v = View.inflate(parent.getContext(), R.layout.item_mystore_head_v2, null);
            holder = new HeaderViewHolder(v);
        } else if (viewType == normalType) {
            View v = View.inflate(parent.getContext(), R.layout.item_mystore_normal_v2, null);
            holder = new ItemViewHolder(v);
        } else if (viewType == footType) {
            View v = View.inflate(parent.getContext(), R.layout.recycler_load_more_layout, null);
            holder = new FooterViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header row has no data bound to it.
        if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof ItemViewHolder) {
            // Glide shows the loading drawable until the product image arrives. The lines after
            // this one write the price with a yuan sign, the score with a points suffix, and the
            // sales count as the number of pieces sold.
            Glide.with(holder.itemView.getContext()).load(items.get(position-1).getProductImg())
                    .apply(new RequestOptions().placeholder(R.drawable.loading)).into(((ItemViewHolder) holder).icon);
            ((ItemViewHolder) holder).intro.setText(items.get(position-1).getProductName());
            ((ItemViewHolder) holder).price.setText("\u00a5" + items.get(position-1).getPrice());
            ((ItemViewHolder) holder).ratingBar.setRating(items.get(position-1).getScore());
            ((ItemViewHolder) holder).scoreText.setText(items.get(position-1).getScore() + "分");
            ((ItemViewHolder) holder).salesText.setText("已售" + items.get(position-1).getSales() + "件");

            ((ItemViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls wrap the click so the tracing agent can time it.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = new Intent(holder.itemView.getContext(), WareDetailActivity.class);
                    // The click uses the position captured when the row was bound, and indexes
                    // items with it at click time.
                    intent.putExtra("ec_ware_id", items.get(position-1).getProductId());
                    intent.putExtra("ec_ware_image", items.get(position-1).getProductImg());
                    intent.putExtra("ec_ware_price", items.get(position-1).getPrice());
                    intent.putExtra("ec_ware_name", items.get(position-1).getProductName());
                    holder.itemView.getContext().startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    // One header row precedes the items
    @Override
    public int getItemCount() {
        // An empty list gives 0, so the header is hidden too. With 5 products the count is 6.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    /**
     * Leaves items holding exactly the elements of list, in order, and then redraws all rows.
     */
    public void replaceItems(List<StoreDetailEntity.DataBean.PageInfoVwBean.ItemsBean> list) {
        items.clear();
        list.addAll(items);
        items.removeAll(items);
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds the new products after the existing ones. For example, 10 existing plus 5 new gives a
     * count of 16, then all rows are redrawn.
     */
    public void appendItems(List<StoreDetailEntity.DataBean.PageInfoVwBean.ItemsBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setHeaderState(int headerState) {
        // Stores the new state and redraws all rows.
        this.headerState = headerState;
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView icon;
        TextView intro;
        TextView price;
        TextView salesText;
        TextView scoreText;
        AppCompatRatingBar ratingBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder by their ids in item_mystore_normal_v2, so
            // binding does not repeat these lookups.
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll);
            icon = (ImageView) itemView.findViewById(R.id.item_mysotre_icon);
            intro = (TextView) itemView.findViewById(R.id.item_mystore_jianjie);
            price = (TextView) itemView.findViewById(R.id.item_mystore_price);
            ratingBar = (AppCompatRatingBar) itemView.findViewById(R.id.service_ratingbar);
            scoreText = (TextView) itemView.findViewById(R.id.item_mystore_pingfen);
            salesText = (TextView) itemView.findViewById(R.id.item_mystore_yituan);

        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView footText;
        private ProgressBar progressBar;
        private LinearLayout footLayout;

        /**
         * Holds the text, progress spinner and container views from recycler_load_more_layout.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            footText = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro);
            footLayout = (LinearLayout) itemView.findViewById(R.id.foot_ll);
        }
    }
}
