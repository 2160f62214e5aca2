/*
 * Supplies banner pages that each show one SpecialDetailEntity image: createView makes a cropping
 * ImageView, and UpdateUI loads the entity's image into it.
 */
package com.lanvilor.tao.main.fragment.home.index.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bigkoo.convenientbanner.holder.Holder;
import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;
import com.lanvilor.tao.main.fragment.home.index.SpecialDetailEntity;

/**
 * One ImageView per holder. createView must run before UpdateUI, because the second
 * fills the view stored by the first.
 */
public class BannerImageHolder implements Holder<SpecialDetailEntity> {

    private  ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP scales the image to cover the whole view and trims whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, SpecialDetailEntity entity) {
        // Loads through the application context rather than the page's context, so the request
        // follows the application's lifecycle instead of the hosting screen's. The placeholder
        // drawable shows until the image arrives.
        Glide.with(MyApplication.getAppContext())
                .load(entity.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.loading_z))
                .into(imageView);
    }
}
