/*
 * Shows a mixed list of HomeItem rows, where each row's item type picks a layout: a single
 * product, a block of new products, or a timed purchase block with a countdown. The adapter also
 * drives paging. Each onBindViewHolder calls checkLoadMore, which posts
 * OnLoadMoreListener.onLoadMore once a row near the end is bound, provided the state is LOAD_MORE,
 * no load is running and hasMore is set. Callers must call enableLoadMore first. After fetching,
 * they add rows with appendItems and then call finishLoading, setNoMoreData or setLoadFailed to
 * clear the loading flag. The context captured in onCreateViewHolder is reused by the bind code
 * for Glide and for starting activities.
 */
package com.lanvilor.tao.ec;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lanvilor.tao.ec.buylimit.TimedSeckillActivity;
import com.lanvilor.tao.ec.buylimit.countdowntimer.base.CountDownListener;
import com.lanvilor.tao.ec.entity.HomeItem;
import com.lanvilor.tao.ec.entity.HomeItemNew;
import com.lanvilor.tao.ec.entity.HomeItemPurchase;
import com.lanvilor.tao.ec.entity.HomeItemWare;
import com.lanvilor.tao.ec.special.SpecialNewActivity;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.ec.ware.view.PurchaseTimerView;
import com.lanvilor.tao.util.NumberFormatter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类的适配器
 */

class ZYHomeCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list given to the constructor or setItems is kept as is, not copied, so the add and
     * insert methods change the caller's list. It is never null; a null argument is replaced by an
     * empty list.
     */
    List<HomeItem> items;
    /**
     * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before binding
     * it, so this is set before onBindViewHolder uses it.
     */
    private Context context;

    /**
     * Used only to post the load-more callback outside the bind call.
     */
    private RecyclerView recyclerView;
    /**
     * Rows this close to the end trigger a load. For example, with 20 items and threshold 3,
     * binding position 17, 18 or 19 passes the check, because 17 >= 20 - 3.
     */
    private int preloadThreshold = 3;
    /**
     * True from the moment a load is posted until finishLoading, setNoMoreData, resetLoadState or
     * setLoadFailed clears it; while true, no second load is posted.
     */
    private boolean loading = false;
    /**
     * Off until enableLoadMore or a positive enableLoadMoreIfScrollable check turns it on.
     */
    private boolean hasMore = false;

    /**
     * Only LOAD_MORE lets checkLoadMore continue. LOAD_COMPLETE and LOAD_FAILED block it until
     * resetLoadState.
     */
    private static final int LOAD_MORE = 1;
    private static final int LOAD_COMPLETE = 4;
    private static final int LOAD_FAILED = 3;
    private int loadState = LOAD_MORE;

    private OnLoadMoreListener loadMoreListener;

    /**
     * These are the values HomeItem.getItemType returns. onCreateViewHolder and onBindViewHolder
     * handle TYPE_WARE, TYPE_NEW and TYPE_PURCHASE.
     */
    public static final int TYPE_WARE = 1;
    public static final int TYPE_NEW = 2;
    public static final int TYPE_PURCHASE = 3;
    public static final int TYPE_END = 4;


    public ZYHomeCateAdapter(List<HomeItem> items) {
        this.items = items == null ? new ArrayList<HomeItem>() : items;
    }

    /**
     * Turns paging on and clears the loading flag, but leaves loadState alone. After LOAD_COMPLETE
     * or LOAD_FAILED, resetLoadState is also needed before loads fire again.
     */
    public void enableLoadMore(OnLoadMoreListener loadMoreListener, RecyclerView recyclerView) {
        this.loadMoreListener = loadMoreListener;
        this.recyclerView = recyclerView;
        this.hasMore = true;
        this.loading = false;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPreloadThreshold(int preloadThreshold) {
        this.preloadThreshold = preloadThreshold;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * The checks run in order: near the end, state is LOAD_MORE, not already loading, hasMore.
     * Only when all pass is loading set and the callback posted.
     */
    private void checkLoadMore(int position) {
        if (position < getItemCount() - preloadThreshold)
            return;
        if (loadState != LOAD_MORE) {
            return;
        }
        setLoadState(LOAD_MORE);

        if (loading) return;
        if (!hasMore) {
            return;
        }
        loading = true;


        // Posting defers onLoadMore until after the current bind and layout pass. RecyclerView
        // does not allow the adapter to be changed while it computes a layout.
        if (getRecyclerView() != null) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Moves to LOAD_COMPLETE, so scrolling to the end no longer triggers loads until
     * resetLoadState.
     */
    public void setNoMoreData() {
        finishLoading(false);
    }

    /**
     * With true, only the loading flag is cleared and the state stays LOAD_MORE, so the next
     * near-end bind can load again.
     */
    public void finishLoading(boolean hasMore) {
        loading = false;
        if (!hasMore) {
            setLoadState(LOAD_COMPLETE);
        }
    }

    /**
     * Clears both the loading flag and any completed or failed state, so a refreshed list can page
     * again.
     */
    public void resetLoadState() {
        loading = false;
        setLoadState(LOAD_MORE);
    }

    /**
     * LOAD_FAILED stops automatic retries; resetLoadState re-arms loading.
     */
    public void setLoadFailed() {
        loading = false;
        setLoadState(LOAD_FAILED);
    }


    /**
     * Paging starts off and is turned on 50 ms later, once layout has run, only if the list
     * extends past the screen. For example, with 10 items and position 9 the last fully visible, 9
     * + 1 = 10 and paging stays off; with position 5 last visible, it turns on. With no items, -1
     * + 1 = 0 equals the count, so paging stays off. For layout managers other than
     * LinearLayoutManager, paging stays off.
     */
    public void enableLoadMoreIfScrollable(RecyclerView recyclerView) {
        setHasMore(false);
        if (recyclerView == null) return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        if (!(layoutManager instanceof LinearLayoutManager)) return;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()) {
                    ZYHomeCateAdapter.this.setHasMore(true);
                }
            }
        }, 50);
    }


    public List<HomeItem> getItems() {
        return items;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setItems(List<HomeItem> items) {
        this.items = items == null ? new ArrayList<HomeItem>() : items;
        notifyDataSetChanged();
    }

    /**
     * Only positions 0 to size - 1 are accepted, so appending at the end goes through addItem. The
     * range change rebinds every row from position to the end, because their positions shifted.
     * For example, inserting at 2 into 5 rows notifies an insert at 2 and a change at positions 2
     * to 5.
     */
    public void insertItem(int position, HomeItem newItem) {
        if (position < 0 || position >= items.size()) return;

        items.add(position, newItem);

        notifyItemInserted(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void addItem(HomeItem items1) {

        items.add(items1);
        notifyItemInserted(items.size() - 1);

    }


    /**
     * With 10 rows and 5 new ones, the range insert covers positions 10 to 14; the full dataset
     * change afterwards redraws every row as well.
     */
    public void appendItems(List<HomeItem> newItems) {
        items.addAll(newItems);
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        notifyDataSetChanged();
    }

    /**
     * The parameter items shadows the field. With 6 rows and 2 new ones at position 1, the size
     * becomes 8, the insert covers positions 1 and 2, and the change covers the 5 shifted rows at
     * positions 3 to 7.
     */
    public void insertItems(int position, List<HomeItem> items) {
        if (position < 0 || position >= this.items.size()) return;

        this.items.addAll(position, items);

        notifyItemRangeInserted(position, items.size());
        notifyItemRangeChanged(position + items.size(), this.items.size() - position - items.size());
    }


    /**
     * Called on the RecyclerView's thread through post, once per triggered load.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        View itemV1 = null;
        switch (viewType) {
            case TYPE_WARE:
                itemV1 = LayoutInflater.from(context).inflate(R.layout.cc_item_v2, parent, false);
                holder = new WareHolder(itemV1);
                break;

            case TYPE_NEW:
                itemV1 = LayoutInflater.from(context).inflate(R.layout.cc_new_item_v2, parent, false);
                holder = new NewHolder(itemV1);
                break;

            case TYPE_PURCHASE:
                itemV1 = LayoutInflater.from(context).inflate(R.layout.cc_purchase_item_v2, parent, false);
                holder = new PurchaseHolder(itemV1);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The load check runs before binding, so binding a row near the end can start the next
        // page.
        checkLoadMore(position);

        // The view type decides which payload getter is read from the item.
        final HomeItem item = items.get(position);
        switch (getItemViewType(position)) {
            case TYPE_WARE:
            {
                final HomeItemWare cateWare = item.getItemWare();

                WareHolder wareHolder = (WareHolder) holder;
                // The loading_z drawable shows until the image arrives, and the image is
                // center-cropped.
                Glide.with(context).load(cateWare.getProductImage()).apply(new RequestOptions().placeholder(R.drawable.loading_z).centerCrop()).into(wareHolder.ivWareImg);
                wareHolder.tvWareTitle.setText(cateWare.getProductName());
                wareHolder.tvPrice.setText("¥" + NumberFormatter.formatNumber(cateWare.getPrice()));
                wareHolder.tvQuantity.setText(String.format("已团%s件", cateWare.getPurchasedQuantity()));
                // The listeners are set on every bind, so a recycled holder opens the product now
                // shown. Both the detail button and the image start WareDetailActivity with the
                // same four extras. The NBSEventTraceEngine calls bracket the click body.
                wareHolder.tvWareDetailIn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                Intent intent = new Intent(context, WareDetailActivity.class);
                                intent.putExtra("ec_ware_id", cateWare.getProductId());//商品id
                                intent.putExtra("ec_ware_image", cateWare.getProductImage());//商品图片
                                intent.putExtra("ec_ware_price", cateWare.getPrice());//商品的价格
                                intent.putExtra("ec_ware_name", cateWare.getProductName());//商品的名字
                                context.startActivity(intent);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }
                );
                wareHolder.ivWareImg.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                Intent intent = new Intent(context, WareDetailActivity.class);
                                intent.putExtra("ec_ware_id", cateWare.getProductId());//商品id
                                intent.putExtra("ec_ware_image", cateWare.getProductImage());//商品图片
                                intent.putExtra("ec_ware_price", cateWare.getPrice());//商品的价格
                                intent.putExtra("ec_ware_name", cateWare.getProductName());//商品的名字
                                context.startActivity(intent);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }
                );

            }
                break;

            case TYPE_NEW:
            {
                // Only the more button is wired here; it opens SpecialNewActivity with the
                // special's id and name.
                final HomeItemNew cateNew = item.getItemNew();
                NewHolder newHolder = (NewHolder) holder;
                newHolder.tvNewWareMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                Intent intent = new Intent(context, SpecialNewActivity.class);
                                intent.putExtra("ec_special_new_id", cateNew.getSpecialId());//新品id
                                intent.putExtra("ec_special_new_name", cateNew.getSpecialName());//新品名字
                                context.startActivity(intent);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }
                );
            }

                break;

            case TYPE_PURCHASE:
            {
                final HomeItemPurchase cateCurrentPurchase = item.getItemPurchase();
                PurchaseHolder purchaseHolder = (PurchaseHolder) holder;
                // A positive end time is used as is; zero or a negative value falls back to 10 *
                // 60 * 60 = 36000, passed to the timer view in the same unit.
                long time = cateCurrentPurchase.getEndTime() > 0 ? cateCurrentPurchase.getEndTime() : 10 * 60 * 60;
                // The timer is given its time, an empty finish callback, and is started again on
                // every bind of this row.
                purchaseHolder.ptvCcPurchaseItem.setDownTime(time);
                purchaseHolder.ptvCcPurchaseItem.setDownTimerListener(new CountDownListener() {
                    @Override
                    public void onCountdownFinished() {

                    }
                });
                purchaseHolder.ptvCcPurchaseItem.start();
                // The more button opens TimedSeckillActivity with the special id under
                // "seckillId".
                purchaseHolder.tvMoreWare.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                long id = cateCurrentPurchase.getSpecialId();
                                Intent intent = new Intent(context, TimedSeckillActivity.class);
                                intent.putExtra("seckillId", id);
                                context.startActivity(intent);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }
                );
            }

                break;

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own type decides the layout chosen in onCreateViewHolder.
        return items.get(position).getItemType();
    }


    /**
     * Views are bound by Butter Knife in the constructor, from the cc_item_v2 layout inflated for
     * TYPE_WARE.
     */
    public class WareHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_ware_img)
        ImageView ivWareImg;
        @BindView(R.id.tv_ware_title)
        TextView tvWareTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_ware_detail_in)
        TextView tvWareDetailIn;
        @BindView(R.id.iv_pt)
        ImageView ivPt;

        public WareHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holds the cc_new_item_v2 layout. Its ids overlap with PurchaseHolder's, which works because
     * each holder looks them up only within its own item view.
     */
    class NewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_cc_new_ic)
        TextView tvCcNewIc;
        @BindView(R.id.tv_cc_purchase_ic)
        TextView tvCcPurchaseIc;
        @BindView(R.id.tv_special_new_name)
        TextView tvSpecialNewName;
        @BindView(R.id.tv_new_ware_more)
        TextView tvNewWareMore;
        @BindView(R.id.ll_new_ware_1)
        LinearLayout llNewWare1;
        @BindView(R.id.iv_ware_img1)
        ImageView ivWareImg1;
        @BindView(R.id.tv_ware_title1)
        TextView tvWareTitle1;
        @BindView(R.id.tv_ware_price1)
        TextView tvWarePrice1;
        @BindView(R.id.ll_new_ware_2)
        LinearLayout llNewWare2;
        @BindView(R.id.iv_ware_img2)
        ImageView ivWareImg2;
        @BindView(R.id.tv_ware_title2)
        TextView tvWareTitle2;
        @BindView(R.id.tv_ware_price2)
        TextView tvWarePrice2;
        @BindView(R.id.ll_new_ware_3)
        LinearLayout llNewWare3;
        @BindView(R.id.iv_ware_img3)
        ImageView ivWareImg3;
        @BindView(R.id.tv_ware_title3)
        TextView tvWareTitle3;
        @BindView(R.id.tv_ware_price3)
        TextView tvWarePrice3;


        public NewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the cc_purchase_item_v2 layout for TYPE_PURCHASE, including the countdown
     * PurchaseTimerView.
     */
    class PurchaseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_cc_purchase_ic)
        TextView tvCcPurchaseIc;
        @BindView(R.id.ptv_cc_purchase_item)
        PurchaseTimerView ptvCcPurchaseItem;
        @BindView(R.id.tv_more_ware)
        TextView tvMoreWare;
        @BindView(R.id.ll_purchase_ware_1)
        LinearLayout llPurchaseWare1;
        @BindView(R.id.iv_ware_img1)
        ImageView ivWareImg1;
        @BindView(R.id.tv_ware_title1)
        TextView tvWareTitle1;
        @BindView(R.id.tv_ware_price1)
        TextView tvWarePrice1;
        @BindView(R.id.ll_purchase_ware_2)
        LinearLayout llPurchaseWare2;
        @BindView(R.id.iv_ware_img2)
        ImageView ivWareImg2;
        @BindView(R.id.tv_ware_title2)
        TextView tvWareTitle2;
        @BindView(R.id.tv_ware_price2)
        TextView tvWarePrice2;
        @BindView(R.id.ll_purchase_ware_3)
        LinearLayout llPurchaseWare3;
        @BindView(R.id.iv_ware_img3)
        ImageView ivWareImg3;
        @BindView(R.id.tv_ware_title3)
        TextView tvWareTitle3;
        @BindView(R.id.tv_ware_price3)
        TextView tvWarePrice3;


        public PurchaseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
