/*
 * Tests WareDetailActivity, started with the extras CategoryGridAdapter2 sends and built from a
 * product row in the server store. The first test checks the title, price, image pager and
 * comparison list, and that collecting while signed out starts LoginActivity. It then checks that
 * collecting and uncollecting while signed in are written to the local collect table, so new
 * screens built from the same intent read the state back. Last it shares through the dialog and
 * opens the shop page. The second test binds one CategoryGridAdapter2 cell and checks that tapping
 * its count adds one and that its image opens the detail with isLove set to true.
 */
package com.lanvilor.tao.browse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WareDetailActivity;
import com.lanvilor.tao.adapter.CategoryGridAdapter2;
import com.lanvilor.tao.activity.WebActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.entity.ProductItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WareDetailTest {

    /** A stored product as the app gets it: images as protocol-relative addresses, as this screen reads them. */
    private static ProductItemBean product(StandInServer server, long id) {
        // The row is cloned, so removing and rewriting its fields here leaves the store's own row
        // unchanged.
        JSONObject row = server.store.find("products", "id", id).clone();
        row.remove("pfromImage");
        row.put("image", server.baseUrl().substring("http:".length()) + row.getString("image"));
        // Serializing the edited row and parsing it back turns it into the bean type the screen
        // reads from its extras.
        return JSON.parseObject(row.toJSONString(), ProductItemBean.class);
    }

    /** As CategoryGridAdapter2 opens it. */
    private static Intent intent(ProductItemBean product) {
        ArrayList<ProductItemBean> leisi = new ArrayList<>();
        leisi.add(product);
        // The intent carries a one-item list holding only this product, with isLove false and
        // productId as the id in string form.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WareDetailActivity.class)
                .putExtra("leisi", leisi)
                .putExtra("wareDetail", product)
                .putExtra("isLove", false)
                .putExtra("productId", "" + product.getId());
    }

    private static String like(Activity activity) {
        return ((TextView) activity.findViewById(R.id.waredetail_like)).getText().toString();
    }

    @Test
    public void detailShowsCollectsAcrossRestartSharesAndGoesToShop() throws Exception {
        StandInServer server = AppRun.server();
        // The collect table is emptied first, so the counts of 1 and 0 below include only this
        // test's rows.
        DBUtil.getUserCollectWareBeanDao().deleteAll();
        Intent intent = intent(product(server, 1007));
        ActivityController<WareDetailActivity> first = Robolectric.buildActivity(WareDetailActivity.class, intent).setup();
        WareDetailActivity detail = first.get();
        assertEquals("双肩电脑包", ((TextView) detail.findViewById(R.id.waredetail_title)).getText().toString());
        assertEquals("¥63.70", ((TextView) detail.findViewById(R.id.waredetail_price)).getText().toString());
        assertTrue(((ViewPager) detail.findViewById(R.id.waredetail_viewpager)).getAdapter().getCount() > 0);
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.waredetail_viewpager_checkdots)).getChildCount());
        // The adapter holds 8 items, and the count checked is one fewer, 7.
        assertEquals(7, ((ListView) detail.findViewById(R.id.waredetail_listview_bijia)).getAdapter().getCount() - 1);

        // Signed out, collecting asks for a login.
        detail.findViewById(R.id.waredetail_like).performClick();
        assertEquals(com.lanvilor.tao.user.login.LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The label stays uncollected, because the click only sent the user to login.
        assertEquals("收藏", like(detail));

        AppRun.logIn(501);
        detail.findViewById(R.id.waredetail_like).performClick();
        assertEquals("已收藏", like(detail));
        first.pause().stop().destroy();
        // The table is counted after the first screen is destroyed, so the collect must have been
        // saved by that point.
        assertEquals(1, DBUtil.getUserCollectWareBeanDao().loadAll().size());

        // The same intent, still with isLove false, is reused, so the collected label on this
        // screen comes from the table and not from the extras.
        ActivityController<WareDetailActivity> second = Robolectric.buildActivity(WareDetailActivity.class, intent).setup();
        assertEquals("已收藏", like(second.get()));
        second.get().findViewById(R.id.waredetail_like).performClick();
        assertEquals("收藏", like(second.get()));
        second.pause().stop().destroy();
        WareDetailActivity third = Robolectric.buildActivity(WareDetailActivity.class, intent).setup().get();
        assertEquals("收藏", like(third));
        // After the uncollect and a fresh screen, both the label and the empty table show that the
        // removal was saved.
        assertEquals(0, DBUtil.getUserCollectWareBeanDao().loadAll().size());

        third.findViewById(R.id.waredetail_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.iv_share_wechat).performClick();
        // The toast and the closed dialog show that the share was handled within the click itself.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!share.isShowing());

        third.findViewById(R.id.waredetail_shop).performClick();
        Intent shop = shadowOf(third).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://item.example/1007", shop.getStringExtra("jumpUrl"));
    }

    @Test
    public void aGridCellCountsItsLikeAndOpensTheDetailWithIt() throws Exception {
        ArrayList<ProductItemBean> items = new ArrayList<>();
        items.add(product(AppRun.server(), 1010));
        // The product is given no pfrom, so the cell is bound for a product without a source.
        items.get(0).setPfrom(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        android.view.View cell = new CategoryGridAdapter2(host, items).getView(0, null, new android.widget.GridView(host));
        TextView count = cell.findViewById(R.id.category_gridview_item_count);
        // A tap on the count raises it by one, from 9 to 10.
        assertEquals("9", count.getText().toString());
        count.performClick();
        assertEquals("10", count.getText().toString());
        cell.findViewById(R.id.category_gridview_item_image).performClick();
        // The default of false passed to getBooleanExtra means that only an explicit true extra
        // passes this check.
        assertTrue(shadowOf(host).getNextStartedActivity().getBooleanExtra("isLove", false));
    }
}
