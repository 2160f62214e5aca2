/*
 * Opens the daily-new special from the first shop tab's "more" link and checks that its grid pages
 * by itself and opens a ware. On a 360x640dp screen the first page of 4 fits, so the second page,
 * one ware more, comes without a scroll. The fifth ware's detail must get special 51 and act type
 * 2 and then load its shop and product name.
 */
package com.lanvilor.tao.ecshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ZYChildFirstFragment;
import com.lanvilor.tao.ec.special.SpecialNewActivity;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AppRun;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpecialNewTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void dailyNewSpecialPagesItsGridAndOpensAWare() throws Exception {
        AppRun.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        View first = Shop.fragment(main, ZYChildFirstFragment.class).getView();
        // The "more" link is tapped only once the daily-new row has its 5 wares.
        AppRun.waitUntil("daily-new row", () -> Shop.count(first.findViewById(R.id.rv_zy_child_first_new)) == 5);
        first.findViewById(R.id.tv_new_ware_more).performClick();
        SpecialNewActivity special = (SpecialNewActivity) AppRun.next(main);

        RecyclerView grid = special.findViewById(R.id.rv_special_new);
        AppRun.waitUntil("first page", () -> Shop.count(grid) == 4);
        assertEquals("每日上新", ((TextView) special.findViewById(R.id.tv_special_new_title)).getText().toString());
        // The first page fits the screen: the next is asked for without a scroll.
        AppRun.waitUntil("second page", () -> Shop.count(grid) == 5);

        // Position 4 is the fifth ware, the one the second page added.
        AppRun.row(grid, 4).findViewById(R.id.ll_special_new_ware).performClick();
        WareDetailActivity detail = (WareDetailActivity) AppRun.next(special);
        assertEquals(51, detail.getIntent().getLongExtra("ec_ware_special_id", 0));
        assertEquals(2, detail.getIntent().getIntExtra("ec_ware_act_type", 0));
        AppRun.waitUntil("detail", () -> "家居优选".equals(((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString()));
        assertEquals("竹纤维毛巾", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
    }
}
