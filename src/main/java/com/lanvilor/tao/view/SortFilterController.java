/*
 * Runs one or two copies of the same sort bar, each a RadioGroup with an indicator TextView under
 * the selected tab, and keeps them showing the same selection. A check in either group is mirrored
 * into the other, reported to the SortListener using the button's Integer tag, and moves both
 * indicators by animating translationX. The fourth child is a price toggle: clicks cycle sortState
 * through normal, up and down, and updateIcons dispatches 4 or 5 and sets the matching icon on
 * that child in each group.
 */
package com.lanvilor.tao.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.SortItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SortFilterController implements RadioGroup.OnCheckedChangeListener {

    /**
     * Set while a check is being mirrored into the other group; the mirrored callback sees it,
     * clears it and returns, so each user change is handled once.
     */
    private boolean syncing = false;

    /**
     * Means 0 normal, 1 up and 2 down, and also serves as the index into priceIcons.
     */
    private int sortState = 0;

    private LinearLayout container;
    private LinearLayout secondContainer;
    private Context context;
    private RadioGroup radioGroup;
    private TextView choiceText;
    private RadioGroup secondRadioGroup;
    private TextView secondChoiceText;

    /**
     * Position of the first tab's indicator; tab k's target translation is indicatorX plus k times
     * tabWidth.
     */
    private float indicatorX;
    private int tabWidth;
    private SortListener listener;

    private Drawable[] priceIcons;


    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    public SortFilterController(final Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        this.radioGroup = (RadioGroup) container.findViewById(R.id.waredetail_sort_radio);
        this.choiceText = (TextView) container.findViewById(R.id.waredetail_sort_choice);

        priceIcons = new Drawable[]{
                context.getResources().getDrawable(R.drawable.search_icon_price_normal),
                context.getResources().getDrawable(R.drawable.search_icon_price_up),
                context.getResources().getDrawable(R.drawable.search_icon_price_down),
        };

        setupListeners();
    }

    /**
     * Both containers must hold views with the same ids, because both are searched with the same
     * resource ids and checks are mirrored by id.
     */
    public SortFilterController(final Context context, LinearLayout container, LinearLayout secondContainer) {
        this.context = context;
        this.container = container;
        this.secondContainer = secondContainer;
        this.radioGroup = (RadioGroup) container.findViewById(R.id.waredetail_sort_radio);
        this.secondRadioGroup = (RadioGroup) secondContainer.findViewById(R.id.waredetail_sort_radio);
        this.choiceText = (TextView) container.findViewById(R.id.waredetail_sort_choice);
        this.secondChoiceText = (TextView) secondContainer.findViewById(R.id.waredetail_sort_choice);

        priceIcons = new Drawable[]{
                context.getResources().getDrawable(R.drawable.search_icon_price_normal),
                context.getResources().getDrawable(R.drawable.search_icon_price_up),
                context.getResources().getDrawable(R.drawable.search_icon_price_down),
        };

        setupListeners();
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;

        // init choice text
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.choiceText.getLayoutParams();
        int choiceTextWidth = params.width;
        // Centres the indicator under a tab: with tabWidth 200 and a width of 80, the margin is
        // (200 - 80) / 2 = 60.
        params.leftMargin = (tabWidth - choiceTextWidth) / 2;
        // Read before the new params are applied, so this is the position from the current layout.
        indicatorX = this.choiceText.getX();
        choiceText.setLayoutParams(params);

        if (this.secondChoiceText != null) {
            params = (LinearLayout.LayoutParams)this.secondChoiceText.getLayoutParams();
            params.leftMargin = (tabWidth - choiceTextWidth) / 2;
            secondChoiceText.setLayoutParams(params);
        }

    }

    /**
     * Use ObjectAnimator to move choice TextView
     */
    private void animateIndicator(float dx) {

        // getX() minus getLeft() is the current translationX, so the animation starts where the
        // indicator is now and ends at the absolute translation dx.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(choiceText, "translationX", choiceText.getX() - choiceText.getLeft(), dx);
        animation1.setDuration(200);
        ObjectAnimator animation2 = null;
        if (secondChoiceText != null) {
            animation2 = ObjectAnimator.ofFloat(secondChoiceText, "translationX", secondChoiceText.getX() - secondChoiceText.getLeft(), dx);
            animation2.setDuration(200);
        }

        animation1.start();
        if (animation2 != null) {
            animation2.start();
        }
    }

    public void setTexts(String[] texts) {
        if (radioGroup != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton button = (RadioButton) radioGroup.getChildAt(i);

                button.setText(texts[i]);
                // Tags are Integer positions starting at 1, so the third button gets 3, and
                // onCheckedChanged dispatches these values.
                radioGroup.getChildAt(i).setTag(i + 1);
            }
        }
        if (secondRadioGroup != null) {
            for (int i = 0; i < secondRadioGroup.getChildCount(); i++) {
                RadioButton button = (RadioButton) secondRadioGroup.getChildAt(i);

                button.setText(texts[i]);
                secondRadioGroup.getChildAt(i).setTag(i + 1);
            }
        }
    }

    public void setItems(List<SortItem> items) {
        if (radioGroup != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton button = (RadioButton) radioGroup.getChildAt(i);

                button.setText(items.get(i).getValue());
                // Item i labels child i, and its key becomes the Integer tag; items needs at least
                // as many entries as the group has children.
                button.setTag(Integer.valueOf(items.get(i).getKey()));
            }
        }
        if (secondRadioGroup != null) {
            for (int i = 0; i < secondRadioGroup.getChildCount(); i++) {
                RadioButton button = (RadioButton) secondRadioGroup.getChildAt(i);

                button.setText(items.get(i).getValue());
                button.setTag(Integer.valueOf(items.get(i).getKey()));
            }
        }
    }

    private void setupListeners() {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // From 0 the first click moves to 1, and later clicks alternate between 1 and 2;
                // only selecting another tab sets 0 again.
                switch (sortState) {
                    case 0:
                        sortState = 1;
                        break;
                    case 1:
                        sortState = 2;
                        break;
                    case 2:
                        sortState = 1;
                        break;
                }
                updateIcons(sortState);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        // Listeners are attached before the initial checks, so checking child 0 runs
        // onCheckedChanged. No SortListener can be set yet, so nothing is dispatched, but the
        // indicators animate using indicatorX and tabWidth, which are 0 until setTabWidth.
        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener(this);
            if (secondRadioGroup != null) {
                secondRadioGroup.setOnCheckedChangeListener(this);
                ((RadioButton) secondRadioGroup.getChildAt(0)).setChecked(true);
                // Index 3 is taken as the price button in both groups, and updateIcons uses the
                // same index.
                secondRadioGroup.getChildAt(3).setOnClickListener(clickListener);
            }
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
            radioGroup.getChildAt(3).setOnClickListener(clickListener);
        }
    }

    public void selectSortById(int id) {
        switch (id) {
            // Only 0 and 1 are mapped, and any other id leaves the selection unchanged; checking
            // runs onCheckedChanged just as a tap would.
            case 0:
                ((RadioButton) radioGroup.findViewById(R.id.commend_sort_renqi)).setChecked(true);
                break;
            case 1:
                ((RadioButton) radioGroup.findViewById(R.id.commend_sort_price)).setChecked(true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        System.out.println("change");
        float dx = 0;
        if (!syncing) {
            if (radioGroup != null && secondRadioGroup != null) {
                // The mirrored setChecked calls back into this method at once; that nested call
                // finds syncing true, resets it and returns, so only this outer call dispatches
                // and animates.
                syncing = true;
                // sync radio button
                if (group.equals(radioGroup)) {
                    ((RadioButton)secondRadioGroup.findViewById(checkedId)).setChecked(true);
                } else {
                    ((RadioButton)radioGroup.findViewById(checkedId)).setChecked(true);
                }
            }
            if (listener != null) {
                // The price button dispatches through updateIcons instead, based on sortState.
                if (checkedId != R.id.commend_sort_price) {
                    // The tag is read from radioGroup even when the change came from
                    // secondRadioGroup, which relies on equal ids and tags in both groups; a
                    // button without a tag fails when the null Integer is unboxed.
                    SortFilterController.this.dispatchSort((Integer)((RadioButton) radioGroup.findViewById(checkedId)).getTag());
                }
            }

            switch (checkedId) {
                case R.id.commend_sort_renqi:
                    sortState = 0;
                    dx = indicatorX;
                    System.out.println("人气");
                    break;
                case R.id.commend_sort_xiaoliang:
                    sortState = 0;
                    dx = indicatorX + tabWidth;
                    System.out.println("销量");
                    break;
                case R.id.commend_sort_zuixin:
                    sortState = 0;
                    dx = indicatorX + tabWidth * 2;
                    System.out.println("最新");
                    break;
                // sortState is left as it was, so returning to the price tab keeps its last
                // direction, and updateIcons re-dispatches 4 or 5 if the state was 1 or 2.
                case R.id.commend_sort_price:
                    System.out.println("价格");
                    // With indicatorX 0 and tabWidth 200, the price tab's target is translationX
                    // 600.
                    dx = indicatorX + tabWidth * 3;
                    break;
            }

            // An id that matches no case leaves dx at 0, which moves the indicators back to zero
            // translation.
            animateIndicator(dx);

            updateIcons(sortState);
        } else {
            // Reached only by the mirrored callback started in the branch above.
            syncing = false;
        }

    }

    public void dispatchSort(int sortType) {
        if (listener != null ) {
            listener.onSortChanged(sortType);
        }
    }

    /**
     * state must be 0 to 2, because it indexes priceIcons.
     */
    private void updateIcons(int state) {
        if (listener != null) {
            if (state == 1) {
                dispatchSort(4);
            }
            if (state == 2) {
                dispatchSort(5);
            }
        }

        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(3);
        RadioButton secondRadioButton = null;
        if (secondRadioGroup != null) {
            secondRadioButton = (RadioButton) secondRadioGroup.getChildAt(3);
        }

        // One drawable instance is shown on both buttons, and its bounds are set here because
        // setCompoundDrawables uses the drawable's existing bounds.
        Drawable d = priceIcons[state];
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, d, null);
        if (secondRadioButton != null) {
            secondRadioButton.setCompoundDrawables(null, null, d, null);
        }
    }

    public interface SortListener {
        void onSortChanged(int sortType);
    }
}
