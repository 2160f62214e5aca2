/*
 * Shows UserCollectItemEntity rows in a RecyclerView, inflating one rv_user_collect_item layout
 * per entry. onCreateViewHolder and onBindViewHolder only delegate to the public createUserHolder
 * and bindUserHolder. Creating a holder records the parent's Context, which binding later passes
 * to Glide, so a holder must be created before any bind. Binding fills the texts, chooses the
 * amount or rebate row from the item's amount type, and sets a click callback that reports the
 * position to the listener given to setOnItemClickListener. setItems replaces the list and
 * appendItems extends it.
 */
package com.lanvilor.tao.community.post.adapter;

import android.content.Context;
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
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.UserCollectItemEntity;
import com.lanvilor.tao.util.NumberFormatter;
import com.lanvilor.tao.util.glideutils.GlideCircleTransform;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户已经收集的商品列表
 */
public class PostUserAdapter extends RecyclerView.Adapter<PostUserAdapter.UserHolder> {
    /**
     * Set on each holder creation and null until the first one.
     */
    Context context;
    /**
     * Never null, because the constructor and setItems both swap a null argument for an empty
     * list.
     */
    List<UserCollectItemEntity> items;
    private PostUserAdapter.UserClickListener listener;

    public PostUserAdapter(List<UserCollectItemEntity> items) {
        // The caller's list is kept as the backing list, so a caller who changes it must notify
        // the adapter.
        this.items = items == null ? new ArrayList<UserCollectItemEntity>() : items;
    }

    @Override
    public PostUserAdapter.UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(final PostUserAdapter.UserHolder holder, int position) {
        bindUserHolder(holder,position);
    }


    /**
     * 更新items
     */
    public void setItems(List<UserCollectItemEntity> items) {
        this.items = items == null ? new ArrayList<UserCollectItemEntity>() : items;
        notifyDataSetChanged();
    }

    /**
     * @return 返回items。
     */
    public List<UserCollectItemEntity> getItems() {
        // Returns the backing list itself, so edits made through it need a notify call before the
        // view shows them.
        return items;
    }

    public void setOnItemClickListener(PostUserAdapter.UserClickListener listener) {
        this.listener = listener;
    }

    /**
     * 创建holder
     */
    public PostUserAdapter.UserHolder createUserHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with the parent and attachToRoot false gives the row its layout params without
        // adding it; RecyclerView attaches the row itself.
        return new PostUserAdapter.UserHolder(LayoutInflater.from(context).inflate(R.layout.rv_user_collect_item, parent, false));
    }


    /**
     * 绑定holder
     */
    public void bindUserHolder(final PostUserAdapter.UserHolder holder, final int position) {

        UserCollectItemEntity item = items.get(position);
        // Type 100 shows only the amount row, 200 only the rebate row, and any other value hides
        // both. Each branch sets both rows because holders are reused and would otherwise keep the
        // previous item's visibility.
        if (item.getAmountType() == 100) {
            holder.llWareItemAmount.setVisibility(View.VISIBLE);
            holder.llWareItemRebate.setVisibility(View.GONE);
            // Concatenating an empty string turns the amount into text, so setText receives a
            // string.
            holder.tvAmountPrice.setText(item.getAmountMoney()+"");
        } else if (item.getAmountType() == 200) {//返利
            holder.llWareItemRebate.setVisibility(View.VISIBLE);
            holder.llWareItemAmount.setVisibility(View.GONE);
            holder.tvRebatePrice.setText(item.getAmountMoney()+"");
        } else {
            holder.llWareItemAmount.setVisibility(View.GONE);
            holder.llWareItemRebate.setVisibility(View.GONE);

        }
        //加载图片
        Glide.with(context)
                .load(item.getImage()+"")
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading).transform(new GlideCircleTransform()))
                .into(holder.ivRvUserCollectItem);
        //店铺
        holder.tvUserCollectItemFrom.setText(item.getPfrom());
        //商品名称
        holder.tvUserCollectItemName.setText(item.getPname());
        //商品价格
        holder.tvUserCollectItemPrice.setText(item.getSymbol() + NumberFormatter.formatNumber(Double.valueOf(item.getPrice())));
        //添加时间
        holder.tvUserCollectItemTime.setText(item.getCtime());
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The position sent is the one captured when the row was bound, not the holder's
        // current adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine's enter and exit calls bracket the handler, and exit runs even
                // when no listener is set.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 添加更多数据
     */
    public void appendItems(List<UserCollectItemEntity> items) {
        // Adds to the current list in place; a null argument makes addAll throw before any notify
        // call.
        this.items.addAll(items);
        // The start index is the old size. For example, appending 3 items to 5 gives size 8, so
        // rows 5 to 7 are reported as inserted, and a full refresh follows.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();
    }

    public class UserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rv_user_collect_item)
        ImageView ivRvUserCollectItem;
        @BindView(R.id.tv_rv_user_collect_item)
        TextView tvRvUserCollectItem;
        @BindView(R.id.fl_rv_user_collect_item)
        RelativeLayout flRvUserCollectItem;
        @BindView(R.id.tv_user_collect_item_from)
        TextView tvUserCollectItemFrom;
        @BindView(R.id.tv_user_collect_item_name)
        TextView tvUserCollectItemName;
        @BindView(R.id.rl_rv_user_collect_c)
        RelativeLayout rlRvUserCollectC;
        @BindView(R.id.tv_user_collect_item_price)
        TextView tvUserCollectItemPrice;
        @BindView(R.id.tv_user_collect_item_time)
        TextView tvUserCollectItemTime;
        @BindView(R.id.ll_rv_user_collect_item)
        RelativeLayout llRvUserCollectItem;
        @BindView(R.id.tv_amount_price)
        TextView tvAmountPrice;
        @BindView(R.id.ll_ware_item_amount)
        LinearLayout llWareItemAmount;
        @BindView(R.id.tv_rebate_price)
        TextView tvRebatePrice;
        @BindView(R.id.ll_ware_item_rebate)
        RelativeLayout llWareItemRebate;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Called with the bound row's position when that row is tapped.
     */
    public interface UserClickListener {
        void onItemClick(int position);
    }
}
