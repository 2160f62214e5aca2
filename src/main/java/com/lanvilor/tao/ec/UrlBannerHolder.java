package com.lanvilor.tao.ec;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvilor.tao.R;

public class UrlBannerHolder implements com.bigkoo.convenientbanner.b.b_2<String> {
    /**
     * One view per holder. The data method loads into whichever view a(Context) created last.
     */
    private ImageView imageView;
    @Override
    public View a(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
    @Override
    public void a(Context context,int i, String data) {
        // data is the image address. The position i is not used.
        com.bumptech.glide.Glide.with(context).load(data).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading_z)).into(imageView);
    }
}
