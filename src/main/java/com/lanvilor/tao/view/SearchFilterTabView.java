/*
 * Keeps one current sort order and mirrors it on four tabs. A click sets sortType, then
 * showSelection recolours every label, shows only the chosen underline and picks the price arrow,
 * and only then is the listener told the new order. The constructor inflates the layout and binds
 * the views before its first showSelection call, because that method reads every tab field. The
 * order starts as composite, so the first tab is marked before any click.
 */
package com.lanvilor.tao.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The sort bar of a product list: composite, sales, newest and price. The chosen tab is
 * highlighted and underlined; repeated taps on price switch between ascending and descending.
 * Each choice is reported to the OnSortClickListener.
 */
@NBSInstrumented
public class SearchFilterTabView extends LinearLayout {

    /**
     * neww is the newest-first order. priceAsc and priceDesc both light the single price tab and
     * differ only in its arrow icon.
     */
    public enum SortType {
        composite, salenum, priceAsc, priceDesc, neww
    }

    TextView sortCompositeTxt;
    View sortCompositeTab;
    RelativeLayout sortCompositeLyout;
    TextView sortSalenumTxt;
    View sortSalenumTab;
    RelativeLayout sortSalenumLyout;
    TextView sortNewTxt;
    View sortNewTab;
    RelativeLayout sortNewLayout;
    TextView sortPriceTxt;
    ImageView sortPriceDraweev;
    View sortPriceTab;
    RelativeLayout sortPriceLayout;

    /**
     * Read by showSelection and getSortType, and changed only in onClick.
     */
    private SortType sortType = SortType.composite;
    private OnSortClickListener onSortClickListener;

    public SearchFilterTabView(Context context) {
        this(context, null);
    }

    public SearchFilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_filter_tab, this, true);
        // Must run before showSelection, which dereferences every tab field.
        new SearchFilterTabViewBinding<>(this, Finder.VIEW, view);
        showSelection();
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.sort_composite_lyout:
                sortType = SortType.composite;
                break;
            case R.id.sort_salenum_lyout:
                sortType = SortType.salenum;
                break;
            case R.id.sort_new_layout:
                sortType = SortType.neww;
                break;
            case R.id.sort_price_layout:
                // Price toggles. From any other order, or from priceDesc, a tap gives priceAsc;
                // only a tap while on priceAsc gives priceDesc. For example, composite → priceAsc
                // → priceDesc → priceAsc.
                sortType = sortType == SortType.priceAsc ? SortType.priceDesc : SortType.priceAsc;
                break;
        }
        // The repaint comes before the callback, so a listener that reads getSortType or looks at
        // the tabs sees the new state. An id outside the four cases leaves sortType unchanged but
        // still repaints and notifies the listener.
        showSelection();
        if (onSortClickListener != null) {
            onSortClickListener.onFilterSelected(sortType);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showSelection() {
        boolean price = sortType == SortType.priceAsc || sortType == SortType.priceDesc;
        mark(sortCompositeTxt, sortCompositeTab, sortType == SortType.composite);
        mark(sortSalenumTxt, sortSalenumTab, sortType == SortType.salenum);
        mark(sortNewTxt, sortNewTab, sortType == SortType.neww);
        mark(sortPriceTxt, sortPriceTab, price);
        // The arrow is the normal icon when price is not chosen, up for priceAsc and down for
        // priceDesc.
        sortPriceDraweev.setImageResource(!price ? R.drawable.search_icon_price_normal
                : sortType == SortType.priceAsc ? R.drawable.search_icon_price_up : R.drawable.search_icon_price_down);
    }

    private void mark(TextView text, View tab, boolean selected) {
        text.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.deep_main_color : R.color.deep_normal_color));
        // INVISIBLE rather than GONE keeps the underline's space, so the layout stays the same
        // size whichever tab is chosen.
        tab.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public interface OnSortClickListener {
        void onFilterSelected(SortType sortType);
    }
}
