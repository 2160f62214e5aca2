/*
 * Shows image URLs one per cell as squares almost as wide as the screen, with Glide loading each
 * into an ImageView that is resized on bind. The constructor copies the URLs and fixes imageSize
 * from the screen width. inflateItemView builds a SquareImageHolder whose click listener is set
 * once, and bindImage forces the ImageView's width and height to imageSize before loading. A tap
 * opens ImageBrowseActivity with the full URL list and the tapped position.
 */
package com.lanvilor.tao.community.usercenter.photogrid;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageBrowseActivity;
import com.lanvilor.tao.community.usercenter.util.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class SquareImageAdapter extends RecyclerView.Adapter {

    private boolean loaded = false;
    private List<String> imageUrls = new ArrayList<String>(); // normal image urls
    private List<String> thumbUrls; // sample image urls
    private Activity activity;
    private int imageSize;  // image size

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((SquareImageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateItemView(viewGroup, viewType);
    }

    public SquareImageAdapter(Activity activity, List<String> mData) {

        // Copies the items into an ArrayList; mData must not be null.
        imageUrls.addAll(mData);
        thumbUrls = new ArrayList<String>();
        this.activity = activity;
        // Screen width less 28, e.g. 720 gives 692 and 1080 gives 1052; bindImage uses it for both
        // width and height, so each image is square.
        imageSize = (ScreenUtils.getScreenWidth(SquareImageAdapter.this.activity) - 28);
        thumbUrls.add("http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg");
    }

    /**
     * Sets the loaded flag; the list is refreshed when it is false.
     *
     * @param loaded new value of the flag
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        if (!this.loaded) {
            notifyDataSetChanged();
        }
    }

    public SquareImageHolder inflateItemView(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item1_usercenter__iv, null);
        SquareImageHolder holder = new SquareImageHolder(itemView);
        return holder;
    }

    public void bindImage(SquareImageHolder holder, final int position) {

        // The size is set on every bind so a recycled holder always gets imageSize; Glide gets no
        // override here, so the view's size bounds the loaded image.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        holder.imageView.setLayoutParams(layoutParams);

        Glide.with(holder.itemView.getContext()).load(imageUrls.get(position))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class SquareImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public SquareImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item1_user_center);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Read at tap time so a recycled holder opens the image it now shows.
                    int pos = getAdapterPosition();
                    ImageBrowseActivity.start(itemView.getContext(), (ArrayList<String>) imageUrls, pos);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
