/*
 * Binds each product record to an item row showing its image, a badge chosen by product type, a
 * sold-out marker, its name, a countdown, the remaining stock with the count highlighted, the
 * current price and the struck-through original price, the group size and a button. Both the image
 * and the button open WareDetailActivity with the same extras: product id, type, activityId,
 * image, price and name. The fragment calls setActivityId and then setProducts to replace the rows
 * or addProducts to append them. When a row's countdown finishes, it posts a SeckillRefreshEvent
 * on the default EventBus.
 */
package com.lanvilor.tao.ec.luck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.buylimit.SeckillRefreshEvent;
import com.lanvilor.tao.ec.buylimit.countdowntimer.base.CountDownListener;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.entity.LuckEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LuckProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity activity;
    /**
     * The adapter keeps its own list and copies elements into it, so the fragment clearing
     * displayProducts after a load does not empty the rows.
     */
    private List<LuckEntity.DataBean.ParamsBean.LuckProductVwsBean> products = new ArrayList<LuckEntity.DataBean.ParamsBean.LuckProductVwsBean>();
    private List<String> labels = new ArrayList<>();
    /**
     * Read when a row is clicked, so detail intents carry the latest value passed to
     * setActivityId.
     */
    private long activityId;

    public LuckProductAdapter(FragmentActivity activity) {
        this.activity = activity;

    }

    public void setActivityId(long activityId){
        this.activityId = activityId;
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_luck_v3, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductViewHolder) {
            final Context context = holder.itemView.getContext();

            ProductViewHolder vh = (ProductViewHolder) holder;
            Glide.with(context).load(products.get(position).getImg()).apply(new RequestOptions().placeholder(R.drawable.loading)).into(vh.goodsImage);
            // The listener captures the bind-time position and reads products.get(position) only
            // when clicked, so it opens whatever row then sits at that index.
            vh.goodsImage.setOnClickListener(new View.OnClickListener() {   //图片的onclick事件
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = new Intent(activity, WareDetailActivity.class);
                    intent.putExtra("ec_ware_id", products.get(position).getProductId());
                    intent.putExtra("ec_ware_act_type", products.get(position).getType());
                    intent.putExtra("ec_ware_special_id", activityId);
                    intent.putExtra("ec_ware_image",products.get(position).getImg());
                    intent.putExtra("ec_ware_price",products.get(position).getLuckPrice());
                    intent.putExtra("ec_ware_name",products.get(position).getName());
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Type 3 and type 4 each get their own badge; other types clear the image so a
            // recycled row drops the badge it showed before.
            if(products.get(position).getType()==3){
                Glide.with(context).load(R.mipmap.luck_left_v3_2x).into(vh.goodsLeftImage);
            }else if(products.get(position).getType()==4){
                Glide.with(context).load(R.mipmap.together_v3_2x).into(vh.goodsLeftImage);
            }else{
                Glide.with(context).clear(vh.goodsLeftImage);
            }
            // A stock of exactly 0 shows the sold-out image; any other value hides it, which also
            // resets recycled rows.
            if (products.get(position).getSurplusStock() == 0) {
                vh.soldOutImage.setVisibility(View.VISIBLE);
            } else {
                vh.soldOutImage.setVisibility(View.GONE);
            }
            vh.goodsName.setText(products.get(position).getName());

            vh.timeLabel.setText("剩余时间");
            // A negative time is replaced with 10 before it is passed to the timer.
            if(products.get(position).getTime() <0){
                setCountDown(vh.timerView, 10);
            }else{
                setCountDown(vh.timerView, products.get(position).getTime());
            }
            // Every bind sets a fresh finish listener and starts the timer again for the row's
            // current product.
            bindTimerListener(vh.timerView);
            startCountDown(vh.timerView);
            SpannableString msp = new SpannableString("仅剩"+products.get(position).getSurplusStock()+ "件");
            // The colour span starts after the two-character prefix and covers as many characters
            // as the stock has digits; for a stock of 15 the text is 仅剩15件 and characters 2–4 (the
            // "15") are coloured.
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_tab_select_color)),2,2+String.valueOf(products.get(position).getSurplusStock()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            vh.surplusStock.setText(msp);

            DecimalFormat df=new DecimalFormat("#.0");
            double priceNow =  products.get(position).getLuckPrice();
            // A price with no fractional part is shown through an int cast without decimals, for
            // example 59.0 as ¥59; otherwise the double is printed as is, for example 59.5 as
            // ¥59.5.
            if(priceNow-(int)priceNow==0){
                vh.priceNow.setText("¥" +  (int) products.get(position).getLuckPrice());
            }else {
                vh.priceNow.setText("¥" +  products.get(position).getLuckPrice());
            }
            double priceOrigin =  products.get(position).getOriginalPrice();
            if(priceOrigin-(int)priceOrigin==0){
                vh.priceOrigin.setText("¥" +  (int) products.get(position).getOriginalPrice());
            }else {
                vh.priceOrigin.setText("¥" +  products.get(position).getOriginalPrice());
            }
            // OR-ing the flag keeps the paint's other flags and applies the strike-through on
            // every bind.
            vh.priceOrigin.getPaint().setFlags(vh.priceOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线

            vh.clusterText.setText(products.get(position).getClusterNumber()+"人团");
            vh.joinClusterButton.setText("去开团");
            vh.joinClusterButton.setPadding(10,0,0,0);
            Drawable drawable=context.getResources().getDrawable(R.mipmap.luck_tuan_3v_2x);
            // setCompoundDrawables draws the drawable with the bounds it already has, so they are
            // set to its minimum size first.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            vh.joinClusterButton.setCompoundDrawables(drawable,null,null,null);
            // A negative padding moves the text 10 px closer to the icon.
            vh.joinClusterButton.setCompoundDrawablePadding(-10);
            vh.joinClusterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = new Intent(activity, WareDetailActivity.class);
                    intent.putExtra("ec_ware_id", products.get(position).getProductId());
                    intent.putExtra("ec_ware_act_type", products.get(position).getType());
                    intent.putExtra("ec_ware_special_id", activityId);
                    intent.putExtra("ec_ware_image",products.get(position).getImg());
                    intent.putExtra("ec_ware_price",products.get(position).getLuckPrice());
                    intent.putExtra("ec_ware_name",products.get(position).getName());
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    //更新adapter中的数据（开始）
    public void setProducts(List<LuckEntity.DataBean.ParamsBean.LuckProductVwsBean> data) {
        // Net effect: products ends up holding exactly the elements of data, in data's order, and
        // the whole list is redrawn.
        products.clear();
        data.addAll(products);
        products.removeAll(products);
        products.addAll(data);
        notifyDataSetChanged();
    }
    //更新adapter中的数据（动态加载时）

    public void addProducts(List<LuckEntity.DataBean.ParamsBean.LuckProductVwsBean> data) {
        // Appends the page after the existing rows, which is how load-more pages build up.
        products.addAll(data);
        notifyDataSetChanged();
    }
    //调用倒计时控件
    private void setCountDown(TimerViews timerViews, long downTime) {
        timerViews.setDownTime(downTime);
    }
    private void bindTimerListener(TimerViews timerViews) {
        // This is the only listener set on the timer; its one action is to post the refresh event.
        timerViews.setDownTimerListener(new CountDownListener() {
            @Override
            public void onCountdownFinished() {
                EventBus.getDefault().post(new SeckillRefreshEvent());  //回调方法，重新刷新界面
            }
        });
    }
    private void startCountDown(TimerViews timerViews) {
        timerViews.start();
    }
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        ImageView goodsLeftImage;
        ImageView soldOutImage;
        TextView goodsName;
        TextView timeLabel;
        TimerViews timerView;
        TextView surplusStock;
        TextView priceNow;
        TextView priceOrigin;
        TextView clusterText;
        TextView joinClusterButton;
        /**
         * Each view is looked up once when the row is inflated, and every bind reuses the
         * references.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.luck_activity_goods_iv);
            goodsLeftImage = (ImageView) itemView.findViewById(R.id.luck_activity_goods_left_iv);
            soldOutImage = (ImageView) itemView.findViewById(R.id.luck_acitivity_goods_over_iv);
            goodsName = (TextView) itemView.findViewById(R.id.luck_acitivity_goods_tv);
            timeLabel = (TextView) itemView.findViewById(R.id.luck_time_tv);
            timerView = (TimerViews) itemView.findViewById(R.id.luck_timer_view);
            surplusStock = (TextView) itemView.findViewById(R.id.luck_Surplus_tv);
            priceNow = (TextView) itemView.findViewById(R.id.luck_goods_price_now);
            priceOrigin = (TextView) itemView.findViewById(R.id.luck_goods_price_orign);
            clusterText = (TextView) itemView.findViewById(R.id.luck_goods_tuan_tv);
            joinClusterButton = (TextView) itemView.findViewById(R.id.luck_to_tuan);
        }
    }
}
