/*
 * Draws one ImageView dot per page, showing selectedDrawable at selectedPosition and
 * unselectedDrawable everywhere else. The banner sets count and selectedPosition and then calls
 * notifyDataSetChanged, so every dot is rebound. These setters do not notify on their own.
 */
package com.cytenor.deebanner;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

class IndicatorDotAdapter extends RecyclerView.Adapter {
    private int count;
    private final int margin;
    private final Drawable selectedDrawable;
    private final Drawable unselectedDrawable;
    /**
     * Zero-based slot with no range check. A value at or past count selects no dot.
     */
    private int selectedPosition;

    public IndicatorDotAdapter(int margin, Drawable selectedDrawable, Drawable
            unselectedDrawable) {
        this.margin = margin;
        this.selectedDrawable = selectedDrawable;
        this.unselectedDrawable = unselectedDrawable;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same margin on all four sides, so neighbouring dots sit 2 * margin apart.
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(layoutParams);
        RecyclerView.ViewHolder dot = new RecyclerView.ViewHolder(imageView) {
        };
        return dot;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // Every dot shares the same two Drawable objects.
        imageView.setImageDrawable(selectedPosition == position ? selectedDrawable : unselectedDrawable);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
