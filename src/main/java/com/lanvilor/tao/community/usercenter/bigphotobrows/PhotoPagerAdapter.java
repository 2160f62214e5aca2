/*
 * Pager adapter that shows one zoomable image per URL. Each page is inflated once, wired to a
 * PhotoViewAttacher, filled by a Glide bitmap load through ImageTarget and kept in viewCache by
 * position, so revisiting a page reuses its view instead of reloading. A long press goes to the
 * listener from setLongPressListener, and a tap on the photo finishes the hosting activity.
 * ImageTarget compares each bitmap with the screen size from DisplayHelper before showing it.
 */
package com.lanvilor.tao.community.usercenter.bigphotobrows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.screen.DisplayHelper;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter {
    private Activity activity;
    private Context context;


    private List<String> urls;
    private OnLongPressListener longPressListener;
    private ViewGroup container;
    /**
     * Views by page position; destroyItem only detaches a view, so entries stay here and every
     * visited page remains in memory.
     */
    private SparseArray<View> viewCache;

    /**
     * context must be an Activity, because the tap handler and the screen-size lookups cast it.
     */
    public PhotoPagerAdapter(Activity activity,Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        this.activity=activity;

        viewCache = new SparseArray<>(urls.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (this.container == null) {
            this.container = container;
        }

        View itemView = viewCache.get(position);

        if (itemView == null) {
            // Inflated with attachToRoot false because the view is added to the container below,
            // on every call including cache hits.
            itemView = LayoutInflater.from(context).inflate(R.layout.vp_item_image, container, false);
            itemView.setTag(position);

            ImageView iv_photo = (ImageView) itemView.findViewById(R.id.image);
            PhotoViewAttacher photoView = new PhotoViewAttacher(iv_photo);

            com.bumptech.glide.Glide.with(context).asBitmap().load(urls.get(position)).into(new ImageTarget(photoView));

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // A listener must be set before a long press, otherwise this call fails on
                    // null.
                    longPressListener.onLongPress();
                    return true;
                }
            });

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ((Activity) context).finish();
                }
            });

            viewCache.put(position, itemView);
        }


        // A cached view was removed from the container in destroyItem, so it can be added again
        // here.
        container.addView(itemView);

        return itemView;
    }

    private class ImageTarget extends SimpleTarget {
        private PhotoViewAttacher photoView;

        public ImageTarget(PhotoViewAttacher photoView) {
            this.photoView = photoView;
        }

        /**
         * Example with a 1080x1920 screen: an 800x600 bitmap fits and is shown as is; a 2000x1500
         * bitmap fails the width test and is copied with a unit-scale matrix, so the copy stays
         * 2000x1500. In both branches update() makes the attacher refit to the new drawable.
         */
        public void fitBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int sw = DisplayHelper.getInstance().getScreenWidth((Activity) context);
            int sh= DisplayHelper.getInstance().getScreenHeight((Activity) context);

            int currentWidth = width > sw ? sw : width;
            int currentHeight =  height > sh ? sh : height;


            if(currentWidth==width&&currentHeight==height){
                photoView.getImageView().setImageBitmap(bitmap);
                photoView.update();
            }else {
                Matrix m = new Matrix();
                m.postScale(1, 1);   //长和宽放大缩小的比例
                Log.v("size",width+"");

                Log.v("size",height+"");

                Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,width,height,m,true);
                photoView.getImageView().setImageBitmap(resizeBmp);
                photoView.update();

            }
        }

        @Override
        public void onResourceReady(Object resource, Transition transition) {

            // Glide delivers a Bitmap here because the request was made with asBitmap().
            fitBitmap((Bitmap) resource, transition);
        }



    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setLongPressListener(OnLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public interface OnLongPressListener {
        void onLongPress();
    }
}
