/*
 * Shows postage-free ProductItemBean products in a RecyclerView and sends a tap on a row to a
 * Kepler web page, the login screen or WareActivity. The adapter shares its items list and a
 * context with the inner WareView holders. createWareView captures the context from the parent,
 * and bindItem uses it for Glide, colours and launching screens, so binding depends on a row
 * having been created first. Each row draws its source badge inside the title text and joins the
 * review count and monthly sales into one line.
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

class PostageFreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until createWareView runs. After that it holds the parent's Context for every bindItem
     * call.
     */
    private Context context;
    /**
     * Package-visible and never null. setItems replaces it and appendItems adds to it.
     */
    List<ProductItemBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast, because createWareView is the only factory and it always returns a
        // WareView.
        bindWareView((WareView) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWareView(parent, viewType);
    }

    public PostageFreeAdapter(List<ProductItemBean> items) {
        // Keeps the caller's list object, so appendItems later grows that same list.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public WareView createWareView(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // attachToRoot is false so that RecyclerView attaches the row itself.
        return new WareView(LayoutInflater.from(context).inflate(R.layout.rv_item_handpick_postage_free, parent, false));
    }

    public void bindWareView(WareView holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ProductItemBean> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /**
     * The argument must not be null, since addAll is called on it directly.
     */
    public void appendItems(List<ProductItemBean> items) {
        this.items.addAll(items);
        // The inserted range begins at the old size. For example, 8 items plus 4 appended give 12,
        // so the range starts at 12 - 4 = 8 and has a count of 4.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();
    }

    /**
     * Row holder. ButterKnife fills its fields in the constructor, and bindItem reads the outer
     * adapter's items and context for the given position.
     */
    public class WareView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_handpick_potagerfree_rv_item)
        ImageView ivItem;
        @BindView(R.id.tv_handpick_potagerfree_rv_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_handpick_potagerfree_rv_item_price)
        TextView tvPrice;
        @BindView(R.id.tv_handpick_potagerfree_rv_item_comment)
        TextView tvComment;
        @BindView(R.id.tv_handpick_potagerfree_rv_item_rebate_price)
        TextView tvRebatePrice;
        @BindView(R.id.ll_handpick_potagerfree_rv_item_rebate)
        LinearLayout llRebate;
        @BindView(R.id.ll_handpick_potagerfree_rv_item_amount)
        LinearLayout llAmount;
        @BindView(R.id.tv_handpick_potagerfree_rv_item_amount_price)
        TextView tvAmountPrice;

        public WareView(View itemView) {
            super(itemView);
            // Has to run before bindItem, or the @BindView fields are still null.
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            final ProductItemBean item = items.get(position);
            // Only image is loaded, with Glide's default request options.
            com.bumptech.glide.Glide.with(context).load(item.getImage())
                    .into(ivItem);
            // Holds the drawable for the source badge, which goes into the title span and is not
            // set as a view background.
            int id;
            // A null pfrom counts as unmatched. Unmatched sources get the same icon as the second
            // case.
            switch (item.getPfrom() == null ? "" : item.getPfrom()) {
                case "天猫":
                    id = R.drawable.indexer_tm_icon;
                    break;
                case "淘宝":
                    id = R.drawable.indexer_tb_icon;
                    break;
                case "京东":
                    id = R.drawable.indexer_jd_icon;
                    break;
                default:
                    id = R.drawable.indexer_tb_icon;
                    break;
            }
            // The title is the "img" text tied to the badge drawable through setResId, then two
            // spaces, then pname.
            SpanHelper.of("").append("img").setResId(id).append("  ").append(item.getPname()).into(tvTitle);
            // The price span is a "到手价:" label, the symbol with the formatted price, a space, and
            // then oprice, which is left empty when it is null.
            SpanHelper.of("")
                    .append("到手价:").setRelativeSize(0.66f)
                    .append(item.getSymbol() + NumberFormatter.formatNumber(item.getPrice()))
                    .append(" ").append(item.getOprice() == null ? "" :
                    item.getSymbol() + NumberFormatter.formatNumber(item.getOprice())).setRelativeSize(0.66f).setForegroundColor(context.getResources().getColor(R.color.deep_9_color))
                    .into(tvPrice);
            // amountType 1 shows llAmount and 2 shows llRebate, and any other value hides both.
            // Each branch hides the other badge so that a recycled row drops the state of its
            // previous item. The text is the item's symbol followed by amountMoney through string
            // concatenation.
            if (item.getAmountType() == 1) {
                tvAmountPrice.setText(item.getSymbol() + item.getAmountMoney());
                llAmount.setVisibility(View.VISIBLE);
                llRebate.setVisibility(View.GONE);
            } else if (item.getAmountType() == 2) {
                tvRebatePrice.setText(item.getSymbol() + item.getAmountMoney());
                llRebate.setVisibility(View.VISIBLE);
                llAmount.setVisibility(View.GONE);
            } else {
                llRebate.setVisibility(View.GONE);
                llAmount.setVisibility(View.GONE);
            }
            // Joins remarkCount and four spaces with "月销量:" and sales. For example, remarkCount 12
            // and sales 300 read "12    月销量:300". Each part is empty when remarkCount is null or
            // sales is 0, and the view stays visible even when both parts are empty.
            SpanHelper.of("")
                    .append(item.getRemarkCount() == null ? "" : String.format("%s", item.getRemarkCount()) + "    ")
                    .append(item.getSales() == 0 ? "" : String.format("月销量:%s", item.getSales()))
                    .into(tvComment);
            // The listener is replaced on every bind, so it captures the item for the current
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null pfrom goes to the detail page. A Kepler failure is only printed.
                    if (item.getPfrom() != null && item.getPfrom().equals("京东")) {
                        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
                        try {
                            KeplerApiManager.getWebViewService().openJDUrlWebViewPage(item.getDetailUrl(), keplerAttachParameter);
                        } catch (KeplerBufferOverflowException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An item with amountType 1 sends the user to login when the isLogin
                        // preference is false. Otherwise WareActivity receives the id as a string
                        // and the whole item.
                        if (item.getAmountType() == 1 && !com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin")) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            Intent i = new Intent(context, WareActivity.class);
                            i.putExtra("productId", "" + item.getId());
                            i.putExtra("product", item);
                            context.startActivity(i);
                        }
                    }
                }
            });
        }
    }
}
