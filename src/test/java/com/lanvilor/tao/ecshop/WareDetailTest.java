/*
 * Walks a signed-in user from a new address to an unpaid group order for the first recommended
 * ware. The address is added through the Me tab and the address list, and later chosen on the
 * confirm page. In between, the test checks the detail page's fields, its parameter and
 * distribution dialogs, the delivery address, the favourite and the SKU dialog. The server's store
 * is read under its lock to see the default address, the favourite and the order. Its recorded
 * calls are read to find the confirmOrder request.
 */
package com.lanvilor.tao.ecshop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.account2.AddressTest;
import com.lanvilor.tao.ec.address.d.AddressDataLoader;
import com.lanvilor.tao.ec.ZYChildFirstFragment;
import com.lanvilor.tao.ec.order.OrderConfirmActivity;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.ec.ware.view.WareAddressDialog;
import com.lanvilor.tao.ec.ware.view.WareDistributionDialog;
import com.lanvilor.tao.ec.ware.view.WareParamDialog;
import com.lanvilor.tao.ec.ware.view.WareSkuSelectDialog;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WareDetailTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void wareDetailShowsTheWareAndBuysAGroupWithTheChosenSkuAndQuantity() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // First a new address from the Me tab, which the order takes below.
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(4).performClick();
        // Tab 4 is the Me tab; its rl_me_about row leads here to the address list.
        AppRun.tap(main, R.id.rl_me_about);
        Activity addressList = AppRun.next(main);
        AppRun.tap(addressList, R.id.manage_address_add);
        Activity add = AppRun.next(addressList);
        ((EditText) add.findViewById(R.id.get_good_person)).setText("王小二");
        ((EditText) add.findViewById(R.id.phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.please_chose_location_all)).setText("深南大道1号");
        // Regions load apart from the form, so the pick waits for AddressDataLoader.loaded before
        // pickRegion chooses from them.
        AppRun.waitUntil("regions", () -> AddressDataLoader.loaded);
        AddressTest.pickRegion(add, 1, 1, 1);
        add.findViewById(R.id.toolbar_address_save).performClick();
        // The add page finishing marks the save as done.
        AppRun.waitUntil("address saved", () -> add.isFinishing());
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        RecyclerView recs = Shop.fragment(main, ZYChildFirstFragment.class).getView().findViewById(R.id.rv_zy_child_first_rec);
        AppRun.waitUntil("recommendations", () -> Shop.count(recs) == 4);
        AppRun.row(recs, 0).findViewById(R.id.iv_ware_img).performClick();
        WareDetailActivity detail = (WareDetailActivity) AppRun.next(main);
        View page = detail.getWindow().getDecorView();

        RecyclerView comments = detail.findViewById(R.id.rv_ware_comments);
        // The page counts as loaded when both the shop name and the two comment rows are in.
        AppRun.waitUntil("detail", () -> "鲜果小铺".equals(text(page, R.id.tv_shop_name)) && Shop.count(comments) == 2);
        assertEquals("红富士苹果", text(page, R.id.tv_product_name));
        assertEquals("¥29.9", text(page, R.id.tv_group_price));
        assertEquals("5条评价", text(page, R.id.tv_comments));
        assertEquals("已团120件", text(page, R.id.tv_sales));
        assertEquals("3人团", text(page, R.id.tv_open));
        assertEquals("赣南脐橙", text(page, R.id.tv_shop_p_name_2));
        // The image banner's first child is its ViewPager, whose adapter counts the two images.
        ViewPager images = (ViewPager) ((ViewGroup) detail.findViewById(R.id.cb_ware_detail)).getChildAt(0);
        assertEquals(2, images.getAdapter().getCount());

        // The parameters come in their own answer, which the dialog shows.
        Field loaded = WareDetailActivity.class.getDeclaredField("params");
        // The parameters land in the private params field, so it is read by reflection and the
        // dialog is opened only after it is set.
        loaded.setAccessible(true);
        AppRun.waitUntil("the parameters' answer", () -> {
            try {
                return loaded.get(detail) != null;
            } catch (IllegalAccessException e) {
                // The checked IllegalAccessException cannot leave the lambda, so it is rethrown as
                // an AssertionError.
                throw new AssertionError(e);
            }
        });
        detail.findViewById(R.id.rl_ware_param).performClick();
        View params = Shop.dialog(WareParamDialog.class);
        AppRun.waitUntil("parameters", () -> AppRun.withText(params, "山东烟台") != null);
        params.findViewById(R.id.tv_ware_p_done).performClick();
        detail.findViewById(R.id.rl_ware_state).performClick();
        Shop.dialog(WareDistributionDialog.class);
        // Runs the main looper's pending tasks so the distribution dialog's queued work is done
        // before the next tap.
        shadowOf(detail.getMainLooper()).idle();

        // A saved address is picked as the delivery address and becomes the default.
        detail.findViewById(R.id.product_detail_location).performClick();
        View addresses = Shop.dialog(WareAddressDialog.class);
        AppRun.waitUntil("addresses", () -> AppRun.withText(addresses, "广东省 深圳市 南山区 科技园路8号") != null);
        ((View) AppRun.withText(addresses, "广东省 深圳市 南山区 科技园路8号").getParent()).performClick();
        // The tap on the row, the text's parent, fills product_detail_location with that address
        // at once.
        assertEquals("广东省 深圳市 南山区 科技园路8号", text(page, R.id.product_detail_location));
        // Waits for the server's copy of address 72 to carry isDefault 1.
        AppRun.waitUntil("new default", () -> {
            synchronized (server.store) {
                return server.store.find("addresses", "receiverId", 72).getIntValue("isDefault") == 1;
            }
        });

        detail.findViewById(R.id.ll_nav_favorite).performClick();
        AppRun.waitUntil("favourite", () -> "已收藏".equals(text(page, R.id.tv_favorite)));
        synchronized (server.store) {
            // Exactly one shop-favourite row for product 2001 is allowed, so a duplicate save
            // would fail too.
            assertEquals(1, server.store.rows("collections", f -> f.getBooleanValue("shop") && f.getLongValue("productId") == 2001).size());
        }

        // Open a group: pick the 10-jin SKU and two of it, then on to order confirmation.
        detail.findViewById(R.id.ll_navigation).performClick();
        View sku = Shop.dialog(WareSkuSelectDialog.class);
        AppRun.waitUntil("SKUs", () -> AppRun.withText(sku, "10斤装") != null);
        AppRun.withText(sku, "10斤装").performClick();
        // The first add takes the quantity from 1 to 2.
        sku.findViewById(R.id.iv_deep_number_add).performClick();
        AppRun.frame();
        // The SKU holds two: a third is refused.
        sku.findViewById(R.id.iv_deep_number_add).performClick();
        AppRun.frame();
        // The refused add left the count at 2 and toasted 剩余库存为2, the remaining stock.
        assertEquals("2", text(sku, R.id.tv_deep_number));
        assertEquals("剩余库存为2", ShadowToast.getTextOfLatestToast());
        sku.findViewById(R.id.rl_ware_sku_confirm).performClick();
        // peekNextStartedActivity reads the intent but leaves it queued, so it is still there for
        // AppRun.next(detail) below.
        Intent order = shadowOf(detail).peekNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        // The extras carry ware 2001, the 10斤装 SKU's id 22, order type 2 and two pieces; max_value
        // 2 matches the stock limit hit above.
        assertEquals(2001, order.getLongExtra("pid", 0));
        assertEquals(22, order.getLongExtra("sid", 0));
        assertEquals(2, order.getIntExtra("orderType", 0));
        assertEquals(2, order.getIntExtra("pNum", 0));
        assertEquals(2, order.getLongExtra("max_value", 0));
        Activity confirm = AppRun.next(detail);
        // The confirmOrder parameters are strings, so skuId and quantity are compared as text.
        AppRun.waitUntil("order confirmed", () -> {
            synchronized (server.calls) {
                return server.calls.stream().anyMatch(c -> c.path.endsWith("confirmOrder") && "22".equals(c.params.get("skuId"))
                        && "2".equals(c.params.get("quantity")));
            }
        });
        // The default address shows; the new one is picked and the order goes to it, unpaid.
        AppRun.waitUntil("default address", () -> "小鱼妈妈".equals(text(confirm.getWindow().getDecorView(), R.id.tv_order_shipping_name)));
        confirm.findViewById(R.id.rl_order_change_address).performClick();
        // The picker is looked up only once it is shown; it lists 4 addresses, the new one among
        // them.
        AppRun.waitUntil("picker", () -> AppRun.shown(confirm.getWindow().getDecorView(), R.id.manage_address_rv) != null
                && Shop.count(AppRun.shown(confirm.getWindow().getDecorView(), R.id.manage_address_rv)) == 4);
        RecyclerView picker = (RecyclerView) AppRun.shown(confirm.getWindow().getDecorView(), R.id.manage_address_rv);
        // Taps the first row whose texts include 王小二; if none does, nothing is tapped and the next
        // wait fails.
        for (int i = 0; i < 4; i++) {
            if (AppRun.texts(AppRun.row(picker, i)).contains("王小二")) {
                AppRun.row(picker, i).performClick();
                break;
            }
        }
        AppRun.waitUntil("address on the order", () -> "王小二".equals(text(confirm.getWindow().getDecorView(), R.id.tv_order_shipping_name)));
        AppRun.tap(confirm, R.id.tv_order_confirm_zf);
        // The order lands in the store with receiverId 75 and status 1 once the submit has gone
        // through.
        AppRun.waitUntil("unpaid order", () -> {
            synchronized (server.store) {
                return !server.store.rows("orders", o -> o.getLongValue("receiverId") == 75 && o.getIntValue("status") == 1).isEmpty();
            }
        });
        // The order's pay button reads: white on its red.
        AppRun.waitUntil("pay button", () -> AppRun.shown(confirm.getWindow().getDecorView(), R.id.tv_order_pay) != null);
        // getCurrentTextColor gives the color resolved for the view's current state.
        assertEquals(Color.WHITE, ((TextView) AppRun.shown(confirm.getWindow().getDecorView(), R.id.tv_order_pay)).getCurrentTextColor());
    }
}
