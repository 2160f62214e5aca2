/*
 * Glide transformation that rounds a picture's corners with a radius fixed at construction from
 * the screen density. The radius is part of the cache key, of equals and of hashCode. Instances
 * with the same radius share cached results, and instances on screens of different density do not.
 */
package com.lanvilor.tao.util.glideutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds a picture's corners by 4dp (topic header cards).
 */
public class GlideTransform extends BitmapTransformation {

    private static final String ID = "com.lanvilor.tao.util.glideutils.GlideTransform";

    private final int radius;

    public GlideTransform(Context context) {
        // Converts 4dp to pixels, rounded to the nearest pixel: at density 2.75, 4*2.75+0.5 =
        // 11.5, which the cast truncates to 11.
        radius = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used here; only the corners of the incoming bitmap are
        // rounded.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Appends the radius so keys differ per radius: at radius 11 the key text is ID followed
        // by "11".
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideTransform && ((GlideTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
