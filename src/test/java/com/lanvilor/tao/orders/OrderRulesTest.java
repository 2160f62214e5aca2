/*
 * Drives the order screens under Robolectric against a StandInServer after AppRun.logIn(501), and
 * checks the rules the server records for payment, stock, receipt extension and evaluation. Each
 * test starts an activity with the extras it reads and taps views by id. It waits for shown text,
 * a toast or a server call, then reads the server's store or call log. PayTask's next result
 * status is changed only inside a try whose finally sets it back.
 */
package com.lanvilor.tao.orders;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.evaluation.PublicationEvaluationActivity;
import com.lanvilor.tao.ec.myorder.MyOrderActivity;
import com.lanvilor.tao.ec.order.OrderConfirmActivity;
import com.lanvilor.tao.ec.order.OrderDetailActivity;
import com.lanvilor.tao.ec.order.action.SpanClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static com.lanvilor.tao.orders.OrderJobsTest.inDialog;
import static standin.AppRun.shows;
import static com.lanvilor.tao.orders.OrderJobsTest.start;
import static com.lanvilor.tao.orders.OrderJobsTest.status;
import static standin.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void anOrderIsPaidOnlyWhenTheBillingServiceSaysSo() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        Activity detail = start(OrderDetailActivity.class, new Intent().putExtra("order_id", 1L).putExtra("order_state", 1)
                .putExtra("tuan_id", 0L).putExtra("shopId", 302L));
        AppRun.waitUntil("order", () -> shows(detail, "DP20240000001"));
        tap(detail, R.id.tv_order_pay);
        // The first pay attempt runs with whatever status PayTask already holds and is expected to
        // end in an unlock call. The order stays at status 1 and product 2002 keeps 10 in stock,
        // so nothing is taken while payment has not gone through.
        AppRun.waitUntil("unlocked", () -> server.calls.stream().anyMatch(c -> c.path.endsWith("unlock")));
        AppRun.settle(200);
        assertEquals(1, status(server, 1));
        assertEquals(10, server.store.find("orderWares", "productId", 2002).getIntValue("stock"));
        // With "9000" as the next result, the same button must move the order to status 3, show
        // 支付宝支付 and drop 立即支付. The finally puts "6001" back even when the wait fails, so later
        // tests are not left with "9000".
        PayTask.setNextResultStatus("9000");
        try {
            tap(detail, R.id.tv_order_pay);
            AppRun.waitUntil("paid", () -> status(server, 1) == 3 && shows(detail, "支付宝支付") && !shows(detail, "立即支付"));
        } finally {
            PayTask.setNextResultStatus("6001");
        }
        // Worked stock: 10 before the paid attempt and 9 after, so the payment takes one unit of
        // product 2002.
        assertEquals(9, server.store.find("orderWares", "productId", 2002).getIntValue("stock"));
    }

    @Test
    public void anOrderBeyondTheStockIsRefused() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // Two of sku 22 are asked for on the confirm page.
        Activity confirm = start(OrderConfirmActivity.class, new Intent().putExtra("pid", 2001L).putExtra("orderType", 1)
                .putExtra("pNum", 2).putExtra("sid", 22L).putExtra("max_value", 2L).putExtra("limit_value", 2).putExtra("rightOrderType", 1));
        AppRun.waitUntil("confirm page", () -> shows(confirm, "10斤装"));
        // The sku's stock drops to 1 only after the page has shown, so the refusal must come at
        // submit time. With 2 wanted against 1 left, the test expects the 库存不足 toast and no order
        // 10 in the store.
        server.store.find("orderSkus", "skuId", 22).put("stock", 1);
        tap(confirm, R.id.rl_item_order_pay_zfb);
        tap(confirm, R.id.tv_order_confirm_zf);
        AppRun.waitUntil("refused", () -> ShadowToast.showedToast("库存不足"));
        assertNull(server.store.find("orders", "orderId", 10));
    }

    @Test
    public void receiptIsExtendedOnlyOnce() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        Activity detail = start(OrderDetailActivity.class, new Intent().putExtra("order_id", 4L).putExtra("order_state", 4)
                .putExtra("tuan_id", 0L).putExtra("shopId", 301L));
        AppRun.waitUntil("order", () -> shows(detail, "DP20240000004"));
        // The extend button is tapped twice. The first dialog must carry the success text and the
        // second the once-only refusal. Each dialog is dismissed so that the next tap's dialog is
        // the latest one the check reads.
        for (String told : new String[]{"恭喜您, 系统后台已成功将您的订单", "每笔订单只能延长一次,您已经延长一次"}) {
            tap(detail, R.id.tv_order_btn_extend);
            inDialog(R.id.delete_dialog_replace);
            AppRun.waitUntil(told, () -> ShadowDialog.getLatestDialog().isShowing()
                    && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(told));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The flag set by the first extension is still true after the refusal.
        assertTrue(server.store.find("orders", "orderId", 4).getBooleanValue("extended"));
    }

    @Test
    public void aSpanWithoutAContextStillOpensMyOrders() {
        // The listener is built from a SpannableString alone, so no activity is at hand; the test
        // reads the started intent from the application's shadow.
        new SpanClickListener(new SpannableString("我的订单")).onSpanClick(0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anEvaluationNeedsEveryStarAndTwoCharacters() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        Activity evaluate = start(PublicationEvaluationActivity.class, new Intent().putExtra("shopId", 303L).putExtra("productId", 2004L)
                .putExtra("skuName", "").putExtra("message", "竹纤维毛巾").putExtra("orderId", 5L).putExtra("tuanId", 0L));
        ((EditText) evaluate.findViewById(R.id.et_post_desc)).setText("好");
        // A one-character description is refused for its length even though no rating is set yet,
        // so the length check comes first.
        tap(evaluate, R.id.publish);
        assertEquals("评价字数不能少于2个字", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.et_post_desc)).setText("很好");
        ((ViewGroup) evaluate.findViewById(R.id.describe_rating)).getChildAt(2).performClick();
        tap(evaluate, R.id.publish);
        assertEquals("物流评分不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.settle(200);
        // Neither refusal may reach the server: there is no orders-comments call, and order 5
        // keeps status 5.
        assertFalse(server.calls.stream().anyMatch(c -> c.path.endsWith("orders-comments")));
        assertEquals(5, status(server, 5));
    }
}
