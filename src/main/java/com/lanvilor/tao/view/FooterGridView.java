/*
 * Adds full-width footer rows after a GridView's data items and asks a listener to load more once
 * the grid's last position is on screen. Footers passed to addFooterView are kept in footerInfos.
 * Each footer sits in a FrameLayout that sizes itself to the grid's inner width. setAdapter wraps
 * the caller's adapter in FooterGridAdapter only when at least one footer exists, so footers must
 * be added first. onMeasure pushes the column count, column width and a sampled row height into
 * that wrapper. Every scroll change calls triggerLoadMore, which sets isUpload so the listener
 * fires once until the caller passes false to setIsUpload.
 */
package com.lanvilor.tao.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class FooterGridView extends GridView {
    private static final String TAG = "FooterGridView";
    /**
     * Holds the most recently added footer. It must be non-null before triggerLoadMore fires, and
     * removeFooterView leaves it set.
     */
    private View footerView;
    private OnLoadMoreListener uploadMoreListener;
    /**
     * addFooterView sets this to true, and any removeFooterView call made while footers exist sets
     * it back to false.
     */
    private boolean canUploadMore = false;
    //如果有footer正在上拉刷新中,不要再继续上拉刷新了
    private boolean isUpload = false;
    /**
     * The same list object is handed to FooterGridAdapter, so an add or remove through either
     * class is seen by both.
     */
    private ArrayList<FooterInfo> footerInfos = new ArrayList<>();

    /**
     * Stores the listener that triggerLoadMore calls, and a null listener turns loading off.
     */
    public void setUploadMore(OnLoadMoreListener uploadMore) {
        this.uploadMoreListener = uploadMore;
    }

    public FooterGridView(Context context) {
        super(context);
        initView();
    }

    public FooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FooterGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The caller passes false here when a load finishes, and that is the only way to allow the
     * next triggerLoadMore call.
     */
    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * 监听是否已经过了底部
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This runs on every scroll change, so the isUpload guard inside triggerLoadMore is what
        // keeps the listener from firing repeatedly.
        triggerLoadMore();
    }

    public void setCanUploadMore(boolean canUploadMore) {
        this.canUploadMore = canUploadMore;
    }

    /**
     * It fires only when all five conditions hold, and it sets isUpload before calling the
     * listener so that a scroll made during the callback cannot fire again.
     */
    public void triggerLoadMore() {
        if (canUploadMore && isLastItemVisible() && uploadMoreListener != null && footerView != null && !isUpload) {
            isUpload = true;
            uploadMoreListener.onLoadMore();
        }
    }

    /**
     * 判断最后一个Item是否可见
     */
    private boolean isLastItemVisible() {
        // When the adapter is wrapped, the count includes padding and footer cells, so the last
        // footer cell must be visible. Example: 10 items, 3 columns and 1 footer give a count of
        // 15, so the last visible position must be 14.
        return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
    }

    /**
     * 初始化
     */
    private void initView() {
        // This goes to super because this class's own setClipChildren ignores every call.
        super.setClipChildren(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Column count and width are only settled after super.onMeasure, so they are copied into
        // the wrapper afterwards. setNumColumns notifies observers only when the count actually
        // changes.
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            if (adapter instanceof FooterGridAdapter) {
                FooterGridAdapter headerGridAdapter = (FooterGridAdapter) adapter;
                headerGridAdapter.setNumColumns(getNumColumns());
                headerGridAdapter.setColumnWidth(getColumnWidth());
                headerGridAdapter.setRowHeight(getRowHeight());
            }
        }
    }

    @Override
    public void setClipChildren(boolean clipChildren) {
        // Ignore, since the footer rows depend on not being clipped
    }

    /**
     * It throws if a plain adapter is already installed. With no adapter it only records the
     * footer. With the wrapper installed, notifyDataChanged recomputes areFootersEnabled and tells
     * the grid to lay out again.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        final ListAdapter adapter = getAdapter();
        if (adapter != null && !(adapter instanceof FooterGridAdapter)) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }
        footerView = v;
        canUploadMore = true;
        final FooterInfo info = new FooterInfo();
        //把footer放到一个fullwidth的framelayout中
        FrameLayout fl = new FullWidthFrameLayout(getContext());
        fl.addView(v);
        info.view = v;
        info.container = fl;
        info.data = data;
        info.isSelectable = isSelectable;
        footerInfos.add(info);
        if (adapter != null)
            ((FooterGridAdapter) adapter).notifyDataChanged();
    }

    /**
     * Add a fixed view to appear at the bottom of the grid. If addFooterView is
     * called more than once, the views will appear in the order they were
     * added.
     * <p>
     * NOTE: Call this before calling setAdapter, so that the supplied adapter
     * gets wrapped with one that also accounts for footer views.
     *
     * @param v The view to add.
     */
    public void addFooterView(View v) {
        addFooterView(v, null, true);
    }

    /**
     * Returns the number of footer views in the grid.
     *
     * @return The number of footer views
     */
    public int getFooterViewCount() {
        return footerInfos.size();
    }

    public boolean removeFooterView(View v) {
        if (footerInfos.size() > 0) {
            boolean result = false;
            final ListAdapter adapter = getAdapter();
            // The adapter shares footerInfos, so a successful removeFooter has already dropped the
            // entry. removeFooterInfo then finds no match, but it still clears canUploadMore.
            if (adapter!=null&&((FooterGridAdapter) adapter).removeFooter(v)) {
                result = true;
            }
            removeFooterInfo(v, footerInfos);
            return result;
        }
        return false;
    }

    /**
     * It removes only the first entry whose view matches by identity, and it clears canUploadMore
     * even when no entry matches.
     */
    private void removeFooterInfo(View v, ArrayList<FooterInfo> where) {
        canUploadMore=false;
        int len = where.size();
        for (int i = 0; i < len; ++i) {
            if (where.get(i).view == v) {
                where.remove(i);
                break;
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrap the adapter to correctly handle the case of
        // number of items being requested not being an exact multiple of the
        // number of columns.
        //为了适配footerViews，把adapter改成FooterGridAdapter即可
        if (footerInfos.size()>0){
            FooterGridAdapter footerGridAdapter = new FooterGridAdapter(footerInfos,adapter);
            // A count of 1 or less leaves the wrapper's default of 1, which also avoids
            // setNumColumns throwing on values below 1. onMeasure supplies the measured count
            // later.
            final int numColumns = getNumColumns();
            if (numColumns > 1) {
                footerGridAdapter.setNumColumns(numColumns);
            }
            super.setAdapter(footerGridAdapter);
        }else {
            super.setAdapter(adapter);
        }
    }

    /**
     * container is the cell the grid shows, view is the caller's view inside it, data is what
     * getItem returns, and isSelectable is what isEnabled returns.
     */
    private static class FooterInfo {
        public View view;
        public ViewGroup container;
        public Object data;
        public boolean isSelectable;
    }

    private class FullWidthFrameLayout extends FrameLayout {
        public FullWidthFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width becomes the grid's measured width minus its horizontal padding, keeping
            // the parent's mode, so a footer placed in the first column spans the whole row.
            // Example: width 1080 with 24 padding on each side gives 1032.
            super.onMeasure(MeasureSpec.makeMeasureSpec(FooterGridView.this.getMeasuredWidth() - FooterGridView.this.getPaddingLeft() - FooterGridView.this.getPaddingRight(),
                    MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        }
    }

    /**
     * It builds and measures the last data item to get the height of the invisible padding cells.
     * It returns 0 when there is no wrapper, no wrapped adapter or no data.
     */
    private int getRowHeight() {
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            int rows = 0;
            if (adapter instanceof FooterGridAdapter && ((FooterGridAdapter)adapter).getWrappedAdapter() != null) {
                rows = ((FooterGridAdapter)adapter).getWrappedAdapter().getCount();
            }
            if (rows > 0) {
                // Because rows - 1 is below the wrapped count, the wrapper passes this call
                // straight to the wrapped adapter's getView.
                View item = getAdapter().getView(rows - 1, null, this);
                AbsListView.LayoutParams lp = (AbsListView.LayoutParams)item.getLayoutParams();
                if (lp == null) {
                    // Items returned without layout params get the grid's defaults, so that
                    // lp.height can be read below.
                    lp = (AbsListView.LayoutParams)generateDefaultLayoutParams();
                    item.setLayoutParams(lp);
                }
                // With an UNSPECIFIED parent, a fixed lp.height becomes an EXACTLY spec of that
                // height, while wrap or match values stay UNSPECIFIED.
                final int heightSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED), 0, lp.height);
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
                return item.getMeasuredHeight();
            }
        }
        return 0;
    }

    /**
     * Wraps the adapter used with FooterGridView so that each footer spans a
     * whole row after the data items, and an unfilled last data row is padded
     * with placeholder views.
     */
    private static class FooterGridAdapter implements Filterable, WrapperListAdapter {

        private final ListAdapter wrappedAdapter;
        private final boolean isWrappedFilterable;
        /**
         * Positions are laid out as the data items first, then invisible cells that fill out a
         * partial last data row, then numColumns cells per footer. Each footer's container is in
         * the first column and invisible fillers take the rest of its row.
         */
        private int numColumns = 1;
        private final DataSetObservable dataSetObservable = new DataSetObservable();
        ArrayList<FooterInfo> footerInfos;

        boolean areFootersEnabled;
        /**
         * columnWidth and rowHeight come from FooterGridView.onMeasure and set the minimum size of
         * the padding cells.
         */
        private int columnWidth;
        private int rowHeight;

        public FooterGridAdapter(ArrayList<FooterInfo> footerViewInfos, ListAdapter adapter) {
            wrappedAdapter = adapter;
            isWrappedFilterable = (adapter instanceof Filterable);
            if (footerViewInfos == null) {
                throw new IllegalArgumentException("headerViewInfos cannot be null");
            }
            footerInfos = footerViewInfos;
            // This is cached here, and removeFooter and notifyDataChanged recompute it.
            areFootersEnabled = computeFootersEnabled(footerInfos);
        }

        public int getFooterCount() {
            return footerInfos.size();
        }

        @Override
        public boolean isEmpty() {
            // The wrapper counts as empty only when there is no data and also no footer.
            return (wrappedAdapter == null || wrappedAdapter.isEmpty()) && getFooterCount() == 0;
        }

        public void setNumColumns(int numColumns) {
            if (numColumns < 1) {
                throw new IllegalArgumentException("Number of columns must be 1 or community_uc_toolbar_more");
            }
            if (this.numColumns != numColumns) {
                this.numColumns = numColumns;
                notifyDataChanged();
            }
        }

        public void setColumnWidth(int columnWidth) {
            this.columnWidth = columnWidth;
        }

        public void setRowHeight(int rowHeight) {
            this.rowHeight = rowHeight;
        }

        /**
         * 根据footer信息，判断列表中是否有项是需要禁止点击的。 如果有，就返回false，否则返回true。
         */
        private boolean computeFootersEnabled(ArrayList<FooterInfo> infos) {
            if (infos != null) {
                final int len = infos.size();

                for (int i = 0; i < len; ++i) {
                    if (!infos.get(i).isSelectable) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * It removes the first identity match, recomputes areFootersEnabled and notifies
         * observers. It returns false when v is not present.
         */
        public boolean removeFooter(View v) {
            boolean result = false;
            for (int i = 0; i < footerInfos.size(); i++) {
                if (footerInfos.get(i).view == v) {
                    footerInfos.remove(i);
                    areFootersEnabled = computeFootersEnabled(footerInfos);
                    dataSetObservable.notifyChanged();
                    result = true;
                    break;
                }
            }
            return result;
        }

        @Override
        public int getCount() {
            if (wrappedAdapter != null) {
                int adapterCount = wrappedAdapter.getCount();
                if (adapterCount % numColumns == 0) {
                    return getFooterCount() * numColumns + wrappedAdapter.getCount();
                } else {
                    return getFooterCount() * numColumns + wrappedAdapter.getCount() + (numColumns - adapterCount % numColumns);
                }
            } else {
                return getFooterCount() * numColumns;
            }
        }

        @Override
        public boolean areAllItemsEnabled() {
            // True when there is no wrapped adapter. Otherwise every footer must be selectable and
            // the wrapped adapter must report all its items enabled.
            return (wrappedAdapter == null) || (areFootersEnabled && wrappedAdapter.areAllItemsEnabled());
        }

        @Override
        public boolean isEnabled(int position) {
            if (wrappedAdapter != null) {
                int adapterCount = wrappedAdapter.getCount();
                if (position < adapterCount) {
                    return wrappedAdapter.isEnabled(position);
                } else {
                    //可能是footer或者是补位View
                    if (adapterCount % numColumns == 0) {
                        //是footer
                        final int fullCountIndex = position / numColumns;
                        final int footerIndex = fullCountIndex - adapterCount / numColumns;
                        return footerInfos.get(footerIndex).isSelectable;
                    } else {
                        //最后一行数据未填满
                        // 因为我们是在item后面再展示footer的，所以没必要像header那样剔除不可见的项后，再取值可见项
                        final int footerIndex = position / numColumns - adapterCount / numColumns - 1;
                        if (footerIndex < 0) {
                            return false;
                        }
                        return footerInfos.get(footerIndex).isSelectable;
                    }
                }
            } else {
                // Without wrapped data, only the first cell of a footer row can be enabled.
                final int rowIndex = position / numColumns;
                if (position % numColumns == 0 && footerInfos.get(rowIndex).isSelectable) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        @Override
        public Object getItem(int position) {
            if (wrappedAdapter != null) {
                int adapterCount = wrappedAdapter.getCount();
                if (position < adapterCount) {
                    return wrappedAdapter.getItem(position);
                } else {
                    //可能是footer或者是补位View
                    if (adapterCount % numColumns == 0) {
                        //是footer
                        final int fullCountIndex = position / numColumns;
                        final int footerIndex = fullCountIndex - adapterCount / numColumns;
                        return footerInfos.get(footerIndex).data;
                    } else {
                        //最后一行数据未填满
                        // 因为我们是在item后面再展示footer的，所以没必要像header那样剔除不可见的项后，再取值可见项
                        final int footerIndex = position / numColumns - adapterCount / numColumns - 1;
                        if (footerIndex < 0) {
                            return null;
                        }
                        return footerInfos.get(footerIndex).data;
                    }
                }
            } else {
                if (position % numColumns == 0) {
                    final int rowIndex = position / numColumns;
                    return footerInfos.get(rowIndex).data;
                } else {
                    return null;
                }
            }

        }

        @Override
        public long getItemId(int position) {
            // Only data positions have ids, and every padding, filler or footer cell reports -1.
            return wrappedAdapter != null && position < wrappedAdapter.getCount() ? wrappedAdapter.getItemId(position)
                    : -1;
        }

        @Override
        public boolean hasStableIds() {
            return wrappedAdapter != null && wrappedAdapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (wrappedAdapter != null) {
                int adapterCount = wrappedAdapter.getCount();

                if (position < adapterCount) {
                    return wrappedAdapter.getView(position, convertView, parent);
                } else {
                    //可能是footer或者是补位View
                    if (adapterCount % numColumns == 0) {
                        //是footer
                        final int fullCountIndex = position / numColumns;
                        final int footerIndex = fullCountIndex - adapterCount / numColumns;
                        ViewGroup container = footerInfos.get(footerIndex).container;
                        if (position % numColumns == 0) {
                            return container;
                        } else {
                            if (convertView == null) {
                                convertView = new View(parent.getContext());
                            }

                            convertView.setVisibility(View.INVISIBLE);
                            convertView.setMinimumHeight(container.getHeight());
                            return convertView;
                        }
                    } else {
                        //最后一行数据未填满

                        //可能是补位View或者footers
                        if (position < adapterCount + (numColumns - adapterCount % numColumns)) {
                            //补位View
                            if (convertView == null) {
                                convertView = new View(parent.getContext());
                            }
                            convertView.setVisibility(View.INVISIBLE);
                            convertView.setMinimumWidth(columnWidth);
                            convertView.setMinimumHeight(rowHeight);
                            return convertView;
                        } else {
                            //footers
                            final int footerIndex = position / numColumns - adapterCount / numColumns - 1;
                            ViewGroup container = footerInfos.get(footerIndex).container;
                            if (position % numColumns == 0) {
                                return container;
                            } else {
                                if (convertView == null) {
                                    convertView = new View(parent.getContext());
                                }

                                convertView.setVisibility(View.INVISIBLE);
                                convertView.setMinimumHeight(container.getHeight());
                                return convertView;
                            }
                        }

                    }
                }
            } else {
                final int rowIndex = position / numColumns;
                ViewGroup container = footerInfos.get(rowIndex).container;
                if (position % numColumns == 0) {
                    return container;
                } else {
                    if (convertView == null) {
                        convertView = new View(parent.getContext());
                    }

                    convertView.setVisibility(View.INVISIBLE);
                    convertView.setMinimumHeight(container.getHeight());
                    return convertView;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (wrappedAdapter != null) {
                int adapterCount = wrappedAdapter.getCount();
                if (position < adapterCount) {
                    return wrappedAdapter.getItemViewType(position);
                } else {
                    if (position % numColumns != 0) {
                        if (position < (adapterCount + (numColumns - adapterCount % numColumns))) {
                            return wrappedAdapter.getViewTypeCount() + 1;
                        } else {
                            return wrappedAdapter.getViewTypeCount();
                        }

                    }
                }
            } else {
                if (position % numColumns != 0) {
                    return 1;
                }
            }
            // The grid does not recycle negative types, so footer containers never come back as
            // convertView.
            return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public int getViewTypeCount() {
            // The two extra types are footer fillers and padding cells. The containers use a
            // separate type outside this count.
            return wrappedAdapter != null ? wrappedAdapter.getViewTypeCount() + 2 : 2;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // The observer joins both lists so that it hears footer changes through
            // notifyDataChanged and also data changes from the wrapped adapter.
            dataSetObservable.registerObserver(observer);
            if (wrappedAdapter != null) {
                wrappedAdapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            dataSetObservable.unregisterObserver(observer);
            if (wrappedAdapter != null) {
                wrappedAdapter.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public Filter getFilter() {
            // It returns null when the wrapped adapter is not Filterable.
            return isWrappedFilterable ? ((Filterable) wrappedAdapter)
                    .getFilter() : null;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return wrappedAdapter;
        }

        /**
         * FooterGridView calls this after adding a footer so that the enabled state and the grid's
         * count pick up the new entry.
         */
        public void notifyDataChanged() {
            areFootersEnabled = computeFootersEnabled(footerInfos);
            dataSetObservable.notifyChanged();
        }

    }
    /**
     * FooterGridView.triggerLoadMore calls this once per load, and the caller must then pass false
     * to setIsUpload.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
