/*
 * One Robolectric test walks the community tab of MainActivity. A failed first load shows a retry
 * text, and the retry brings three category tabs. The recommend feed and one category feed are
 * then loaded, paged and clicked through to the post, product and topic screens. The server is
 * edited before the activity starts, and its failing flag decides the first load. The feeds load
 * asynchronously, so each step waits on row counts before it reads rows. Later steps reuse views
 * found earlier: the pager found after the retry is switched to page 2 near the end.
 */
package com.lanvilor.tao.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.main.fragment.topic.CommunityTopicActivity;
import com.lanvilor.tao.main.fragment.topic.TopicFragment;
import com.lanvilor.tao.main.fragment.topic.TopicOtherFragment;
import com.lanvilor.tao.main.fragment.topic.TopicRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    @Test
    public void tabsFeedsPageAndTheErrorStateRetries() throws Exception {
        StandInServer server = AppRun.server();
        // Post 301 gets content with a percent sign before anything loads. The chosen-posts batch
        // near the end must then show this exact text.
        server.store.find("socialBlogs", "wid", 301).put("content", "周末去爬山，省了50%");
        // While failing is set the first load fails, so the tab lands in its error state. The flag
        // is cleared only after that state is seen, so the retry succeeds.
        server.failing = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(2).performClick();
        // The community tab is child 2 of the tab bar, clicked just above.
        View tab = AppRun.fragmentView(main, TopicFragment.class);
        AppRun.waitUntil("error state", () -> AppRun.withText(tab, "加载失败，点击重试") != null);
        server.failing = false;
        Community.click(tab, "加载失败，点击重试");
        ViewPager pager = tab.findViewById(R.id.vp_topic);
        // Three tabs. Index 2 is the category opened at the end of the test.
        AppRun.waitUntil("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("生活", pager.getAdapter().getPageTitle(2).toString());

        // The recommend feed: banner, two posts, the users row, three posts.
        View recommend = AppRun.fragmentView(main, TopicRecommendFragment.class);
        RecyclerView feed = recommend.findViewById(R.id.rv_topic_recommend);
        // Seven rows: banner, two posts, users row, three posts (1 + 2 + 1 + 3).
        AppRun.waitUntil("first page", () -> count(feed) == 7);
        ViewPager banner = (ViewPager) ((ViewGroup) row(feed, 0).findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView users = row(feed, 3).findViewById(R.id.rv_topic_rec_user);
        // The horizontal users row holds 15 users.
        assertEquals(15, count(users));
        assertTrue(AppRun.texts(row(feed, 1)).contains("阿梅"));
        // An @mention reads on the white row.
        View mentioning = row(feed, 6);
        String content = AppRun.texts(mentioning).stream().filter(t -> t.contains("@小鱼")).findFirst().get();
        Spanned spanned = (Spanned) AppRun.withText(mentioning, content).getText();
        TextPaint paint = new TextPaint();
        // The mention span's colour is applied to a fresh paint. A luminance below 0.5 means a
        // dark colour, readable on the white row.
        spanned.getSpans(0, spanned.length(), MentionSpan.class)[0].updateDrawState(paint);
        assertTrue(Color.luminance(paint.getColor()) < 0.5f);
        // Each pass that still sees fewer than 13 rows scrolls to the end and pulls up to load
        // more. Two more pages bring the count from 7 to 13.
        AppRun.waitUntil("pages 2 and 3", () -> {
            if (count(feed) < 13) {
                feed.scrollToPosition(count(feed) - 1);
                feed.scrollBy(0, 10000);
                AppRun.pullUp(recommend.findViewById(R.id.refreshLayout_topic_recommend));
            }
            return count(feed) == 13;
        });
        // A post without a picture shows none, whichever post its row showed before.
        assertNull(((ImageView) row(feed, 6).findViewById(R.id.iv_topic_detail_img)).getDrawable());
        // Row 12, the last one loaded, opens post 101 by its wid extra.
        row(feed, 12).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("wid", 0));
        // 阿梅's post carries a product of a platform: it opens the product screen, loaded by its id.
        row(feed, 11).performClick();
        Activity post = AppRun.next(main);
        RecyclerView page = post.findViewById(R.id.rv_topic_detail);
        AppRun.waitUntil("the post's products", () -> count(page) > 0 && count(row(page, 0).findViewById(R.id.rv_topic_detail_img_ware)) == 2);
        row(row(page, 0).findViewById(R.id.rv_topic_detail_img_ware), 1).performClick();
        Activity ware = AppRun.next(post);
        AppRun.waitUntil("the product", () -> AppRun.texts(ware.getWindow().getDecorView()).contains("双肩电脑包"));

        // A category: its topics strip, chosen posts and newest posts, page by page.
        pager.setCurrentItem(2);
        // Each category page is its own TopicOtherFragment, so the one with cid 2 is picked by its
        // arguments.
        View other = AppRun.fragmentView(main, TopicOtherFragment.class, f -> f.getArguments().getInt("cid") == 2);
        RecyclerView cate = other.findViewById(R.id.rv_topic_other);
        // Seven rows: topics strip, chosen posts, then the newest posts.
        AppRun.waitUntil("category page", () -> count(cate) == 7);
        RecyclerView topics = row(cate, 0).findViewById(R.id.rv_item_topic_rec_h2_item);
        assertEquals(2, count(topics));
        RecyclerView chosen = row(cate, 1).findViewById(R.id.rv_topic_rec_great);
        assertEquals(4, count(chosen));
        // The next batch's titles replace the shown ones, a title that reads "%" too.
        row(cate, 1).findViewById(R.id.tv_topic_rec_great_change).performClick();
        AppRun.waitUntil("next chosen", () -> count(chosen) == 2 && AppRun.withText(chosen, "周末去爬山，省了50%") != null);
        // As in the recommend feed, pulling up at the end loads one more page, from 7 rows to 9.
        AppRun.waitUntil("category page 2", () -> {
            if (count(cate) < 9) {
                cate.scrollToPosition(count(cate) - 1);
                cate.scrollBy(0, 10000);
                AppRun.pullUp(other.findViewById(R.id.refreshLayout_topic_other));
            }
            return count(cate) == 9;
        });
        // The second topic in the strip opens the topic page with tid 3.
        row(topics, 1).performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(3, topic.getIntExtra("tid", 0));
    }
}
