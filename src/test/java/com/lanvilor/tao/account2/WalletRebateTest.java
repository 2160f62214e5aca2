/*
 * Robolectric tests drive the signed-in user's wallet, withdrawal and rebate-order screens against
 * the server from AppRun.server(), and read its store directly when a request must change data.
 * Each test signs in a user id (501 or 502), builds the activity, taps views and waits for
 * on-screen text, visibility or list sizes to change. The helpers top, text and tap look views up
 * on SupportActivity.getTopFragment() at each call, so they reach whichever fragment was pushed
 * last. The helpers page and list do the same for the selected page of a tab ViewPager.
 */
package com.lanvilor.tao.account2;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.home.rebate.RebateOrderActivity;
import com.lanvilor.tao.home.wallet.WalletActivity;
import com.lanvilor.tao.main.MainActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.fragmentation.SupportActivity;
import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletRebateTest {

    /** The view with this id on the fragment the user now sees. */
    private static <T extends View> T top(SupportActivity activity, int id) {
        // The lookup runs again on every call, so a view found before a tap may belong to a
        // fragment that is no longer on top; the tests look views up again inside their wait
        // conditions instead of keeping them.
        return activity.getTopFragment().getView().findViewById(id);
    }

    private static String text(SupportActivity activity, int id) {
        // The cast is unchecked, so the id must name a TextView, or a subclass such as EditText,
        // on the top fragment, or a ClassCastException is thrown.
        return ((TextView) top(activity, id)).getText().toString();
    }

    private static void tap(SupportActivity activity, int id) {
        top(activity, id).performClick();
        // AppRun.frame() runs after each click, so a check made right after tap reads the screen
        // after that step and not straight after the click.
        AppRun.frame();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // findViewByPosition returns null for a row that is not laid out, and that would throw
        // here; callers first wait until findViewByPosition(0) is non-null before they read row 0.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /** The view with this id on the tab page the user now sees. */
    private static <T extends View> T page(ViewPager pager, int id) {
        // This assumes the pager's adapter is a FragmentPagerItemAdapter.
        // getPage(getCurrentItem()) picks the selected tab's fragment, so after setCurrentItem the
        // same call reaches the new tab's views.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).getView().findViewById(id);
    }

    private static RecyclerView list(ViewPager pager, int id) {
        return page(pager, id);
    }

    /** The wallet as the signed-in user's Me tab opens it. */
    private static ActivityController<WalletActivity> walletFromMeTab(long userId) {
        AppRun.logIn(userId);
        // The "currentTab" extra of 4 opens MainActivity on the Me tab, where the wallet row is.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentTab", 4)).setup().get();
        AppRun.tap(main, R.id.rl_me_qianbao);
        // Building the wallet from the intent MainActivity started gives it the extras the app
        // passes. The controller is returned so callers can pause and resume the wallet.
        return Robolectric.buildActivity(WalletActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void walletWithdrawAccountWithdrawalAndTransactions() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        AppRun.waitUntil("balance", () -> "￥88.5".equals(text(wallet, R.id.tv_wallet_price)));
        // The row is fetched once and read again after later requests; the checks at 98 and 103
        // expect the server's writes to show in this object.
        JSONObject row = server.store.find("wallets", "userId", 501);

        tap(wallet, R.id.rl_withdraw_deposit_setting);
        // The account block stays GONE while user 501 has no withdrawal account, which shows the
        // test starts from none.
        AppRun.waitUntil("no account yet", () -> top(wallet, R.id.ll_ipay_account).getVisibility() == View.GONE);
        ((EditText) top(wallet, R.id.et_withdraw_name)).setText("小鱼");
        ((EditText) top(wallet, R.id.et_withdraw_num)).setText("xiaoyu@example.com");
        tap(wallet, R.id.rl_add_ipay_account);
        AppRun.waitUntil("account", () -> "xiaoyu@example.com".equals(text(wallet, R.id.tv_withdraw_deposit_num)));
        ((EditText) top(wallet, R.id.et_withdraw_num)).setText("13800000001");
        tap(wallet, R.id.rl_add_ipay_account);
        // Saving a second number over an existing account opens a confirm dialog. The replacement
        // waited for on the next line only comes after its confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirm).performClick();
        AppRun.waitUntil("replaced", () -> "13800000001".equals(text(wallet, R.id.tv_withdraw_deposit_num)));
        tap(wallet, R.id.tv_withdraw_back);

        tap(wallet, R.id.rl_go_withdraw_deposit);
        AppRun.waitUntil("account shown", () -> "小鱼".equals(text(wallet, R.id.tv_withdraw_deposit_name)));
        ((EditText) top(wallet, R.id.et_withdraw_deposit_price)).setText("50");
        tap(wallet, R.id.tv_confirm_withdraw_deposit);
        AppRun.waitUntil("withdrawn", () -> ShadowToast.showedToast("提现申请已提交"));
        // 88.5 − 50 leaves 38.5; the 0.001 delta absorbs double rounding.
        assertEquals(38.5, row.getDoubleValue("accountBalance"), 0.001);
        // The modify link reopens the account screen with the saved account shown, and delete
        // there empties it; the next check confirms the stored name field is gone.
        tap(wallet, R.id.tv_withdraw_deposit_modify);
        AppRun.waitUntil("account", () -> top(wallet, R.id.ll_ipay_account).getVisibility() == View.VISIBLE);
        tap(wallet, R.id.tv_withdraw_deposit_del);
        AppRun.waitUntil("removed", () -> top(wallet, R.id.ll_ipay_account).getVisibility() == View.GONE);
        assertNull(row.get("withdrawAccountName"));
        tap(wallet, R.id.tv_withdraw_back);
        tap(wallet, R.id.tv_balance_back);
        // The wallet shows the lower balance only after it is paused and resumed, as when the user
        // returns to it.
        controller.pause().resume();
        AppRun.waitUntil("lower balance", () -> "￥38.5".equals(text(wallet, R.id.tv_wallet_price)));

        tap(wallet, R.id.rl_transaction_detail);
        ViewPager tabs = wallet.findViewById(R.id.vp_coupons);
        // The first tab's first page holds 10 rows; the child-count check also waits until rows
        // are laid out, not just counted.
        AppRun.waitUntil("shopping rebates", () -> list(tabs, R.id.rv_transaction_list).getAdapter().getItemCount() == 10
                && list(tabs, R.id.rv_transaction_list).getChildCount() > 0);
        // Scrolling far past the end makes the list load its next page, so the count goes from 10
        // to 12.
        list(tabs, R.id.rv_transaction_list).scrollBy(0, 100000);
        AppRun.waitUntil("next page", () -> list(tabs, R.id.rv_transaction_list).getAdapter().getItemCount() == 12);
        tabs.setCurrentItem(1);
        // Tab 1 lists 3 referral rebates; the wait covers row 0 being laid out because rowText
        // would throw on a null row.
        AppRun.waitUntil("referral rebates", () -> list(tabs, R.id.rv_transaction_list).getAdapter().getItemCount() == 3
                && list(tabs, R.id.rv_transaction_list).getLayoutManager().findViewByPosition(0) != null);
        assertEquals("推广返现", rowText(list(tabs, R.id.rv_transaction_list), 0, R.id.tv_transaction_type));
        assertEquals("￥5.00", rowText(list(tabs, R.id.rv_transaction_list), 0, R.id.tv_transaction_price));
    }

    @Test
    public void withdrawalOutsideTheChecksIsNotSent() throws Exception {
        // User 501 has no account, so confirming is refused with a toast before any amount check.
        // User 502 has an account and a balance of 20. An empty amount, 20.5 (over 20) and 9.9
        // (under the minimum of 10) are each refused with their own toast.
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        WalletActivity noAccount = Robolectric.buildActivity(WalletActivity.class).setup().get();
        tap(noAccount, R.id.rl_go_withdraw_deposit);
        // The withdrawal screen shows the balance in tv_balance_price, not the wallet's
        // tv_wallet_price.
        AppRun.waitUntil("balance", () -> "￥88.5".equals(text(noAccount, R.id.tv_balance_price)));
        tap(noAccount, R.id.tv_confirm_withdraw_deposit);
        assertEquals("请先设置提现账户", ShadowToast.getTextOfLatestToast());

        AppRun.logIn(502);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        tap(wallet, R.id.rl_go_withdraw_deposit);
        AppRun.waitUntil("account", () -> "阿梅".equals(text(wallet, R.id.tv_withdraw_deposit_name)));
        String[][] refused = {{"", "提款金额不能为空"}, {"20.5", "提款金额大于账户余额"}, {"9.9", "提款金额不能小于10元"}};
        // Each pair holds an input and its expected toast; the latest toast is read after every
        // tap, so each refusal is checked on its own.
        for (String[] amount : refused) {
            ((EditText) top(wallet, R.id.et_withdraw_deposit_price)).setText(amount[0]);
            tap(wallet, R.id.tv_confirm_withdraw_deposit);
            assertEquals(amount[1], ShadowToast.getTextOfLatestToast());
        }
        // settle(200) gives any request that went out time to reach the server before the check
        // that the balance is still 20.
        AppRun.settle(200);
        assertEquals(20, server.store.find("wallets", "userId", 502).getDoubleValue("accountBalance"), 0.001);
    }

    @Test
    public void settingAnAccountFromTheBalanceHidesTheSetupRow() throws Exception {
        AppRun.server();
        ActivityController<WalletActivity> controller = walletFromMeTab(501);
        WalletActivity wallet = controller.get();
        tap(wallet, R.id.rl_go_withdraw_deposit);
        AppRun.waitUntil("setup row", () -> top(wallet, R.id.rl_withdraw_deposit_setting).getVisibility() == View.VISIBLE);
        tap(wallet, R.id.rl_withdraw_deposit_setting);
        ((EditText) top(wallet, R.id.et_withdraw_name)).setText("小鱼");
        ((EditText) top(wallet, R.id.et_withdraw_num)).setText("xiaoyu@example.com");
        tap(wallet, R.id.rl_add_ipay_account);
        AppRun.waitUntil("account", () -> "xiaoyu@example.com".equals(text(wallet, R.id.tv_withdraw_deposit_num)));
        tap(wallet, R.id.tv_withdraw_back);
        // The wallet only refreshes which row it shows once it is paused and resumed.
        controller.pause().resume();
        AppRun.waitUntil("account row", () -> top(wallet, R.id.rl_withdraw_deposit_account).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, top(wallet, R.id.rl_withdraw_deposit_setting).getVisibility());
    }

    @Test
    public void aLoneDecimalPointIsRefused() throws Exception {
        AppRun.server();
        WalletActivity wallet = walletFromMeTab(502).get();
        tap(wallet, R.id.rl_go_withdraw_deposit);
        AppRun.waitUntil("account", () -> "阿梅".equals(text(wallet, R.id.tv_withdraw_deposit_name)));
        ((EditText) top(wallet, R.id.et_withdraw_deposit_price)).setText(".");
        tap(wallet, R.id.tv_confirm_withdraw_deposit);
        assertEquals("提款金额格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rebateOrdersByStatePageByPage() throws Exception {
        AppRun.server();
        AppRun.logIn(501);
        RebateOrderActivity activity = Robolectric.buildActivity(RebateOrderActivity.class).setup().get();
        ViewPager tabs = activity.findViewById(R.id.vp_rebate_order);
        AppRun.waitUntil("all orders", () -> list(tabs, R.id.rv_reb_order_list).getAdapter().getItemCount() == 10);
        list(tabs, R.id.rv_reb_order_list).scrollBy(0, 100000);
        AppRun.frame();
        // The scroll brings the end into view first; the pull-up on the current page's refresh
        // layout then loads the second page.
        AppRun.pullUp(page(tabs, R.id.srl_reb_order_list));
        AppRun.waitUntil("second page", () -> list(tabs, R.id.rv_reb_order_list).getAdapter().getItemCount() == 14);
        RecyclerView all = list(tabs, R.id.rv_reb_order_list);
        all.scrollBy(0, 100000);
        AppRun.frame();
        // getChildCount covers only the rows laid out after the scroll, which are the ones that
        // reuse holders.
        for (int i = 0; i < all.getChildCount(); i++) {
            // Rows shown in a holder a pending order had used still show their price.
            assertEquals(View.VISIBLE, all.getChildAt(i).findViewById(R.id.tv_goods_price).getVisibility());
        }

        // Both arrays are read with tab - 1 because tab 0 is the all-orders tab checked above.
        int[] counts = {3, 9, 2};
        String[] states = {"待确认", "最近下单", "近期到账"};
        for (int tab = 1; tab <= 3; tab++) {
            tabs.setCurrentItem(tab);
            // want is a fresh local on each pass, so the lambda captures this tab's count; tab
            // itself changes and could not be captured.
            int want = counts[tab - 1];
            AppRun.waitUntil("tab " + tab, () -> list(tabs, R.id.rv_reb_order_list).getAdapter().getItemCount() == want
                    && list(tabs, R.id.rv_reb_order_list).getLayoutManager().findViewByPosition(0) != null);
            assertEquals(states[tab - 1], rowText(list(tabs, R.id.rv_reb_order_list), 0, R.id.tv_rebate_order_status));
        }
        // After the loop the selected tab is 3; its first row's tv_goods_color holds a payout date
        // with a suffix, not a colour.
        assertEquals("2018-06-13发放", rowText(list(tabs, R.id.rv_reb_order_list), 0, R.id.tv_goods_color));
    }
}
