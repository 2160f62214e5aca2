/*
 * A Robolectric test walks the home categories screen. A menu of first levels drives a content
 * list of second levels, each holding a grid of third levels. The ninth tile in the grid is a
 * "more" tile that opens CateItemActivity, which lists every third level of that second level. A
 * tile there starts the product-list CateActivity, the one in the activity package and not the
 * imported one, with classId and className.
 */
package com.lanvilor.tao.browse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.home.cate.CateActivity;
import com.lanvilor.tao.home.cate.CateItemActivity;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private static String name(RecyclerView list, int position) {
        // Tile names sit in tv_item, both in the content grids and on the item screen.
        return ((TextView) AppRun.row(list, position).findViewById(R.id.tv_item)).getText().toString();
    }

    @Test
    public void categoryIconOpensLevelsAndMore() throws Exception {
        AppRun.server();
        MainActivity main = Browse.start();
        main.findViewById(R.id.iv_home_cat).performClick();
        Activity cate = AppRun.next(main);
        assertTrue(cate instanceof CateActivity);
        RecyclerView menu = cate.findViewById(R.id.rv_cate_menu);
        RecyclerView content = cate.findViewById(R.id.rv_cate_content);
        AppRun.waitUntil("first levels and the first one's seconds", () -> AppRun.count(menu) == 2 && AppRun.count(content) == 2);
        assertEquals("服饰鞋包", ((TextView) AppRun.row(menu, 0).findViewById(R.id.tv_cate_menu)).getText().toString());
        // The third-level grid is nested inside the first content row.
        RecyclerView thirds = AppRun.row(content, 0).findViewById(R.id.rv_cate_item);
        AppRun.waitUntil("first second's thirds", () -> AppRun.count(thirds) == 9);
        assertEquals("T恤", name(thirds, 0));
        // The grid stops at nine tiles, and the last one (index 8) shows the more label; the item
        // screen below lists 10.
        assertEquals(View.VISIBLE, AppRun.row(thirds, 8).findViewById(R.id.tv_more).getVisibility());

        // Picking the second menu entry reloads the content with one second level that has 2
        // tiles.
        AppRun.row(menu, 1).performClick();
        AppRun.waitUntil("second first level's seconds", () -> AppRun.count(content) == 1
                && AppRun.count(AppRun.row(content, 0).findViewById(R.id.rv_cate_item)) == 2);
        assertEquals("影音", ((TextView) AppRun.row(content, 0).findViewById(R.id.tv_cate_name)).getText().toString());

        AppRun.row(menu, 0).performClick();
        AppRun.waitUntil("back to the first", () -> AppRun.count(content) == 2
                && AppRun.count(AppRun.row(content, 0).findViewById(R.id.rv_cate_item)) == 9);
        // The grid is looked up again because switching back rebinds the content rows, so the
        // earlier reference may be stale.
        RecyclerView again = AppRun.row(content, 0).findViewById(R.id.rv_cate_item);
        AppRun.row(again, 8).performClick();
        Activity item = AppRun.next(cate);
        assertTrue(item instanceof CateItemActivity);
        assertEquals("上衣", ((TextView) item.findViewById(R.id.tv_cate_item_title)).getText().toString());
        RecyclerView all = item.findViewById(R.id.rv_cate_item);
        AppRun.waitUntil("all thirds of the second", () -> AppRun.count(all) == 10);
        assertEquals("西装", name(all, 9));
        AppRun.row(all, 9).performClick();
        // Browse.started peeks, so the intent is checked without building the products screen.
        android.content.Intent products = Browse.started(item);
        assertEquals(com.lanvilor.tao.activity.CateActivity.class.getName(), products.getComponent().getClassName());
        // classId travels as the string "120", not a number.
        assertEquals("120", products.getStringExtra("classId"));
        assertEquals("西装", products.getStringExtra("className"));
    }
}
