/*
 * Shows ProductItemBean products in a RecyclerView, one WareView row per item, and sends a tap on
 * a row to a Kepler web page, the login screen or WareActivity. The adapter and its inner WareView
 * holders share the items list and the context field. createWareView stores the parent's Context,
 * and bindItem then uses it for Glide, colours and starting activities, so a row has to be created
 * before any row is bound. setItems replaces the list and appendItems adds to it, and both refresh
 * the RecyclerView.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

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

import java.util.ArrayList;
import java.util.List;

class HandPickRebateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by createWareView from the parent view. It is null until the first row is created, and
     * bindItem depends on it.
     */
    private Context context;
    /**
     * Never null, because the constructor and setItems both swap a null argument for an empty
     * ArrayList.
     */
    private List<ProductItemBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a WareView for every viewType.
        bindWareView((WareView) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWareView(parent, viewType);
    }

    public HandPickRebateAdapter(List<ProductItemBean> items) {
        // Keeps the caller's list object itself, so a later appendItems adds into that same list.
        this.items = items == null ? new ArrayList<ProductItemBean>() : items;
    }

    public WareView createWareView(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        return new WareView(LayoutInflater.from(context).inflate(R.layout.rv_item_handpick_rebate, parent, false));
    }

    public void bindWareView(WareView holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ProductItemBean> items) {
        this.items = items == null ? new ArrayList<ProductItemBean>() : items;
        notifyDataSetChanged();
    }

    /**
     * Expects a non-null list, since addAll is called on the argument directly.
     */
    public void appendItems(List<ProductItemBean> items) {
        this.items.addAll(items);
        // The inserted range starts at the old size. For example, 10 existing items plus 5 new
        // ones give a size of 15, so the range starts at 15 - 5 = 10 and has a count of 5.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();
    }

    /**
     * One product row. ButterKnife injects its views in the constructor, and bindItem fills them
     * for a position from the outer adapter's items and context.
     */
    public class WareView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_handpick_rebate_rv_item)
        ImageView ivItem;
        @BindView(R.id.tv_handpick_rebate_rv_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_handpick_rebate_rv_item_from)
        TextView tvFrom;
        @BindView(R.id.tv_handpick_rebate_rv_item_price)
        TextView tvPrice;
        @BindView(R.id.tv_handpick_rebate_rv_item_comment)
        TextView tvComment;
        @BindView(R.id.tv_handpick_rebate_rv_item_rebate_price)
        TextView tvRebatePrice;
        @BindView(R.id.ll_handpick_rebate_rv_item_rebate)
        LinearLayout llRebate;
        @BindView(R.id.ll_handpick_rebate_rv_item_amount)
        LinearLayout llAmount;
        @BindView(R.id.tv_handpick_rebate_rv_item_amount_price)
        TextView tvAmountPrice;

        public WareView(View itemView) {
            super(itemView);
            // Has to run before bindItem, because the @BindView fields stay null until they are
            // bound.
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            final ProductItemBean item = items.get(position);
            // Falls back to pfromImage only when image is null. DiskCacheStrategy.ALL caches both
            // the source and the transformed image, and the loading drawable shows until the load
            // ends.
            com.bumptech.glide.Glide.with(context).load(item.getImage() == null ? item.getPfromImage() : item.getImage())
                    .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.loading)).into(ivItem);
            // Unmatched sources get the same icon as the second case.
            switch (item.getPfrom() == null ? "" : item.getPfrom()) {
                // A null pfrom is switched on as an empty string, so it reaches the default
                // branch.
                case "天猫":
                    tvFrom.setBackgroundResource(R.drawable.indexer_tm_icon);
                    break;
                case "淘宝":
                    tvFrom.setBackgroundResource(R.drawable.indexer_tb_icon);
                    break;
                case "京东":
                    tvFrom.setBackgroundResource(R.drawable.indexer_jd_icon);
                    break;
                default:
                    tvFrom.setBackgroundResource(R.drawable.indexer_tb_icon);
                    break;
            }
            tvTitle.setText(item.getPname());
            // The price line is a single span: a "到手价:" label, then the symbol with the formatted
            // price, a space, and then oprice. The oprice part is left empty when oprice is null.
            SpanHelper.of("")
                    .append("到手价:").setRelativeSize(0.66f)
                    .append(item.getSymbol() + NumberFormatter.formatNumber(item.getPrice()))
                    .append(" ").append(item.getOprice() == null ? "" :
                    item.getSymbol() + NumberFormatter.formatNumber(item.getOprice())).setRelativeSize(0.66f).setForegroundColor(context.getResources().getColor(R.color.deep_9_color))
                    .into(tvPrice);
            // The count line is hidden only when remarkCount is null. A count of zero is still
            // shown.
            if (item.getRemarkCount() != null) {
                tvComment.setText("评价数:" + item.getRemarkCount());
                tvComment.setVisibility(View.VISIBLE);
            } else {
                tvComment.setVisibility(View.GONE);
            }
            // amountType decides which badge is visible: 1 shows llAmount, 2 shows llRebate, and
            // any other value hides both. Each branch also sets the other badge to GONE, because a
            // recycled holder may still show the badge of an earlier item.
            if (item.getAmountType() == 1) {
                llAmount.setVisibility(View.VISIBLE);
                llRebate.setVisibility(View.GONE);
                tvAmountPrice.setText("￥" + item.getAmountMoney());
            } else if (item.getAmountType() == 2) {
                llRebate.setVisibility(View.VISIBLE);
                llAmount.setVisibility(View.GONE);
                tvRebatePrice.setText("￥" + item.getAmountMoney());
            } else {
                llRebate.setVisibility(View.GONE);
                llAmount.setVisibility(View.GONE);

            }
            // A new listener is set on every bind, so a click acts on the item captured for this
            // position and not on an item from an earlier binding of the recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items whose pfrom is "京东" open their detailUrl in Kepler's web view. A
                    // KeplerBufferOverflowException is only printed.
                    if (item.getPfrom() != null && item.getPfrom().equals("京东")) {
                        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
                        try {
                            KeplerApiManager.getWebViewService().openJDUrlWebViewPage(item.getDetailUrl(), keplerAttachParameter);
                        } catch (KeplerBufferOverflowException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // For other sources, an item with amountType 1 opens the login screen when
                        // the isLogin preference is false. Every other case opens WareActivity
                        // with the id as a string and the whole item as extras.
                        if (item.getAmountType() == 1 && !com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin")) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            Intent intent = new Intent(context, WareActivity.class);
                            intent.putExtra("productId", "" + item.getId());
                            intent.putExtra("product", item);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }
}
