/*
 * Shows a banner of images in a ViewPager that appears endless. The adapter reports
 * Integer.MAX_VALUE pages and maps each page to an image by taking the index modulo the size of
 * whichever source is in use, and setting any source replaces the adapter. A press pauses rolling,
 * and a short press with little horizontal travel counts as a tap that reports the image index to
 * the listener. Release or cancel re-arms rolling, and detaching from the window stops it.
 */
package com.lanvilor.tao.home.productdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from the URL list, the drawable list or the resource ids. The URL list wins whenever it is
 * non-empty, both when drawing pages and when reporting clicks.
 */
public class RollViewPagers extends ViewPager {


    /**
     * The what code that startAutoRoll posts and that a press or detach removes.
     */
    private static final int MSG_ROLL = 99;
    /**
     * Set by startAutoRoll and cleared on press and on detach; the handler reads it when MSG_ROLL
     * arrives.
     */
    private boolean autoRolling = false;
    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that constructs the view.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case MSG_ROLL:
                    if (autoRolling) {
                    }
                    break;

                default:
                    break;
            }
        };
    };
    /**
     * Stays null until setImageUrls is called, hence the null checks wherever it is read; the two
     * lists are created in the constructors and can be empty but never null.
     */
    private int[] imageResIds;
    private List<String> imageUrls;
    private List<Drawable> imageDrawables;
    private OnItemClickListener itemClickListener;

    public RollViewPagers(Context context) {
        super(context);
        imageUrls = new ArrayList<String>();
        imageDrawables = new ArrayList<Drawable>();
    }

    public RollViewPagers(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageUrls = new ArrayList<String>();
        imageDrawables = new ArrayList<Drawable>();
    }

    /**
     * Takes resource ids whatever the name says, and sets a new adapter so pages are rebuilt from
     * them.
     */
    public void setImageUrls(int[] imageResIds) {
        this.imageResIds = imageResIds;
        this.setAdapter(new RollPagerAdapter());
    }

    /**
     * Copies the given elements into the owned list rather than keeping the caller's list.
     */
    public void setImageUrlsList(List<String> imageStr) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageStr);
        this.setAdapter(new RollPagerAdapter());

    }

    public void setImageDrawsList(List<Drawable> imageStr) {
        this.imageDrawables.clear();
        this.imageDrawables.addAll(imageStr);
        this.setAdapter(new RollPagerAdapter());

    }

    /**
     * Posts MSG_ROLL 2000 ms ahead; each call queues one more message, which only a press or
     * detach removes.
     */
    public void startAutoRoll() {
        autoRolling = true;
        handler.sendEmptyMessageDelayed(MSG_ROLL, 2000);
    }

    class RollPagerAdapter extends PagerAdapter {

        // Effectively endless so the pages wrap around
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition;
            // The first non-empty source decides: with 3 URLs, position 7 gives 7 % 3 = 1, the
            // second URL.
            if (imageUrls.size() > 0) {
                realPosition = position % imageUrls.size();
            } else if (imageDrawables.size() > 0) {
                realPosition = position % imageDrawables.size();
            } else if (imageResIds != null && imageResIds.length > 0) {
                realPosition = position % imageResIds.length;
            } else {
                // With no images at all, 0 is used and the page stays an empty image view.
                realPosition = 0;
            }

            // The viewpager_item layout's root must be an ImageView, or this cast fails.
            ImageView imageView = (ImageView) View.inflate(getContext(),
                    R.layout.viewpager_item, null);
            if (imageUrls.size() > 0) {
                Glide.with(getContext()).load((Object) imageUrls.get(realPosition)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading_z)).into(imageView);
            } else {
                if (imageDrawables.size() > 0)
                    Glide.with(getContext()).load((Object) imageDrawables.get(realPosition)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.new_banner_v2_2x)).into(imageView);
                else if (imageResIds != null && imageResIds.length > 0)
                    imageView.setImageResource(imageResIds[realPosition]);
            }
            container.addView(imageView);

            // Returning the view itself is what isViewFromObject compares against.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Holds millisecond time cut down to int; upTime - downTime stays correct across int
     * wraparound because both are cut the same way and the gap is short.
     */
    private int downTime = 0;
    private int downX = 0;
    private int downY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                downTime = (int) System.currentTimeMillis();
                // A press stops rolling and drops any pending MSG_ROLL.
                autoRolling = false;
                handler.removeMessages(MSG_ROLL);
                break;

            case MotionEvent.ACTION_MOVE:

                break;

            case MotionEvent.ACTION_UP:
                int upX = (int) ev.getX();
                int upY = (int) ev.getY();
                int subX = Math.abs(upX - downX);
                int subY = Math.abs(upY - downY);

                int upTime = (int) System.currentTimeMillis();
                // It is a tap only if release comes within 500 ms of the press.
                if (upTime - downTime < 500) {
                    // Horizontal travel must exceed vertical by less than 5 px: subX 20 with subY
                    // 18 gives 2 and counts, subX 30 with subY 2 gives 28 and does not.
                    if (subX - subY < 5 && itemClickListener != null) {
                        if (imageUrls.size() > 0) {
                            // On the endless pager getCurrentItem can exceed the source size, so
                            // modulo gives the image index: item 10 with 4 URLs reports 2.
                            itemClickListener.onItemClick(getCurrentItem()
                                    % imageUrls.size());
                        } else if (imageDrawables.size() > 0) {
                            itemClickListener.onItemClick(getCurrentItem()
                                    % imageDrawables.size());
                        } else if (imageResIds != null && imageResIds.length > 0) {
                            itemClickListener.onItemClick(getCurrentItem()
                                    % imageResIds.length);
                        }
                    }
                }

                // Rolling is re-armed after every release, whether it was a tap or a swipe.
                startAutoRoll();
                break;

            case MotionEvent.ACTION_CANCEL:
                startAutoRoll();
                break;

        }
        // The event still reaches ViewPager, so swiping works, and its return value is passed on.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops rolling on detach so no MSG_ROLL stays queued for a view that has left the window.
        autoRolling = false;
        handler.removeMessages(MSG_ROLL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * index runs from 0 to the active source's size minus 1.
         */
        public void onItemClick(int index);
    }
}
