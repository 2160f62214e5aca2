/*
 * Supplies the banner's pages. Each item is a full-size ImageView, and Glide loads into it the URL
 * picked by position modulo the list size. getItemCount reports Integer.MAX_VALUE, so the list has
 * no practical end and positions wrap back onto the same URLs. A click reports the wrapped page
 * index to the listener, if one was given.
 */
package com.cytenor.deebanner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class ImageBannerAdapter extends RecyclerView.Adapter<ImageBannerAdapter.ImageViewHolder> {
    private Context context;
    private List<String> imageUrls;
    private DeeBaseBanner.OnItemClickListener itemClickListener;

    public ImageBannerAdapter(DeeBaseBanner.OnItemClickListener clickListener,Context context, List<String> imageUrls) {
        this.itemClickListener = clickListener;
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageViewHolder holder = new ImageViewHolder(new ImageView(context));
        return holder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // With 3 URLs, position 10 binds URL index 10 % 3 = 1.
        return Integer.MAX_VALUE;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
            // MATCH_PARENT in both directions, so each page fills the banner, and FIT_XY below
            // stretches the image to it.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        public void bind(final int position) {
            // With no URLs it returns before loading an image or setting a click listener.
            if (imageUrls == null || imageUrls.isEmpty()) {
                return;
            }

            String url = imageUrls.get(position % imageUrls.size());
            Glide.with(context).load(url).into(imageView);

            // Replaced on each bind. The captured final position ties the click to the page this
            // view was last bound to.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position % imageUrls.size());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
