/*
 * Shows product cards in a RecyclerView: each row gets an image, a current price, a struck-through
 * original price and at most one of two badges chosen by amount type. A tap either opens the
 * item's detail URL in the Kepler web view or, for other sources, opens WareActivity with the
 * product. Tapping an amount type 1 item while the isLogin preference is false sends the user to
 * LoginActivity first. Unlike the header adapter, an empty list yields no rows.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.util.DensityUtil;
import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.util.NumberFormatter;
import com.lanvilor.tao.ware.WareActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class IndexerPurchaseAdapter extends RecyclerView.Adapter<IndexerPurchaseAdapter.ViewHolder> {
    List<ProductItemBean> items;
    private Context context;

    /**
     * Null becomes an empty list, so the count and bind work on zero items.
     */
    public IndexerPurchaseAdapter(List<ProductItemBean> productItemBeen) {
        if (null == productItemBeen) {
            this.items = new ArrayList<>();
        } else {
            this.items = productItemBeen;
        }
    }

    public void setItems(List<ProductItemBean> items) {
        if (null == items) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The context from the parent is stored for Glide loads and activity starts in bind.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_indexer_purchase, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rv_item_indexer_purchase)
        ImageView iv;
        @BindView(R.id.tv_rv_item_indexer_purchase_rebate)
        TextView tvRebate;
        @BindView(R.id.tv_rv_item_indexer_purchase_price)
        TextView tvPrice;
        @BindView(R.id.tv_rv_item_indexer_purchase_amount)
        TextView tvAmount;
        @BindView(R.id.tv_rv_item_indexer_purchase_price_close)
        TextView tvPriceClose;
        @BindView(R.id.ll_rv_item_indexer_purchase_rebate)
        LinearLayout llRebate;
        @BindView(R.id.ll_rv_item_indexer_purchase_amount)
        LinearLayout llAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(int position) {
            final ProductItemBean item = items.get(position);

            // Amount type 1 shows the amount block and hides the rebate block, 2 does the reverse,
            // and any other value hides both. For example, type 2 with symbol $ and amount 5 sets
            // the rebate text to $5.
            if (item.getAmountType() == 1) {
                llAmount.setVisibility(View.VISIBLE);
                llRebate.setVisibility(View.GONE);
                tvAmount.setText(item.getSymbol() + item.getAmountMoney());
            } else if(item.getAmountType() == 2){//返利
                llRebate.setVisibility(View.VISIBLE);
                llAmount.setVisibility(View.GONE);
                tvRebate.setText(item.getSymbol() + item.getAmountMoney());
            }else {
                llRebate.setVisibility(View.GONE);
                llAmount.setVisibility(View.GONE);
            }
            // The price is the symbol followed by NumberFormatter's rendering of the price.
            tvPrice.setText(item.getSymbol() + NumberFormatter.formatNumber(item.getPrice()));

            String imageUrl = "";
            // The source image is preferred when it is non-null and non-empty; otherwise the
            // item's own image is used.
            if (item.getPfromImage() != null && !"".equals(item.getPfromImage())) {
                imageUrl = item.getPfromImage();
            } else {
                imageUrl = item.getImage();
            }
            // Glide caches every variant on disk and sizes the image to a third of the screen
            // width by 120 dp tall, showing the loading drawable meanwhile.
            com.bumptech.glide.Glide
                    .with(context)
                    .load(imageUrl)
                    .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.loading).override(MyApplication.getScreenWidth() / 3, DensityUtil.dp2px(MyApplication.getAppContext(), 120.0F)))
                    .into(iv);

            // setFlags replaces all paint flags with strike-through plus anti-alias, and it is
            // reapplied on every bind because holders are reused.
            tvPriceClose.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // With no original price the struck-through text is hidden, so a recycled row shows no
            // old value.
            if (item.getOprice() != null) {
                tvPriceClose.setText(item.getSymbol() + NumberFormatter.formatNumber(item.getOprice()));
                tvPriceClose.setVisibility(View.VISIBLE);
            } else {
                tvPriceClose.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Items whose getPfrom() equals this literal open their detail URL in the
                    // Kepler SDK web view in H5 mode, with no login check.
                    if (item.getPfrom().equals("京东")) {
                        KeplerGlobalParameter.getSingleton().setIsOpenByH5Mode(true);
                        KeplerAttachParameter parameter = new KeplerAttachParameter();
                        try {
                            KeplerApiManager.getWebViewService().openJDUrlWebViewPage(item.getDetailUrl(), parameter);
                        } catch (KeplerBufferOverflowException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Only amount type 1 requires login; other types reach WareActivity
                        // without reading the isLogin preference.
                        if (item.getAmountType() == 1) {
                            if (!com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin")) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                                // Exit is reported before the early return, so each enter call is
                                // paired with one exit.
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                        }
                        Intent intent = new Intent(context, WareActivity.class);
                        // The id is sent as a string built by concatenation, with the whole item
                        // alongside as product.
                        intent.putExtra("productId", "" + item.getId());
                        intent.putExtra("product", item);
                        context.startActivity(intent);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }
}
