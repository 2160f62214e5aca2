/*
 * Drives a RadioGroup of sort options in which the button with defaultId acts as a price toggle.
 * Checking any other button reports the sort type parsed from its tag to a
 * SortFilterController.SortListener and resets the price state. Clicking the default button cycles
 * clickState through normal, up and down, and reports 4 for up and 5 for down. clickState is
 * shared by the click listener and onCheckedChanged, and updatePriceIcon turns it into both the
 * dispatch and the icon drawn at the button's right edge.
 */
package com.lanvilor.tao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PriceSortController implements RadioGroup.OnCheckedChangeListener {

    private int tabWidth;
    private float indicatorX;
    private boolean enabled = false;

    private RadioGroup group;
    private int defaultId;
    private Context context;
    // 0 normal, 1 price up, 2 price down; index into priceIcons
    private int clickState = 0;
    /**
     * Holds one icon per clickState, indexed 0 to 2, so clickState must stay in that range.
     */
    private Drawable[] priceIcons;
    private SortFilterController.SortListener listener;

    public void setListener(SortFilterController.SortListener listener) {
        this.listener = listener;
    }

    public PriceSortController(final Context context, RadioGroup group, int defaultId) {
        this.context = context;
        this.group = group;
        this.defaultId = defaultId;

        priceIcons = new Drawable[]{
                context.getResources().getDrawable(R.drawable.search_icon_price_normal),
                context.getResources().getDrawable(R.drawable.search_icon_price_up),
                context.getResources().getDrawable(R.drawable.search_icon_price_down),
        };

        setupListeners();
    }

    /**
     * Each child must be a RadioButton, and texts needs at least as many entries as the group has
     * children, or the cast or the array index fails.
     */
    public void setTexts(String[] texts) {
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton button = (RadioButton) group.getChildAt(i);

                button.setText(texts[i]);
            }
        }
    }

    private void setupListeners() {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // From 0 the first click moves to 1, and later clicks alternate between 1 and 2;
                // only onCheckedChanged on another button sets 0 again.
                switch (clickState) {
                    case 0:
                        clickState = 1;
                        break;
                    case 1:
                        clickState = 2;
                        break;
                    case 2:
                        clickState = 1;
                        break;
                }
                updatePriceIcon(clickState);
                NBSEventTraceEngine.onClickEventExit();
            }
        };

        // The first child is checked before this controller is registered as the change listener,
        // so that initial selection produces no callback.
        if (group != null) {
            ((RadioButton) group.getChildAt(0)).setChecked(true);
            group.setOnCheckedChangeListener(this);
            group.findViewById(defaultId).setOnClickListener(clickListener);
        }

    }

    /**
     * Checking a different button runs onCheckedChanged, and therefore a sort dispatch when a
     * listener is set.
     */
    public void checkById(int id) {
        ((RadioButton)group.findViewById(id)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        System.out.println("change");
        if (listener != null) {
            if (checkedId != defaultId) {
                // The tag must be a String holding an integer; a tag of "2" dispatches sort type
                // 2.
                dispatchSort(Integer.parseInt((String) ((RadioButton) this.group.findViewById(checkedId)).getTag()));
            }
        }

        if (checkedId != defaultId) {
            // reset default state if switched other category
            clickState = 0;
        }

        // This also runs for the default button, so reselecting it re-dispatches 4 or 5 when
        // clickState is 1 or 2.
        updatePriceIcon(clickState);
    }

    public void dispatchSort(int sortType) {
        if (listener != null) {
            listener.onSortChanged(sortType);
        }
    }

    private void updatePriceIcon(int state) {
        if (listener != null) {
            if (state == 1) {
                dispatchSort(4);
            }
            if (state == 2) {
                dispatchSort(5);
            }
        }

        RadioButton defaultRadioButton = (RadioButton) group.findViewById(defaultId);

        Drawable d = priceIcons[state];
        // Bounds must be set here because setCompoundDrawables draws the drawable with whatever
        // bounds it already has.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        defaultRadioButton.setCompoundDrawables(null, null, d, null);
    }

    public interface PriceSortListener {
        void onPriceSorted(int sortType);
    }
}
