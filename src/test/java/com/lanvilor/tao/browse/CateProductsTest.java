/*
 * Robolectric tests cover the product list of a third-level category opened from the home
 * categories icon, and its brand filter screen. openTShirts walks from MainActivity through the
 * categories screen to the first third-level tile and returns the products screen. filter opens a
 * real BrandsFilterActivity, lets the test pick, confirms, and feeds the result code and intent
 * back to the products screen. The tests check paging from 6 to 9 rows, sales and price sorts,
 * filtering and reset, the top button and the no-network bar.
 */
package com.lanvilor.tao.browse;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.BrandsFilterActivity;
import com.lanvilor.tao.activity.CateActivity;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CateProductsTest {

    /** The home tab's categories, then the first third level (T恤, 9 products). */
    private static CateActivity openTShirts() {
        MainActivity main = Browse.start();
        main.findViewById(R.id.iv_home_cat).performClick();
        Activity cate = AppRun.next(main);
        RecyclerView content = cate.findViewById(R.id.rv_cate_content);
        // The wait covers two second-level rows and nine tiles in the first one, so the tile tap
        // below has a row to hit.
        AppRun.waitUntil("categories", () -> AppRun.count(content) == 2
                && AppRun.count(AppRun.row(content, 0).findViewById(R.id.rv_cate_item)) == 9);
        AppRun.row(AppRun.row(content, 0).findViewById(R.id.rv_cate_item), 0).performClick();
        // AppRun.next yields the activity the tile started, which is cast to the products screen.
        return (CateActivity) AppRun.next(cate);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only rows that AppRun.count reports are read; each must be laid out for row to return a
        // view.
        for (int i = 0; i < AppRun.count(list); i++) {
            names.add(((TextView) AppRun.row(list, i).findViewById(R.id.category_gridview_item_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void productsPageSortScrollBackAndNetBar() throws Exception {
        AppRun.server();
        CateActivity cate = openTShirts();
        assertEquals("T恤", ((TextView) cate.findViewById(R.id.cate_toolbar_title)).getText().toString());
        RecyclerView list = cate.findViewById(R.id.rv_cate_detail);
        View refresh = cate.findViewById(R.id.refreshLayout_cate_detail);
        AppRun.waitUntil("first page", () -> AppRun.count(list) == 6);
        // The scroll and pull-up sit inside the condition, so they are repeated on every check
        // until the list holds 9 rows, not done once.
        AppRun.waitUntil("second page", () -> {
            list.scrollBy(0, 2000);
            AppRun.pullUp(refresh);
            return AppRun.count(list) == 9;
        });
        // These three names are the first rows in the default order.
        assertEquals(Arrays.asList("纯棉短袖T恤", "轻薄羽绒服", "运动跑步鞋"), names(list).subList(0, 3));

        RadioGroup sort = cate.findViewById(R.id.waredetail_sort_radio);
        // A new sort reloads from the first page, so the count drops back to 6.
        sort.findViewById(R.id.commend_sort_xiaoliang).performClick();
        AppRun.waitUntil("by sales", () -> AppRun.count(list) == 6 && names(list).get(0).equals("陶瓷餐具套装"));
        RadioButton price = sort.findViewById(R.id.commend_sort_price);
        price.performClick();
        AppRun.waitUntil("price going up", () -> AppRun.count(list) == 6 && names(list).get(0).equals("纯棉短袖T恤"));
        // A second tap on price flips the order from ascending to descending; two rows are checked
        // to pin the new order.
        price.performClick();
        AppRun.waitUntil("price going down", () -> AppRun.count(list) == 6 && names(list).get(0).equals("陶瓷餐具套装")
                && names(list).get(1).equals("加厚毛毯"));

        cate.findViewById(R.id.cate_toolbar_filter).performClick();
        Intent filter = shadowOf(cate).getNextStartedActivity();
        assertEquals(BrandsFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(Arrays.asList("京东", "天猫", "淘宝"), filter.getStringArrayListExtra(BrandsFilterActivity.EXTRA_FIRST_ITEMS));
        // Index 0 picks the first source and -1 leaves the kind unset, which leaves 2 products.
        shadowOf(cate).receiveResult(filter, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(BrandsFilterActivity.EXTRA_FIRST_ITEMS, filter.getStringArrayListExtra(BrandsFilterActivity.EXTRA_FIRST_ITEMS))
                .putExtra(BrandsFilterActivity.EXTRA_FIRST_SELECTED, 0)
                .putExtra(BrandsFilterActivity.EXTRA_SECOND_SELECTED, -1));
        AppRun.waitUntil("京东 only", () -> AppRun.count(list) == 2);
        assertEquals(Arrays.asList("陶瓷餐具套装", "护眼台灯"), names(list));

        sort.findViewById(R.id.commend_sort_renqi).performClick();
        // The sort's answer is let in before the filter's result comes back.
        AppRun.settle(300);
        // This result carries no list extra and a first index of -1, which clears the source
        // filter and brings back all 6 rows.
        shadowOf(cate).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra(BrandsFilterActivity.EXTRA_FIRST_SELECTED, -1));
        AppRun.waitUntil("all again", () -> AppRun.count(list) == 6);
        AppRun.waitUntil("second page again", () -> {
            list.scrollBy(0, 2000);
            AppRun.pullUp(refresh);
            return AppRun.count(list) == 9;
        });
        View top = cate.findViewById(R.id.top_btn);
        // Starting from position 0, the smooth scroll to the last item (8) is the downward scroll
        // that shows the top button.
        list.scrollToPosition(0);
        AppRun.frame();
        list.smoothScrollToPosition(8);
        AppRun.waitUntil("top button after a scroll down", () -> top.getVisibility() == View.VISIBLE);
        top.performClick();
        // The tap hides the button at once, before the list is back at the top.
        assertEquals(View.GONE, top.getVisibility());
        AppRun.waitUntil("back at the top", () -> ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        View netBar = cate.findViewById(R.id.rl_net_state);
        assertEquals(View.GONE, netBar.getVisibility());
        // networkLost clears the active network and sends the connectivity broadcast; the bar must
        // show only after that.
        Browse.networkLost(cate);
        AppRun.waitUntil("no-network bar", () -> netBar.getVisibility() == View.VISIBLE);
        netBar.performClick();
        // Tapping the bar starts the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(cate).getNextStartedActivity().getAction());
    }

    /** Opens the filter from the category's products, picks with pick, confirms and hands the result back. */
    private static void filter(CateActivity cate, java.util.function.Consumer<BrandsFilterActivity> pick) {
        cate.findViewById(R.id.cate_toolbar_filter).performClick();
        // peek leaves the intent queued for AppRun.next, and the same intent then serves as the
        // request in receiveResult.
        Intent intent = shadowOf(cate).peekNextStartedActivity();
        BrandsFilterActivity filter = (BrandsFilterActivity) AppRun.next(cate);
        pick.accept(filter);
        filter.findViewById(R.id.brands_filter_confirm).performClick();
        // Confirming must finish the filter screen; its recorded result code and intent are then
        // passed back.
        assertTrue(filter.isFinishing());
        shadowOf(cate).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    private static RadioGroup group(BrandsFilterActivity filter, int id) {
        return filter.findViewById(id);
    }

    @Test
    public void brandFilterPicksAndResets() throws Exception {
        AppRun.server();
        CateActivity cate = openTShirts();
        RecyclerView list = cate.findViewById(R.id.rv_cate_detail);
        AppRun.waitUntil("first page", () -> AppRun.count(list) == 6);
        filter(cate, f -> {
            RadioGroup sources = group(f, R.id.frg_brands_filter_first);
            RadioGroup kinds = group(f, R.id.frg_brands_filter_second);
            assertEquals("来源", ((TextView) f.findViewById(R.id.tv_brands_filter_first)).getText().toString());
            assertEquals(3, sources.getChildCount());
            assertEquals(2, kinds.getChildCount());
            assertEquals(View.NO_ID, sources.getCheckedRadioButtonId());
            sources.getChildAt(1).performClick();
            kinds.getChildAt(0).performClick();
        });
        AppRun.waitUntil("天猫 cash back", () -> AppRun.count(list) == 2);
        assertEquals(Arrays.asList("轻薄羽绒服", "无线蓝牙耳机"), names(list));

        filter(cate, f -> {
            RadioGroup sources = group(f, R.id.frg_brands_filter_first);
            assertEquals("天猫", ((RadioButton) f.findViewById(sources.getCheckedRadioButtonId())).getText().toString());
            f.findViewById(R.id.brands_filter_reset).performClick();
            assertEquals(View.NO_ID, sources.getCheckedRadioButtonId());
            assertEquals(View.NO_ID, group(f, R.id.frg_brands_filter_second).getCheckedRadioButtonId());
        });
        AppRun.waitUntil("all again", () -> AppRun.count(list) == 6);
    }
}
