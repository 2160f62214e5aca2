/*
 * Supplies the pages of a ConvenientBanner: createView builds a center-cropped ImageView, and
 * UpdateUI loads a RecBanner's image into it through Glide, showing loading_z until the image
 * arrives.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;
import com.lanvilor.tao.main.fragment.topic.entity.RecBanner;

/**
 * 轮播view
 */
class TopicBannerViewHolder implements com.bigkoo.convenientbanner.holder.Holder<RecBanner> {

    /**
     * Set by createView, then read by UpdateUI, so the first must run before
     * the second.
     */
    private ImageView imageView;


    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, RecBanner data) {
        // Uses the application context, so the load is not tied to an activity's lifecycle;
        // position is not used.
        com.bumptech.glide.Glide.with(MyApplication.getAppContext()).load(data.getImage()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading_z)).into(imageView);
    }
}
