/*
 * Filter screen for image-search results: it lists the class names the caller passes, checks the
 * row whose key matches the current choice, and fills the two price boxes. Reset only clears the
 * screen; confirm parses the prices, puts them in order, maps the checked row back to its key and
 * returns all three in a RESULT_OK intent. The back arrow finishes without a result. The
 * extra-name constants are package-private so the calling screen can use the same keys.
 */
package com.lanvilor.tao.home.imgsearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.MyListView;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 筛选. Picks a class of the image-search answer and a price range for SmartSearchActivity, which
 * passes the classes and the current choice in and gets the new choice back (RESULT_OK).
 */
@NBSInstrumented
public class ImgSearchFilterActivity extends BaseActivity implements TraceFieldInterface {

    static final String EXTRA_CLASS_NAMES = "classNames";
    static final String EXTRA_CLASS_KEYS = "classKeys";
    static final String EXTRA_CLASS_KEY = "classKey";
    static final String EXTRA_LOW_PRICE = "lowPrice";
    static final String EXTRA_HIGH_PRICE = "highPrice";

    Toolbar toolbar;
    TextView reset;
    TextView confirm;
    EditText et_lowprice;
    EditText et_hightprice;
    MyListView listView;

    /**
     * Runs parallel to the list rows: row i stands for classKeys[i].
     */
    private int[] classKeys;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_img_search_filter);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Finishing without setResult hands the caller RESULT_CANCELED, so it gets no new
                // choice.
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        Intent intent = getIntent();
        ArrayList<String> names = intent.getStringArrayListExtra(EXTRA_CLASS_NAMES);
        classKeys = intent.getIntArrayExtra(EXTRA_CLASS_KEYS);
        // If either extra is missing both are replaced, so the list and the keys stay empty
        // together instead of showing rows without keys.
        if (names == null || classKeys == null) {
            names = new ArrayList<>();
            classKeys = new int[0];
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        int classKey = intent.getIntExtra(EXTRA_CLASS_KEY, SmartSearchActivity.ALL_CLASSES);
        // In single-choice mode each setItemChecked call unchecks the previous row, so with a
        // repeated key the last match wins, and no match leaves nothing checked.
        for (int i = 0; i < classKeys.length; i++) {
            if (classKeys[i] == classKey) {
                listView.setItemChecked(i, true);
            }
        }
        // Prices come as Serializable Doubles so that null can mean no bound; a missing extra also
        // gives null.
        Double low = (Double) intent.getSerializableExtra(EXTRA_LOW_PRICE);
        Double high = (Double) intent.getSerializableExtra(EXTRA_HIGH_PRICE);
        et_lowprice.setText(low == null ? "" : formatPrice(low));
        et_hightprice.setText(high == null ? "" : formatPrice(high));

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                et_lowprice.setText("");
                et_hightprice.setText("");
                listView.clearChoices();
                // Lays the rows out again so the cleared check marks disappear on screen.
                listView.requestLayout();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                confirmFilter();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private static String formatPrice(double price) {
        // Whole values drop the decimal: 50.0 becomes "50", while 49.5 stays "49.5".
        return price == Math.floor(price) ? String.valueOf((long) price) : String.valueOf(price);
    }

    private void confirmFilter() {
        Double low;
        Double high;
        // An unparsable box shows a toast and returns before setResult, leaving the screen open
        // with nothing sent back.
        try {
            low = readPrice(et_lowprice);
            high = readPrice(et_hightprice);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的价格", Toast.LENGTH_SHORT).show();
            return;
        }
        // A range given the wrong way round is turned round.
        if (low != null && high != null && low > high) {
            // For example, 300 and 100 leave this block as low 100 and high 300; a single bound is
            // never moved.
            Double swap = low;
            low = high;
            high = swap;
        }
        int checked = listView.getCheckedItemPosition();
        Intent data = new Intent();
        // No checked row gives -1, which falls back to ALL_CLASSES; the length check also covers a
        // list longer than classKeys.
        data.putExtra(EXTRA_CLASS_KEY, checked >= 0 && checked < classKeys.length ? classKeys[checked] : SmartSearchActivity.ALL_CLASSES);
        // Double goes through the Serializable overload, so a null bound is sent as null.
        data.putExtra(EXTRA_LOW_PRICE, low);
        data.putExtra(EXTRA_HIGH_PRICE, high);
        setResult(RESULT_OK, data);
        finish();
    }

    private static Double readPrice(EditText edit) {
        String text = edit.getText().toString().trim();
        // Trimming makes a box of only spaces count as empty, giving null for no bound; text like
        // "abc" throws NumberFormatException up to confirmFilter.
        return text.isEmpty() ? null : Double.valueOf(text);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
