/*
 * Robolectric tests of the order flows reached from the Me tab and from direct activity starts.
 * They cover confirming an order, the My Orders list with paging and row buttons, order and
 * group-buy details, refunds, logistics and evaluations, plus crash checks around tab switches.
 * Each test starts the StandInServer through AppRun.server(), and most log in as user 501. Tests
 * act through views and assert on screen text, the server store's rows and its recorded calls.
 * myOrders opens MainActivity on tab 4, taps an entry and returns the activity it started;
 * onlyOrderDetail builds on it, and inDialog confirms through ShadowDialog's latest dialog.
 */
package com.lanvilor.tao.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.logistics.LogisticsActivity;
import com.lanvilor.tao.ec.order.OrderConfirmActivity;
import com.lanvilor.tao.ec.order.OrderDetailActivity;
import com.lanvilor.tao.ec.order.OrderDetailFragment;
import com.lanvilor.tao.ec.refund.BooleanHolder;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.util.rx.RxBus;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.shows;
import static standin.AppRun.tap;
import static standin.AppRun.count;
import static standin.AppRun.pullUp;
import static standin.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * setClass retargets the caller's intent to type, so callers pass only extras; setup takes the
     * activity to the resumed, visible state.
     */
    static Activity start(Class<? extends Activity> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Taps the view id in the newest dialog. */
    static void inDialog(int id) {
        // The latest dialog must still be showing before the tap, so a dismissed dialog fails here
        // rather than taking the click; a missing id gives a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    static int status(StandInServer server, long orderId) {
        // Reads the status of the orders row with that orderId; tests compare it with numbered
        // states, such as 5 after receiving and 6 after evaluating.
        return server.store.find("orders", "orderId", orderId).getIntValue("status");
    }

    /** Signed in as 小鱼 (501): the order list that entry opens from the Me tab. */
    private static Activity myOrders(int entry) throws Exception {
        AppRun.logIn(501);
        // currentTab 4 opens MainActivity on the tab holding the order entries such as R.id.rl and
        // the wait_ layouts.
        MainActivity main = (MainActivity) start(MainActivity.class, new Intent().putExtra("currentTab", 4));
        tap(main, entry);
        // Returns the activity that the entry tap started.
        return AppRun.next(main);
    }

    /** The only order of the tab that entry opens, in the list with id list, opened to its detail. */
    private static Activity onlyOrderDetail(int entry, int list, String orderSn) throws Exception {
        Activity orders = myOrders(entry);
        // Exactly one row must be listed before row 0 is tapped, which makes it the order whose
        // orderSn is then awaited.
        AppRun.waitUntil("one order", () -> count(orders.findViewById(list)) == 1);
        row(orders.findViewById(list), 0).findViewById(R.id.orderitem_rl_out).performClick();
        // The detail opens inside the same orders activity, so that activity is returned for later
        // taps.
        AppRun.waitUntil("detail", () -> shows(orders, orderSn));
        return orders;
    }

    @Test
    public void confirmsOrderAndShowsItUnpaid() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        Activity activity = start(OrderConfirmActivity.class, new Intent().putExtra("pid", 2001L).putExtra("orderType", 1)
                .putExtra("pNum", 1).putExtra("sid", 21L).putExtra("max_value", 5L).putExtra("limit_value", 2).putExtra("rightOrderType", 2));
        // Waits for the product name, a price and the coupon line; the address is then checked as
        // one joined string.
        AppRun.waitUntil("confirm page", () -> shows(activity, "红富士苹果") && shows(activity, "¥34.9") && shows(activity, "1张可用"));
        assertTrue(shows(activity, "浙江省 杭州市 西湖区 文三路100号"));
        // One add tap takes the quantity from 1 to 2 and the page re-prices; idleFor(2 seconds)
        // lets delayed main-looper work run before the next tap.
        tap(activity, R.id.iv_deep_number_add);
        AppRun.waitUntil("re-priced", () -> shows(activity, "¥74.8"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // limit_value 2 caps the quantity, so a third unit is refused with the limit toast and the
        // stored order later shows 2.
        tap(activity, R.id.iv_deep_number_add);
        assertEquals("商品限数量为2", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_refund_desc)).setText("请尽快发货");
        // Submitting creates order 10 with status 1 and the et_refund_desc text as content, binds
        // coupon 71 to order 10 and leaves sku 21's stock at 5.
        tap(activity, R.id.tv_order_confirm_zf);
        AppRun.waitUntil("unpaid order", () -> shows(activity, "DP20240000010") && shows(activity, "立即支付"));
        JSONObject order = server.store.find("orders", "orderId", 10);
        assertEquals(1, order.getIntValue("status"));
        assertEquals(2, order.getIntValue("quantity"));
        assertEquals("请尽快发货", order.getString("content"));
        assertEquals(10L, server.store.find("orderCoupons", "couponId", 71).getLongValue("orderId"));
        assertEquals(5, server.store.find("orderSkus", "skuId", 21).getIntValue("stock"));
    }

    @Test
    public void myOrdersListsPagesAndActsOnRows() throws Exception {
        StandInServer server = AppRun.server();
        Activity orders = myOrders(R.id.rl);
        AppRun.waitUntil("first page", () -> count(orders.findViewById(R.id.myorder_all_rv)) == 5);
        RecyclerView all = orders.findViewById(R.id.myorder_all_rv);
        // Row width is read after layout and must equal the list width.
        int rowWidth = row(all, 0).getWidth();
        assertEquals(all.getWidth(), rowWidth);
        // Row 0's tv_order_btn_cancel_pay plus confirmation must bring order 8 to status 3.
        row(all, 0).findViewById(R.id.tv_order_btn_cancel_pay).performClick();
        inDialog(R.id.tv_confirm_dialog_confirm);
        AppRun.waitUntil("refund cancelled", () -> status(server, 8) == 3);
        // Deleting row 1 marks order 7 deleted and reloads the list, after which row 1 holds the
        // next order.
        row(all, 1).findViewById(R.id.tv_order_btn_delete).performClick();
        inDialog(R.id.tv_confirm_dialog_confirm);
        AppRun.waitUntil("deleted and reloaded", () -> server.store.find("orders", "orderId", 7).getBooleanValue("deleted")
                && "陶瓷马克杯".equals(((TextView) row(all, 1).findViewById(R.id.myorder_simple)).getText().toString()));
        // Buy again on the reloaded row 1 starts the ware page with ec_ware_id 2005.
        row(all, 1).findViewById(R.id.tv_buy_again).performClick();
        assertEquals(2005L, shadowOf(orders).getNextStartedActivity().getLongExtra("ec_ware_id", 0));
        // Receiving order 4 sets status 5 and shows the evaluate text in the same activity;
        // onBackPressed then returns to the list.
        row(all, 3).findViewById(R.id.tv_order_btn_receive).performClick();
        inDialog(R.id.tv_confirm_dialog_confirm);
        AppRun.waitUntil("received", () -> status(server, 4) == 5 && shows(orders, "发表评价"));
        orders.onBackPressed();
        // pullUp on the SmartRefreshLayout loads the second page, taking the list from 5 to 7
        // rows.
        pullUp(orders.findViewById(R.id.myorder_all_sw));
        AppRun.waitUntil("second page", () -> count(all) == 7);
        // Paying row 6 ends in the payment-failed toast, after which a request to a path ending in
        // unlock must be recorded.
        row(all, 6).findViewById(R.id.tv_order_btn_buy).performClick();
        AppRun.waitUntil("not paid", () -> ShadowToast.showedToast("支付失败"));
        AppRun.waitUntil("unlocked", () -> server.calls.stream().anyMatch(c -> c.path.endsWith("unlock")));
        // Cancelling the same unpaid order sets order 1 to status 12.
        row(all, 6).findViewById(R.id.tv_order_btn_cancel).performClick();
        inDialog(R.id.tv_confirm_dialog_confirm);
        AppRun.waitUntil("cancelled", () -> status(server, 1) == 12);
        ((ViewPager) orders.findViewById(R.id.vp_myOrder)).setCurrentItem(4);
        // Page 4 of the pager has no orders and shows the empty-list text.
        AppRun.waitUntil("empty tab", () -> shows(orders, "您还没有相关订单呢。"));
    }

    @Test
    public void orderDetailShowsStateAndActs() throws Exception {
        StandInServer server = AppRun.server();
        // Opens the single to-receive order, DP20240000004, from its tab.
        Activity orders = onlyOrderDetail(R.id.wait_shouhuo_ll, R.id.myorder_gg_rv, "DP20240000004");
        AppRun.waitUntil("detail", () -> shows(orders, "SF1234567890") && shows(orders, "确认收货"));
        // The copy button puts the order number, not the tracking number, on the clipboard and
        // leaves a dialog showing, which is dismissed before the next tap.
        tap(orders, R.id.logistics_fuzhi);
        ClipboardManager clipboard = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DP20240000004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Confirming receipt from the detail sets order 4 to status 5.
        tap(orders, R.id.tv_order_confirm_receive);
        inDialog(R.id.tv_confirm_dialog_confirm);
        AppRun.waitUntil("received", () -> status(server, 4) == 5);
    }

    @Test
    public void aDetailEvaluatedFromItsBarShowsTheEvaluatedBarOnReturn() throws Exception {
        StandInServer server = AppRun.server();
        // Opens the single to-evaluate order, DP20240000005, whose order 5 is evaluated below.
        Activity orders = onlyOrderDetail(R.id.wait_pingjia_ll, R.id.myorder_eva_rv, "DP20240000005");
        tap(orders, R.id.tv_order_comment);
        View root = orders.getWindow().getDecorView();
        // Each rating view is looked up after a wait, since the evaluation screen appears after
        // the tap; child 4 of each is clicked.
        for (int id : new int[]{R.id.describe_rating, R.id.logistics_rating, R.id.service_rating}) {
            AppRun.waitUntil("stars", () -> AppRun.shown(root, id) != null);
            ((ViewGroup) AppRun.shown(root, id)).getChildAt(4).performClick();
        }
        ((EditText) AppRun.shown(root, R.id.et_post_desc)).setText("毛巾很柔软");
        tap(orders, R.id.publish);
        AppRun.waitUntil("evaluated", () -> status(server, 5) == 6);
        // Back from the evaluated detail and the evaluation screen to the detail that asked.
        orders.onBackPressed();
        orders.onBackPressed();
        AppRun.frame();
        // Read after frame(), the detail fragment that asked must show the evaluated bottom bar
        // and hide the not-evaluated one.
        View detail = AppRun.fragmentView((FragmentActivity) orders, OrderDetailFragment.class);
        assertTrue(detail.findViewById(R.id.ll_order_bottom_evaluated).isShown());
        assertFalse(detail.findViewById(R.id.ll_order_bottom_no_evaluate).isShown());
    }

    @Test
    public void groupBuyDetailShowsMembersRulesAndWares() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        // order_state 2 with tuan_id 1 and shopId 301 opens the detail of order 2 with its group
        // section.
        Activity detail = start(OrderDetailActivity.class, new Intent().putExtra("order_id", 2L).putExtra("order_state", 2)
                .putExtra("tuan_id", 1L).putExtra("shopId", 301L));
        AppRun.waitUntil("order", () -> shows(detail, "DP20240000002"));
        tap(detail, R.id.tv_order_team_detail);
        // The group view lists 3 members, and the status line says one more person is needed.
        AppRun.waitUntil("group", () -> count(detail.findViewById(R.id.rv_tuan_detail_member)) == 3);
        assertTrue(shows(detail, "开团成功，还差1人成团"));
        tap(detail, R.id.tv_tuan_detail_btn);
        // The invite tap must request getShare with id 1, the tuan_id passed in.
        AppRun.waitUntil("invite", () -> server.calls.stream().anyMatch(c -> c.path.endsWith("getShare") && "1".equals(c.param("id"))));
        RecyclerView wares = detail.findViewById(R.id.rv_tuan_detail_ware);
        AppRun.waitUntil("wares", () -> count(wares) == 4);
        NestedScrollView scroll = detail.findViewById(R.id.nsv_tuan_detail);
        // Scrolling the NestedScrollView to its bottom loads the next ware page, taking the list
        // from 4 to 8.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        AppRun.waitUntil("more wares", () -> count(wares) == 8);
        tap(detail, R.id.tv_tuan_follow_path_more);
        // The rules text is searched among all texts in the latest dialog's window.
        AppRun.waitUntil("rules", () -> ShadowDialog.getLatestDialog() != null
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("邀请好友参团，人满即成团"));
    }

    @Test
    public void refundIsCheckedSentShownAndCancelled() throws Exception {
        StandInServer server = AppRun.server();
        // From the Me tab's orders to be shipped: the order asks for a refund.
        Activity orders = myOrders(R.id.wait_fahuo_ll);
        // The to-ship tab shows one order, and its refund button opens the refund form with an
        // 85.0 cap.
        AppRun.waitUntil("orders to ship", () -> count(orders.findViewById(R.id.myorder_del_rv)) == 1);
        row(orders.findViewById(R.id.myorder_del_rv), 0).findViewById(R.id.tv_order_btn_request_pay).performClick();
        Activity refund = AppRun.next(orders);
        AppRun.waitUntil("refund form", () -> shows(refund, "赣南脐橙") && shows(refund, "最高85.0"));
        EditText amount = refund.findViewById(R.id.et_refund_price);
        // Three invalid submissions come first, each answered by a toast: 90 over the 85.0 cap, an
        // empty amount and a ten-digit phone number.
        amount.setText("90");
        tap(refund, R.id.tv_user_feedback_confirm);
        assertEquals("退款金额不能高于85.0", ShadowToast.getTextOfLatestToast());
        amount.setText("");
        tap(refund, R.id.tv_user_feedback_confirm);
        assertEquals("请输入正确的退款金额", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        ((Spinner) refund.findViewById(R.id.refund_spinner)).setSelection(2);
        ((EditText) refund.findViewById(R.id.et_refund_desc)).setText("果子坏了");
        TextView phone = refund.findViewById(R.id.tv_refund_user_phone);
        phone.setText("1380000000");
        tap(refund, R.id.tv_user_feedback_confirm);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");
        ((View) refund.findViewById(R.id.tv_media_add).getParent()).performClick();
        // A three-byte file in the cache dir is the picture handed back as picked.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), 0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
        // The picker intent is answered with RESULT_OK and a picture_medias list holding the one
        // LocalMedia.
        shadowOf(refund).receiveResult(shadowOf(refund).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("picture_medias", picked));
        AppRun.frame();
        // Submitting 50 with the picture sets order 3 to status 7 and stores a refund row with the
        // new phone and 1 image.
        tap(refund, R.id.tv_user_feedback_confirm);
        AppRun.waitUntil("refund detail", () -> shows(refund, "退款金额: 50.0") && shows(refund, "买家发起退款申请"));
        assertEquals(7, status(server, 3));
        JSONObject sent = server.store.find("orderRefunds", "orderId", 3);
        assertEquals("13900000009", sent.getString("phone"));
        assertEquals(1, sent.getJSONArray("imgs").size());
        // Modify reopens the form filled from the stored refund, with rv_refund_pic holding 2
        // items while the stored refund has 1 image.
        tap(refund, R.id.tv_refunding_modify);
        AppRun.waitUntil("form again", () -> shows(refund, "果子坏了") && shows(refund, "13900000009")
                && count(refund.findViewById(R.id.rv_refund_pic)) == 2);
        ((EditText) refund.findViewById(R.id.et_refund_price)).setText("40");
        tap(refund, R.id.tv_user_feedback_confirm);
        AppRun.waitUntil("modified", () -> shows(refund, "退款金额: 40.0") && shows(refund, "买家修改退款申请"));
        // After changing the amount to 40 the stored refund still has exactly 1 image, so
        // resubmitting must not add the kept picture twice.
        assertEquals(1, server.store.find("orderRefunds", "orderId", 3).getJSONArray("imgs").size());
        // The cancel text must be white before it is tapped.
        assertEquals(Color.WHITE, ((TextView) refund.findViewById(R.id.tv_refunding_cancel)).getCurrentTextColor());
        // Cancelling returns order 3 to status 3, shows the cancellation step and hides the cancel
        // button.
        tap(refund, R.id.tv_refunding_cancel);
        inDialog(R.id.tv_confirm_dialog_confirm);
        AppRun.waitUntil("cancelled", () -> status(server, 3) == 3 && shows(refund, "买家取消退款")
                && !refund.findViewById(R.id.tv_refunding_cancel).isShown());
    }

    @Test
    public void aClosedRefundDetailTakesNoMoreEvents() throws Exception {
        AppRun.server();
        // Clears any sticky BooleanHolder from earlier tests so the one posted below is the only
        // one; finally removes it again for later tests.
        RxBus.getInstance().removeSticky(BooleanHolder.class);
        Activity orders = myOrders(R.id.rl);
        AppRun.waitUntil("first page", () -> count(orders.findViewById(R.id.myorder_all_rv)) == 5);
        // Row 0's tv_btn_lucky_draw_result button opens the refund detail inside the same
        // activity.
        row(orders.findViewById(R.id.myorder_all_rv), 0).findViewById(R.id.tv_btn_lucky_draw_result).performClick();
        AppRun.waitUntil("refund detail", () -> shows(orders, "买家发起退款申请"));
        // The bottom bar is kept after the detail closes; a BooleanHolder posted then must leave
        // it VISIBLE, so the closed detail must not act on the event.
        View bottom = orders.findViewById(R.id.ll_refund_bottom);
        orders.onBackPressed();
        AppRun.frame();
        try {
            RxBus.getInstance().post(new BooleanHolder(true));
            AppRun.settle(300);
            assertEquals(View.VISIBLE, bottom.getVisibility());
        } finally {
            RxBus.getInstance().removeSticky(BooleanHolder.class);
        }
    }

    @Test
    public void logisticsShowsCarrierAndSteps() throws Exception {
        AppRun.server();
        AppRun.logIn(501);
        // orderId 4 with shopId 301 loads the trace for tracking number SF1234567890.
        Activity logistics = start(LogisticsActivity.class, new Intent().putExtra("orderId", 4L).putExtra("shopId", 301L));
        AppRun.waitUntil("trace", () -> shows(logistics, "运单编号: SF1234567890"));
        java.util.List<String> texts = AppRun.texts(logistics.getWindow().getDecorView());
        // The delivery step must come before the transfer-centre step in the collected texts.
        assertTrue(texts.indexOf("快件正在派送中，派送员：王师傅") < texts.indexOf("快件已到达【杭州转运中心】"));
        tap(logistics, R.id.tv_logistics_copy);
        ClipboardManager clipboard = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void evaluatesAndAppendsToEvaluation() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MainActivity main = (MainActivity) start(MainActivity.class, new Intent().putExtra("currentTab", 4));
        tap(main, R.id.rl);
        Activity orders = AppRun.next(main);
        AppRun.waitUntil("first page", () -> count(orders.findViewById(R.id.myorder_all_rv)) == 5);
        RecyclerView all = orders.findViewById(R.id.myorder_all_rv);
        // The loop finds the first row whose texts contain the towel name.
        int towel = 0;
        while (!AppRun.texts(row(all, towel)).contains("竹纤维毛巾")) {
            towel++;
        }
        // at keeps that row index for the list reopened later, which must hold the same order at
        // the same position.
        int at = towel;
        row(all, at).findViewById(R.id.tv_order_btn_evaluate).performClick();
        Activity evaluate = AppRun.next(orders);
        for (int id : new int[]{R.id.describe_rating, R.id.logistics_rating, R.id.service_rating}) {
            ((ViewGroup) evaluate.findViewById(id)).getChildAt(4).performClick();
        }
        ((EditText) evaluate.findViewById(R.id.et_post_desc)).setText("毛巾很柔软");
        tap(evaluate, R.id.publish);
        // Publishing sets order 5 to status 6.
        AppRun.waitUntil("evaluated", () -> status(server, 5) == 6);
        // The ware's comments show it, and its count grows.
        row(all, at).findViewById(R.id.tv_buy_again).performClick();
        // Buy again on the evaluated row opens the ware page, which must show one comment with the
        // posted text.
        Activity ware = AppRun.next(orders);
        AppRun.waitUntil("the ware's comment", () -> shows(ware, "1条评价") && shows(ware, "毛巾很柔软"));

        // My orders again: the evaluated order takes a follow-up, which the ware's comment shows.
        tap(main, R.id.rl);
        // A fresh orders activity is opened from main, so the list is read anew after the
        // evaluation.
        Activity reopened = AppRun.next(main);
        AppRun.waitUntil("evaluated row", () -> count(reopened.findViewById(R.id.myorder_all_rv)) == 5);
        RecyclerView list = reopened.findViewById(R.id.myorder_all_rv);
        row(list, at).findViewById(R.id.tv_order_btn_additional_comment).performClick();
        Activity append = AppRun.next(reopened);
        ((EditText) append.findViewById(R.id.additional_et_post_desc)).setText("用了一个月没掉毛");
        tap(append, R.id.publish);
        // The follow-up sets isAppend to 1 on order 5, and buy again then shows it among the
        // ware's comments.
        AppRun.waitUntil("appended", () -> server.store.find("orders", "orderId", 5).getIntValue("isAppend") == 1);
        row(list, at).findViewById(R.id.tv_buy_again).performClick();
        Activity again = AppRun.next(reopened);
        AppRun.waitUntil("the follow-up", () -> shows(again, "用了一个月没掉毛"));
    }

    @Test
    public void leavingOrdersToReceiveRightAfterAPullDoesNotCrash() throws Exception {
        AppRun.server();
        // Opens the to-receive tab, which must list one order.
        Activity orders = myOrders(R.id.wait_shouhuo_ll);
        AppRun.waitUntil("to receive", () -> count(orders.findViewById(R.id.myorder_gg_rv)) == 1);
        // Pulled to refresh, then a far tab is picked before the delayed reload runs.
        ((SmartRefreshLayout) orders.findViewById(R.id.myorder_gg_sw)).autoRefresh();
        // The pager jumps to tab 0 without animation one frame after autoRefresh starts the
        // refresh.
        AppRun.frame();
        ((ViewPager) orders.findViewById(R.id.vp_myOrder)).setCurrentItem(0, false);
        // Loading all orders and settling 1500 ms lets the delayed reload run after the tab was
        // left.
        AppRun.waitUntil("all orders", () -> count(orders.findViewById(R.id.myorder_all_rv)) == 5);
        AppRun.settle(1500);
        // ShadowLog keeps log lines by tag, so an empty CrashHandler list means nothing was logged
        // there during the run.
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").isEmpty());
    }

    @Test
    public void aNetworkChangeWhileTabsAreAwayDoesNotCrash() throws Exception {
        AppRun.server();
        Activity orders = myOrders(R.id.rl);
        AppRun.waitUntil("first page", () -> count(orders.findViewById(R.id.myorder_all_rv)) == 5);
        // Each far pick takes the views of the tabs left behind.
        for (int tab : new int[]{5, 0}) {
            ((ViewPager) orders.findViewById(R.id.vp_myOrder)).setCurrentItem(tab, false);
            AppRun.settle(300);
            // After each jump, first to tab 5 and then to tab 0, a CONNECTIVITY_ACTION broadcast
            // reaches receivers while the tabs left behind have no views.
            orders.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppRun.settle(300);
        }
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").isEmpty());
    }

    @Test
    public void aFailedRefreshKeepsTheOrdersToEvaluate() throws Exception {
        StandInServer server = AppRun.server();
        Activity orders = myOrders(R.id.wait_pingjia_ll);
        AppRun.waitUntil("to evaluate", () -> count(orders.findViewById(R.id.myorder_eva_rv)) == 1);
        // From here every server call fails; the refresh must keep the one loaded row shown
        // instead of the empty-list text.
        server.failing = true;
        ((SmartRefreshLayout) orders.findViewById(R.id.myorder_eva_sw)).autoRefresh();
        AppRun.settle(1500);
        assertFalse(shows(orders, "您还没有相关订单呢。"));
        assertTrue(orders.findViewById(R.id.myorder_eva_rv).isShown());
    }
}
