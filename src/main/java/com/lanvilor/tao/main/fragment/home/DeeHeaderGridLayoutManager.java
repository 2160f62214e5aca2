/*
 * Grid layout manager that gives the header and footer rows of a HandpickHeaderAdapter the full
 * row width, while ordinary items take the span that getItemSpanSize returns, one by default. Each
 * constructor stores the adapter and then installs the lookup. setSpanSizeLookup is overridden to
 * ignore its argument, so callers cannot replace the installed lookup later.
 */
package com.lanvilor.tao.main.fragment.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.lanvilor.tao.main.fragment.home.handpick.HandpickHeaderAdapter;

public class DeeHeaderGridLayoutManager extends GridLayoutManager {

    private HandpickHeaderAdapter adapter;

    public DeeHeaderGridLayoutManager(Context context, int spanCount,HandpickHeaderAdapter adapter) {
        super(context, spanCount);
        this.adapter = adapter;
        setupSpanSizeLookup();
    }

    public DeeHeaderGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,HandpickHeaderAdapter adapter) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.adapter = adapter;
        setupSpanSizeLookup();
    }

    public DeeHeaderGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout,HandpickHeaderAdapter adapter) {
        super(context, spanCount, orientation, reverseLayout);
        this.adapter = adapter;
        setupSpanSizeLookup();
    }

    private void setupSpanSizeLookup() {
        // super is called directly because this class's own setSpanSizeLookup discards whatever it
        // is given.
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemSpanSize;
                if (adapter != null) {
                    if (adapter.isHeader(position) || adapter.isFooter(position)) {
                        itemSpanSize = getSpanCount();
                    } else {
                        // Converts the adapter position to an index among the inner items: with 2
                        // headers, position 5 becomes item 3.
                        int newPos = position - adapter.getHeadersCount();
                        itemSpanSize = getItemSpanSize(newPos);
                    }
                } else {
                    itemSpanSize = 1;
                }
                return itemSpanSize;
            }
        });
    }
    
    /**
     * Hook for subclasses; pos already excludes the headers, and without an adapter the lookup
     * never reaches this method.
     */
    public int getItemSpanSize(int pos){
        return 1;
    }

    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        //do nothing;
    }
}
