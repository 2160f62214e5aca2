/*
 * Walks the shop's own search, reached from the second main tab: hot words and hint, typed
 * suggestions, ware results and their detail page, and the history kept by HistoryCache. The input
 * screen stays the same EcTextSearchActivity throughout. Each search adds an
 * EcTextSearchResultFragment, and going back removes it, so resultView and onResults scan the
 * fragment manager instead of holding a reference.
 */
package com.lanvilor.tao.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanvilor.deeplibrary.cache.HistoryCache;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ZYFragment;
import com.lanvilor.tao.ec.ecsearch.EcTextSearchActivity;
import com.lanvilor.tao.ec.ecsearch.EcTextSearchResultFragment;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.view.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.AppRun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopSearchTest {

    /**
     * Waits for a result fragment that has a view and is not being removed. The loop keeps
     * overwriting found[0], so the last such fragment listed wins, which lets a second search's
     * page be told from the first.
     */
    private static View resultView(EcTextSearchActivity search) {
        View[] found = new View[1];
        AppRun.waitUntil("result page", () -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (f instanceof EcTextSearchResultFragment && f.getView() != null && !f.isRemoving()) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * True while any added result fragment is not on its way out. After a back press the test
     * waits for this to turn false.
     */
    private static boolean onResults(EcTextSearchActivity search) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof EcTextSearchResultFragment && f.isAdded() && !f.isRemoving()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void shopSearchShowsHotWordsSuggestionsHistoryAndWares() throws Exception {
        AppRun.server();
        // Saving null empties the shop history, so its section starts hidden, as asserted below.
        HistoryCache.getInstance().saveEcSearchHistory(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        View shop = AppRun.fragmentView(main, ZYFragment.class);
        Search.touch(shop.findViewById(R.id.rv_search));
        EcTextSearchActivity search = (EcTextSearchActivity) AppRun.next(main);
        Search.drain(main);

        FlowLayout hot = search.findViewById(R.id.fl_hot);
        FlowLayout history = search.findViewById(R.id.fl_history);
        EditText box = search.findViewById(R.id.et_search);
        AppRun.waitUntil("hot words", () -> hot.getChildCount() == 4);
        assertEquals(Arrays.asList("运动跑步鞋", "蓝牙", "纯棉", "保温杯"), AppRun.texts(hot));
        assertEquals("保温杯", box.getHint().toString());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());

        box.requestFocus();
        box.setText("杯");
        RecyclerView words = search.findViewById(R.id.rv_text_search_associative_word);
        // Having three rows is not enough; the suggestion list must also be visible.
        AppRun.waitUntil("suggestions", () -> AppRun.count(words) == 3 && words.getVisibility() == View.VISIBLE);
        assertEquals("陶瓷马克杯", AppRun.texts(AppRun.row(words, 1)).get(0));

        // Searching shows the shop's wares holding the text; a ware opens its page.
        search.findViewById(R.id.rl_ec_toolbar_search).performClick();
        View result = resultView(search);
        RecyclerView wares = result.findViewById(R.id.rv_ec_ts_res);
        AppRun.waitUntil("wares", () -> AppRun.count(wares) == 2);
        assertEquals("陶瓷马克杯", AppRun.texts(AppRun.row(wares, 0)).get(0));
        assertEquals("手冲滤杯", AppRun.texts(AppRun.row(wares, 1)).get(0));
        AppRun.row(wares, 1).performClick();
        Intent ware = shadowOf(search).getNextStartedActivity();
        assertEquals(WareDetailActivity.class.getName(), ware.getComponent().getClassName());
        // The second ware opens its detail page with id 2006 as a long extra.
        assertEquals(2006L, ware.getLongExtra("ec_ware_id", 0));

        // Back on the input, the search is in the history; a history tag searches again.
        result.findViewById(R.id.tv_search_text_result_back).performClick();
        AppRun.waitUntil("back to input", () -> !onResults(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_history).getVisibility());
        assertEquals(Arrays.asList("杯"), AppRun.texts(history));
        // Child 3 of the hot words is "保温杯", which finds no ware. next != result makes sure the
        // wait sees a new result fragment, not the old one with its rows.
        hot.getChildAt(3).performClick();
        AppRun.waitUntil("second search", () -> {
            View next = resultView(search);
            RecyclerView list = next.findViewById(R.id.rv_ec_ts_res);
            return next != result && AppRun.count(list) == 0;
        });
        search.onBackPressed();
        AppRun.waitUntil("back again", () -> !onResults(search));
        // The newest search comes first, in both the tags and HistoryCache.
        assertEquals(Arrays.asList("保温杯", "杯"), AppRun.texts(history));
        assertEquals(Arrays.asList("保温杯", "杯"), HistoryCache.getInstance().getEcSearchHistory());

        // A listed word searched again moves to the front, its tag with it.
        history.getChildAt(1).performClick();
        // Tag 1 is "杯". Only its result page is waited for; its rows are not checked.
        resultView(search);
        search.onBackPressed();
        AppRun.waitUntil("back once more", () -> !onResults(search));
        assertEquals(Arrays.asList("杯", "保温杯"), AppRun.texts(history));
        assertEquals(Arrays.asList("杯", "保温杯"), HistoryCache.getInstance().getEcSearchHistory());

        // Clearing the history, once confirmed.
        search.findViewById(R.id.iv_del_history).performClick();
        // The history is cleared only once the dialog's confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirm).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
    }
}
