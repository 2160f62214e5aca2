package com.lanvilor.tao.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebActivity;
import com.lanvilor.tao.home.productdetail.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppRun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriceCompareTest {

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void platformPricesSameAndRecommendedGoodsShow() throws Exception {
        AppRun.server();
        // As the text search's result cell opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("productId", 1005)
                .putExtra("price", Double.valueOf(49.1))
                .putExtra("lv", "47.5")
                .putExtra("pfrom", "天猫");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        RecyclerView same = detail.findViewById(R.id.rv_goods);
        RecyclerView recommended = detail.findViewById(R.id.rv_goods_commend);
        AppRun.waitUntil("same and recommended goods", () -> AppRun.count(same) == 3 && AppRun.count(recommended) == 4
                && detail.findViewById(R.id.rl_img_search_ripple).getVisibility() == View.GONE);
        assertEquals("天猫", text(detail, R.id.comment_simple));
        assertEquals("¥52", text(detail, R.id.tao_price));
        assertEquals("¥49.1", text(detail, R.id.tm_price));
        assertEquals("¥55.8", text(detail, R.id.jd_price));
        assertEquals("暂无", text(detail, R.id.dd_price));
        assertEquals("全网最低 ¥49.1 (天猫)", text(detail, R.id.comment_min));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_ware_item_amount).getVisibility());
        assertEquals("https://item.example/tm/1005", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

        detail.findViewById(R.id.click_more).performClick();
        AppRun.waitUntil("more recommended goods", () -> AppRun.count(recommended) == 8);

        detail.findViewById(R.id.look).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://item.example/tm/1005", shop.getStringExtra("jumpUrl"));
    }
}
