/*
 * Shows a list of special-detail entries as clickable images in a RecyclerView and sends each
 * click somewhere based on the entry's type. The adapter owns the entry list and the Context it
 * captures when a holder is created. Each SpecialViewHolder reads both in bind: it loads the image
 * with Glide and installs a click listener for that entry. An "html" entry opens WebViewActivity.
 * A "product" entry opens the Kepler web view, the login screen or WareActivity, depending on the
 * product. "movie" and "other" entries do nothing.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebViewActivity;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.main.fragment.home.DeepUri;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.ware.WareActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class SpecialDetailAdapter extends RecyclerView.Adapter<SpecialDetailAdapter.SpecialViewHolder> {

    private List<SpecialDetailEntity> items;
    private Context context;


    public SpecialDetailAdapter(List<SpecialDetailEntity> items) {
        // A null list is replaced by an empty one, so getItemCount and bind never see null.
        this.items = items == null ? new ArrayList<SpecialDetailEntity>() : items;
    }

    public void setItems(List<SpecialDetailEntity> items) {
        // Same null guard as the constructor. notifyDataSetChanged then redraws every row, because
        // no finer change information is kept.
        this.items = items == null ? new ArrayList<SpecialDetailEntity>() : items;
        notifyDataSetChanged();
    }

    @Override
    public SpecialDetailAdapter.SpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    public SpecialViewHolder createHolder(ViewGroup parent, int viewType) {
        // Stores the parent's Context in the shared field before any holder exists. bind uses that
        // field for Glide and for starting activities, so it relies on a holder having been
        // created first.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.rv_item_home_special, parent, false);
        return new SpecialViewHolder(view);
    }

    public void bindHolder(SpecialViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public void onBindViewHolder(SpecialDetailAdapter.SpecialViewHolder holder, int position) {

        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts the list that the constructor or setItems last installed; for a null or empty
        // input this is 0.
        return items.size();
    }


    public class SpecialViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_home_special);
        }

        /**
         * Holders are recycled, so each bind replaces the previous click listener with one that
         * captures the entity at the new position.
         */
        public void bind(int position) {
            final SpecialDetailEntity entity = items.get(position);
            // Glide's ALL disk strategy caches both the source image and the resized result, so
            // rebinding a recycled row can be served from disk.
            Glide.with(context)
                    .load(entity.getImage())
                    .apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .into(image);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This enter call is paired with an exit call on every way out of onClick,
                    // including the two early returns below.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Switching on a String throws NullPointerException when getType returns null.
                    // Types that match no case reach the exit call without any action.
                    switch (entity.getType()) {
                        case "html":
                            // Serializing the content to JSON and parsing it back turns whatever
                            // object getContent returns into a typed DeepUri. That DeepUri goes in
                            // the "content" extra, with the entry name as the page title.
                            DeepUri deepUri = JSON.parseObject(JSON.toJSONString(entity.getContent()), DeepUri.class);
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("content", deepUri);
                            intent.putExtra("webViewTitle", entity.getName());
                            context.startActivity(intent);
                            break;
                        case "movie":
                            break;
                        case "product":
                            // Same JSON round trip as the html case, here producing the
                            // ProductItemBean that decides the route below.
                            ProductItemBean productItemBean = JSON.parseObject(JSON.toJSONString(entity.getContent()), ProductItemBean.class);

                            //如果是京东商品
                            if (productItemBean.getPfrom().equals("京东")) {
                                // Products whose source equals the literal above are opened by
                                // detail URL in the Kepler web view in H5 mode. They never reach
                                // the login check or WareActivity.
                                KeplerGlobalParameter.getSingleton().setIsOpenByH5Mode(true); // 开启h5
                                KeplerAttachParameter kplParam = new KeplerAttachParameter();
                                // A KeplerBufferOverflowException is only printed, and the click
                                // then ends without opening any page.
                                try {
                                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(productItemBean.getDetailUrl(), kplParam);
                                } catch (KeplerBufferOverflowException e) {
                                    e.printStackTrace();
                                }
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            //判断如果是需要登录的商品，却未登录时，转到登录页面
                            if (productItemBean.getAmountType() == 1
                                    && !PreferenceHelper.getInstance().getBoolean("isLogin")) {
                                // Products with amount type 1 need a login. When the "isLogin"
                                // preference is false, the user is sent to LoginActivity instead
                                // of the product page.
                                Intent i = new Intent(context, LoginActivity.class);
                                context.startActivity(i);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            // Every remaining product opens WareActivity with the bean under the
                            // "product" extra.
                            Intent i = new Intent(context, WareActivity.class);
                            i.putExtra("product", productItemBean);
                            context.startActivity(i);
                            break;
                        case "other":
                            break;
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

}
