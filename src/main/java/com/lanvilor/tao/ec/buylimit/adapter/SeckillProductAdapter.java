/*
 * Fills a RecyclerView with one countdown header row followed by the products of a flash-sale
 * session. The state given to the constructor picks the look of every row: 0 shows the session as
 * ended, 1 as selling with stock progress, and 2 as not yet started. Header timers count down from
 * durations measured against the moment the adapter was built. When a timer finishes, the adapter
 * posts a SeckillRefreshEvent on the default EventBus for subscribers. setProducts replaces the
 * list and addProducts appends to it; both trigger a full rebind, which also restarts the header
 * timer.
 */
package com.lanvilor.tao.ec.buylimit.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.buylimit.SeckillRefreshEvent;
import com.lanvilor.tao.ec.buylimit.countdowntimer.base.CountDownListener;
import com.lanvilor.tao.ec.buylimit.countdowntimer.base.TimerView;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.entity.SeckillProductEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间者秒杀
 */
public class SeckillProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 头部 底部  列表项
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOT = 2;
    private Context context;
    /**
     * View type ids compared in onCreateViewHolder; they start equal to the public constants.
     */
    private int headViewType = TYPE_HEAD;
    private int itemViewType = TYPE_ITEM;
    private int footViewType = TYPE_FOOT;
    /**
     * 0, 1 or 2, fixed at construction; any other value leaves the header unfilled and gives
     * product rows only their image and click.
     */
    private int state;
    /**
     * Time left until the session ends, as of construction; used only when state is 1.
     */
    private long countdownMillis;
    /**
     * Time left until the session starts, as of construction; used only when state is 2.
     */
    private long startMillis;
    /**
     * Monotonic baseline from elapsedRealtime, so wall-clock changes on the device don't shift the
     * countdowns.
     */
    private long createdAtMillis;
    /**
     * Forwarded to the detail screen with each product click.
     */
    private long specialId;
    private int placeholder = 0;

    /**
     * Owned by the adapter; elements from the callers' lists are copied in, and the callers' lists
     * themselves are not kept.
     */
    private List<SeckillProductEntity.DataBean.ItemsBean> products = new ArrayList<>();

    private List<Integer> productIds = new ArrayList<>();


    /**
     * Durations are relative to this moment, so a header bound 15000 ms after construction with
     * countdownMillis 60000 shows 45000.
     */
    public SeckillProductAdapter(long specialId, int state, long countdownMillis, long startMillis) {
        this.state = state;
        this.countdownMillis = countdownMillis;
        this.createdAtMillis = SystemClock.elapsedRealtime();
        this.startMillis = startMillis;
        this.specialId = specialId;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; product rows take the positions after it.
        return (position == 0) ? headViewType : (position == getItemCount()) ? footViewType : itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == headViewType) {
            view = View.inflate(parent.getContext(), R.layout.item_limit_head_v2, null);
            holder = new CountdownViewHolder(view);
        } else if (viewType == itemViewType) {
            view = View.inflate(parent.getContext(), R.layout.item_limit_v2, null);
            holder = new ProductViewHolder(view);
        } else if (viewType == footViewType) {
            view = View.inflate(parent.getContext(), R.layout.recycler_load_more_layout, null);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Saved here because the click listener below needs a Context to start the detail
        // activity.
        context = holder.itemView.getContext();
        if (holder instanceof ProductViewHolder) {
            // Product rows are offset by one for the header, so row 1 shows products[0].
            Glide.with(holder.itemView.getContext()).load(products.get(position - 1).getProductImage()).apply(new RequestOptions().placeholder(R.drawable.loading)).into(((ProductViewHolder) holder).limitImage);

            // State 0 switches to the upcoming-style layout with ended text and the end badge.
            // State 1 shows the selling layout, where the bar shows the unsold share, so
            // saleProcess 0.3 gives 70. State 2 shows the upcoming layout with the limited
            // quantity.
            if (state == 0) {
                ((ProductViewHolder) holder).ingLayout.setVisibility(View.INVISIBLE);
                ((ProductViewHolder) holder).willLayout.setVisibility(View.VISIBLE);
                ((ProductViewHolder) holder).willContent.setText(products.get(position - 1).getProductName());
                ((ProductViewHolder) holder).priceNowWill.setText("¥" + products.get(position - 1).getPrice());
                ((ProductViewHolder) holder).priceOriginWill.setText("¥" + products.get(position - 1).getBeforePrice());
                ((ProductViewHolder) holder).willNumber.setText("已结束");
                ((ProductViewHolder) holder).willNumber.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.deep_6_color));
                ((ProductViewHolder) holder).endImage.setVisibility(View.VISIBLE);
                ((ProductViewHolder) holder).endImage.setImageResource(R.mipmap.jieshu_v2_2x);
            } else if (state == 1) {
                ((ProductViewHolder) holder).ingLayout.setVisibility(View.VISIBLE);
                ((ProductViewHolder) holder).limitContent.setText(products.get(position - 1).getProductName());
                ((ProductViewHolder) holder).priceNow.setText("¥" + products.get(position - 1).getPrice());
                ((ProductViewHolder) holder).priceOrigin.setText("¥" + products.get(position - 1).getBeforePrice());
                ((ProductViewHolder) holder).progressBar.setProgress((int) (100.0 - (products.get(position - 1).getSaleProcess() * 100.0)));
                ((ProductViewHolder) holder).progressContent.setText("剩余" + products.get(position - 1).getResiduaQuantity() + "件");
                // Remaining stock arrives as a string, so only the exact text 0 counts as sold out
                // and shows the badge; otherwise the badge is hidden, because a recycled row may
                // still carry it.
                if (products.get(position - 1).getResiduaQuantity().equals("0")) {
                    ((ProductViewHolder) holder).endImage.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) holder).endImage.setImageResource(R.mipmap.qiangwan_v2_2x);
                } else {
                    ((ProductViewHolder) holder).endImage.setVisibility(View.GONE);
                }
            } else if (state == 2) {
                ((ProductViewHolder) holder).ingLayout.setVisibility(View.INVISIBLE);
                ((ProductViewHolder) holder).willLayout.setVisibility(View.VISIBLE);
                ((ProductViewHolder) holder).willContent.setText(products.get(position - 1).getProductName());
                ((ProductViewHolder) holder).priceNowWill.setText("¥" + products.get(position - 1).getPrice());
                ((ProductViewHolder) holder).priceOriginWill.setText("¥" + products.get(position - 1).getBeforePrice());
                ((ProductViewHolder) holder).willNumber.setText("限量" + products.get(position - 1).getResiduaQuantity() + "件");
            }
            ((ProductViewHolder) holder).outLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the click for the monitoring agent, with
                    // exit placed after startActivity so the whole handler is covered.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Opens the detail screen for the row's product, passing its id, image, price
                    // and name together with the session id and act type 1; the position is the
                    // one captured at bind time.
                    Intent intent = new Intent(context, WareDetailActivity.class);
                    intent.putExtra("ec_ware_id", products.get(position - 1).getProductId());
                    intent.putExtra("ec_ware_special_id", specialId);
                    intent.putExtra("ec_ware_act_type", 1);
                    intent.putExtra("ec_ware_image", products.get(position - 1).getProductImage());
                    intent.putExtra("ec_ware_price", products.get(position - 1).getPrice());
                    intent.putExtra("ec_ware_name", products.get(position - 1).getProductName());
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (holder instanceof CountdownViewHolder) {

            // An ended session hides the timer and its label, so no countdown is started.
            if (state == 0) {
                ((CountdownViewHolder) holder).hotBuyText.setText("本场已结束");
                ((CountdownViewHolder) holder).remainingText.setVisibility(View.INVISIBLE);
                ((CountdownViewHolder) holder).timerView.setVisibility(View.INVISIBLE);
            } else if (state == 1) {
                ((CountdownViewHolder) holder).hotBuyText.setText("火爆抢购中");
                ((CountdownViewHolder) holder).hotBuyText.setTextColor(holder.itemView.getResources().getColor(R.color.colorPrimaryDark));
                ((CountdownViewHolder) holder).remainingText.setText("距离本场结束");
                // Elapsed time since construction is subtracted: countdownMillis 600000 bound
                // 120000 ms later leaves 480000.
                long remainingMillis = countdownMillis - (SystemClock.elapsedRealtime() - createdAtMillis);
                // If the end has already passed, a one-second countdown is used instead of a
                // negative one.
                if (remainingMillis < 0) {
                    setCountdownTime(((CountdownViewHolder) holder).timerView, 1000);
                } else {
                    setCountdownTime(((CountdownViewHolder) holder).timerView, remainingMillis);
                }
                // The listener is set before start, so a finish is reported through it.
                bindCountdownListener(((CountdownViewHolder) holder).timerView);
                startCountdown(((CountdownViewHolder) holder).timerView);
            } else if (state == 2) {
                ((CountdownViewHolder) holder).hotBuyText.setText("抢购即将开始哦");
                ((CountdownViewHolder) holder).remainingText.setText("距开始");
                // The same calculation against the start time: startMillis 30000 bound 40000 ms
                // later gives -10000 and takes the branch below.
                long remainingStartMillis = startMillis - (SystemClock.elapsedRealtime() - createdAtMillis);
                if (remainingStartMillis < 0) {
                    // An overdue start gets a 10 ms countdown instead of a negative one.
                    setCountdownTime(((CountdownViewHolder) holder).timerView, 10);
                } else {
                    setCountdownTime(((CountdownViewHolder) holder).timerView, remainingStartMillis);
                }
                bindCountdownListener(((CountdownViewHolder) holder).timerView);
                startCountdown(((CountdownViewHolder) holder).timerView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, not even the header; five products give six rows.
        return products.size() == 0 ? 0 : products.size() + 1;
    }

    /**
     * Replaces the stored ids with the elements of the given list and rebinds all rows.
     */
    public void setProductIds(List<Integer> productIds) {
        this.productIds.clear();
        productIds.addAll(this.productIds);
        this.productIds.removeAll(this.productIds);
        this.productIds.addAll(productIds);
        notifyDataSetChanged();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * don't reach the rows.
     */
    public void setProducts(List<SeckillProductEntity.DataBean.ItemsBean> products) {
        this.products.clear();
        products.addAll(this.products);
        this.products.removeAll(this.products);
        this.products.addAll(products);
        // The whole list is refreshed, because the number of rows may have changed.
        notifyDataSetChanged();
    }

    /**
     * A full refresh rebinds the header too, so its timer is set and started again from the time
     * still remaining.
     */
    public void addProducts(List<SeckillProductEntity.DataBean.ItemsBean> products) {
        // New items follow the current ones: with three loaded, the first added item lands at
        // position 4.
        this.products.addAll(products);
        notifyDataSetChanged();
    }


    /**
     * Holds the views of both item layouts; onBindViewHolder picks the one for the current state
     * by switching their visibility.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout outLayout; //最外层布局
        ImageView endImage;
        ImageView buyImage;
        LinearLayout ingLayout, willLayout;      //还有（抢购中）/即将开始内容（即将开始）

        TextView willNumber;                     //即将开始中限量的内容

        ImageView limitImage;                   //抢购中的图片
        RelativeLayout limitLayout;             //抢购中的图片 和 已抢完遮罩布局
        TextView limitContent;                 //抢购中的 商品名
        ProgressBar progressBar;               //抢购中的 进度条
        TextView progressContent;              //抢购中的进度条内容
        TextView priceNow;                     //抢购中的 现价
        TextView priceOrigin;                 //抢购中的原价
        TextView willContent;                //即将开始中的商品名

        TextView priceNowWill;               //即将开始中的 现价
        TextView priceOriginWill;            //即将开始中的原价
        TextView lineWill;                   //即将开始中的原价划线

        LinearLayout ingContainer;

        LinearLayout extraLayout;
        TextView extraText;

        public ProductViewHolder(View view) {
            super(view);
            outLayout = (RelativeLayout) view.findViewById(R.id.re_out);
            endImage = (ImageView) view.findViewById(R.id.limit_iv_end);
            buyImage = (ImageView) view.findViewById(R.id.to_buy_IV);
            ingLayout = (LinearLayout) view.findViewById(R.id.limit_ll_ing);
            willLayout = (LinearLayout) view.findViewById(R.id.limit_ll_will);

            willNumber = (TextView) view.findViewById(R.id.number_will);

            limitImage = (ImageView) view.findViewById(R.id.limit_ivs);
            limitLayout = (RelativeLayout) view.findViewById(R.id.limit_iv);
            limitContent = (TextView) view.findViewById(R.id.limit_tv_content);
            progressBar = (ProgressBar) view.findViewById(R.id.limit_progress);
            progressContent = (TextView) view.findViewById(R.id.progress_content);
            priceNow = (TextView) view.findViewById(R.id.price_now);
            priceOrigin = (TextView) view.findViewById(R.id.price_origin);
            willContent = (TextView) view.findViewById(R.id.limit_tv_content_will);
            priceNowWill = (TextView) view.findViewById(R.id.price_now_will);
            priceOriginWill = (TextView) view.findViewById(R.id.price_origin_will);
            lineWill = (TextView) view.findViewById(R.id.line_will);
            // Looks up the same view id as ingLayout.
            ingContainer = (LinearLayout) view.findViewById(R.id.limit_ll_ing);

        }
    }

    //倒计时布局
    public class CountdownViewHolder extends RecyclerView.ViewHolder {
        TextView hotBuyText;
        RelativeLayout secondLeftLayout;
        TextView remainingText;
        TimerView timerView;
        RelativeLayout timeOutLayout;

        public CountdownViewHolder(View view) {
            super(view);
            hotBuyText = (TextView) view.findViewById(R.id.hot_buy_tv);
            secondLeftLayout = (RelativeLayout) view.findViewById(R.id.second_left_ll);
            remainingText = (TextView) view.findViewById(R.id.shenyu_time_tv);
            // The header's countdown widget, given a time and a listener and then started on every
            // header bind.
            timerView = (TimerView) view.findViewById(R.id.limit_timer_view);
            timeOutLayout = (RelativeLayout) view.findViewById(R.id.second_time_ll_out);
        }
    }

    /**
     * Holds the views of the load-more layout inflated for the footer view type.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView footerText;
        private ProgressBar footerProgress;
        private LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            footerProgress = (ProgressBar) itemView.findViewById(R.id.pro);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.foot_ll);
        }
    }

    /**
     * Only sets the duration; the countdown begins in startCountdown.
     */
    private void setCountdownTime(TimerView timerView, long downTime) {
        timerView.setDownTime(downTime);
    }

    /**
     * Sets a listener that posts a new SeckillRefreshEvent built with the no-argument constructor,
     * so its refresh flag is false.
     */
    private void bindCountdownListener(TimerView timerView) {
        timerView.setDownTimerListener(new CountDownListener() {
            @Override
            public void onCountdownFinished() {
                EventBus.getDefault().post(new SeckillRefreshEvent());
            }
        });
    }

    /**
     * Called last in each header bind, after the time and the listener are set.
     */
    private void startCountdown(TimerView timerView) {
        timerView.start();
    }
}
