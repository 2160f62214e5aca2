/*
 * Drives the one-yuan luck draw from the shop tab to its winner, under Robolectric, with a
 * logged-in user and the server from AppRun.server(). LuckActivity's wares and their ticking
 * countdown are checked first. Its invite sheet then shares the text fetched by a getShare request
 * of type 24. A ware's detail opens a group through the SKU dialog. The confirm page is built from
 * the intent that detail started, and the server's store must end up with a type-3 order totalling
 * 1.0. Last, a ShareBitmapDialog shows the winner and sends a rendered picture to the system
 * chooser.
 */
package com.lanvilor.tao.ecshop;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ZYChildFirstFragment;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.luck.LuckActivity;
import com.lanvilor.tao.ec.luck.sharView.ShareBitmapDialog;
import com.lanvilor.tao.ec.order.OrderConfirmActivity;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.ec.ware.view.WareSkuSelectDialog;
import com.lanvilor.tao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckTest {

    /**
     * Snapshots the timer's texts, then waits until any of them differs, so a frozen countdown
     * fails the wait; it proves a change, not its direction.
     */
    private static void ticks(View timer) {
        List<String> shown = AppRun.texts(timer);
        AppRun.waitUntil("the countdown ticks", () -> !AppRun.texts(timer).equals(shown));
    }

    /**
     * True once the server has recorded a request whose path ends in getShare and whose type
     * parameter equals the given one. A missing type never matches, since type.equals(null) is
     * false. The list is streamed while holding its monitor, as every other reader of server.calls
     * here does, so a request recorded meanwhile cannot disturb the stream.
     */
    private static boolean shared(StandInServer server, String type) {
        synchronized (server.calls) {
            return server.calls.stream().anyMatch(c -> c.path.endsWith("getShare") && type.equals(c.params.get("type")));
        }
    }

    @Test
    public void luckDrawListsItsWaresSharesJoinsAGroupAndShowsTheWinner() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        // The child fragment exists only after the tab is picked; Shop.fragment waits until it has
        // a view.
        View first = Shop.fragment(main, ZYChildFirstFragment.class).getView();
        AppRun.waitUntil("luck banner", () -> first.findViewById(R.id.luck_ll).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.psq_iv).performClick();
        // The cast checks that the banner tap started LuckActivity.
        LuckActivity luck = (LuckActivity) AppRun.next(main);

        RecyclerView wares = luck.findViewById(R.id.luck_rv);
        // Two wares come from the server; the first, the mug, is the one checked and joined below.
        AppRun.waitUntil("luck wares", () -> Shop.count(wares) == 2);
        assertEquals("1元拼团，满团抽一人免单", ((TextView) luck.findViewById(R.id.luck_activity_rule_tv1)).getText().toString());
        View mug = AppRun.row(wares, 0);
        assertEquals("陶瓷马克杯", ((TextView) mug.findViewById(R.id.luck_acitivity_goods_tv)).getText().toString());
        assertEquals("仅剩12件", ((TextView) mug.findViewById(R.id.luck_Surplus_tv)).getText().toString());
        assertEquals("5人团", ((TextView) mug.findViewById(R.id.luck_goods_tuan_tv)).getText().toString());
        ticks(mug.findViewById(R.id.luck_timer_view));

        // Share: the sheet comes with the activity's share text, and WeChat takes it.
        luck.findViewById(R.id.share_luck).performClick();
        View sheet = Shop.dialog(InviteDialog.class);
        // The share text comes in a getShare request of type 24; the WeChat tap waits for that
        // request so it shares the fetched text.
        AppRun.waitUntil("share text", () -> shared(server, "24"));
        sheet.findViewById(R.id.iv_share_wechat).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The share is logged under the UMShare tag, and its message joins a title and the rule
        // text asserted above with " - ".
        assertTrue(ShadowLog.getLogsForTag("UMShare").stream().anyMatch(l -> l.msg.contains("1元抽免单 - 1元拼团，满团抽一人免单")));

        // Join: the ware's luck detail counts down and opens a group on to order confirmation.
        mug.findViewById(R.id.luck_activity_goods_iv).performClick();
        WareDetailActivity detail = (WareDetailActivity) AppRun.next(luck);
        // The luck detail is ready once tv_ttu reads 满5人开奖, matching the group size of 5 on the
        // list row.
        AppRun.waitUntil("luck detail", () -> "满5人开奖".equals(((TextView) detail.findViewById(R.id.tv_ttu)).getText().toString()));
        assertEquals("仅剩12件", ((TextView) detail.findViewById(R.id.luck_product_detail_shenyu)).getText().toString());
        ticks(detail.findViewById(R.id.luck_product_detail_time));
        detail.findViewById(R.id.ll_navigation).performClick();
        View sku = Shop.dialog(WareSkuSelectDialog.class);
        AppRun.waitUntil("SKU", () -> AppRun.withText(sku, "默认") != null);
        AppRun.withText(sku, "默认").performClick();
        sku.findViewById(R.id.rl_ware_sku_confirm).performClick();
        // getNextStartedActivity takes the intent off the queue, so the confirm page below is
        // built from it by hand.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        // These extras carry the draw to the confirm page: actType 3, special 61 and a luckPrice
        // of exactly 1.0, since the delta is 0.
        assertEquals(3, order.getIntExtra("actType", 0));
        assertEquals(61, order.getLongExtra("specialId", 0));
        assertEquals(1.0, order.getDoubleExtra("luckPrice", 0), 0);
        // The confirm page and the order charge the draw's price, not the group's.
        android.app.Activity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, order).setup().get();
        AppRun.waitUntil("confirm page", () -> AppRun.texts(confirm.getWindow().getDecorView()).contains("陶瓷马克杯"));
        assertEquals("¥1.0", ((TextView) confirm.findViewById(R.id.tv_order_confirm_final_price)).getText().toString());
        confirm.findViewById(R.id.tv_order_confirm_zf).performClick();
        // Polls the server's store under its lock for an order of product 2005 whose orderType
        // equals the actType 3 above and whose total is the draw's 1.0.
        AppRun.waitUntil("the draw's order", () -> {
            synchronized (server.store) {
                return !server.store.rows("orders", o -> o.getLongValue("productId") == 2005 && o.getIntValue("orderType") == 3
                        && o.getDoubleValue("total") == 1.0).isEmpty();
            }
        });

        // The draw's share view, as a group's page opens it: the winner and who took part.
        ShareBitmapDialog winner = new ShareBitmapDialog(luck, luck);
        winner.loadAndShow(1);
        View view = Shop.dialog(ShareBitmapDialog.class);
        RecyclerView takers = view.findViewById(R.id.sb_rv1);
        // Both the winner's name and the three takers must be loaded before the check passes.
        AppRun.waitUntil("winner", () -> "阿梅".equals(((TextView) view.findViewById(R.id.sb_rd_name)).getText().toString())
                && Shop.count(takers) == 3);
        assertNotNull(AppRun.withText(view, "恭喜阿梅抽中免单"));
        // Its share renders the view to a picture and hands it to the system's share sheet.
        AppRun.frame();
        view.findViewById(R.id.sb_share_tv).performClick();
        // The dialog starts the chooser from its context, the luck activity.
        Intent chooser = shadowOf(luck).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT, as Intent.createChooser
        // does.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream URI must point at a file that was written, so a non-empty picture.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }
}
