/*
 * Shows a list of image URLs in a RecyclerView, with every item using one of three layouts chosen
 * by the imageType given at construction. onCreateViewHolder inflates the layout for that type and
 * records the parent's Context. bindImage later reuses that Context for Glide and for the click.
 * RecyclerView creates a holder before binding it, so the Context is set by the time it is needed.
 * Tapping an image opens ImageBrowseActivity on the full list at that image's position, and
 * setImages swaps the list and redraws everything.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageBrowseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class TopicImgAdapter extends RecyclerView.Adapter {
    /**
     * Captured from the parent in createImageViewHolder; it is null until the first holder is
     * created.
     */
    private Context context;
    /**
     * Never null: the constructor and setImages both replace null with an empty list, so
     * getItemCount returns 0 instead of failing.
     */
    private List<String> images;
    /**
     * Fixed for the adapter's lifetime; it selects the layout, the ImageView id and the Glide
     * options for every item.
     */
    private int imageType;

    public TopicImgAdapter(List<String> images, int imageType) {
        this.images = images == null ? new ArrayList<String>() : images;
        this.imageType = imageType;
    }

    public void setImages(List<String> images) {
        this.images = images == null ? new ArrayList<String>() : images;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((TopicImgViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all holders are interchangeable within this
        // adapter.
        return imageType;
    }

    public TopicImgViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        context = parent.getContext();
        // Only types 1, 2 and 3 have a layout here. The holder constructor switches on the same
        // value to find the matching ImageView id.
        switch (imageType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_img_item_1, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_img_item_2, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_img_item_3, parent, false);
                break;
        }
        return new TopicImgViewHolder(view);
    }

    public void bindImage(TopicImgViewHolder holder, final int position) {
        // Type 1 loads the image with Glide's defaults, while types 2 and 3 center-crop it into
        // the ImageView.
        switch (getItemViewType(position)) {
            case 1:
                com.bumptech.glide.Glide.with(context).load(images.get(position)).into(holder.imageView);
                break;
            case 2:
            case 3:
                com.bumptech.glide.Glide.with(context).load(images.get(position)).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(holder.imageView);
                break;
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Passes the whole list and this position so the browser opens at the tapped
                // image. The cast requires images to be an ArrayList, which holds when null was
                // given and when the caller passed an ArrayList.
                ImageBrowseActivity.start(context, (ArrayList<String>) images, position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public class TopicImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public TopicImgViewHolder(View itemView) {
            super(itemView);
            // Reads the enclosing adapter's imageType, so the ImageView id always matches the
            // layout inflated in createImageViewHolder.
            switch (imageType) {
                case 1:
                    imageView = (ImageView) itemView.findViewById(R.id.iv_topic_img_item_1);
                    break;
                case 2:
                    imageView = (ImageView) itemView.findViewById(R.id.iv_topic_img_item_2);
                    break;
                case 3:
                    imageView = (ImageView) itemView.findViewById(R.id.iv_topic_img_item_3);
                    break;
            }
        }
    }
}
