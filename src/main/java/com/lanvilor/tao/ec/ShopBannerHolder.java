/*
 * Renders each ShopBanner page of a ConvenientBanner as a center-cropped ImageView whose picture
 * Glide loads from the banner's image.
 */
package com.lanvilor.tao.ec;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.entity.ShopBanner;

public class ShopBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<ShopBanner> {
    /**
     * Holds the view from the last createView call. The data method draws into it.
     */
    private ImageView imageView;
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
    @Override
    public void UpdateUI(Context context,int i, ShopBanner data) {
        // Loads with the application context rather than the passed one and shows the banner_test
        // mipmap until the image arrives; it draws into the last created view, so createView must
        // run first.
        com.bumptech.glide.Glide.with(MyApplication.getAppContext()).load(data.getImage()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.banner_test)).into(imageView);
    }
}
