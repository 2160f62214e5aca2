/*
 * Binds a list of image URLs into RecyclerView cells sized for two per row, with Glide loading
 * each image as a square computed from the screen width. The constructor copies the caller's URLs
 * and computes imageSize once. onCreateViewHolder hands off to inflateItemView, which builds a
 * GridImageHolder, and onBindViewHolder hands off to bindImage, which loads the URL at that
 * position. Tapping an image opens ImageBrowseActivity with the whole URL list and the tapped
 * position, so the browser can page through the other images.
 */
package com.lanvilor.tao.community.usercenter.photogrid;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageBrowseActivity;
import com.lanvilor.tao.community.usercenter.util.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter {

    private boolean loaded = false;
    /**
     * Holds a copy of the constructor's list as an ArrayList, which the click handler relies on
     * when it casts this list to ArrayList.
     */
    private List<String> imageUrls = new ArrayList<String>(); // normal image urls
    Activity activity;
    private List<String> thumbUrls; // sample image urls
    private int imageSize;  // image size
    /**
     * Set only by the exact-width branches in the constructor (9, 5, 3 or 10); any other width
     * leaves it 0.
     */
    private int columns;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((GridImageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateItemView(viewGroup, viewType);
    }

    public GridImageAdapter(Activity activity, List<String> mData) {
        // Copies the items, so later changes to the caller's list are not shown; mData must not be
        // null or addAll throws.
        imageUrls.addAll(mData);
        this.activity = activity;
        thumbUrls = new ArrayList<String>();
        // Default for any width not matched below, e.g. a width of 1440 gives (1440 - 60) / 2 =
        // 690.
        imageSize = (ScreenUtils.getScreenWidth(activity) - 60) / 2;

        // two images per row; spacing tuned for common screen widths
        if (ScreenUtils.getScreenWidth(activity) == 720) {
            // An exact match replaces the default; 720 gives (720 - 66) / 2 = 327, and the 1080
            // branch below gives (1080 - 90) / 2 = 495.
            imageSize = (ScreenUtils.getScreenWidth(activity) - 66) / 2;
            columns = 9;
        }
        else if (ScreenUtils.getScreenWidth(activity) == 480) {
            // Integer division drops the half, e.g. (480 - 45) / 2 = 217.
            imageSize = (ScreenUtils.getScreenWidth(activity) - 45) / 2;
            columns = 5;
        }
        else if (ScreenUtils.getScreenWidth(activity) == 320) {
            imageSize = (ScreenUtils.getScreenWidth(activity) - 30) / 2;
            columns = 3;
        }
        else if (ScreenUtils.getScreenWidth(activity) == 1080) {
            imageSize = (ScreenUtils.getScreenWidth(activity) - 90) / 2;
            columns = 10;
        }
        thumbUrls.add("http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg");
        thumbUrls.add("http://c.hiphotos.baidu.com/image/pic/item/30adcbef76094b36de8a2fe5a1cc7cd98d109d99.jpg");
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

    public GridImageHolder inflateItemView(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_usercenter_item_iv, null);
        GridImageHolder holder = new GridImageHolder(itemView);
        return holder;
    }

    public void bindImage(GridImageHolder holder, final int position) {

        holder.imageView.getLayoutParams();

        // Glide resizes the image to imageSize by imageSize and shows the loading drawable until
        // the request finishes; the cell view itself is not resized here.
        Glide.with(holder.itemView.getContext()).load(imageUrls.get(position))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading)
                        .override(imageSize, imageSize))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class GridImageHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;
        ImageView imageView;

        public GridImageHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.iv2);
            imageView = (ImageView) itemView.findViewById(R.id.usercenter_item_iv);
            // The listener is attached once per holder, not on every bind.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The position is read at tap time rather than at bind, so a recycled holder
                    // opens the image it currently shows.
                    int pos = getAdapterPosition();
                    ImageBrowseActivity.start(itemView.getContext(),(ArrayList<String>) imageUrls,pos);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
