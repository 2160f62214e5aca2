/*
 * Captures the screen position and size of chosen views in a launching activity so they can be
 * passed to another activity as parcelable records. A caller builds it with create,
 * TransitionHelper calls captureViewAttrs just before starting the next activity, and the
 * resulting list of ViewAttrs is written into the intent and read back there to animate the views
 * with matching IDs.
 */
package com.lanvilor.tao.home.imgsearch.transition;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public class EasyTransitionOptions {

    /**
     * 启动转场动画的Activity
     */
    private Activity activity;

    /**
     * 需要转场动画的View列表
     */
    private View[] views;

    /**
     * views的属性列表
     */
    private ArrayList<ViewAttrs> viewAttrs;

    public EasyTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    public static EasyTransitionOptions create(Activity activity, View... views) {
        return new EasyTransitionOptions(activity, views);
    }

    /**
     * 捕获获取动画的视图的属性
     */
    public void captureViewAttrs() {
        // When views is null the list is left untouched, so it stays null on a first call;
        // otherwise each call replaces it with fresh measurements in the same order as views.
        if (views != null) {
            viewAttrs = new ArrayList<>();
            for (View v : views) {
                int[] location = new int[2];
                // Coordinates are absolute screen pixels, so the receiving activity compares them
                // with its own getLocationOnScreen results rather than with positions relative to
                // a parent.
                v.getLocationOnScreen(location);
                viewAttrs.add(new ViewAttrs(v.getId(), location[0], location[1], v.getWidth(), v.getHeight()));
            }
        }
    }

    /**
     * 获取启动转场动画的Activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * 获取得到的View属性列表
     */
    public ArrayList<ViewAttrs> getViewAttrs() {
        return viewAttrs;
    }

    /**
     * 视图属性
     */
    public static class ViewAttrs implements Parcelable {

        /**
         * 视图的ID
         */
        public int id;

        /**
         * 视图左上角坐标的X
         */
        public float x;

        /**
         * 视图左上角坐标的Y
         */
        public float y;

        /**
         * 视图宽度
         */
        public float width;

        /**
         * 视图高度
         */
        public float height;

        public ViewAttrs(int id, float x, float y, float width, float height) {
            this.id = id;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them (id, x, y, width, height);
         * changing one side without the other scrambles the values.
         */
        protected ViewAttrs(Parcel in) {
            id = in.readInt();
            x = in.readFloat();
            y = in.readFloat();
            width = in.readFloat();
            height = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeFloat(x);
            dest.writeFloat(y);
            dest.writeFloat(width);
            dest.writeFloat(height);
        }

        /**
         * Used by Intent to rebuild each ViewAttrs when the list is read back with
         * getParcelableArrayListExtra.
         */
        public static final Parcelable.Creator<ViewAttrs> CREATOR = new Parcelable.Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel in) {
                return new ViewAttrs(in);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };
    }

}
