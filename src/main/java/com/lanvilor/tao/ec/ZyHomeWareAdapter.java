/*
 * Shows a list of HomeItemWare in a RecyclerView, one row per item with image, name and formatted
 * price. A click on a row opens either a timed-seckill screen or a product detail screen, chosen
 * by the activity type set on the adapter; the special id travels only with the detail screen. The
 * Context captured when a holder is created is shared by every later bind and click, so holders
 * must be created before they bind.
 */
package com.lanvilor.tao.ec;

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

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.buylimit.TimedSeckillActivity;
import com.lanvilor.tao.ec.entity.HomeItemWare;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.util.NumberFormatter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品列表适配器
 */
class ZyHomeWareAdapter extends RecyclerView.Adapter {
    /**
     * Never null after construction or setItems, since both swap a null list for an empty one.
     */
    private List<HomeItemWare> items;
    private Context context;

    /**
     * Read at click time, not at bind time, so a change also applies to rows already shown.
     */
    private int actType;
    private long specialId;

    //设置活动类型
    public void setActType(int actType) {
        this.actType = actType;
    }

    //设置活动id
    public void setSpecialId(Long specialId) {
        // A null Long fails here when it is unboxed into the primitive field.
        this.specialId = specialId;
    }

    public ZyHomeWareAdapter(List<HomeItemWare> datas) {
        // A non-null list is kept as is, not copied, so later addItems calls also change the
        // caller's list.
        items = datas == null ? new ArrayList<HomeItemWare>() : datas;
    }

    public List<HomeItemWare> getItems() {
        return items;
    }

    public void setItems(List<HomeItemWare> items) {
        this.items = items == null ? new ArrayList<HomeItemWare>() : items;
        this.notifyDataSetChanged();
    }

    public void addItems(List<HomeItemWare> items) {
        this.items.addAll(items);
        // The inserted range starts at the old size: 10 items plus 4 new ones gives a start of 14
        // - 4 = 10 and a count of 4.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWareHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWareHolder((ZyHomeWareAdapter.WareHolder) holder, position);
    }




    /**
     * 生成ViewHolder
     */
    public WareHolder createWareHolder(ViewGroup parent, int viewType) {
        // Overwritten by the parent context of each new holder; binding and clicks use this shared
        // value.
        context = parent.getContext();
        return new WareHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_zy_child_home_ware, parent, false));
    }

    /**
     * 绑定ViewHolder
     */
    public void bindWareHolder(WareHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * View控制器
     */
    public class WareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ware_img)
        ImageView ivWareImg;
        @BindView(R.id.tv_ware_title)
        TextView tvWareTitle;
        @BindView(R.id.tv_ware_price)
        TextView tvWarePrice;
        @BindView(R.id.ll_ware_msg)
        LinearLayout llWareMsg;

        public WareHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            // position indexes items directly, so it must be below getItemCount.
            final HomeItemWare item = items.get(position);
            //商品图片
            com.bumptech.glide.Glide.with(context).load(item.getProductImage()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).centerCrop()).into(ivWareImg);
            //商品标题
            tvWareTitle.setText(item.getProductName());
            //金额
            tvWarePrice.setText("¥" + NumberFormatter.formatNumber(item.getPrice()));
            //跳转秒杀或商品详情
            llWareMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the click handling for the tracing library.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // actType 1 opens the seckill screen with the product id as seckillId, and 2
                    // opens the detail screen; any other value, including the default 0, does
                    // nothing.
                    if(actType==1){
                        Intent intent = new Intent(context, TimedSeckillActivity.class);
                        intent.putExtra("seckillId",item.getProductId());
                        context.startActivity(intent);
                    }else if(actType==2){
                        // The detail screen receives the special id, the act type and the item's
                        // id, image, price and name as extras.
                        Intent intent = new Intent(context, WareDetailActivity.class)
                                .putExtra("ec_ware_special_id", specialId)
                                .putExtra("ec_ware_act_type", actType)
                                .putExtra("ec_ware_id", item.getProductId())
                                .putExtra("ec_ware_image", item.getProductImage())
                                .putExtra("ec_ware_price", item.getPrice())
                                .putExtra("ec_ware_name", item.getProductName());
                        context.startActivity(intent);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
