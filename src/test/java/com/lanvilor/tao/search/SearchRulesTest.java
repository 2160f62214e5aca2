/*
 * Checks three search rules under Robolectric: a key with no match on the two text result screens,
 * the bounds of the local search history, and feedback the server refuses. Result screens are
 * built straight from an intent carrying "searchKey", as withKey makes, instead of through the
 * input screen.
 */
package com.lanvilor.tao.search;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanvilor.tao.R;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.home.imgsearch.SmartSearchActivity;
import com.lanvilor.tao.home.textsearch.DuTextSearchActivity;
import com.lanvilor.tao.home.textsearch.TextSearchActivity;
import com.lanvilor.tao.txtsearch.TextSearchResultActivity;
import com.lanvilor.tao.view.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the search jobs rest on: no match, the history's bounds, refused feedback. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    private static Intent withKey(Class<?> screen, String key) {
        // Puts key under the "searchKey" extra of an intent aimed at screen.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("searchKey", key);
    }

    @Test
    public void aKeyMatchingNothingSaysSoOnBothResultScreens() throws Exception {
        AppRun.server();
        // As the search input opens them.
        TextSearchActivity results = Robolectric.buildActivity(TextSearchActivity.class, withKey(TextSearchActivity.class, "电冰箱")).setup().get();
        AppRun.waitUntil("empty answer", () -> AppRun.texts(results.getWindow().getDecorView()).contains("抱歉,  没有找到相关商品请试试其他搜索词~"));

        // The two screens answer the same empty result differently. TextSearchActivity shows its
        // empty message, while TextSearchResultActivity shows its retry text and holds no rows.
        TextSearchResultActivity older = Robolectric.buildActivity(TextSearchResultActivity.class, withKey(TextSearchResultActivity.class, "电冰箱")).setup().get();
        RecyclerView list = older.findViewById(R.id.rv_search_text_result);
        AppRun.waitUntil("error state", () -> AppRun.texts(older.getWindow().getDecorView()).contains("加载失败，点击重试"));
        assertEquals(0, AppRun.count(list));
    }

    @Test
    public void historyKeepsTheTenNewestSearchesOnceEach() throws Exception {
        AppRun.server();
        // Emptying the history table first makes the counts below start from zero.
        DBUtil.getSearchHistoryBeanDao().deleteAll();
        DuTextSearchActivity input = Robolectric.buildActivity(DuTextSearchActivity.class).setup().get();
        EditText box = input.findViewById(R.id.et_search);
        List<String> expected = new ArrayList<>();
        // Searching 词1 to 词12 and then 词5 again gives this expected order: 词5 first, then 词12 down
        // to 词3 without 词5. That is nine more, ten in all, so 词1 and 词2 have dropped out and 词5
        // shows once.
        for (int i = 1; i <= 12; i++) {
            box.setText("词" + i);
            AppRun.frame();
            input.findViewById(R.id.rl_ec_toolbar_search).performClick();
        }
        box.setText("词5");
        AppRun.frame();
        input.findViewById(R.id.rl_ec_toolbar_search).performClick();
        expected.add("词5");
        for (int i = 12; i >= 3; i--) {
            if (i != 5) {
                expected.add("词" + i);
            }
        }
        FlowLayout history = input.findViewById(R.id.fl_history);
        assertEquals(expected, AppRun.texts(history));
        // The stored rows are bounded too, not only the tags shown.
        assertEquals(10, DBUtil.getSearchHistoryBeanDao().count());
    }

    @Test
    public void refusedFeedbackSaysItFailed() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // The results screen as the camera opens it, here with an answer that found nothing.
        SmartSearchActivity results = Robolectric.buildActivity(SmartSearchActivity.class).setup().get();
        results.findViewById(R.id.feedback_btn).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        AppRun.frame();
        // No text: the server asks for one.
        feedback.findViewById(R.id.tv_confirm_feedback).performClick();
        AppRun.waitUntil("refused", () -> ShadowToast.showedToast("反馈失败"));
        // Nothing reaches the server's feedbacks table, and the dialog is closed even though
        // sending failed.
        assertTrue(server.store.table("feedbacks").isEmpty());
        assertTrue(!feedback.isShowing());
    }
}
