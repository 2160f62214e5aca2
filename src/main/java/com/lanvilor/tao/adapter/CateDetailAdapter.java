/*
 * Shows ProductItemBean entries as category grid cells in a RecyclerView and opens a detail page
 * when a cell is tapped. The adapter owns the item list: setItems replaces it, and appendItems
 * adds to it and notifies the view. onCreateViewHolder stores the parent's Context in a field, and
 * bindItem uses it for image loading and starting activities, so a holder must have been created
 * before any bind. Each CateHolder reads its item by position at bind time, chooses which
 * cash-back row to show, formats the price and source badge, and installs a click handler. That
 * handler sends JD items to the Kepler web view and other items to login or WareActivity.
 */
package com.lanvilor.tao.adapter;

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
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.main.fragment.home.SpanHelper;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.util.NumberFormatter;
import com.lanvilor.tao.ware.WareActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CateDetailAdapter extends RecyclerView.Adapter<CateDetailAdapter.CateHolder> {
    /**
     * Never null: both the constructor and setItems swap null for an empty ArrayList. A non-null
     * list is kept as given rather than copied.
     */
    private List<ProductItemBean> items;
    private int pendingIndex;
    private int pendingCount;

    /**
     * A null list becomes an empty one so getItemCount returns 0 instead of failing.
     */
    public CateDetailAdapter(List<ProductItemBean> initItems) {
        this.items = initItems == null ? new ArrayList<>() : initItems;
    }

    public void setItems(List<ProductItemBean> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /**
     * The argument must be non-null and the stored list must accept addAll. The insert range
     * starts at the old size: with 10 items and 4 appended, size becomes 14 and the range is 14 -
     * 4 = 10, count 4.
     */
    public void appendItems(List<ProductItemBean> items) {
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();
    }

    /**
     * Overwritten on every onCreateViewHolder with the RecyclerView's context, and null until the
     * first holder is created.
     */
    private Context context;

    @Override
    public CateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CateHolder(LayoutInflater
                .from(context).inflate(R.layout.gridview_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CateHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static inner class so bindItem can read the adapter's items and context.
     */
    public class CateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_gridview_item_image)
        ImageView itemImage;
        @BindView(R.id.category_gridview_item_name)
        TextView itemName;
        @BindView(R.id.category_gridview_item_price)
        TextView itemPrice;
        @BindView(R.id.tv_category_gridview_item_from)
        TextView itemFrom;
        @BindView(R.id.category_gridview_item_commant)
        TextView itemCommant;
        @BindView(R.id.ll_ware_item_rebate)
        LinearLayout llWareItemRebate;
        @BindView(R.id.ll_ware_item_amount)
        LinearLayout llWareItemAmount;
        @BindView(R.id.tv_rebate_price)
        TextView tvRebatePrice;
        @BindView(R.id.tv_amount_price)
        TextView tvAmountPrice;

        public CateHolder(View v) {
            super(v);
            // Fills the @BindView fields below from v; every listed id must exist in
            // gridview_category.
            ButterKnife.bind(this, v);
        }

        /**
         * Position must be a valid index into items at bind time, because the item is fetched from
         * the list each time.
         */
        public void bindItem(int position) {
            ProductItemBean item = items.get(position);
            if (item.getAmountType() == 1) {  //当amountType=1,即显示购买返现
                llWareItemAmount.setVisibility(View.VISIBLE);
                llWareItemRebate.setVisibility(View.GONE);
                tvAmountPrice.setText("￥" + item.getAmountMoney());
            } else if (item.getAmountType() == 2) { //当amountType=2,即显示购买返利
                llWareItemRebate.setVisibility(View.VISIBLE);
                llWareItemAmount.setVisibility(View.GONE);
                tvRebatePrice.setText("￥" + item.getAmountMoney());
            } else { //其他情况隐藏购买返利和购买返现
                llWareItemRebate.setVisibility(View.GONE);
                llWareItemAmount.setVisibility(View.GONE);
            }

            itemName.setText(item.getPname());
            // Builds the price as the currency symbol and a space at 70% size, followed by the
            // formatted number, into one styled text.
            SpanHelper.of("")
                    .append(item.getSymbol() + " ")
                    .setRelativeSize(0.7f)
                    .append(NumberFormatter.formatNumber(item.getPrice()))
                    .into(itemPrice);
            // The comment count is cleared when absent.
            if (item.getRemarkCount() != null)
                itemCommant.setText(String.format("%s", item.getRemarkCount()));
            else
                itemCommant.setText("");
            // A null source is mapped to "" because switching on a null String throws
            // NullPointerException.
            switch (item.getPfrom() == null ? "" : item.getPfrom()) {
                case "京东":
                    itemFrom.setBackgroundResource(R.drawable.indexer_jd_icon);
                    break;
                case "淘宝":
                    itemFrom.setBackgroundResource(R.drawable.indexer_tb_icon);
                    break;
                case "天猫":
                    itemFrom.setBackgroundResource(R.drawable.indexer_tm_icon);
                    break;
                default:
                    // Resource 0 removes any badge a recycled cell still shows from an earlier
                    // item.
                    itemFrom.setBackgroundResource(0);
                    break;
            }
            // Falls back to getPfromImage only when getImage is null, caches on disk in every
            // form, crops to fill, and shows the loading drawable until the image arrives.
            com.bumptech.glide.Glide.with(context).load(item.getImage() == null ? item.getPfromImage() : item.getImage()).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.loading)).into(itemImage);
            // A new listener is set on every bind, replacing the recycled cell's old one, so a tap
            // always acts on the item bound now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every exit from this method must call onClickEventExit to match this enter,
                    // which is why the JD branch calls it before its early return.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // JD items always open in the Kepler web view whatever their amountType; a
                    // KeplerBufferOverflowException is only printed and the tap does nothing more.
                    if (item.getPfrom() != null && item.getPfrom().equals("京东")) {
                        KeplerAttachParameter param = new KeplerAttachParameter();
                        try {
                            KeplerApiManager.getWebViewService().openJDUrlWebViewPage(item.getDetailUrl(), param);
                        } catch (KeplerBufferOverflowException e) {
                            e.printStackTrace();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    //当type=1，未登录的情况下就进入登录页
                    if (item.getAmountType()==1 && !com.common.prefs.PreferenceHelper.getInstance()
                            .getBoolean("isLogin")) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        Intent intent = new Intent(context, WareActivity.class);
                        // The id is sent as a string by concatenation, and the whole bean is sent
                        // too, so ProductItemBean must be Serializable or Parcelable for this
                        // putExtra to compile.
                        intent.putExtra("productId", item.getId() + "");
                        intent.putExtra("product", item);
                        context.startActivity(intent);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
