/*
 * Checks the older text search path: TextSearchActivity, started as a launcher would start it, and
 * its TextSearchResultActivity. The tests cover search history, the sort tabs, paging by
 * scrolling, the back-to-top button and the back button. name reads one row's product name. Each
 * page holds 10 results, so loaded pages show as counts of 10, 20 and 30.
 */
package com.lanvilor.tao.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilor.deeplibrary.cache.HistoryCache;
import com.lanvilor.tao.R;
import com.lanvilor.tao.txtsearch.TextSearchActivity;
import com.lanvilor.tao.txtsearch.TextSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OldSearchResultsTest {

    private static String name(RecyclerView list, int position) {
        return ((TextView) AppRun.row(list, position).findViewById(R.id.category_gridview_item_name)).getText().toString();
    }

    private static boolean first(RecyclerView list, int count, String name) {
        // findViewHolderForAdapterPosition gives null until position 0 is laid out. The check
        // makes first return false instead of throwing, so it can serve as a polled wait
        // condition.
        return AppRun.count(list) == count && list.findViewHolderForAdapterPosition(0) != null
                && name.equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_gridview_item_name)).getText().toString());
    }

    @Test
    public void olderResultsSortPageAndGoBackToTop() throws Exception {
        StandInServer server = AppRun.server();
        // Saving null clears earlier history, so afterwards the list holds only 好物.
        HistoryCache.getInstance().saveSearchHistory(null);
        // Nothing in the app opens the older input screen: it is started as a launcher would.
        TextSearchActivity input = Robolectric.buildActivity(TextSearchActivity.class).setup().get();
        EditText box = input.findViewById(R.id.et_search);
        box.setText("好物");
        // The search action both records the key in HistoryCache and opens the result screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextSearchResultActivity results = (TextSearchResultActivity) AppRun.next(input);
        assertEquals(Arrays.asList("好物"), HistoryCache.getInstance().getSearchHistory());

        RecyclerView list = results.findViewById(R.id.rv_search_text_result);
        AppRun.waitUntil("composite", () -> first(list, 10, "纯棉短袖T恤"));
        // Each tab is told apart by its first row: 纯棉短袖T恤 for composite, 瑜伽垫 for sales and 办公椅 for
        // newest. The second row is checked where a first row repeats: newest shares 办公椅 with
        // price down, and price up shares 纯棉短袖T恤 with composite.
        results.findViewById(R.id.textsearch_sort_sales).performClick();
        AppRun.waitUntil("by sales", () -> first(list, 10, "瑜伽垫"));
        results.findViewById(R.id.textsearch_sort_new).performClick();
        AppRun.waitUntil("newest", () -> first(list, 10, "办公椅"));
        assertEquals("坚果礼盒", name(list, 1));
        results.findViewById(R.id.textsearch_sort_price).performClick();
        AppRun.waitUntil("price up", () -> first(list, 10, "纯棉短袖T恤"));
        assertEquals("轻薄羽绒服", name(list, 1));
        results.findViewById(R.id.textsearch_sort_price).performClick();
        AppRun.waitUntil("price down", () -> first(list, 10, "办公椅"));
        // The second price tap sends a new search-text call with isDesc=1, and it must be the
        // latest such call.
        assertTrue(Search.calls(server, "search-text").get(Search.calls(server, "search-text").size() - 1).contains("sortId=4, isDesc=1"));

        // Scrolling past the end loads the next page; once scrolled down the top button shows.
        AppRun.waitUntil("second page", () -> {
            list.scrollBy(0, 5000);
            return AppRun.count(list) == 20;
        });
        assertEquals("手工皂", name(list, 10));
        View top = results.findViewById(R.id.top_btn);
        AppRun.waitUntil("top button", () -> {
            // smoothScrollBy is called only while the list is idle, so a poll does not restart a
            // scroll that is still running.
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                list.smoothScrollBy(0, 200);
            }
            return top.getVisibility() == View.VISIBLE;
        });
        AppRun.frame();
        top.performClick();
        // The button hides at once on the tap. The scroll to the top then runs until the list is
        // idle and can no longer scroll up.
        assertEquals(View.GONE, top.getVisibility());
        AppRun.waitUntil("at the top", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !list.canScrollVertically(-1));

        // The click ids the screen names by number are these views' ids; its back closes it.
        assertArrayEquals(new int[]{2131821099, 2131821100, 2131821102, 2131820759, 2131820737}, new int[]{
                R.id.tv_search_text_result_back, R.id.ll_search_text_result, R.id.rl_search_text_result, R.id.top_btn, R.id.rl_net_state});
        AppRun.frame();
        results.findViewById(R.id.tv_search_text_result_back).performClick();
        assertTrue(results.isFinishing());
    }

    @Test
    public void olderResultsAskEachPageOnceAndStillSortPastTheLast() throws Exception {
        AppRun.server();
        TextSearchActivity input = Robolectric.buildActivity(TextSearchActivity.class).setup().get();
        EditText box = input.findViewById(R.id.et_search);
        box.setText("好物");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextSearchResultActivity results = (TextSearchResultActivity) AppRun.next(input);
        RecyclerView list = results.findViewById(R.id.rv_search_text_result);
        AppRun.waitUntil("composite", () -> first(list, 10, "纯棉短袖T恤"));
        // The end is reached twice before the next page comes.
        for (int i = 0; i < 2; i++) {
            list.scrollBy(0, 5000);
            list.scrollBy(0, -100);
        }
        AppRun.settle(1000);
        assertEquals(20, AppRun.count(list));
        // The down-and-back scroll repeats until the third page gives 30 rows.
        AppRun.waitUntil("last page", () -> {
            list.scrollBy(0, 5000);
            list.scrollBy(0, -100);
            return AppRun.count(list) == 30;
        });
        // One more scroll goes past the last page. Sorting by sales afterwards must still bring
        // the list back to 10 rows headed by 瑜伽垫.
        list.scrollBy(0, 5000);
        AppRun.settle(1000);
        results.findViewById(R.id.textsearch_sort_sales).performClick();
        AppRun.waitUntil("by sales", () -> first(list, 10, "瑜伽垫"));
    }

    @Test
    public void olderHistoryShowsTheSearchesAsSaved() throws Exception {
        AppRun.server();
        HistoryCache.getInstance().saveSearchHistory(null);
        TextSearchActivity input = Robolectric.buildActivity(TextSearchActivity.class).setup().get();
        EditText box = input.findViewById(R.id.et_search);
        // Ten searches fill the history; then the fifth again and a new one.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 5, 11}) {
            box.setText("词" + i);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        List<String> saved = Arrays.asList("词11", "词5", "词10", "词9", "词8", "词7", "词6", "词4", "词3", "词2");
        assertEquals(saved, HistoryCache.getInstance().getSearchHistory());
        // The fl_history layout shows the same ten words in the same order.
        assertEquals(saved, AppRun.texts(input.findViewById(R.id.fl_history)));
    }
}
