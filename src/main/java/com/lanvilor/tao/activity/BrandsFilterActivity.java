/*
 * Builds one radio group per option list from the launching intent, checks the given index, and on
 * confirm hands back the checked positions. The option lists travel back with the result, so the
 * caller can turn each index into its text without keeping a copy. The toolbar's navigation button
 * goes through onBackPressedSupport and sets no result.
 */
package com.lanvilor.tao.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.view.FlowRadioGroup;

import java.util.ArrayList;

/**
 * Picks at most one option in each of two groups. The caller hands in each group's title,
 * options and current choice (index, -1 for none); reset clears both choices, confirm returns
 * RESULT_OK with the chosen indexes (and the option lists) under the same keys, back returns
 * nothing. A group without options is hidden.
 */
public class BrandsFilterActivity extends BaseActivity {

    /**
     * The ITEMS keys carry ArrayList<String> extras and the SELECTED keys carry int positions, in
     * both the launching intent and the result, so callers must read them back with the same
     * types.
     */
    public static final String EXTRA_FIRST_TITLE = "firstTitle";
    public static final String EXTRA_FIRST_ITEMS = "firstItems";
    public static final String EXTRA_FIRST_SELECTED = "firstSelected";
    public static final String EXTRA_SECOND_TITLE = "secondTitle";
    public static final String EXTRA_SECOND_ITEMS = "secondItems";
    public static final String EXTRA_SECOND_SELECTED = "secondSelected";

    @BindView(R.id.tv_brands_filter_title)
    TextView tvBrandsFilterTitle;
    @BindView(R.id.brands_filter_toolbar)
    Toolbar brandsFilterToolbar;
    @BindView(R.id.activity_brands_filter)
    RelativeLayout activityBrandsFilter;
    @BindView(R.id.brands_filter_reset)
    TextView brandsFilterReset;
    @BindView(R.id.brands_filter_confirm)
    TextView brandsFilterConfirm;
    @BindView(R.id.brands_filter_button_layout)
    LinearLayout brandsFilterButtonLayout;
    @BindView(R.id.tv_brands_filter_first)
    TextView tvBrandsFilterFirst;
    @BindView(R.id.frg_brands_filter_first)
    FlowRadioGroup frgBrandsFilterFirst;
    @BindView(R.id.tv_brands_filter_second)
    TextView tvBrandsFilterSecond;
    @BindView(R.id.frg_brands_filter_second)
    FlowRadioGroup frgBrandsFilterSecond;

    private ArrayList<String> firstItems;
    private ArrayList<String> secondItems;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_brands_filter);
        ButterKnife.bind(this);
        brandsFilterToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        Intent intent = getIntent();
        // Either list may be missing. fillGroup then hides that group, and the result carries null
        // for the list and -1 for its index.
        firstItems = intent.getStringArrayListExtra(EXTRA_FIRST_ITEMS);
        secondItems = intent.getStringArrayListExtra(EXTRA_SECOND_ITEMS);
        fillGroup(tvBrandsFilterFirst, frgBrandsFilterFirst, intent.getStringExtra(EXTRA_FIRST_TITLE),
                firstItems, intent.getIntExtra(EXTRA_FIRST_SELECTED, -1));
        fillGroup(tvBrandsFilterSecond, frgBrandsFilterSecond, intent.getStringExtra(EXTRA_SECOND_TITLE),
                secondItems, intent.getIntExtra(EXTRA_SECOND_SELECTED, -1));

        brandsFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frgBrandsFilterFirst.clearCheck();
                frgBrandsFilterSecond.clearCheck();
            }
        });
        brandsFilterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes are read from the groups when confirm is tapped, so reset followed by
                // confirm returns -1 for both groups.
                setResult(RESULT_OK, new Intent()
                        .putStringArrayListExtra(EXTRA_FIRST_ITEMS, firstItems)
                        .putExtra(EXTRA_FIRST_SELECTED, checkedIndex(frgBrandsFilterFirst))
                        .putStringArrayListExtra(EXTRA_SECOND_ITEMS, secondItems)
                        .putExtra(EXTRA_SECOND_SELECTED, checkedIndex(frgBrandsFilterSecond)));
                finish();
            }
        });
    }

    private void fillGroup(TextView titleView, FlowRadioGroup group, String title, ArrayList<String> items, int selected) {
        // An empty list hides both the title and the group, so nothing in that group can be
        // checked.
        if (items == null || items.isEmpty()) {
            titleView.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            return;
        }
        titleView.setText(title);
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_brands_filter_option, group, false);
            // The group tracks its checked button by id, as checkedIndex shows. Buttons inflated
            // from one layout would otherwise share that layout's id.
            button.setId(View.generateViewId());
            button.setText(items.get(i));
            group.addView(button);
            // An index outside 0 to size - 1, such as the -1 default, checks nothing.
            if (i == selected) {
                button.setChecked(true);
            }
        }
    }

    private static int checkedIndex(FlowRadioGroup group) {
        int checkedId = group.getCheckedRadioButtonId();
        // Turns the checked id back into a position. fillGroup adds the buttons in list order, so
        // the child index equals the item index as long as those buttons are the group's only
        // children. With nothing checked the result is -1.
        return checkedId == View.NO_ID ? -1 : group.indexOfChild(group.findViewById(checkedId));
    }
}
