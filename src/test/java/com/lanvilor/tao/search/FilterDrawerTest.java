/*
 * Opens the text search results screen with searchKey 好物, slides out its filter drawer and checks
 * that picked filter chips narrow the product list. Each pick sends a new group-search-text call.
 * titles and option read rows through AppRun so that list contents can be compared by text. The
 * expected result counts run 10, 10, 2 and 1 as a platform, a price band and an attribute are
 * picked, then back to 2 when the band is picked again.
 */
package com.lanvilor.tao.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.home.textsearch.ProductDetailActivity;
import com.lanvilor.tao.home.textsearch.newtextsearch.NewCompreHensiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilterDrawerTest {

    /**
     * Collects the text of each row's price_tv_min_dp view in list order; the test compares these
     * with product names.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < AppRun.count(list); i++) {
            titles.add(((TextView) AppRun.row(list, i).findViewById(R.id.price_tv_min_dp)).getText().toString());
        }
        return titles;
    }

    /** The chip option of filter row row. */
    private static View option(RecyclerView filters, int row, String option) {
        // Each filter row holds its own grid of chips, so the search stays inside the given row.
        RecyclerView grid = AppRun.row(filters, row).findViewById(R.id.attr_list_grid);
        for (int i = 0; i < AppRun.count(grid); i++) {
            TextView chip = AppRun.row(grid, i).findViewById(R.id.attr_name);
            if (option.equals(chip.getText().toString())) {
                return chip;
            }
        }
        // An absent option fails the test with the row and option named, rather than returning
        // null to be clicked.
        throw new AssertionError("no option " + option + " in row " + row);
    }

    @Test
    public void pickedOptionsNarrowTheResults() throws Exception {
        StandInServer server = AppRun.server();
        // Nothing in the app opens this screen yet: started with searchKey as the result screen is.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("searchKey", "好物");
        ProductDetailActivity results = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        RecyclerView list = AppRun.fragmentView(results, NewCompreHensiveFragment.class).findViewById(R.id.new_text_search_rv);
        RecyclerView filters = results.findViewById(R.id.rv_product_detail_filter);
        // One wait covers both lists: 10 results and 3 filter rows.
        AppRun.waitUntil("results and filters", () -> AppRun.count(list) == 10 && AppRun.count(filters) == 3);

        results.findViewById(R.id.textsearch_filter_out).performClick();
        // The drawer slides as it is drawn.
        View decor = results.getWindow().getDecorView();
        // The bitmap is sized to the decor view and made once. Each poll draws into it again until
        // isDrawerOpen reports the nav view open.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        AppRun.waitUntil("drawer", () -> {
            decor.draw(canvas);
            return ((DrawerLayout) results.findViewById(R.id.drawer_layout)).isDrawerOpen(results.findViewById(R.id.nav_view));
        });
        assertEquals(Arrays.asList("平台", "价格", "属性"), Arrays.asList(
                ((TextView) AppRun.row(filters, 0).findViewById(R.id.attr_list_name)).getText().toString(),
                ((TextView) AppRun.row(filters, 1).findViewById(R.id.attr_list_name)).getText().toString(),
                ((TextView) AppRun.row(filters, 2).findViewById(R.id.attr_list_name)).getText().toString()));

        // A platform keeps its products; a price band and an attribute narrow further.
        option(filters, 0, "京东").performClick();
        // The platform pick keeps all 10 results but puts 运动跑步鞋 first, so the wait checks the
        // first title as well as the count.
        AppRun.waitUntil("京东", () -> AppRun.count(list) == 10 && "运动跑步鞋".equals(titles(list).get(0)));
        option(filters, 1, "200以上").performClick();
        AppRun.waitUntil("京东, 200以上", () -> AppRun.count(list) == 2);
        assertEquals(Arrays.asList("帆布鞋", "办公椅"), titles(list));
        option(filters, 2, "透气").performClick();
        AppRun.waitUntil("京东, 200以上, 透气", () -> AppRun.count(list) == 1);
        assertEquals(Arrays.asList("帆布鞋"), titles(list));
        // The latest group-search-text call must carry all three picks in row order, comma-joined
        // in its params.
        assertTrue(Search.calls(server, "group-search-text").get(Search.calls(server, "group-search-text").size() - 1).contains("params=京东,200以上,透气"));

        // Picking the band again lets it go.
        option(filters, 1, "200以上").performClick();
        // Worked count: dropping the band from 京东, 200以上, 透气 takes the list from 1 back to 2, with
        // 运动跑步鞋 ahead of 帆布鞋.
        AppRun.waitUntil("京东, 透气", () -> AppRun.count(list) == 2);
        assertEquals(Arrays.asList("运动跑步鞋", "帆布鞋"), titles(list));
    }
}
