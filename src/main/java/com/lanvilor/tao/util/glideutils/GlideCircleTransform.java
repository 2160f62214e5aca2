/*
 * Glide transformation that crops a picture to a centred circle through
 * TransformationUtils.circleCrop. It has no settings, so every instance is equal, hashes alike and
 * writes the same disk-cache key; a result cached for one instance serves any other.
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
 * Glide transformation that crops a picture to a circle (avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Fixed key text; changing it makes earlier cached circle crops unreachable.
     */
    private static final String ID = "com.lanvilor.tao.util.glideutils.GlideCircleTransform";

    public GlideCircleTransform() {
    }

    /**
     * The context is unused; this constructor behaves like the one with no arguments.
     */
    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only ID goes into the cache key, which is why equals checks nothing but the type.
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
