package com.lanvilor.tao.main.fragment.home.index.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.b.a.c_2;
import com.b.a.h.f_2;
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
        c_2.c(MyApplication.getAppContext())
                .a(entity.getImage())
                .a(new f_2().e(R.drawable.loading_z))
                .a(imageView);
    }
}
