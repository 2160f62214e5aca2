/*
 * Binds search results into a RecyclerView, drawing each result in one of two sub-layouts of a
 * single inflated row, chosen by the item's type. Taps lead to a login screen, a web view or a
 * detail screen. The adapter owns its list, which is filled through replaceItems or appendItems,
 * and each of these triggers a full redraw. The context saved when a row is created is later used
 * by the click handlers to start activities.
 */
package com.lanvilor.tao.home.textsearch.newtextsearch.adapter;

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
import com.lanvilor.tao.entity.TextsSearchEntity.DataBean.ItemsBean;
import com.lanvilor.tao.home.productdetail.GoodsDetailActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.ware.WareActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list owned by the adapter; callers' lists are copied into it with addAll, and the
     * field is never reassigned.
     */
    private List<ItemsBean> items = new ArrayList();
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any holder is bound, so the
     * click handlers can start activities with it.
     */
    private Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        // Every view type gets the same row layout; onBindViewHolder decides which of its two
        // blocks to show.
        View view = View.inflate(context, R.layout.item_product_normal, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemsBean bean = items.get(position);
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            // Type 2 items use the Dp views. The Dp block is shown and the type 1 block hidden
            // every time, because a recycled holder may last have been bound to a type 1 row.
            if (bean.getType()==2) {
                productHolder.liOutDp.setVisibility(View.VISIBLE);
                productHolder.comOutLayout.setVisibility(View.GONE);
                // Amount type 1 shows the amount block and type 2 shows the rebate block; both
                // show the same amount money after the ¥ sign, so an amount of 5 reads ¥5.
                if(bean.getAmountType()==1){
                    productHolder.amountLayout.setVisibility(View.VISIBLE);
                    productHolder.textSearchLayout.setVisibility(View.GONE);
                    productHolder.amountPrice.setText("\u00a5" + bean.getAmountMoney());
                }else if(bean.getAmountType()==2){
                    productHolder.amountLayout.setVisibility(View.GONE);
                    productHolder.textSearchLayout.setVisibility(View.VISIBLE);
                    productHolder.rebatePrice.setText("\u00a5" + bean.getAmountMoney());  //返利
                }

                productHolder.titleProduct.setText(items.get(position).getTitle());
                // Glide loads the picture asynchronously into the image view and shows the loading
                // drawable until it arrives.
                Glide.with(holder.itemView.getContext()).load(items.get(position).getPicUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.loading)).into(productHolder.iconProductDp);
                productHolder.titleProductDp.setText(items.get(position).getPlatform());
                // The rating text is fixed at 98 percent and is not read from the item.
                productHolder.titleProductCommentDp.setText("好评率" + 98 + "%");
                productHolder.priceTvMinDp.setText(items.get(position).getTitle());
                productHolder.pricesDp.setText("¥" + items.get(position).getPrice());
                // With no format value the view becomes INVISIBLE rather than GONE, so it keeps
                // its space and the row layout does not shift.
                if (items.get(position).getFromat() == null) {
                    productHolder.priceSingleDp.setVisibility(View.INVISIBLE);
                } else {
                    productHolder.priceSingleDp.setVisibility(View.VISIBLE);
                    productHolder.priceSingleDp.setText("¥" + items.get(position).getFromat());
                }
                // The sales figure is shown with a ten-thousand unit, so a viewSales of 3 reads
                // 销量3万.
                productHolder.priceMecheatDp.setText("销量" + items.get(position).getViewSales() + "万");

                //商品点击事件跳转
                productHolder.liOutDp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a trace for this click; each of the three branches below closes it
                        // with onClickEventExit.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Copies the item's fields into a ProductItemBean for the next screen; the
                        // amount money becomes a string through concatenation with an empty
                        // string.
                        ProductItemBean bean = new ProductItemBean();
                        bean.setPname(items.get(position).getTitle());
                        bean.setPfromId(items.get(position).getPfromId());
                        bean.setPrice(items.get(position).getPrice());
                        bean.setPfrom(items.get(position).getPlatform());
                        bean.setType(items.get(position).getType());
                        bean.setImage(items.get(position).getPicUrl());
                        bean.setDetailUrl(items.get(position).getDetailUrl());
                        bean.setId(items.get(position).getId());
                        bean.setAmountType(items.get(position).getAmountType());
                        bean.setAmountMoney("" + items.get(position).getAmountMoney());
                        // When the platform matches the literal checked here, the detail URL opens
                        // in the Kepler web view. A KeplerBufferOverflowException is only printed,
                        // and the click still ends normally.
                        if (bean.getPfrom().equals("京东")){
                            KeplerAttachParameter para=new KeplerAttachParameter();
                            try {
                                KeplerApiManager.getWebViewService().openJDUrlWebViewPage(bean.getDetailUrl(),para);
                            } catch (KeplerBufferOverflowException e) {
                                e.printStackTrace();
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }else if (bean.getAmountType()==1 && !PreferenceHelper.getInstance().getBoolean("isLogin")) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            NBSEventTraceEngine.onClickEventExit();
                        } else {
                            // In every other case the product screen receives the id as a string
                            // along with the whole bean.
                            Intent intent = new Intent(context, WareActivity.class);
                            intent.putExtra("productId",""+bean.getId());
                            intent.putExtra("product", bean);
                            context.startActivity(intent);
                            NBSEventTraceEngine.onClickEventExit();
                        }

                    }
                });
            } else if (bean.getType()==1){
                // Type 1 items use the other block, and the Dp block is hidden for the same
                // recycling reason as above.
                productHolder.liOutDp.setVisibility(View.GONE);
                productHolder.comOutLayout.setVisibility(View.VISIBLE);
                productHolder.titleProduct.setText(items.get(position).getTitle());
                Glide.with(holder.itemView.getContext()).load(items.get(position).getPicUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.loading)).into(productHolder.iconProduct);
                productHolder.price.setText("¥" + items.get(position).getPrice());
                productHolder.priceIv.setText(items.get(position).getPlatform());
                // Here the viewSales value is labelled as a network-wide comment count rather than
                // as sales.
                productHolder.priceAllNet.setText("全网评论" + (items.get(position).getViewSales()));
                if (items.get(position).getFromat() == null) {
                    productHolder.priceTaobao.setVisibility(View.INVISIBLE);
                } else {
                    productHolder.priceTaobao.setVisibility(View.VISIBLE);
                    productHolder.priceTaobao.setText("¥" + items.get(position).getFromat());
                }
                // The shop count is shown as the number of sellers offering the item.
                productHolder.priceMecheat.setText(items.get(position).getShopCount() + "个商家在卖");

                productHolder.comOutLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Type 1 taps always go to the goods detail screen with no login check,
                        // passing the id, the price, the format as lv and the platform as pfrom.
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("productId",items.get(position).getId());
                        intent.putExtra("price",items.get(position).getPrice());
                        intent.putExtra("lv",items.get(position).getFromat());
                        intent.putExtra("pfrom",items.get(position).getPlatform());
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents with the given list's elements and redraws every row. The adapter
     * keeps its own list object, and a null argument throws at the first addAll.
     */
    public void replaceItems(List<ItemsBean> list) {
        items.clear();
        list.addAll(items);
        items.removeAll(items);
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds the new items to the end, then redraws every row rather than only the new range.
     */
    public void appendItems(List<ItemsBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of both row variants: the fields ending in Dp, plus the amount and rebate
     * views, serve type 2 and the rest serve type 1. Each is looked up once here, so binding does
     * no view searches.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView iconProduct;
        TextView titleProduct;
        TextView priceTvMin;
        TextView price;
        TextView priceAllNet;
        TextView priceIv;
        TextView priceTaobao;
        TextView priceMecheat;
        LinearLayout comOutLayout;
        LinearLayout liOutDp;
        ImageView iconProductDp;
        TextView titleProductDp;
        TextView titleProductCommentDp;
        TextView priceTvMinDp;
        TextView pricesDp;
        TextView priceSingleDp;
        TextView priceMecheatDp;
        LinearLayout amountLayout;
        TextView amountPrice;
        RelativeLayout textSearchLayout;
        TextView rebatePrice;

        public ProductViewHolder(View view) {
            super(view);
            iconProduct = (ImageView) view.findViewById(R.id.icon_product);
            titleProduct = (TextView) view.findViewById(R.id.title_product);
            priceTvMin = (TextView) view.findViewById(R.id.price_tv_min);
            price = (TextView) view.findViewById(R.id.price);
            priceAllNet = (TextView) view.findViewById(R.id.price_all_net);
            priceIv = (TextView) view.findViewById(R.id.price_iv);
            priceTaobao = (TextView) view.findViewById(R.id.price_taobao);
            priceMecheat = (TextView) view.findViewById(R.id.price_mecheat);
            comOutLayout = (LinearLayout) view.findViewById(R.id.com_out_ll);

            liOutDp= (LinearLayout) view.findViewById(R.id.li_out_dp);
            iconProductDp = (ImageView) view.findViewById(R.id.icon_product_dp);
            titleProductDp =(TextView) view.findViewById(R.id.title_product_dp);
            titleProductCommentDp = (TextView) view.findViewById(R.id.title_product_comment_dp);
            priceTvMinDp = (TextView) view.findViewById(R.id.price_tv_min_dp);
            pricesDp = (TextView) view.findViewById(R.id.prices_dp);
            priceSingleDp = (TextView) view.findViewById(R.id.price_single_dp);
            priceMecheatDp = (TextView) view.findViewById(R.id.price_mecheat_dp);
            amountLayout = (LinearLayout) view.findViewById(R.id.ll_ware_item_amount);
            amountPrice = (TextView) view.findViewById(R.id.tv_amount_price);
            textSearchLayout = (RelativeLayout) view.findViewById(R.id.ll_ware_item_textsearch);
            rebatePrice = (TextView) view.findViewById(R.id.tv_rebate_price_textsearch);
        }
    }
}
