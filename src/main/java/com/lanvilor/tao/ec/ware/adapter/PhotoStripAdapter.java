/*
 * Displays image URLs as square tiles in a RecyclerView, four per screen width, and tapping one
 * starts ImageBrowseActivity with the full list and the tapped index. Size and margin are computed
 * once in the constructor. setImageUrls swaps in new data and refreshes the list. Each bind
 * resizes the recycled tile and has Glide load its URL. Until setImageUrls runs, the item count is
 * zero.
 */
package com.lanvilor.tao.ec.ware.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageBrowseActivity;
import com.lanvilor.tao.community.usercenter.util.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表四个图片视图的适配器
 */
public class PhotoStripAdapter extends RecyclerView.Adapter<PhotoStripAdapter.PhotoStripViewHolder> {
    /**
     * Set in the constructor from the screen width; widths other than the four matched ones are
     * scaled from the 720 values.
     */
    private int itemSize;
    /**
     * Pixel gap applied to the left, top and right of each tile's container during binding; the
     * bottom margin stays 0.
     */
    private int itemMargin;
    /** 用于获取屏幕宽度的Context*/
    private Activity activity;

    /**
     * Changed only through setPaused; setting it to false triggers a full redraw.
     */
    private boolean paused = false;
    //默认图片
    private List<String> defaultUrls = new ArrayList<>();
    /**
     * Data behind the adapter. This is always the ArrayList made at field initialization, with
     * only its contents replaced, so the click handler can cast it to ArrayList.
     */
    private List<String> imageUrls = new ArrayList<>();

    public PhotoStripAdapter(Activity activity) {
        this.activity = activity;
        // Traced results for the matched widths: 720 gives (720-74)/4 = 161 and margin 11, 480
        // gives 106 and 8, 320 gives (320-37)/4 = 70 and 3, and 1080 gives 242 and 13. Remainders
        // are truncated by integer division.
        if (ScreenUtils.getScreenWidth(this.activity)==720){
            itemSize = (ScreenUtils.getScreenWidth(this.activity) - 74) / 4;
            itemMargin = 11;
        }else if (ScreenUtils.getScreenWidth(this.activity)==480){
            itemSize = (ScreenUtils.getScreenWidth(this.activity) - 56) / 4;
            itemMargin = 8;
        }else if (ScreenUtils.getScreenWidth(this.activity)==320){
            itemSize = (ScreenUtils.getScreenWidth(this.activity) - 37) / 4;
            itemMargin = 3;
        }else if (ScreenUtils.getScreenWidth(this.activity)==1080){
            itemSize = (ScreenUtils.getScreenWidth(this.activity) - 111) / 4;
            itemMargin = 13;
        }else {
            // Scales the 720 figures. For example, 1080 would give 1080*74/720 = 111, matching the
            // explicit 1080 branch, and a margin of 1080*11/720 = 16, which differs from its 13.
            int screenWidth = ScreenUtils.getScreenWidth(this.activity);
            itemSize = (screenWidth - screenWidth * 74 / 720) / 4;
            itemMargin = screenWidth * 11 / 720;
        }
        System.out.println("屏幕宽度======"+ScreenUtils.getScreenWidth(this.activity));
        defaultUrls.add("http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg");
        defaultUrls.add("http://c.hiphotos.baidu.com/image/pic/item/30adcbef76094b36de8a2fe5a1cc7cd98d109d99.jpg");
        defaultUrls.add("http://h.hiphotos.baidu.com/image/pic/item/7c1ed21b0ef41bd5f2c2a9e953da81cb39db3d1d.jpg");
        defaultUrls.add("http://g.hiphotos.baidu.com/image/pic/item/55e736d12f2eb938d5277fd5d0628535e5dd6f4a.jpg");
        defaultUrls.add("http://e.hiphotos.baidu.com/image/pic/item/4e4a20a4462309f7e41f5cfe760e0cf3d6cad6ee.jpg");
        defaultUrls.add("http://b.hiphotos.baidu.com/image/pic/item/9d82d158ccbf6c81b94575cfb93eb13533fa40a2.jpg");
        defaultUrls.add("http://e.hiphotos.baidu.com/image/pic/item/4bed2e738bd4b31c1badd5a685d6277f9e2ff81e.jpg");
        defaultUrls.add("http://g.hiphotos.baidu.com/image/pic/item/0d338744ebf81a4c87a3add4d52a6059252da61e.jpg");
        defaultUrls.add("http://a.hiphotos.baidu.com/image/pic/item/f2deb48f8c5494ee5080c8142ff5e0fe99257e19.jpg");
        defaultUrls.add("http://f.hiphotos.baidu.com/image/pic/item/4034970a304e251f503521f5a586c9177e3e53f9.jpg");
        defaultUrls.add("http://b.hiphotos.baidu.com/image/pic/item/279759ee3d6d55fbb3586c0168224f4a20a4dd7e.jpg");
        defaultUrls.add("http://img2.xkhouse.com/bbs/hfhouse/data/attachment/forum/corebbs/2009-11/2009113011534566298.jpg");
        defaultUrls.add("http://a.hiphotos.baidu.com/image/pic/item/e824b899a9014c087eb617650e7b02087af4f464.jpg");
        defaultUrls.add("http://c.hiphotos.baidu.com/image/pic/item/9c16fdfaaf51f3de1e296fa390eef01f3b29795a.jpg");
        defaultUrls.add("http://d.hiphotos.baidu.com/image/pic/item/b58f8c5494eef01f119945cbe2fe9925bc317d2a.jpg");
        defaultUrls.add("http://h.hiphotos.baidu.com/image/pic/item/902397dda144ad340668b847d4a20cf430ad851e.jpg");
        defaultUrls.add("http://b.hiphotos.baidu.com/image/pic/item/359b033b5bb5c9ea5c0e3c23d139b6003bf3b374.jpg");
        defaultUrls.add("http://a.hiphotos.baidu.com/image/pic/item/8d5494eef01f3a292d2472199d25bc315d607c7c.jpg");
        defaultUrls.add("http://b.hiphotos.baidu.com/image/pic/item/e824b899a9014c08878b2c4c0e7b02087af4f4a3.jpg");
        defaultUrls.add("http://g.hiphotos.baidu.com/image/pic/item/6d81800a19d8bc3e770bd00d868ba61ea9d345f2.jpg");
    }

