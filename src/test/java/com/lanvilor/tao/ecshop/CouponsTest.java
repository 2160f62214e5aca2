/*
 * Buys three of one SKU of the first ware as user 501, then opens the order's coupon chooser and
 * picks a coupon. The chooser's tabs split the user's coupons into usable and unusable ones.
 * Picking a coupon and confirming makes the page call the server's confirmOrder again with that
 * coupon, and the final price changes to match. The confirmed helper finds that call among the
 * requests the server has recorded.
 */
package com.lanvilor.tao.ecshop;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.coupons.CouponsFragment;
import com.lanvilor.tao.ec.coupons.CouponsListFragment;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.ec.ware.view.WareSkuSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * Locks the recorded-calls list while scanning it and looks for a confirmOrder call whose
     * operationType matches the given value.
     */
    private static boolean confirmed(StandInServer server, String coupon) {
        synchronized (server.calls) {
            return server.calls.stream().anyMatch(c -> c.path.endsWith("confirmOrder") && coupon.equals(c.params.get("operationType")));
        }
    }

    @Test
    public void orderConfirmationListsTheUsersCouponsByStateAndTakesThePickedOne() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        WareDetailActivity detail = Shop.openFirstWare();
        // Three of the 5-jin apples alone: ¥119.7, enough for both of the shop's coupons.
        detail.findViewById(R.id.ll_single_buy).performClick();
        View sku = Shop.dialog(WareSkuSelectDialog.class);
        AppRun.waitUntil("SKUs", () -> AppRun.withText(sku, "5斤装") != null);
        AppRun.withText(sku, "5斤装").performClick();
        // Each add is followed by a frame so the count updates before the next tap. Three apples
        // come to ¥119.7, ¥39.9 each.
        for (int i = 0; i < 2; i++) {
            sku.findViewById(R.id.iv_deep_number_add).performClick();
            AppRun.frame();
        }
        sku.findViewById(R.id.rl_ware_sku_confirm).performClick();
        Activity confirm = AppRun.next(detail);
        TextView price = confirm.findViewById(R.id.tv_order_confirm_final_price);
        // 99.7 is 119.7 minus 20, so 满100减20 is applied before any coupon is picked.
        AppRun.waitUntil("confirm page", () -> price.getText().toString().contains("99.7"));

        confirm.findViewById(R.id.rl_order_coupons).performClick();
        View coupons = Shop.fragment((FragmentActivity) confirm, CouponsFragment.class).getView();
        ViewPager tabs = coupons.findViewById(R.id.vp_coupons);
        // The wait ends once the pager's adapter exists and has both tabs.
        AppRun.waitUntil("coupon tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
        assertEquals("可选优惠券(2)", tabs.getAdapter().getPageTitle(0));
        assertEquals("不可选优惠券(1)", tabs.getAdapter().getPageTitle(1));
        RecyclerView usable = Shop.fragment((FragmentActivity) confirm, CouponsListFragment.class).getView().findViewById(R.id.rv_coupons_list);
        AppRun.waitUntil("usable coupons", () -> AppRun.withText(usable, "满30减5") != null && AppRun.withText(usable, "满100减20") != null);
        tabs.setCurrentItem(1);
        AppRun.waitUntil("unusable coupon", () -> AppRun.withText(tabs, "满50减8") != null);
        tabs.setCurrentItem(0);

        // The smaller coupon is picked instead of the larger one the order took by itself.
        View row = AppRun.withText(usable, "满30减5");
        // Climbs from the text view to its ll_coupons_content container, which is the view the
        // click is sent to.
        while (row.getId() != R.id.ll_coupons_content) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppRun.frame();
        coupons.findViewById(R.id.tv_coupons_confirm).performClick();
        // 114.7 is 119.7 minus 5. The new price must show together with a confirmOrder call sent
        // with operationType 71.
        AppRun.waitUntil("re-priced with the picked coupon", () -> confirmed(server, "71") && price.getText().toString().contains("114.7"));
    }
}
