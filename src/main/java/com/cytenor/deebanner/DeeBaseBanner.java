/*
 * Builds an endlessly scrolling, page-snapping banner inside a FrameLayout: a RecyclerView of
 * pages with a PagerSnapHelper, and a second RecyclerView laid over its bottom edge that shows
 * either dots or progress bars. Subclasses supply the layout manager and the page adapter, and
 * they react to the scroll callbacks that this class forwards from the page list. setData swaps in
 * a new adapter and places currentPosition deep inside the adapter's range, and refreshIndicator
 * maps that position back to a page with a modulo. Auto-play is a Handler loop that reposts
 * itself, gated by updateAutoPlay, which touch, window attach, detach and visibility changes all
 * call.
 */
package com.cytenor.deebanner;

import com.lanvilor.tao.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * L and A are fixed by subclasses through createLayoutManager and createAdapter, whose results are
 * kept in layoutManager and adapter.
 */
public abstract class DeeBaseBanner<L extends RecyclerView.LayoutManager, A extends RecyclerView.Adapter> extends FrameLayout {
    protected List<String> dataList = new ArrayList<>();
    protected RecyclerView recyclerView;
    protected ViewGroup.LayoutParams recyclerLayoutParams;
    protected PagerSnapHelper snapHelper;
    protected L layoutManager;
    protected A adapter;
    /**
     * Raw adapter position of the page on screen, not a page index. Readers take currentPosition %
     * itemCount to get the page, and auto-play simply increments it.
     */
    protected int currentPosition;
    /**
     * Auto-play period in milliseconds, 3000 unless the intervals attribute says otherwise. In
     * progress mode it is how long the bar fills before the page turns.
     */
    protected int intervals;
    protected int itemCount;
    /**
     * updateAutoPlay refuses both to start and to stop the loop while this is false.
     */
    protected boolean dataLoaded;
    protected boolean autoPlay;
    /**
     * True while a loop message is queued. It stops a second loop from being posted and stops the
     * same loop from being removed twice.
     */
    protected boolean autoPlaying;
    protected boolean showIndicator;
    protected RecyclerView indicatorRecyclerView;
    protected IndicatorDotAdapter indicatorAdapter;
    protected Drawable indicatorSelected;
    protected Drawable indicatorUnselected;
    protected int indicatorSpace;
    /**
     * Message codes: MSG_PROGRESS and MSG_SCROLL_NEXT drive progress mode, and MSG_AUTO_SCROLL
     * drives plain mode.
     */
    public static final int MSG_PROGRESS = 310;
    public static final int MSG_SCROLL_NEXT = 311;
    public static final int MSG_AUTO_SCROLL = 312;
    /**
     * Milliseconds elapsed in the current page's cycle. Each MSG_PROGRESS tick adds progressStep
     * to it, and it goes back to zero at the end of a cycle and in refreshIndicator.
     */
    protected int progress = 0;
    protected int progressStep = 100;
    /**
     * Progress mode, with the default intervals of 3000 and step of 100: ticks at 100 through 2900
     * update the bar 29 times. The thirtieth tick reaches 3000, resets progress and posts
     * MSG_SCROLL_NEXT, which turns the page and restarts the ticks, so one cycle takes intervals
     * plus one step. Plain mode turns the page and reposts itself every intervals ms.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS) {
                progress += progressStep;
                if (progress >= intervals) {
                    progress = 0;
                    handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, progressStep);
                } else {
                    updateProgress(progress);
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS, progressStep);
                }
            } else if (msg.what == MSG_SCROLL_NEXT) {
                // Scrolls to the next adapter position. The subclass's scroll callbacks then move
                // the indicator as the page settles.
                currentPosition++;
                recyclerView.smoothScrollToPosition(currentPosition);
                handler.sendEmptyMessageDelayed(MSG_PROGRESS, progressStep);
            } else if (msg.what == MSG_AUTO_SCROLL) {
                currentPosition++;
                recyclerView.smoothScrollToPosition(currentPosition);
                handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, intervals);
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Reached only from MSG_PROGRESS ticks. updateAutoPlay posts those only when
     * progressIndicatorEnable is set, which is also the only case in which init creates
     * progressAdapter.
     */
    protected void updateProgress(int progress) {
        progressAdapter.setProgress(progress);
    }

