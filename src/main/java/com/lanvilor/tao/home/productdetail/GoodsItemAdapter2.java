/*
 * A RecyclerView adapter that shows product items from a text-search recommendation result as
 * cards with a picture, platform, title, price, sales count and an optional amount or rebate
 * badge. Each bind fills the card and attaches a click listener. The listener copies the item into
 * a ProductItemBean. Items whose platform is "京东" open in the Kepler SDK web view. Other items
 * open WareActivity, except that amountType 1 first requires the "isLogin" preference to be true.
 * addItems appends to the adapter's own list, replaceItems swaps its contents, and both refresh
 * the whole list.
 */
package com.lanvilor.tao.home.productdetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.entity.TextSearchRecomdEntity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.util.NumberFormatter;
import com.lanvilor.tao.ware.WareActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>description：  适配器
 */
public class GoodsItemAdapter2 extends RecyclerView.Adapter {

    /**
     * The adapter's own list. addItems and replaceItems copy element references into it, so the
     * caller's list object is never held.
     */
    private List<TextSearchRecomdEntity.DataBean.ItemsBean> items = new ArrayList<>();
    /**
     * Taken from the item view on every bind. Glide and the click listener use it to load images
     * and start activities.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoodsItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * View.inflate is given a null root, so the layout_* attributes on the root of
     * good_item_second are not resolved against the RecyclerView parent.
     */
    public GoodsItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.good_item_second, null);



        return new GoodsItemHolder(view);


    }

    /**
     * position is final so the click listener can capture it. The listener calls
     * items.get(position) when the click happens, so it reads whatever item sits at that index at
     * that moment.
     */
    public void bindHolder(GoodsItemHolder holder, final int position) {
        context = holder.itemView.getContext();
        final TextSearchRecomdEntity.DataBean.ItemsBean item = items.get(position);


        // Both badge layouts are set on every path because holders are recycled; a card that last
        // showed a rebate must have it hidden again. For example, amountType 1 with amountMoney 5
        // shows the amount badge with the text "5" and hides the rebate badge.
        if (item.getAmountType() == 1) {
            holder.amountLayout.setVisibility(View.VISIBLE);
            holder.rebateLayout.setVisibility(View.GONE);
            holder.amountPrice.setText(item.getAmountMoney() + "");
        } else {
            if (item.getAmountType() == 2) {//0=都没有，1=购返，2=返利
                holder.rebateLayout.setVisibility(View.VISIBLE);
                holder.amountLayout.setVisibility(View.GONE);
                holder.rebatePrice.setText(item.getAmountMoney() + "");
            } else {
                holder.rebateLayout.setVisibility(View.GONE);
                holder.amountLayout.setVisibility(View.GONE);
            }
        }
        // While the picture loads, the loading drawable is shown; the loaded image is
        // centre-cropped into the view.
        Glide.with(context)
                .load(item.getPicUrl())
                .apply(new RequestOptions().placeholder(R.drawable.loading).centerCrop())
                .into(holder.picture);
        holder.platform.setText(item.getPlatform());
        holder.title.setText(item.getTitle());
        // The formatted price is prefixed with "¥".
        holder.price.setText("¥" + NumberFormatter.formatNumber(item.getPrice()));
        // INVISIBLE rather than GONE keeps the row's space when there are no sales. A count of 120
        // shows as "销量120".
        if (item.getViewSales() == 0) {
            holder.purchaseCount.setVisibility(View.INVISIBLE);
        } else {
            holder.purchaseCount.setVisibility(View.VISIBLE);
            holder.purchaseCount.setText(String.format("销量%s", item.getViewSales()));
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paired with onClickEventExit, which every branch below calls before returning.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The bean carries the item to the next screen. amountMoney is turned into a
                // String by concatenation, so 5 becomes "5".
                ProductItemBean pi = new ProductItemBean();
                pi.setId(items.get(position).getId());
                pi.setPname(items.get(position).getTitle());
                pi.setPfromId(items.get(position).getPfromId());
                pi.setPrice(items.get(position).getPrice());
                pi.setPfrom(items.get(position).getPlatform());
                pi.setType(items.get(position).getType());
                pi.setImage(items.get(position).getPicUrl());
                pi.setDetailUrl(items.get(position).getDetailUrl());
                pi.setAmountType(items.get(position).getAmountType());
                pi.setAmountMoney("" + items.get(position).getAmountMoney());
                // The platform string decides the route. It must not be null here, because equals
                // is called on it.
                if (pi.getPfrom().equals("京东")) {
                    // The Kepler page is opened with a default, unconfigured attach parameter.
                    KeplerAttachParameter p = new KeplerAttachParameter();

                    try {
                        KeplerApiManager.getWebViewService().openJDUrlWebViewPage(pi.getDetailUrl(), p);
                    } catch (KeplerBufferOverflowException e) {
                        e.printStackTrace();
                    }
                    NBSEventTraceEngine.onClickEventExit();

                } else {
                    // Only amountType 1 items are gated on login. When the "isLogin" preference is
                    // false, LoginActivity is started with no product data, and the product screen
                    // is not opened from this click.
                    if (pi.getAmountType() == 1) {
                        if (!PreferenceHelper.getInstance().getBoolean("isLogin")) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            NBSEventTraceEngine.onClickEventExit();
                        } else {
                            Intent intent = new Intent(context, WareActivity.class);
                            // The id is sent twice: as a String under "productId", and inside the
                            // bean under "product".
                            intent.putExtra("productId", "" + pi.getId());
                            intent.putExtra("product", pi);
                            context.startActivity(intent);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    } else {
                        Intent intent = new Intent(context, WareActivity.class);
                        intent.putExtra("productId", "" + pi.getId());
                        intent.putExtra("product", pi);
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The new items go after the existing ones. notifyDataSetChanged redraws every row, not just
     * the appended range.
     */
    public void addItems(List<TextSearchRecomdEntity.DataBean.ItemsBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * When this finishes, the adapter's list holds exactly the given items, in their order.
     */
    public void replaceItems(List<TextSearchRecomdEntity.DataBean.ItemsBean> items) {
        this.items.clear();
        items.addAll(this.items);
        this.items.removeAll(this.items);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks up each view once, when the holder is created, so bindHolder only sets values on the
     * cached views.
     */
    public class GoodsItemHolder extends RecyclerView.ViewHolder {
        ImageView picture;

        TextView rebatePrice;
        RelativeLayout rebateLayout;

        TextView amountPrice;
        LinearLayout amountLayout;

        TextView platform;
        TextView title;
        TextView price;
        TextView purchaseCount;
        RelativeLayout nameLayout;
        LinearLayout itemLayout;


        public GoodsItemHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.special_new_item_image);
            amountPrice = view.findViewById(R.id.tv_amount_price);
            amountLayout = view.findViewById(R.id.ll_ware_item_amount);
            rebatePrice = view.findViewById(R.id.tv_rebate_price);
            rebateLayout = view.findViewById(R.id.ll_ware_item_rebate);
            platform = view.findViewById(R.id.special_new_item_from);
            title = view.findViewById(R.id.special_new_item_name);
            nameLayout = view.findViewById(R.id.rl_category_gridview_item_name);
            price = view.findViewById(R.id.special_new_item_price);
            purchaseCount = view.findViewById(R.id.special_new_item_purchase_count);
            itemLayout = view.findViewById(R.id.ll_special_new_ware);
        }
    }
}
