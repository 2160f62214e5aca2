/*
 * Opens product rows on the home screen's recommended list and checks where each leads. Signed
 * out, the cash-back product sends the user to LoginActivity. Another product opens WareActivity
 * with its id, name and source, and once its params arrive it shows no coupon or same-goods line.
 * After logIn, the cash-back product opens its ware screen with the rebate, coupon and same-goods
 * lines, and its buy button opens WebActivity with the shop URL.
 */
package com.lanvilor.tao.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.ware.WareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WareTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeProductOpensWareAndCashBackNeedsLogin() throws Exception {
        AppRun.server();
        MainActivity main = Browse.start();
        RecyclerView products = main.findViewById(R.id.rv_home_p_rec);
        // The first page of recommended products holds 10 rows.
        AppRun.waitUntil("recommended products", () -> AppRun.count(products) == 10);

        // 无线蓝牙耳机 (1005) pays cash back: a logged-out user logs in first.
        AppRun.row(products, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppRun.row(products, 2).performClick();
        Intent intent = Browse.started(main);
        // The product id travels as a string extra, here "1007" for the third row.
        assertEquals("1007", intent.getStringExtra("productId"));
        Activity ware = AppRun.next(main);
        assertTrue(ware instanceof WareActivity);
        assertEquals("双肩电脑包", text(ware, R.id.tv_ware_name));
        assertEquals("淘宝", text(ware, R.id.tv_ware_from));
        // No params are stored for it: the coupon line goes once the answer is in.
        AppRun.waitUntil("the product's params", () -> ware.findViewById(R.id.tv_ware_coupon).getVisibility() == View.GONE
                && ware.findViewById(R.id.tv_ware_same).getVisibility() == View.GONE);

        // Row 0, which sent the user to login before, now opens the ware screen; the only thing
        // that changed is the signed-in state.
        AppRun.logIn(501);
        AppRun.row(products, 0).performClick();
        Activity cashBack = AppRun.next(main);
        assertEquals("无线蓝牙耳机", text(cashBack, R.id.tv_ware_name));
        assertEquals("购买返现 ¥5.0", text(cashBack, R.id.tv_ware_rebate));
        // The coupon and same-goods texts arrive with the params reply, so the test waits for the
        // coupon line to turn visible before reading either text.
        AppRun.waitUntil("the product's params", () -> cashBack.findViewById(R.id.tv_ware_coupon).getVisibility() == View.VISIBLE);
        assertEquals("满50减5", text(cashBack, R.id.tv_ware_coupon));
        assertEquals("同款3家在卖", text(cashBack, R.id.tv_ware_same));
        cashBack.findViewById(R.id.tv_ware_buy).performClick();
        Intent shop = shadowOf(cashBack).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://item.example/1005", shop.getStringExtra("jumpUrl"));
    }
}
