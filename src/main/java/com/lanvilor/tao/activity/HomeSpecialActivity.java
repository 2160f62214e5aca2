/*
 * Builds the special-sale screen in initContent, which BaseActivity's onCreate calls. It binds the
 * views, fills the product grid, wires the sort bar and its title-bar copy, and starts a countdown
 * to the coming local midnight that ticks once a second. The scroll listener switches the
 * title-bar copy on by comparing the scroll offset with the in-scroll bar's top. The timer's ticks
 * feed showTimeLeft, and onDestroy cancels the timer.
 */
package com.lanvilor.tao.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.MyGridView;
import com.lanvilor.tao.R;
import com.lanvilor.tao.adapter.SpecialGridAdapter;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.view.SortFilterController;

import java.util.Calendar;

/**
 * A special sale: its picture, the time left until the sale ends at midnight (days, hours,
 * minutes, seconds), a sort bar and the grid of its products. When the sort bar scrolls out of
 * sight, its copy in the title bar shows instead.
 */
public class HomeSpecialActivity extends BaseActivity {

    @BindView(R.id.home_special_sortmode)
    LinearLayout layoutInScroll;
    @BindView(R.id.home_special_titlebar)
    LinearLayout layoutTitle;
    @BindView(R.id.home_special_main_img)
    ImageView imgview;
    @BindView(R.id.home_special_scrollview)
    ScrollView scrollView;
    @BindView(R.id.home_special_toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_special_gridview)
    MyGridView gridView;
    @BindView(R.id.home_special_time_tian)
    TextView tv_tian;
    @BindView(R.id.home_special_time_shi)
    TextView tv_shi;
    @BindView(R.id.home_special_time_fen)
    TextView tv_fen;
    @BindView(R.id.home_special_time_miao)
    TextView tv_miao;

    private CountDownTimer timer;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_home_special);
        // Binding must follow setContentView, because the @BindView lookups search the content
        // view; until then every bound field is null.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        gridView.setAdapter(new SpecialGridAdapter(this));
        SortFilterController sortController = new SortFilterController(this, layoutInScroll, layoutTitle);
        sortController.setTexts(new String[]{"人气", "销量", "最新", "价格"});
        // Each of the four tabs gets a quarter of the screen width in pixels; for example, 1080 px
        // gives 270 px per tab.
        sortController.setTabWidth(getResources().getDisplayMetrics().widthPixels / 4);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Once the scroll offset reaches the bar's top edge (measured within its parent),
                // the title copy shows. Above that point it is INVISIBLE, so it keeps its layout
                // space.
                layoutTitle.setVisibility(scrollView.getScrollY() >= layoutInScroll.getTop() ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Adding a day before zeroing the time fields yields the start of tomorrow; for example,
        // 23:59 today becomes 00:00:00.000 of the next day.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        // The duration is the milliseconds left until that midnight, and it ticks every 1000 ms;
        // at 22:30:00 it starts near 5,400,000 ms.
        timer = new CountDownTimer(end.getTimeInMillis() - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5,399,400 ms shows as 5399 s.
                showTimeLeft(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // The last tick may not land on zero, so onFinish sets every field to 00.
                showTimeLeft(0);
            }
        };
        timer.start();
    }

    /**
     * Splits seconds into whole days, hours within a day, minutes within an hour and leftover
     * seconds, each padded to two digits; 5399 gives 00, 01, 29 and 59.
     */
    private void showTimeLeft(long seconds) {
        tv_tian.setText(String.format("%02d", seconds / 86400));
        tv_shi.setText(String.format("%02d", seconds / 3600 % 24));
        tv_fen.setText(String.format("%02d", seconds / 60 % 60));
        tv_miao.setText(String.format("%02d", seconds % 60));
    }

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops further ticks from writing into this screen's views.
        timer.cancel();
        super.onDestroy();
    }
}
