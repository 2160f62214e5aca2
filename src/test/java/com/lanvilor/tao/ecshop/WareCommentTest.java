/*
 * Tests the ware comment page reached from the first recommended ware's detail. One test reads the
 * star histogram and its bar widths and pages the all-comments list. It then checks the photo and
 * follow-up tabs and the image browser that a photo opens. Another test, on a 768-pixel-wide
 * screen, checks that a follow-up photo gets a pixel width. The last makes the server fail, sees
 * each tab's retry text, then loads on retry.
 */
package com.lanvilor.tao.ecshop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageBrowseActivity;
import com.lanvilor.tao.ec.ware.WareCommentActivity;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.ec.ware.fragment.CommoditiesReviewAdditionalFragment;
import com.lanvilor.tao.ec.ware.fragment.CommoditiesReviewAllFragment;
import com.lanvilor.tao.ec.ware.fragment.CommoditiesReviewPictureFragment;
import com.lanvilor.tao.ec.ware.fragment.WareCommentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WareCommentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the width set in the view's layout parameters, not a measured one, so MATCH_PARENT
     * and WRAP_CONTENT read as -1 and -2.
     */
    private static int width(View root, int id) {
        return root.findViewById(id).getLayoutParams().width;
    }

    @Test
    public void commentsShowTheStarsAndPageAllPhotoAndFollowUpTabs() throws Exception {
        StandInServer server = AppRun.server();
        WareDetailActivity detail = Shop.openFirstWare();
        detail.findViewById(R.id.rl_all_comments).performClick();
        WareCommentActivity comments = (WareCommentActivity) AppRun.next(detail);

        View stars = Shop.fragment(comments, WareCommentFragment.class).getView();
        // The histogram is ready once the five-star count reads 3.
        AppRun.waitUntil("histogram", () -> "3".equals(text(stars, R.id.five_tv)));
        // The counts are 3, 1, 1, 0, 0 over 5 comments, and the bar widths asserted below follow
        // from them. The 3 gets the full 400, each 1 gets 400/3 = 133.33, kept as 133, and each
        // zero gets 0.
        assertEquals(Arrays.asList("1", "1", "0", "0"), Arrays.asList(text(stars, R.id.four_tv), text(stars, R.id.three_tv),
                text(stars, R.id.two_tv), text(stars, R.id.one_tv)));
        assertEquals("5评价", text(stars, R.id.com_number));
        // The bars: the most given star full width, the others in proportion.
        assertEquals(Arrays.asList(400, 133, 133, 0, 0), Arrays.asList(width(stars, R.id.five_pro), width(stars, R.id.four_pr),
                width(stars, R.id.three_pr), width(stars, R.id.two_pr), width(stars, R.id.one_pr)));

        // Five comments come three to a page: the second page follows once the first page's last row shows.
        RecyclerView all = Shop.fragment(comments, CommoditiesReviewAllFragment.class).getView().findViewById(R.id.commodities_all_rv);
        // Asking for row 2, the first page's last, brings it into view, which is what requests the
        // second page of two.
        AppRun.row(all, 2);
        AppRun.waitUntil("all comments", () -> Shop.count(all) == 5);
        // Rows must span the list's full width.
        int rowWidth = AppRun.row(all, 0).getWidth();
        assertEquals(all.getWidth(), rowWidth);
        ViewPager tabs = stars.findViewById(R.id.vp_z_y);
        // Switching pages makes the pager create the photo and follow-up fragments; Shop.fragment
        // waits for each to have a view.
        tabs.setCurrentItem(1);
        RecyclerView photos = Shop.fragment(comments, CommoditiesReviewPictureFragment.class).getView().findViewById(R.id.commodities_pic_rv);
        tabs.setCurrentItem(2);
        RecyclerView followUps = Shop.fragment(comments, CommoditiesReviewAdditionalFragment.class).getView().findViewById(R.id.commodities_add_rv);
        AppRun.waitUntil("photo and follow-up tabs", () -> Shop.count(photos) == 3 && Shop.count(followUps) == 2);
        // A follow-up added 3.98 days after its comment is labelled with the whole days.
        assertEquals("用户 3天后追评", text(AppRun.row(followUps, 1), R.id.add_time_commodities_tv));

        // A comment's second photo opens the image browser on it.
        tabs.setCurrentItem(1);
        // Back on the photo tab, the first photo comment's inner grid holds its two images.
        RecyclerView grid = AppRun.row(photos, 0).findViewById(R.id.commodities_rv);
        AppRun.waitUntil("photos", () -> Shop.count(grid) == 2);
        AppRun.row(grid, 1).findViewById(R.id.usercenter_item_iv).performClick();
        Intent browse = shadowOf(comments).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The browser opens at the tapped image, index 1, with the full URL list built from the
        // server's base URL.
        assertEquals(1, browse.getIntExtra("position", -1));
        assertEquals(server.baseUrl() + "img/c1b.png", browse.getStringArrayListExtra("images").get(1));
    }

    @Test
    @Config(qualifiers = "w384dp-h640dp-xhdpi")
    public void followUpPhotosHaveASizeOnAScreen768PixelsWide() throws Exception {
        AppRun.server();
        WareDetailActivity detail = Shop.openFirstWare();
        detail.findViewById(R.id.rl_all_comments).performClick();
        WareCommentActivity comments = (WareCommentActivity) AppRun.next(detail);
        RecyclerView all = Shop.fragment(comments, CommoditiesReviewAllFragment.class).getView().findViewById(R.id.commodities_all_rv);
        AppRun.waitUntil("comments", () -> Shop.count(all) >= 2);
        // The second comment has one follow-up photo.
        RecyclerView followUp = AppRun.row(all, 1).findViewById(R.id.add_commodities_rv);
        AppRun.waitUntil("follow-up photo", () -> Shop.count(followUp) == 1);
        // A positive layout width means a pixel size was set, not MATCH_PARENT or WRAP_CONTENT.
        assertTrue(width(AppRun.row(followUp, 0), R.id.usercenter_item_iv) > 0);
    }

    @Test
    public void commentsThatFailToLoadShowTheErrorAndLoadOnRetry() throws Exception {
        StandInServer server = AppRun.server();
        WareDetailActivity detail = Shop.openFirstWare();
        // Counted before failing is set, so only the comment page's own requests are awaited
        // below.
        int before = AppRun.calls(server, "product-allEvaluate");
        server.failing = true;
        detail.findViewById(R.id.rl_all_comments).performClick();
        WareCommentActivity comments = (WareCommentActivity) AppRun.next(detail);
        View all = Shop.fragment(comments, CommoditiesReviewAllFragment.class).getView();
        ViewPager tabs = Shop.fragment(comments, WareCommentFragment.class).getView().findViewById(R.id.vp_z_y);
        // With page 1 current, the pager's default offscreen limit of one keeps pages 0 and 2 as
        // well, so all three fragments exist without visiting page 2.
        tabs.setCurrentItem(1);
        View photos = Shop.fragment(comments, CommoditiesReviewPictureFragment.class).getView();
        View followUps = Shop.fragment(comments, CommoditiesReviewAdditionalFragment.class).getView();
        // Waits until four more product-allEvaluate requests have reached the failing server
        // before the error texts are looked for.
        AppRun.waitUntil("the failed answers", () -> AppRun.calls(server, "product-allEvaluate") == before + 4);
        AppRun.settle(300);
        for (View tab : Arrays.asList(all, photos, followUps)) {
            assertNotNull(AppRun.withText(tab, "加载失败，点击重试"));
        }
        // The server answers again before the retry tap, which lands on the error text's parent;
        // the all tab then loads its first page of 3.
        server.failing = false;
        ((View) AppRun.withText(all, "加载失败，点击重试").getParent()).performClick();
        AppRun.waitUntil("comments", () -> Shop.count(all.findViewById(R.id.commodities_all_rv)) == 3);
    }
}
