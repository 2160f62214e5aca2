/*
 * Builds one RecyclerView row per product attribute, showing that attribute's option values as
 * TextViews, and keeps the choosable options consistent with the stocked combinations. The choice
 * for each row is stored in selectedSkus as value + "##" + row, and "" means nothing is chosen.
 * After every bind and every click, three passes run in order: grey out all options, re-enable
 * those found in some stock item that agrees with the other rows' choices, then style the chosen
 * options and make them deselect on tap. Each click reports the shared selectedSkus array to the
 * SkuSelectListener.
 */
package com.lanvilor.tao.ec.ware.adapter;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ware.entity.GoodsAttrsBean;
import com.lanvilor.tao.ec.ware.view.SkuViewGroup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class SkuAttrAdapter extends RecyclerView.Adapter<SkuAttrAdapter.AttrViewHolder> {
    /**
     * Row i takes its title and option texts from attributes.get(i).
     */
    private List<GoodsAttrsBean.AttributesBean> attributes;
    /**
     * Each stock item lists one GoodsInfoBean per attribute, matched by index: goodsInfo.get(j) is
     * that item's value for row j. Every item therefore needs at least as many entries as there
     * are rows.
     */
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;
    /**
     * Taken from the parent in onCreateViewHolder. Binding and the three passes use it, so they
     * only run correctly after a holder has been created.
     */
    private Context context;
    private SkuSelectListener listener;

    /**
     * Both actions are compile-time constants, which lets the click handler use them as switch
     * case labels.
     */
    private final int selectAction = 0x100;
    private final int deselectAction = 0x101;
    /**
     * The last clicked option. Both fields start at 0, so the first option of row 0 requests focus
     * whenever it is enabled before any click.
     */
    private int selectedRow;
    private int selectedColumn;
    /**
     * One array of option views per row. Each starts as an empty array, so the passes skip rows
     * that have not been bound; each bind replaces its row's array.
     */
    private TextView[][] optionViews;
    /**
     * Maps a row to its chosen column as text, or to "" after a deselect.
     */
    private SimpleArrayMap<Integer, String> selectedValues;
    /**
     * Indexed by row. Entries start as "", so the equals checks never meet null.
     */
    private String[] selectedSkus;

    public SkuAttrAdapter(List<GoodsAttrsBean.AttributesBean> attributes, List<GoodsAttrsBean.StockGoodsBean> stockGoods) {
        this.attributes = attributes;
        this.stockGoods = stockGoods;
        selectedValues = new SimpleArrayMap<Integer, String>();
        // The number of rows is fixed here from the attribute count at construction.
        optionViews = new TextView[attributes.size()][0];
        selectedSkus = new String[attributes.size()];

        for (int i = 0; i < attributes.size(); i++) {
            selectedSkus[i] = "";
        }
    }

    public void setSelectListener(SkuSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public AttrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new AttrViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_ware_sku_dialog_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(AttrViewHolder holder, int rowIndex) {
        GoodsAttrsBean.AttributesBean attrs = attributes.get(rowIndex);

        holder.nameView.setText(attrs.getTabName());
        // A recycled holder still carries the previous row's option views, so they are removed
        // before new ones are added.
        holder.skuGroup.removeAllViews();

        LinearLayout.LayoutParams layoutParams = null;
        List<String> optionTexts = attrs.getAttributesItem();
        TextView[] options = new TextView[optionTexts.size()];

        for (int i = 0; i < optionTexts.size(); i++) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 12 gap does not scale with screen density.
            layoutParams.setMargins(12, 12, 12, 12);

            options[i] = new TextView(context);
            options[i].setGravity(Gravity.CENTER);
            options[i].setLayoutParams(layoutParams);
            options[i].setBackgroundResource(R.drawable.bg_sku_unselector);
            options[i].setText(optionTexts.get(i));
            options[i].setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.filter_text_unchecked));

            holder.skuGroup.addView(options[i]);
        }

        // The passes run over every bound row, so this row's new views get the same enabled and
        // selected styling as the others.
        optionViews[rowIndex] = options;

        disableUnavailableOptions();
        enableAvailableOptions();
        highlightSelectedOptions();
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    public class AttrViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        SkuViewGroup skuGroup;

        public AttrViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_ware_sku_p_name);
            skuGroup = (SkuViewGroup) itemView.findViewById(R.id.frg_ware_sku);
        }
    }

    /**
     * First step of each refresh: every option becomes disabled, unfocusable and grey, so any
     * option the next pass does not re-enable stays unavailable.
     */
    private void disableUnavailableOptions() {
        for (TextView[] rows : optionViews) {
            for (TextView child : rows) {
                child.setEnabled(false);
                child.setFocusable(false);
                child.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.filter_text_unable));
            }
        }
    }

    /**
     * Example: rows Color {Red, Blue} and Size {S, M}, with stock (Red,S) and (Blue,M). After
     * picking Red, selectedSkus is {"Red##0", ""}. For row 1, (Blue,M) conflicts at row 0 and is
     * skipped, so only S is enabled. For row 0, the Size row is empty, so Red and Blue both stay
     * enabled.
     */
    private void enableAvailableOptions() {
        boolean skuConflicts;

        for (int row = 0; row < optionViews.length; row++) {
            for (int i = 0; i < stockGoods.size(); i++) {
                List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfos = stockGoods.get(i).getGoodsInfo();
                //检查各栏目的选项是否存在冲突，用于控制状态
                skuConflicts = false;
                for (int j = 0; j < selectedSkus.length; j++) {
                    // The row being enabled is left out of the check, so the shopper can still
                    // switch to another value in that row.
                    if (!(row == j)) {
                        if (!TextUtils.isEmpty(selectedSkus[j])) {
                            if (!selectedSkus[j].equals(goodsInfos.get(j).getTabValue() + "##" + j)) {
                                skuConflicts = true;
                                break;
                            }
                        }
                    }
                }

                if (!skuConflicts) {
                    for (int column = 0; column < optionViews[row].length; column++) {
                        TextView option = optionViews[row][column];
                        String optionValue = option.getText().toString();
                        // Enables the option whose text equals this stock item's value for the
                        // row. Several stock items may enable the same option; each one sets the
                        // same state.
                        if ((goodsInfos.get(row).getTabValue()).equals(optionValue)) {
                            option.setEnabled(true);
                            option.setFocusable(true);

                            if (selectedRow == row && selectedColumn == column) {
                                option.requestFocus();
                            }

                            option.setBackgroundResource(R.drawable.bg_sku_unselector);
                            option.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.filter_text_unchecked));
                            // A new listener on each pass makes a tap select this row and column.
                            option.setOnClickListener(new SkuClickListener(selectAction, row, column));
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes every bound option an enabled, unselected choice with a select listener, ignoring both
     * stock and the current selections.
     */
    private void enableAllOptions() {
        for (int row = 0; row < optionViews.length; row++) {
            for (int column = 0; column < optionViews[row].length; column++) {
                TextView option = optionViews[row][column];
                option.setEnabled(true);
                option.setFocusable(true);

                if (selectedRow == row && selectedColumn == column) {
                    option.requestFocus();
                }

                option.setBackgroundResource(R.drawable.bg_sku_unselector);
                option.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.filter_text_unchecked));
                option.setOnClickListener(new SkuClickListener(selectAction, row, column));
            }
        }
    }

    /**
     * Runs last, so its selected background, colour and deselect listener override what the enable
     * pass set.
     */
    private void highlightSelectedOptions() {
        for (int row = 0; row < optionViews.length; row++) {
            for (int column = 0; column < optionViews[row].length; column++) {
                TextView option = optionViews[row][column];
                String optionValue = option.getText().toString();

                for (int i = 0; i < selectedSkus.length; i++) {
                    // Because the row suffix is part of the compared value, only this row's stored
                    // choice can match, even when two rows share an option text.
                    if (selectedSkus[i].equals(optionValue + "##" + row)) {
                        option.setBackgroundResource(R.drawable.bg_sku_selector);
                        option.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.filter_text_checked));
                        option.setOnClickListener(new SkuClickListener(deselectAction, row, column));
                    }
                }
            }
        }
    }

    @NBSInstrumented
    class SkuClickListener implements View.OnClickListener {
        private int action;
        private int row;
        private int column;

        public SkuClickListener(int action, int row, int column) {
            this.action = action;
            this.row = row;
            this.column = column;
        }

        /**
         * setSelectListener must be called before any option is tapped, since listener is used
         * without a null check.
         */
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Stored so the enable passes can give focus back to this option.
            selectedRow = row;
            selectedColumn = column;

            String value = optionViews[row][column].getText().toString();

            switch (action) {
                case selectAction:
                    // Overwrites this row's entry, so each row holds at most one choice, and
                    // picking another option in the same row replaces the old one.
                    selectedValues.put(row, "" + column);
                    selectedSkus[row] = value + "##" + row;
                    // The listener receives the adapter's own array, so later clicks change the
                    // contents it sees.
                    listener.onSelected(selectedSkus);
                    break;

                case deselectAction:
                    selectedValues.put(row, "");
                    // Clears the first entry that holds this row's value; given the row suffix,
                    // that can only be this row's slot.
                    for (int i = 0; i < selectedSkus.length; i++) {
                        if (selectedSkus[i].equals(value + "##" + row)) {
                            selectedSkus[i] = "";
                            break;
                        }
                    }
                    listener.onDeselected(selectedSkus);
                    break;
            }

            // Restyles every row after the selection changes, in the same order a bind uses.
            disableUnavailableOptions();
            enableAvailableOptions();
            highlightSelectedOptions();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Both callbacks receive the full per-row array, with "" for rows that have nothing chosen.
     */
    public interface SkuSelectListener {
        void onSelected(String[] skuAttrs);

        void onDeselected(String[] skuAttrs);
    }
}
