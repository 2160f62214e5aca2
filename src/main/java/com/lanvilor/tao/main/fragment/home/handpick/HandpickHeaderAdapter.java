/*
 * Presents a RecyclerView list as headers, then the inner adapter's items, then footers, and maps
 * each position and view type between the outer list and the inner adapter. Headers and footers
 * get fixed holders that are never bound. Inner items are created and bound by the inner adapter
 * at positions shifted by the header count. The observer keeps the outer list in step with the
 * inner one.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before its items and footer views after them. Changes
 * that the inner adapter reports are passed on at their shifted positions.
 */
public class HandpickHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of headers are HEADER_TYPE + index, of footers FOOTER_TYPE + index.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    /**
     * Taking half of MIN_VALUE leaves a wide gap between the two bases, so header and footer types
     * stay apart; an inner view type inside either range would be taken for a header or footer.
     */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * May be null, in which case the list shows only headers and footers.
     */
    private RecyclerView.Adapter innerAdapter;

    /**
     * Registered on the inner adapter only while it is the current one; each range callback adds
     * the header count, so with 2 headers an insert at inner position 0 is announced at outer
     * position 2.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is passed on as a full refresh, not as a shifted move.
            notifyDataSetChanged();
        }
    };

    public HandpickHeaderAdapter(RecyclerView.Adapter innerAdapter) {
        setInnerAdapter(innerAdapter);
    }

    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered first so its later changes stop reaching this wrapper.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        addHeader(header);
    }

    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public boolean removeHeader(View header) {
        boolean removed = headers.remove(header);
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public void addFooter(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public boolean removeFooter(View footer) {
        boolean removed = footers.remove(footer);
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    private int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        // With 2 headers, 5 inner items and 1 footer, positions 7 and up are footers.
        return position >= headers.size() + getInnerCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + getInnerCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_TYPE + position;
        }
        if (isFooter(position)) {
            // The footer index is the position past the headers and items; position 7 in that
            // example gives FOOTER_TYPE + 0.
            return FOOTER_TYPE + position - headers.size() - getInnerCount();
        }
        // Inner items keep the inner adapter's own types, so its onCreateViewHolder receives them
        // unchanged.
        return innerAdapter.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is turned back into a list index, so the header's own view becomes the
        // holder.
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
            return new FixedViewHolder(headers.get(viewType - HEADER_TYPE));
        }
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) {
            return new FixedViewHolder(footers.get(viewType - FOOTER_TYPE));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as given and need no binding; position 3 in the
        // example maps to inner position 1.
        if (!isHeader(position) && !isFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
