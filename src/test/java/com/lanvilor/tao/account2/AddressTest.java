/*
 * Robolectric tests of the address screens, run against the server from AppRun with user 501
 * logged in. Each test drives the real activities, waits for the asynchronous UI, and checks both
 * the views and the server's stored rows. The row helpers read the manage_address_rv list by
 * adapter position, which works only for rows the layout manager has laid out, so every wait also
 * requires that row's view. pickRegion drives the three-wheel region dialog in the same way for
 * the add and edit forms.
 */
package com.lanvilor.tao.account2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.address.AddressActivity;
import com.lanvilor.tao.ec.address.ManageDeliveryAddressActivity;
import com.lanvilor.tao.ec.address.WheelView;
import com.lanvilor.tao.ec.order.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.manage_address_rv);
    }

    private static View row(Activity activity, int position, int id) {
        // findViewByPosition returns null for a row that is not laid out, so callers must wait for
        // or scroll to the row first.
        return list(activity).getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    private static String text(Activity activity, int position, int id) {
        return ((TextView) row(activity, position, id)).getText().toString();
    }

    private static boolean called(StandInServer server, String path) {
        // The scan holds the calls list's lock, as the server appends to it while requests arrive.
        synchronized (server.calls) {
            // Matches by path suffix, so any prefix before the endpoint name is ignored.
            return server.calls.stream().anyMatch(c -> c.path.endsWith(path));
        }
    }

    private static ManageDeliveryAddressActivity openList(int rows) {
        ManageDeliveryAddressActivity activity = Robolectric.buildActivity(ManageDeliveryAddressActivity.class).setup().get();
        // Waits for both the row count and a laid-out first row, since the helpers need views, not
        // just adapter items.
        AppRun.waitUntil("address list", () -> list(activity).getAdapter().getItemCount() == rows
                && list(activity).getLayoutManager().findViewByPosition(0) != null);
        return activity;
    }

    @Test
    public void listSetsDefaultDeletesAndPicksForTheOrder() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        ManageDeliveryAddressActivity activity = openList(3);
        // On opening, row 1 is consignee 小鱼妈妈 and row 0 holds the default.
        assertEquals("小鱼妈妈", text(activity, 1, R.id.tv_address_consignee));
        assertEquals("默认地址", text(activity, 0, R.id.tv_address_default));

        row(activity, 1, R.id.tv_address_default).performClick();
        // The wait is on the new label because the change arrives after a server round trip. The
        // old default's label and receiver 71's stored flag are checked only after it.
        AppRun.waitUntil("new default", () -> "默认地址".equals(text(activity, 1, R.id.tv_address_default)));
        assertEquals("设为默认", text(activity, 0, R.id.tv_address_default));
        assertEquals(0, server.store.find("addresses", "receiverId", 71).getIntValue("isDefault"));

        row(activity, 2, R.id.tv_address_delete).performClick();
        // Delete asks for confirmation in a dialog, and only its OK button sends the request.
        // After it the list shrinks to two rows and receiver 73 is gone from the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_ok).performClick();
        AppRun.waitUntil("deleted", () -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals(null, server.store.find("addresses", "receiverId", 73));

        // Order confirmation opens the picker for a ware that can't go to Xinjiang.
        server.store.find("addresses", "receiverId", 72).put("regionCode", "650103");
        Intent order = new Intent().putExtra("pid", 2001L).putExtra("orderType", 1).putExtra("sid", 1L);
        Activity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, order).setup().get();
        confirm.findViewById(R.id.rl_order_change_address).performClick();
        // The picker is the same list shown inside the order screen. It has two rows after the
        // delete above, and row 1 must be laid out because the text helper reads its views.
        AppRun.waitUntil("picker", () -> list(confirm) != null && list(confirm).getAdapter().getItemCount() == 2
                && list(confirm).getLayoutManager().findViewByPosition(1) != null);
        assertEquals("广东省 深圳市 南山区 科技园路8号", text(confirm, 1, R.id.tv_address_detail));
        // In picking mode the per-row action bar is hidden.
        assertEquals(View.GONE, row(confirm, 1, R.id.ll_address_actions).getVisibility());
        list(confirm).getLayoutManager().findViewByPosition(0).performClick();
        // Tapping row 0 picks it and removes the list from the order screen, so the list's absence
        // marks the pick as done.
        AppRun.waitUntil("address back on the order", () -> list(confirm) == null);
        assertEquals("小鱼", ((TextView) confirm.findViewById(R.id.tv_order_shipping_name)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区 文三路100号", ((TextView) confirm.findViewById(R.id.tv_order_shipping_address)).getText().toString());
    }

    /** Opens the three-wheel picker from the form and takes the region at these wheel rows. */
    public static void pickRegion(Activity form, int province, int city, int district) {
        // Clicking the region field opens the picker, taken here as the latest dialog.
        form.findViewById(R.id.please_change_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(city);
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(district);
        // OK writes the three wheels' names into the region field, and one frame lets that text
        // show. For example, rows 1, 1, 1 give "广东省 深圳市 福田区 " with a trailing space.
        picker.findViewById(R.id.ok_address).performClick();
        AppRun.frame();
    }

    @Test
    public void addAndEditWithTheRegionPicker() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        ManageDeliveryAddressActivity listActivity = openList(3);
        listActivity.findViewById(R.id.manage_address_add).performClick();
        Activity add = AppRun.next(listActivity);
        ((EditText) add.findViewById(R.id.get_good_person)).setText("王小二");
        ((EditText) add.findViewById(R.id.phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.please_chose_location_all)).setText("深南大道1号");
        // Picking waits for the region data flag, as the wheels take their names from that data.
        AppRun.waitUntil("regions", () -> com.lanvilor.tao.ec.address.d.AddressDataLoader.loaded);
        pickRegion(add, 1, 1, 1);
        assertEquals("广东省 深圳市 福田区 ", ((EditText) add.findViewById(R.id.please_change_location)).getText().toString());
        add.findViewById(R.id.toolbar_address_save).performClick();
        // Saving finishes the form and the list reloads to four rows. The new receiver is stored
        // as id 75 with code 440304 from the picked wheels.
        AppRun.waitUntil("saved and listed", () -> add.isFinishing() && list(listActivity).getAdapter().getItemCount() == 4);
        assertEquals("440304", server.store.find("addresses", "receiverId", 75).getString("regionCode"));

        row(listActivity, 1, R.id.tv_address_edit).performClick();
        Activity edit = AppRun.next(listActivity);
        // The edit form is prefilled from row 1's stored detail address.
        assertEquals("科技园路8号", ((EditText) edit.findViewById(R.id.please_chose_location_all)).getText().toString());
        ((EditText) edit.findViewById(R.id.get_good_person)).setText("小鱼爸爸");
        pickRegion(edit, 0, 1, 0);
        edit.findViewById(R.id.toolbar_address_save).performClick();
        AppRun.waitUntil("changed", () -> "小鱼爸爸".equals(text(listActivity, 1, R.id.tv_address_consignee)));
        // Wheels 0, 1, 0 replace the region prefix while the detail text is kept, and receiver
        // 72's stored code changes with them.
        assertEquals("浙江省 宁波市 海曙区 科技园路8号", text(listActivity, 1, R.id.tv_address_detail));
        assertEquals("330203", server.store.find("addresses", "receiverId", 72).getString("regionCode"));
        // Row 3 lies below the laid-out rows, so it is scrolled into view and awaited before its
        // text is read.
        list(listActivity).scrollToPosition(3);
        AppRun.waitUntil("last row", () -> list(listActivity).getLayoutManager().findViewByPosition(3) != null);
        assertEquals("王小二", text(listActivity, 3, R.id.tv_address_consignee));
    }

    @Test
    public void newAddressWithBadInputIsRefused() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        Intent intent = new Intent().putExtra("type", 0);
        AddressActivity add = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        add.findViewById(R.id.toolbar_address_save).performClick();
        // With every field empty, the address check is the first to fail.
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.please_change_location)).setText("浙江省 杭州市 西湖区 ");
        ((EditText) add.findViewById(R.id.please_chose_location_all)).setText("文三路1号");
        ((EditText) add.findViewById(R.id.get_good_person)).setText("小鱼");
        ((EditText) add.findViewById(R.id.phone)).setText("1380000000");
        // A ten-digit phone passes the address check but fails the phone format check.
        add.findViewById(R.id.toolbar_address_save).performClick();
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        // Settling lets pending work run, so a missing setReceiver call and an open form show that
        // nothing was sent.
        AppRun.settle(200);
        assertFalse(called(server, "setReceiver"));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void newAddressWithA17NumberIsSaved() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        Intent intent = new Intent().putExtra("type", 0);
        AddressActivity add = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.please_chose_location_all)).setText("文三路1号");
        ((EditText) add.findViewById(R.id.get_good_person)).setText("小鱼");
        ((EditText) add.findViewById(R.id.phone)).setText("17612345678");
        AppRun.waitUntil("regions", () -> com.lanvilor.tao.ec.address.d.AddressDataLoader.loaded);
        pickRegion(add, 1, 1, 1);
        add.findViewById(R.id.toolbar_address_save).performClick();
        // The server notes a call before it answers, so the wait is for the stored row itself.
        AppRun.waitUntil("saved", () -> server.store.find("addresses", "receiverId", 75) != null);
        // The 17-prefixed phone is stored exactly as typed.
        assertEquals("17612345678", server.store.find("addresses", "receiverId", 75).getString("phone"));
    }
}
