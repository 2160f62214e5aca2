/*
 * RecyclerView that keeps a HandpickHeaderAdapter between itself and the caller's adapter so
 * header and footer views can sit around the items. Every constructor creates and installs the
 * wrapper. After that, setAdapter and getAdapter swap and read the wrapper's inner adapter rather
 * than the real one, and the header and footer methods forward to the wrapper. setLayoutManager
 * turns a plain GridLayoutManager into a DeeHeaderGridLayoutManager bound to the same wrapper, so
 * headers span the full row.
 */
package com.lanvilor.tao.main.fragment.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lanvilor.tao.main.fragment.home.handpick.HandpickHeaderAdapter;

public class DeeHeaderRV extends RecyclerView {

    private HandpickHeaderAdapter mAdapter;

    public DeeHeaderRV(Context context) {
        super(context);
        setupAdapter();
    }

    public DeeHeaderRV(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupAdapter();
    }

    public DeeHeaderRV(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAdapter();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The span count, orientation and reverse layout are copied from a plain GridLayoutManager.
        // Its span size lookup is dropped.
        if (layoutManager instanceof GridLayoutManager) {
            // An existing DeeHeaderGridLayoutManager is passed on unchanged, even if it was built
            // with a different adapter than mAdapter.
            if (!(layoutManager instanceof DeeHeaderGridLayoutManager)) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                DeeHeaderGridLayoutManager deeHeaderGridLayoutManager = new DeeHeaderGridLayoutManager(
                        getContext(),
                        gridLayoutManager.getSpanCount(),
                        mAdapter
                );
                deeHeaderGridLayoutManager.setOrientation(gridLayoutManager.getOrientation());
                deeHeaderGridLayoutManager.setReverseLayout(gridLayoutManager.getReverseLayout());
                super.setLayoutManager(deeHeaderGridLayoutManager);
            } else {
                super.setLayoutManager(layoutManager);
            }
        } else {
            super.setLayoutManager(layoutManager);
        }

    }

    private void setupAdapter() {
        // The wrapper is built around the base view's current adapter and then installed as the
        // only adapter the base view itself sees.
        mAdapter = new HandpickHeaderAdapter(super.getAdapter());
        super.setAdapter(mAdapter);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The wrapper stays installed in the base view; only its inner adapter is replaced.
        mAdapter.setInnerAdapter(adapter);
    }

    public Adapter getAdapter() {
        return mAdapter.getInnerAdapter();
    }

    public int getHeadersCount() {
        return mAdapter.getHeadersCount();
    }

    public int getFootersCount() {
        return mAdapter.getFootersCount();
    }

    public void addHeader(View header) {
        mAdapter.addHeader(header);
    }

    public boolean removeHeader(View header) {
        return mAdapter.removeHeader(header);
    }

    public void addFooter(View footer) {
        mAdapter.addFooter(footer);
    }

    public boolean removeFooter(View footer) {
        return mAdapter.removeFooter(footer);
    }
}
