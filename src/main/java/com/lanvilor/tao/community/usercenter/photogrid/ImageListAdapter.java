/*
 * Shows a list of image URLs in a RecyclerView using one of three item layouts, chosen by
 * layoutType at construction, with Glide loading each image center-cropped over a loading
 * placeholder. inflateItemView picks the layout for layoutType and stores the parent's context,
 * which bindImage later uses for Glide and for the click, so a holder has to be created before any
 * bind. The holder looks up the ImageView whose id belongs to the same layoutType, and tapping it
 * opens ImageBrowseActivity at that item's position. setImageUrls swaps in a new list and
 * refreshes every item.
 */
package com.lanvilor.tao.community.usercenter.photogrid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageBrowseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {
    private List<String> imageUrls; // normal image urls
    private Context context;
    private int layoutType;     // which layout to use, must be: 1、2、3

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageListHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateItemView(viewGroup, viewType);
    }

    public ImageListAdapter(List<String> mData, int layoutType) {
        // Keeps the caller's list itself rather than a copy, so outside changes show up after the
        // next notify; null becomes an empty list, giving zero items.
        this.imageUrls = mData == null ? new ArrayList<String>() : mData;
        this.layoutType = layoutType;
    }

    public void setImageUrls(List<String> imageUrls) {
        // Same null rule as the constructor; notifyDataSetChanged redraws all items because the
        // whole list may differ.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        notifyDataSetChanged();
    }

    public ImageListHolder inflateItemView(ViewGroup parent, int viewType) {
        View itemView = null;
        // Stored here because bindImage gets no parent; every bind uses the context of the most
        // recent parent that created a holder.
        context = parent.getContext();
        // The layout chosen here and the view id looked up in ImageListHolder must belong to the
        // same layoutType case.
        switch (layoutType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_img_item_1, parent, false);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_img_item_2, parent, false);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_img_item_3, parent, false);
                break;
        }

        ImageListHolder holder = new ImageListHolder(itemView);
        return holder;
    }

    public void bindImage(ImageListHolder holder, final int position) {
        RequestOptions imageOptions = new RequestOptions();
        imageOptions
                .placeholder(R.drawable.loading)
                .centerCrop();

        Glide.with(context).load(imageUrls.get(position)).apply(imageOptions).into(holder.imageView);
        // A new listener is set on each bind, replacing the one from any earlier bind of this
        // recycled view and capturing this bind's position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ImageBrowseActivity.start(context, (ArrayList<String>) imageUrls, position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class ImageListHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageListHolder(View itemView) {
            super(itemView);
            switch (layoutType) {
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

    @Override
    public int getItemViewType(int position) {
        // Every item reports the same view type, so any holder can be recycled for any position.
        return layoutType;
    }
}