    @Override
    public PhotoStripAdapter.PhotoStripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, since there is a single item layout.
        return createPhotoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PhotoStripAdapter.PhotoStripViewHolder holder, int position) {
        bindPhotoViewHolder(holder, position);
    }
    @Override
    public int getItemCount() {
        // Based on imageUrls; defaultUrls does not affect the count.
        return imageUrls.size();
    }

    /**
     * Only resuming notifies the adapter; every visible tile is then rebound and its image loaded
     * again.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!this.paused) {
            notifyDataSetChanged();
        }
    }

    public PhotoStripAdapter.PhotoStripViewHolder createPhotoViewHolder(ViewGroup parent, int viewType){
        // With a null root, the XML root's layout params are not applied; the tile size is set at
        // bind time instead.
        View view = View.inflate(parent.getContext(), R.layout.item_usercenter_item_iv3, null);
        return new PhotoStripAdapter.PhotoStripViewHolder(view);
    }

    public void bindPhotoViewHolder(PhotoStripAdapter.PhotoStripViewHolder holder, int position) {
        // Reuses the image view's own params object, then sets it back so the view lays out again
        // at the new size.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            // The container gets new params at each bind, so margins never carry over from a
            // previous use of the holder.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(itemMargin, itemMargin, itemMargin, 0);
            holder.container.setLayoutParams(layoutParams1);
        // Square tile: width and height are both itemSize.
        layoutParams.width = itemSize;
        System.out.println("width==="+itemSize);
        layoutParams.height = itemSize;
        holder.imageView.setLayoutParams(layoutParams);
        System.out.println("图片的宽度和高度=="+holder.imageView.getWidth());
        // Glide, keyed to the item view's context, loads this position's URL and replaces the
        // recycled tile's previous image.
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(imageUrls.get(position))
                .into(holder.imageView);
    }

    /**
     * Wraps the tile container and image view. The click listener is attached once and asks for
     * the adapter position when tapped, so it follows the holder through recycling.
     */
    public class PhotoStripViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        private final RelativeLayout container;
        public PhotoStripViewHolder(final View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.iv3);
            imageView = (ImageView) itemView.findViewById(R.id.usercenter_item_iv);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The trace engine's enter and exit calls surround the handler body, so the
                    // exit call must remain last.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // RecyclerView.NO_POSITION (-1) is possible while a data change is pending; it
                    // is forwarded unchanged.
                    int index = getAdapterPosition();
                    // Valid because imageUrls is never reassigned away from its initial ArrayList.
                    ArrayList<String> imgUrls = (ArrayList<String>) PhotoStripAdapter.this.imageUrls;
                    ImageBrowseActivity.start(itemView.getContext(),imgUrls,index);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
    /**
     * After the clear, the internal list receives the given URLs in order, so the adapter shows
     * exactly those and does not keep a reference to the caller's list. A full notify then rebinds
     * every tile.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls.clear();
        imageUrls.addAll(this.imageUrls);
        this.imageUrls.removeAll(this.imageUrls);
        this.imageUrls.addAll(imageUrls);
        notifyDataSetChanged();
    }
}