    /**
     * Called once from init. orientation is already LinearLayoutManager.HORIZONTAL or VERTICAL.
     */
    abstract protected L createLayoutManager(Context context, int orientation);

    /**
     * Called on every data change in setData, and the result replaces the page list's adapter.
     */
    abstract protected A createAdapter(Context context, List<String> dataList, OnItemClickListener listener);

    /**
     * This and onScrolled receive every scroll event of the page list through the listener that
     * init installs. Subclasses use them to move currentPosition and call refreshIndicator.
     */
    abstract protected void onScrollStateChanged(RecyclerView recyclerView, int newState);

    abstract protected void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /**
     * Created only when progressIndicatorEnable is true. Otherwise indicatorAdapter is used and
     * this stays null.
     */
    private ProgressIndicatorAdapter progressAdapter;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public DeeBaseBanner(@NonNull Context context) {
        this(context, null);
    }

    public DeeBaseBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeeBaseBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        int orientationIndex;

        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.DeeBaseBanner);
        intervals = typedArray
                .getInteger(R.styleable.DeeBaseBanner_intervals, 3000);
        showIndicator = typedArray
                .getBoolean(R.styleable.DeeBaseBanner_showIndicator, true);

        indicatorSelected = typedArray.getDrawable(R.styleable.DeeBaseBanner_indicatorSelectedSrc);
        indicatorUnselected = typedArray.getDrawable(R.styleable.DeeBaseBanner_indicatorUnselectedSrc);

        // Must be read before the indicator adapter is chosen further down in init.
        progressIndicatorEnable = typedArray.getBoolean(R.styleable.DeeBaseBanner_progressIndicatorEnable,
                false);

        // Fallback dot when no drawable is given: a 5 dp oval in colorPrimary, wrapped in a
        // LayerDrawable. The unselected one below uses colorAccent.
        if (indicatorSelected == null) {
            GradientDrawable selectedDrawable = new GradientDrawable();
            selectedDrawable.setShape(GradientDrawable.OVAL);
            selectedDrawable.setColor(getColor(R.color.colorPrimary));
            selectedDrawable.setSize(dp2px(5), dp2px(5));
            // Integer division, so at 13 px per 5 dp the radius is 6.
            selectedDrawable.setCornerRadius(dp2px(5) / 2);

            indicatorSelected = new LayerDrawable(new Drawable[]{selectedDrawable});
        }

        if (indicatorUnselected == null) {
            GradientDrawable unselectedDrawable = new GradientDrawable();
            unselectedDrawable.setShape(GradientDrawable.OVAL);
            unselectedDrawable.setColor(getColor(R.color.colorAccent));
            unselectedDrawable.setSize(dp2px(5), dp2px(5));
            unselectedDrawable.setCornerRadius(dp2px(5) / 2);
            indicatorUnselected = new LayerDrawable(new Drawable[]{unselectedDrawable});
        }

        indicatorSpace = typedArray
                .getDimensionPixelSize(R.styleable.DeeBaseBanner_indicatorSpace, dp2px(4));

        int marginLeft =
                typedArray
                        .getDimensionPixelSize(R.styleable.DeeBaseBanner_indicatorMarginLeft, dp2px(16));
        int marginRight =
                typedArray
                        .getDimensionPixelSize(R.styleable.DeeBaseBanner_indicatorMarginRight, dp2px(0));
        int marginBottom =
                typedArray
                        .getDimensionPixelSize(R.styleable.DeeBaseBanner_indicatorMarginBottom, dp2px(11));

        // Attribute values 0, 1 and 2 map to START, CENTER and END. Any other value falls back to
        // CENTER.
        int gravityIndex =
                typedArray.getInt(R.styleable.DeeBaseBanner_indicatorGravity, 0);

        int gravity;
        if (gravityIndex == 0) {
            gravity = Gravity.START;
        } else if (gravityIndex == 1) {
            gravity = Gravity.CENTER;
        } else if (gravityIndex == 2) {
            gravity = Gravity.END;
        } else {
            gravity = Gravity.CENTER;
        }

        // 0 is horizontal, 1 is vertical, and any other value is horizontal. The page list and the
        // indicator list share this orientation.
        orientationIndex =
                typedArray.getInt(R.styleable.DeeBaseBanner_bannerOrientation, 0);

        int orientation;
        if (orientationIndex == 0) {
            orientation = LinearLayoutManager.HORIZONTAL;
        } else if (orientationIndex == 1) {
            orientation = LinearLayoutManager.VERTICAL;
        } else {
            orientation = LinearLayoutManager.HORIZONTAL;
        }

        // Recycled only after the last attribute read. The TypedArray must not be touched after
        // this.
        typedArray.recycle();

        recyclerView = new RecyclerView(context);
        snapHelper = new PagerSnapHelper();
        // The snap helper settles each drag or fling on exactly one page, so the list behaves like
        // a pager.
        snapHelper.attachToRecyclerView(recyclerView);
        // The subclass hook runs here, during the superclass constructor, so the subclass's own
        // field initializers have not run yet.
        layoutManager = createLayoutManager(context, orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(recyclerView, recyclerLayoutParams);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                DeeBaseBanner.this.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                DeeBaseBanner.this.onScrolled(recyclerView, dx, dy);
            }
        });

        indicatorRecyclerView = new RecyclerView(context);
        LinearLayoutManager indicatorLayoutManager = new LinearLayoutManager(context, orientation, false);

        indicatorRecyclerView.setLayoutManager(indicatorLayoutManager);

        // Only one of the two indicator adapters is ever created, which is why later code branches
        // on progressIndicatorEnable before touching either.
        if (progressIndicatorEnable) {
            // Progress bars are 16 dp by 4 dp, with indicatorSpace on every side.
            progressAdapter = new ProgressIndicatorAdapter(indicatorSpace, dp2px(16), dp2px(4));
            indicatorRecyclerView.setAdapter(progressAdapter);
        } else {
            indicatorAdapter = new IndicatorDotAdapter(indicatorSpace, indicatorSelected, indicatorUnselected);
            indicatorRecyclerView.setAdapter(indicatorAdapter);
        }

        LayoutParams indicatorLayoutParams = new FrameLayout
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Always pinned to the bottom. Only the horizontal placement comes from the gravity
        // attribute, and the top margin is 0.
        indicatorLayoutParams.gravity = gravity | Gravity.BOTTOM;
        indicatorLayoutParams.setMargins(marginLeft, 0, marginRight, marginBottom);
        addView(indicatorRecyclerView, indicatorLayoutParams);
        if (!showIndicator) {
            indicatorRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Plain mode picks up the new value when it next reposts MSG_AUTO_SCROLL. Progress mode
     * compares against it on every tick.
     */
    public void setIntervals(int time) {
        this.intervals = time;
    }

    /**
     * Same as setData with no click listener.
     */
    public void setDeeBannerData(@NonNull List<String> deeBannerUrls) {
        setData(deeBannerUrls, null);
    }

    /**
     * For two or more items it starts at 10000 * itemCount. With 5 items that is 50000, and 50000
     * % 5 is 0, so page 0 shows with room to swipe backwards. A list that compares unchanged skips
     * all of this and only reapplies showIndicator.
     */
    public void setData(@NonNull List<String> imageUrls, OnItemClickListener listener) {
        if (isDataChanged(imageUrls, dataList)) {
            // Must run while dataLoaded is still true, because updateAutoPlay ignores calls when
            // it is false and a running loop would be left in place.
            updateAutoPlay(false);
            dataLoaded = false;
            setVisibility(VISIBLE);
            adapter = createAdapter(getContext(), imageUrls, listener);
            recyclerView.setAdapter(adapter);
            // Keeps the caller's list reference, not a copy, as the baseline for the next
            // isDataChanged.
            this.dataList = imageUrls;
            itemCount = dataList.size();

            if (itemCount > 1) {
                indicatorRecyclerView.setVisibility(VISIBLE);
                currentPosition = 10000 * itemCount;
                recyclerView.scrollToPosition(currentPosition);
                refreshIndicator();
                // Set before the start call, which would otherwise be refused.
                dataLoaded = true;
                updateAutoPlay(true);
            } else {
                indicatorRecyclerView.setVisibility(GONE);
                // With zero or one item, auto-play is not started here and the indicator is
                // hidden.
                currentPosition = 0;
            }

            dataLoaded = true;
        }

        if (!showIndicator) {
            indicatorRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Does nothing when the indicator is hidden or there are fewer than two items. Resetting
     * progress makes the next tick start the new page's bar from empty.
     */
    protected synchronized void refreshIndicator() {
        if (!showIndicator) {
            return;
        }
        if (itemCount > 1) {
            if (progressIndicatorEnable) {
                this.progress = 0;

                progressAdapter.setCount(itemCount);
                // For example, currentPosition 50002 with 5 items selects slot 2.
                progressAdapter.setSelectedPosition(currentPosition % itemCount);
                progressAdapter.notifyDataSetChanged();
            } else {
                indicatorAdapter.setCount(itemCount);
                indicatorAdapter.setSelectedPosition(currentPosition % itemCount);
                indicatorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fixed in init from the attribute, default false. It decides which indicator adapter exists
     * and which message loop auto-play uses.
     */
    private boolean progressIndicatorEnable;

    /**
     * The argument is the requested running state, while the field this.autoPlay is the user's
     * switch. Starting does nothing while the switch is off, and nothing happens while the data is
     * not loaded. autoPlaying keeps
     * a second loop from being posted and keeps the same loop from being stopped twice.
     */
    protected synchronized void updateAutoPlay(boolean autoPlay) {
        if (!this.autoPlay && autoPlay) {
            return;
        }
        if (!dataLoaded) {
            return;
        }
        // Each mode queues different codes, so stopping removes only the codes its own mode posts.
        if (progressIndicatorEnable) {
            if (!autoPlaying && autoPlay) {
                handler.sendEmptyMessageDelayed(MSG_PROGRESS, progressStep);
                autoPlaying = true;
            } else if (autoPlaying && !autoPlay) {
                // Both codes are removed because the loop may be waiting on either one.
                handler.removeMessages(MSG_PROGRESS);
                handler.removeMessages(MSG_SCROLL_NEXT);
                autoPlaying = false;
            }
        } else {
            if (!autoPlaying && autoPlay) {
                handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, intervals);
                autoPlaying = true;
            } else if (autoPlaying && !autoPlay) {
                handler.removeMessages(MSG_AUTO_SCROLL);
                autoPlaying = false;
            }
        }
    }

    /**
     * Turning the switch on starts the loop only if data is already loaded. Otherwise a later
     * setData with two or more items, or an attach to the window, starts it.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        updateAutoPlay(this.autoPlay);
    }

    /**
     * Counts as changed when there is no previous list, the previous list is empty, the sizes
     * differ, or any new entry is null, empty or unequal to its counterpart. A list with an empty
     * entry, or two empty lists in a row, therefore rebinds on every call.
     */
    protected boolean isDataChanged(List<String> dataList, List<String> originUrls) {
        if (originUrls == null || originUrls.isEmpty() || dataList.size() != originUrls.size()) {
            return true;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.isEmpty(dataList.get(i))) {
                return true;
            } else {
                if (!dataList.get(i).equals(originUrls.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An IllegalArgumentException from dispatch is printed and the event reported as unhandled,
     * not thrown. onTouchEvent and onInterceptTouchEvent below do the same.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //手指按下时停止自动播放，抬起或取消时恢复
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateAutoPlay(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                updateAutoPlay(true);
                break;
        }
        boolean result;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Attaching resumes auto-play, and detaching below stops it, so no loop message outlives the
     * window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAutoPlay(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAutoPlay(false);
    }

    /**
     * Any value other than VISIBLE, either INVISIBLE or GONE, pauses the loop.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            updateAutoPlay(true);
        } else {
            updateAutoPlay(false);
        }
    }

    /**
     * Uses the system display metrics and truncates. For example, 5 dp at density 2.75 is 13.75,
     * giving 13.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    protected int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }
}
