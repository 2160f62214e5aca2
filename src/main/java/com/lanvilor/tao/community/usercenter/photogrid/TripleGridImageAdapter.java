/*
 * Shows image URLs in square cells sized for three per row, with the size and spacing taken from
 * the screen width and each image loaded by Glide. The constructor copies the URLs, picks
 * imageSize and margin from the width range and fills extraUrls. bindImage gives each cell's
 * container fresh layout params with that margin and asks Glide for an imageSize square.
 * TripleGridImageHolder finds the container and ImageView once and sets a click listener that
 * opens ImageBrowseActivity at the tapped position, and setLoaded(false) redraws every item.
 */
package com.lanvilor.tao.community.usercenter.photogrid;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageBrowseActivity;
import com.lanvilor.tao.community.usercenter.util.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Three images per row. Cell size and margin come from screen-width ranges in the
 * constructor.
 */
public class TripleGridImageAdapter extends RecyclerView.Adapter {

    private boolean loaded = false;
    /**
     * Filled with 22 fixed URLs in the constructor, apart from imageUrls, which alone drives the
     * item count and binding.
     */
    private List<String> extraUrls = new ArrayList<String>(); // sample image urls
    /**
     * An ArrayList copy of the constructor's data; the click handler depends on that type when it
     * casts the list to ArrayList.
     */
    private List<String> imageUrls = new ArrayList<String>(); // normal image urls
    private Activity activity;
    private int imageSize;  // image size
    /**
     * Left, top and right margin in the same units as the screen width, applied to each cell's
     * container in bindImage; the bottom margin is always 0.
     */
    private int margin;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((TripleGridImageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateItemView(viewGroup, viewType);
    }

    public TripleGridImageAdapter(Activity activity, List<String> mData) {

        // mData must not be null; its items are copied, so the adapter does not follow later
        // changes to the caller's list.
        imageUrls.addAll(mData);
        // Widths other than 720, 480, 320 and 1080 use the branch of the range they fall in.
        this.activity = activity;

        // three images per row; size and margin tuned for common screen widths
        if (ScreenUtils.getScreenWidth(activity) >= 720 && ScreenUtils.getScreenWidth(activity) < 1080) {
            // The four ranges cover every width without overlap, so exactly one branch runs; e.g.
            // 720 gives (720 - 74) / 3 = 215 with margin 11.
            imageSize = (ScreenUtils.getScreenWidth(this.activity) - 74) / 3;
            margin = 11;
        }
        else if (ScreenUtils.getScreenWidth(activity) >= 480 && ScreenUtils.getScreenWidth(activity) < 720) {
            // E.g. 480 gives (480 - 56) / 3 = 141, the remainder dropped by integer division, with
            // margin 8.
            imageSize = (ScreenUtils.getScreenWidth(this.activity) - 56) / 3;
            margin = 8;
        }
        else if (ScreenUtils.getScreenWidth(activity) < 480) {
            // Any width below 480 lands here, e.g. 320 gives (320 - 37) / 3 = 94 with margin 3.
            imageSize = (ScreenUtils.getScreenWidth(this.activity) - 37) / 3;
            margin = 3;
        }
        else if (ScreenUtils.getScreenWidth(activity) >= 1080) {
            // E.g. 1080 gives (1080 - 111) / 3 = 323 with margin 13.
            imageSize = (ScreenUtils.getScreenWidth(this.activity) - 111) / 3;
            margin = 13;
        }

        extraUrls.add("http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg");
        extraUrls.add("http://c.hiphotos.baidu.com/image/pic/item/30adcbef76094b36de8a2fe5a1cc7cd98d109d99.jpg");
        extraUrls.add("http://h.hiphotos.baidu.com/image/pic/item/7c1ed21b0ef41bd5f2c2a9e953da81cb39db3d1d.jpg");
        extraUrls.add("http://g.hiphotos.baidu.com/image/pic/item/55e736d12f2eb938d5277fd5d0628535e5dd6f4a.jpg");
        extraUrls.add("http://e.hiphotos.baidu.com/image/pic/item/4e4a20a4462309f7e41f5cfe760e0cf3d6cad6ee.jpg");
        extraUrls.add("http://b.hiphotos.baidu.com/image/pic/item/9d82d158ccbf6c81b94575cfb93eb13533fa40a2.jpg");
        extraUrls.add("http://e.hiphotos.baidu.com/image/pic/item/4bed2e738bd4b31c1badd5a685d6277f9e2ff81e.jpg");
        extraUrls.add("http://www.huabian.com/uploadfile/2014/1202/20141202025659854.jpg");
        extraUrls.add("http://www.huabian.com/uploadfile/2014/1202/20141202025700989.jpg");
        extraUrls.add("http://g.hiphotos.baidu.com/image/pic/item/0d338744ebf81a4c87a3add4d52a6059252da61e.jpg");
        extraUrls.add("http://a.hiphotos.baidu.com/image/pic/item/f2deb48f8c5494ee5080c8142ff5e0fe99257e19.jpg");
        extraUrls.add("http://f.hiphotos.baidu.com/image/pic/item/4034970a304e251f503521f5a586c9177e3e53f9.jpg");
        extraUrls.add("http://b.hiphotos.baidu.com/image/pic/item/279759ee3d6d55fbb3586c0168224f4a20a4dd7e.jpg");
        extraUrls.add("http://img2.xkhouse.com/bbs/hfhouse/data/attachment/forum/corebbs/2009-11/2009113011534566298.jpg");
        extraUrls.add("http://a.hiphotos.baidu.com/image/pic/item/e824b899a9014c087eb617650e7b02087af4f464.jpg");
        extraUrls.add("http://c.hiphotos.baidu.com/image/pic/item/9c16fdfaaf51f3de1e296fa390eef01f3b29795a.jpg");
        extraUrls.add("http://d.hiphotos.baidu.com/image/pic/item/b58f8c5494eef01f119945cbe2fe9925bc317d2a.jpg");
        extraUrls.add("http://h.hiphotos.baidu.com/image/pic/item/902397dda144ad340668b847d4a20cf430ad851e.jpg");
        extraUrls.add("http://b.hiphotos.baidu.com/image/pic/item/359b033b5bb5c9ea5c0e3c23d139b6003bf3b374.jpg");
        extraUrls.add("http://a.hiphotos.baidu.com/image/pic/item/8d5494eef01f3a292d2472199d25bc315d607c7c.jpg");
        extraUrls.add("http://b.hiphotos.baidu.com/image/pic/item/e824b899a9014c08878b2c4c0e7b02087af4f4a3.jpg");
        extraUrls.add("http://g.hiphotos.baidu.com/image/pic/item/6d81800a19d8bc3e770bd00d868ba61ea9d345f2.jpg");
    }

    /**
     * Sets the loaded flag; the list is refreshed when it is false.
     *
     * @param loaded new value of the flag
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        // Only a change to false triggers a full refresh; setting true just records the flag.
        if (!this.loaded) {
            notifyDataSetChanged();
        }
    }

    public TripleGridImageHolder inflateItemView(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout root's own layout_ attributes are dropped and
        // RecyclerView supplies default params when the view is added.
        View itemView = View.inflate(parent.getContext(), R.layout.item_usercenter_item_iv3, null);
        TripleGridImageHolder holder = new TripleGridImageHolder(itemView);
        return holder;
    }

    public void bindImage(TripleGridImageHolder holder, int position) {
        holder.imageView.getLayoutParams();
        // New params are built on each bind instead of the old ones being edited, so a recycled
        // container always gets this adapter's margin, with WRAP_CONTENT in both directions.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the bottom at 0, the space between rows comes only from each cell's top margin,
        // e.g. 11 at a width of 720.
        params.setMargins(margin, margin, margin, 0);
        holder.container.setLayoutParams(params);
        // Glide loads an imageSize square, e.g. 215 by 215 at a width of 720, and shows the
        // loading drawable until it arrives.
        Glide.with(holder.itemView.getContext()).load(imageUrls.get(position))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading)
                        .override(imageSize, imageSize))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // Counts imageUrls only; extraUrls never adds items.
        return imageUrls.size();
    }

    /**
     * Looks up its views once, so bindImage only sets params and starts the load.
     */
    public class TripleGridImageHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout container;
        ImageView imageView;

        public TripleGridImageHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the layout inflated by inflateItemView; the container is cast
            // to RelativeLayout to match the RelativeLayout params that bindImage sets on it.
            container = (RelativeLayout) itemView.findViewById(R.id.iv3);
            imageView = (ImageView) itemView.findViewById(R.id.usercenter_item_iv);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Read at tap time so a recycled holder opens the image it currently shows.
                    int pos = getAdapterPosition();
                    // Passes the whole list so the browser can page from the tapped image to the
                    // others.
                    ImageBrowseActivity.start(itemView.getContext(), (ArrayList<String>) imageUrls, pos);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
