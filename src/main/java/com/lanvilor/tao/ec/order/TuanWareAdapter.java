/*
 * Lists recommended products as rows with image, name, price, rating, score and sales count;
 * tapping a row opens that product's detail screen. The list is replaced through the constructor
 * or setItems and extended through addItems. RecyclerView's create and bind calls forward to
 * createWareView and bindWareView, and the Context captured while creating a row is used both for
 * image loading and for starting the detail screen, so a row must be created before it is bound or
 * clicked.
 */
package com.lanvilor.tao.ec.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.order.entity.ClusterRecommend;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.util.NumberFormatter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
class TuanWareAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds the caller's list reference as given, so addItems appends to that same list.
     */
    List<ClusterRecommend.ItemsBean> items;

    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
     */
    public TuanWareAdapter(List<ClusterRecommend.ItemsBean> items) {
        if (null == items) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public void setItems(List<ClusterRecommend.ItemsBean> items) {
        if (null == items) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }

        notifyDataSetChanged();
    }

    /**
     * The argument must not be null, since addAll throws on null. The inserted range starts at the
     * old size: with 10 rows and 5 new items the size becomes 15, so the range is 10 to 14, count
     * 5; a full rebind is then requested as well.
     */
    public void addItems(List<ClusterRecommend.ItemsBean> items) {
        this.items.addAll(items);
        // 局部刷新
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        // 全部刷新
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWareView(parent, viewType);
    }

    public WareView createWareView(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new WareView(LayoutInflater.from(context).inflate(R.layout.rv_item_tuan_detail_ware_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWareView((WareView) holder, position);
    }

    /**
     * The listener is set anew on every bind and captures this position's item, so a recycled
     * holder always opens the product it currently shows.
     */
    public void bindWareView(WareView holder, int position) {
        final ClusterRecommend.ItemsBean item = items.get(position);
        com.bumptech.glide.Glide.with(context)
                .load(item.getProductImage())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.loading))
                .into(holder.ivTuanWareIcon);
        // The same score drives both the star rating and the text beside it.
        holder.ratingBar.setRating(item.getScore());
        holder.tvTuanWareName.setText(item.getProductName());
        // The price is shown with a ¥ prefix after NumberFormatter formats it.
        holder.tvTuanWarePrice.setText("¥" + NumberFormatter.formatNumber(item.getPrice()));
        holder.tvTuanWareScore.setText(item.getScore() + "");
        // The sales count fills the %s slot after the fixed label, so 25 sales displays as the
        // label followed by 25.
        holder.tvTuanWareQuantity.setText(String.format("销量%s", item.getPurchasedQuantity()));
        // 跳转到商品详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the whole click so the tracing engine times the
                // navigation.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent targetIntent = new Intent(context, WareDetailActivity.class);
                // The detail screen receives id, image, price and name, so it can show them before
                // loading its own data.
                targetIntent.putExtra("ec_ware_id", item.getProductId());
                targetIntent.putExtra("ec_ware_image", item.getProductImage());
                targetIntent.putExtra("ec_ware_price", item.getPrice());
                targetIntent.putExtra("ec_ware_name", item.getProductName());
                context.startActivity(targetIntent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which must finish before
     * bindWareView reads them.
     */
    public class WareView extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_tuan_ware_icon)
        ImageView ivTuanWareIcon;
        @BindView(R.id.tv_tuan_ware_name)
        TextView tvTuanWareName;
        @BindView(R.id.tv_tuan_ware_price)
        TextView tvTuanWarePrice;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.tv_tuan_ware_score)
        TextView tvTuanWareScore;
        @BindView(R.id.tv_tuan_ware_quantity)
        TextView tvTuanWareQuantity;
        @BindView(R.id.ll)
        LinearLayout ll;

        public WareView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
