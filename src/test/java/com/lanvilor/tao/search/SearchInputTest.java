/*
 * Follows the newer search input, DuTextSearchActivity, opened from the home bar and from the
 * category screen. The test covers hot words, suggestions while typing, history kept in the DBUtil
 * search history table, and clearing that history. nextSearch takes the next started intent off
 * the input's queue and checks that it targets TextSearchActivity, so each call consumes one
 * search start.
 */
package com.lanvilor.tao.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanvilor.tao.R;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.home.cate.CateActivity;
import com.lanvilor.tao.home.cate.CateFragment;
import com.lanvilor.tao.home.textsearch.DuTextSearchActivity;
import com.lanvilor.tao.home.textsearch.TextSearchActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.view.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchInputTest {

    private static Intent nextSearch(DuTextSearchActivity input) {
        Intent intent = shadowOf(input).getNextStartedActivity();
        assertEquals(TextSearchActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeBarOpensInputWithHotWordsSuggestionsAndHistory() throws Exception {
        AppRun.server();
        // History rows from earlier runs are deleted, so the history starts empty and its section
        // hidden.
        DBUtil.getSearchHistoryBeanDao().deleteAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitUntil("home bar", () -> main.findViewById(R.id.ll_indexer_tool_bar) != null);
        Search.touch(main.findViewById(R.id.ll_indexer_tool_bar));
        DuTextSearchActivity input = (DuTextSearchActivity) AppRun.next(main);
        // Leftover starts from the bar's touch events are dropped, so later reads of main's starts
        // see only the category screen.
        Search.drain(main);

        FlowLayout hot = input.findViewById(R.id.fl_hot);
        FlowLayout history = input.findViewById(R.id.fl_history);
        EditText box = input.findViewById(R.id.et_search);
        AppRun.waitUntil("hot words", () -> hot.getChildCount() == 4);
        assertEquals(Arrays.asList("运动跑步鞋", "蓝牙", "纯棉", "保温杯"), AppRun.texts(hot));
        // The hint is the last of the four hot words.
        assertEquals("保温杯", box.getHint().toString());
        assertEquals(View.GONE, input.findViewById(R.id.rl_search_history).getVisibility());

        // An empty key searches nothing.
        input.findViewById(R.id.rl_ec_toolbar_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The tap with an empty key shows the toast and starts nothing.
        assertNull(shadowOf(input).getNextStartedActivity());

        // Typing suggests the names holding the text; picking one searches it.
        box.setText("鞋");
        RecyclerView words = input.findViewById(R.id.rv_text_search_associative_word);
        // Two names hold 鞋. While suggestions show, the ware section is hidden.
        AppRun.waitUntil("suggestions", () -> AppRun.count(words) == 2 && words.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, input.findViewById(R.id.ll_search_text_ware).getVisibility());
        assertEquals(Arrays.asList("运动跑步鞋", "帆布鞋"), Arrays.asList(
                AppRun.texts(AppRun.row(words, 0)).get(0), AppRun.texts(AppRun.row(words, 1)).get(0)));
        AppRun.row(words, 1).performClick();
        assertEquals("帆布鞋", nextSearch(input).getStringExtra("searchKey"));

        // A picked hot word searches too and goes first in the history.
        hot.getChildAt(1).performClick();
        assertEquals("蓝牙", nextSearch(input).getStringExtra("searchKey"));
        // Worked order: the picked suggestion 帆布鞋 went in first and 蓝牙 second, and the newest is
        // listed first. The section shows once the history is not empty.
        assertEquals(Arrays.asList("蓝牙", "帆布鞋"), AppRun.texts(history));
        assertEquals(View.VISIBLE, input.findViewById(R.id.rl_search_history).getVisibility());

        // Clearing the history empties it once confirmed.
        input.findViewById(R.id.iv_del_history).performClick();
        // The clear takes effect only after the dialog's confirm. It must empty the view, hide the
        // section and leave the table with no rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirm).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, input.findViewById(R.id.rl_search_history).getVisibility());
        assertEquals(0, DBUtil.getSearchHistoryBeanDao().count());

        // The category screen's search bar opens the same input.
        main.findViewById(R.id.iv_home_cat).performClick();
        CateActivity categories = (CateActivity) AppRun.next(main);
        // The bar is touched inside CateFragment's view. Search.started only peeks, so this start
        // is not consumed.
        Search.touch(AppRun.fragmentView(categories, CateFragment.class).findViewById(R.id.rv_search));
        assertEquals(DuTextSearchActivity.class.getName(), Search.started(categories));
    }
}
