/*
 * Shows a list of image URLs as thumbnails in a RecyclerView; a tap on any thumbnail opens the
 * full-screen browser on the whole list at that index. createHolder records the parent's Context,
 * which bindHolder uses for Glide loading and for starting the browser.
 */
package com.lanvilor.tao.ec.ware.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageBrowseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    /**
     * Held by reference, not copied; the item count follows its size, and the cast in the click
     * handler requires it to be an ArrayList at run time.
     */
    List<String> imageUrls;
    private Context context;

    public ImageAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        bindHolder(holder, position);
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = View.inflate(parent.getContext(), R.layout.rv_ware_comment_img_v2, null);
        return new ImageHolder(itemView);
    }

    public void bindHolder(ImageHolder holder, final int position) {
        com.bumptech.glide.Glide.with(context).load(imageUrls.get(position)).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.loading)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The bound position is final so the listener opens the browser at this thumbnail;
                // for example, tapping the third image passes index 2.
                ImageBrowseActivity.start(context, (ArrayList<String>) imageUrls,position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_comment_img);
        }
    }
}
