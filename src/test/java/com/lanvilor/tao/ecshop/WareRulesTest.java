/*
 * Robolectric tests of the ware detail screen's rules. The first test covers a signed-out shopper.
 * Tapping favourite or the navigation bar sends that shopper to LoginActivity. The region dialog
 * fills its wheels from regions AddressDataLoader loaded on an earlier opening, and confirming
 * writes the picked region back to the page. The second test seeds the StandInServer store under
 * its lock before the page opens, so the page reads a sold-out ware that is already a favourite.
 * It then checks that a buy is refused and that the favourite can be removed.
 */
package com.lanvilor.tao.ecshop;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.address.d.AddressDataLoader;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.ec.ware.view.AddressDialog;
import com.lanvilor.tao.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WareRulesTest {

    /**
     * Reads the text of the TextView with that id under root; a missing id gives a
     * NullPointerException and a view that is not a TextView a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutShopperIsSentToLogInAndPicksADeliveryRegion() throws Exception {
        // No logIn call comes before these taps, so the detail page runs signed out.
        AppRun.server();
        WareDetailActivity detail = Shop.openFirstWare();
        detail.findViewById(R.id.ll_nav_favorite).performClick();
        // getNextStartedActivity takes the started intent off Robolectric's queue, so the next
        // check sees only the intent from the navigation tap.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        AppRun.frame();
        detail.findViewById(R.id.ll_navigation).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The wheels fill from the regions loaded by an earlier opening (here the first one).
        detail.findViewById(R.id.product_detail_location).performClick();
        // This first dialog only triggers the region load; it is cancelled once
        // AddressDataLoader.loaded is true, and the second opening finds the wheels filled.
        View empty = Shop.dialog(AddressDialog.class);
        AppRun.waitUntil("regions loaded", () -> AddressDataLoader.loaded);
        empty.findViewById(R.id.cancel_address).performClick();
        AppRun.frame();
        detail.findViewById(R.id.product_detail_location).performClick();
        View wheels = Shop.dialog(AddressDialog.class);
        // The selected names are joined; if any is still null the string contains the word null,
        // which fails the assertion and is printed as its message.
        String region = AddressDataLoader.selectedProvince + AddressDataLoader.selectedCity + AddressDataLoader.selectedDistrict;
        assertTrue(region, !region.contains("null"));
        wheels.findViewById(R.id.ok_address).performClick();
        // Passes only once the location TextView shows exactly the joined province, city and
        // district after ok_address confirms the wheels.
        AppRun.waitUntil("region shown", () -> region.equals(text(detail.getWindow().getDecorView(), R.id.product_detail_location)));
    }

    @Test
    public void soldOutWareCannotBeBoughtAndAFavouriteIsUndone() throws Exception {
        StandInServer server = AppRun.server();
        // Logs in user 501 so the favourite tap acts on that user's collection row instead of
        // opening login.
        AppRun.logIn(501);
        // Rows change under the store's monitor, the same lock the final check takes; stock 0
        // makes ware 2004 sold out and the inserted collection row makes it a favourite before the
        // page loads.
        synchronized (server.store) {
            server.store.find("orderWares", "productId", 2004).put("stock", 0);
            JSONObject favorite = new JSONObject();
            favorite.put("userId", 501);
            favorite.put("productId", 2004);
            favorite.put("shop", true);
            favorite.put("operationKey", "s2004");
            server.store.insert("collections", favorite);
        }
        // As a recommendation row opens it.
        WareDetailActivity detail = Robolectric.buildActivity(WareDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), WareDetailActivity.class)
                .putExtra("ec_ware_id", 2004L).putExtra("ec_ware_image", server.baseUrl() + "img/w2004.png")
                .putExtra("ec_ware_price", 15.9).putExtra("ec_ware_name", "竹纤维毛巾")).setup().get();
        // The shop name text signals that the detail request has answered, since the intent extras
        // alone fill the page before that.
        View page = detail.getWindow().getDecorView();
        AppRun.waitUntil("detail", () -> "家居优选".equals(text(page, R.id.tv_shop_name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_ware_sold_out).getVisibility());
        assertEquals("已收藏", text(page, R.id.tv_favorite));
        // A buy tap on the sold-out ware must show the sold-out toast.
        detail.findViewById(R.id.ll_single_buy).performClick();
        assertEquals("商品已售罄", ShadowToast.getTextOfLatestToast());

        AppRun.frame();
        detail.findViewById(R.id.ll_nav_favorite).performClick();
        AppRun.waitUntil("favourite undone", () -> "收藏".equals(text(page, R.id.tv_favorite)));
        synchronized (server.store) {
            // Passes only if no collections row with shop true remains, so the undo must delete
            // the inserted row, not just change the label.
            assertTrue(server.store.rows("collections", f -> f.getBooleanValue("shop")).isEmpty());
        }
    }
}
