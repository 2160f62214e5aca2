/*
 * Draws one ProgressBar per page for the progress indicator. It remembers the bar bound at
 * selectedPosition as currentBar, and setProgress then fills that bar. The banner calls setCount
 * and setSelectedPosition, then notifyDataSetChanged, so rebinding resets every bar to zero and
 * captures the new currentBar. Progress values come from the banner's MSG_PROGRESS ticks as
 * milliseconds elapsed.
 */
package com.cytenor.deebanner;

import com.lanvilor.tao.R;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

class ProgressIndicatorAdapter extends RecyclerView.Adapter {
    private int margin;
    private int width;
    private int height;

    public ProgressIndicatorAdapter(int margin, int width, int height) {
        this.margin = margin;
        this.width = width;
        this.height = height;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgressBar progressBar = (ProgressBar) LayoutInflater.from(parent.getContext())
                .inflate(R.layout
                                .pb_indicator_deebanner, parent,
                        false);

        RecyclerView.LayoutParams layoutParams =
                new RecyclerView.LayoutParams(width, height);
        layoutParams.setMargins(margin, margin, margin, margin);
        progressBar.setLayoutParams(layoutParams);

        progressBar.setProgress(0);
        // The range is 0 to 3000, so with the banner's default 3000 ms interval one millisecond is
        // one unit.
        progressBar.setMax(3000);

        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(progressBar) {
        };
        return holder;
    }

    private ProgressBar currentBar;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgressBar progressBar = (ProgressBar) holder.itemView;
        // Rebinding clears any partly filled bar, including the one for the previous page.
        progressBar.setProgress(0);
        if (selectedPosition == position) {
            currentBar = progressBar;
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    private int count;
    private int selectedPosition;

    public void setCount(int count) {
        this.count = count;
    }

    public void setProgress(int progress) {
        // currentBar is null until the selected slot has been bound, and ticks before that are
        // dropped.
        if (currentBar != null) {
            // The animated overload exists only from API 24 (N). Older versions set the value
            // without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentBar.setProgress(progress, true);
            } else {
                currentBar.setProgress(progress);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
}
