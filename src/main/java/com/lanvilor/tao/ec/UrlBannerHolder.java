/*
 * Uses the same banner holder pattern as ShopBannerHolder, except that each page's data is an
 * image URL string.
 */
package com.lanvilor.tao.ec;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvilor.tao.R;

public class UrlBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
    /**
     * One view per holder. The data method loads into whichever view createView created last.
     */
    private ImageView imageView;
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
    @Override
    public void UpdateUI(Context context,int i, String data) {
        // Here Glide is tied to the context passed in, and loading_z stays visible until the image
        // from the URL is loaded.
        com.bumptech.glide.Glide.with(context).load(data).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading_z)).into(imageView);
    }
}
