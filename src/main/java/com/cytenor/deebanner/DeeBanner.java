package com.cytenor.deebanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class DeeBanner extends DeeBaseBanner<LinearLayoutManager, ImageBannerAdapter> {

    @Override
    protected LinearLayoutManager createLayoutManager(Context context, int orientation) {
        return newLinearLayoutManager(context, orientation);
    }

    @Override
    protected ImageBannerAdapter createAdapter(
            Context context,
            List<String> dataList,
            OnItemClickListener listener) {
        return newImageAdapter(context, dataList, listener);
    }

    public DeeBanner(@NonNull Context context) {
        this(context, null);
    }

    public DeeBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeeBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With fewer than two items there is no indicator to move.
        if (itemCount < 2) {
            return;
        }
        int temp = layoutManager.findFirstVisibleItemPosition();
        View leftView = layoutManager.findViewByPosition(temp);
        float width = getWidth();
        // Before layout the width is zero and the ratio below would be meaningless.
        if (width == 0 || leftView == null) {
            return;
        }
        // This is the share of the banner width still covered by the item at findFirstVisibleItemPosition().
        // For example, a right edge at 240 in a 1000 px banner gives 0.24. Above 0.8 that item
        // counts as current and below 0.2 the next one does. Between the two the indicator is left
        // alone, so it does not flicker mid-swipe.
        float percent = ((float) leftView.getRight()) / width;
        if (percent > 0.8) {
            if (currentPosition != temp) {
                currentPosition = temp;
                refreshIndicator();
            }
        } else if (percent < 0.2) {
            if (currentPosition != temp + 1) {
                currentPosition = temp + 1;
                refreshIndicator();
            }
        }
    }

    @Override
    protected void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        if (currentPosition != first) {
            // The indicator is resynced only when the first and last visible positions are the same.
            if (first == end) {
                currentPosition = first;
                refreshIndicator();
            }
        }
    }

    protected LinearLayoutManager newLinearLayoutManager(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }

    protected ImageBannerAdapter newImageAdapter(Context context, List<String> imageUrls, OnItemClickListener listener) {
        return new ImageBannerAdapter(listener, context, imageUrls);
    }
}
