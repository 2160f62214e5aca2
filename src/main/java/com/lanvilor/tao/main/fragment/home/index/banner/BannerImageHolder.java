package com.lanvilor.tao.main.fragment.home.index.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bigkoo.convenientbanner.b.b_2;
import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;
import com.lanvilor.tao.main.fragment.home.index.SpecialDetailEntity;

/**
 * One ImageView per holder. a(Context) must run before a(Context, int, entity), because the second
 * fills the view stored by the first.
 */
public class BannerImageHolder implements b_2<SpecialDetailEntity> {

    private  ImageView imageView;

    @Override
    public View a(Context context) {
        // Kept in a field so the later call fills this same view.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void a(Context context, int position, SpecialDetailEntity entity) {
        Glide.with(MyApplication.getAppContext())
                .load(entity.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.loading_z))
                .into(imageView);
    }
}
