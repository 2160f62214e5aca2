/*
 * Robolectric tests check two browsing rules. The first covers the third-level category product
 * list, which shows a retry state when the server fails and an empty state when a filter matches
 * nothing. The second covers the product screen, which sends a signed-out user to login. The tests
 * switch the server's failing flag and hand the filter result back themselves.
 */
package com.lanvilor.tao.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.BrandsFilterActivity;
import com.lanvilor.tao.activity.CateActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.ware.WareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the browsing jobs rest on: failed and empty category lists, and the product screen's own login gate. */
@RunWith(RobolectricTestRunner.class)
public class BrowseRulesTest {

    @Test
    public void failedCategoryListRetriesAndAnEmptyFilterSaysSo() throws Exception {
        StandInServer server = AppRun.server();
        // The flag is set before the activity is built, so the list's first request fails.
        server.failing = true;
        // As a third-level category tile opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CateActivity.class)
                .putExtra("classId", "111").putExtra("className", "T恤");
        CateActivity cate = Robolectric.buildActivity(CateActivity.class, intent).setup().get();
        View state = cate.findViewById(R.id.loading_cate_detail);
        RecyclerView list = cate.findViewById(R.id.rv_cate_detail);
        // The failure text appears inside the loading view, and no product rows are bound.
        AppRun.waitUntil("error state", () -> AppRun.withText(state, "加载失败，点击重试") != null);
        assertEquals(0, AppRun.count(list));

        server.failing = false;
        ((View) AppRun.withText(state, "加载失败，点击重试").getParent()).performClick();
        AppRun.waitUntil("products after retry", () -> AppRun.count(list) == 6 && AppRun.withText(state, "加载失败，点击重试") == null);

        // No 京东 product pays cash back.
        cate.findViewById(R.id.cate_toolbar_filter).performClick();
        Intent filter = shadowOf(cate).getNextStartedActivity();
        // Sources reach the filter screen as a list extra, and the result returns an index into
        // that list.
        ArrayList<String> sources = filter.getStringArrayListExtra(BrandsFilterActivity.EXTRA_FIRST_ITEMS);
        assertEquals(Arrays.asList("淘宝", "天猫", "京东"), sources);
        // Index 2 picks the third source and 0 the first kind, so nothing in this category
        // matches; the list empties and the empty-data text shows.
        shadowOf(cate).receiveResult(filter, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(BrandsFilterActivity.EXTRA_FIRST_ITEMS, sources)
                .putExtra(BrandsFilterActivity.EXTRA_FIRST_SELECTED, 2)
                .putExtra(BrandsFilterActivity.EXTRA_SECOND_SELECTED, 0));
        AppRun.waitUntil("empty state", () -> AppRun.count(list) == 0 && AppRun.withText(state, "暂无数据") != null);
    }

    @Test
    public void wareSendsLoggedOutUserToLoginForCashBack() throws Exception {
        AppRun.server();
        MainActivity main = Browse.start();
        RecyclerView products = main.findViewById(R.id.rv_home_p_rec);
        AppRun.waitUntil("recommended products", () -> AppRun.count(products) == 10);
        AppRun.logIn(501);
        AppRun.row(products, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // AppRun.server() is called again between taking the intent and building the screen.
        AppRun.server();
        // Signed out by the time the screen opens (a search or image-search cell has no gate of its own).
        Activity ware = Robolectric.buildActivity(WareActivity.class, intent).setup().get();
        // The product screen finishes itself on create and starts LoginActivity.
        assertTrue(ware.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(ware).getNextStartedActivity().getComponent().getClassName());
    }
}
