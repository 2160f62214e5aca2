/*
 * Walks two user lists from the community tab as user 501: everyone who liked a post, and the
 * recommended users. Both lists show ten rows first and grow as they are scrolled, which pageTo
 * drives. A liker row opens that user's page with their uid. In the recommended list, follow taps
 * toggle a row in socialFollows; for 老王 the follow is refused and nothing is stored. Each follow
 * step waits for its toast and checks the stored rows.
 */
package com.lanvilor.tao.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.TopicZanAllActivity;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.main.fragment.topic.TopicRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

import static standin.AppRun.count;
import static standin.AppRun.row;
import static com.lanvilor.tao.community.Community.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserListsTest {

    private static void toast(String text) {
        AppRun.waitUntil(text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** Scrolls a list that pages on reaching its end until it holds n rows. */
    private static void pageTo(RecyclerView list, int n) {
        // Scrolls 500 pixels on each poll while short. The wait ends only on exactly n rows, never
        // on more.
        AppRun.waitUntil(n + " rows", () -> {
            if (count(list) < n) {
                list.scrollBy(0, 500);
            }
            return count(list) == n;
        });
    }

    @Test
    public void likersAndRecommendedUsersPageFollowAndUnfollow() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(2).performClick();
        // Tab index 2 of the bottom bar shows TopicRecommendFragment, whose list should reach
        // seven rows.
        RecyclerView feed = AppRun.fragmentView(main, TopicRecommendFragment.class).findViewById(R.id.rv_topic_recommend);
        AppRun.waitUntil("feed", () -> count(feed) == 7);

        // A post with more likers than a page: its likers row ends in "more", which lists them all, page by page.
        Community.rowWith(feed, "走山里的小路").performClick();
        Activity detail = AppRun.next(main);
        RecyclerView detailList = detail.findViewById(R.id.rv_topic_detail);
        // Row 1 of the detail list is the likers row; it reads 12人赞 once the likers have loaded.
        AppRun.waitUntil("likers", () -> count(detailList) > 1 && AppRun.texts(row(detailList, 1)).contains("12人赞"));
        RecyclerView avatars = row(detailList, 1).findViewById(R.id.rv_topic_detail_user);
        // Only six of the twelve likers get avatars. The sixth, at index 5, opens the full list.
        assertEquals(6, count(avatars));
        row(avatars, 5).findViewById(R.id.iv_topic_img_item_1_user).performClick();
        TopicZanAllActivity likers = (TopicZanAllActivity) AppRun.next(detail);
        RecyclerView likerList = likers.findViewById(R.id.rv_topic_zan_all);
        // The first page holds ten likers, and pageTo loads the remaining two. That makes twelve
        // rows, matching the title.
        AppRun.waitUntil("first likers", () -> count(likerList) == 10
                && "12人赞".equals(((TextView) likers.findViewById(R.id.topic_zan_all_toolbar_title)).getText().toString()));
        pageTo(likerList, 12);
        Community.rowWith(likerList, "小林").performClick();
        Intent user = shadowOf(likers).getNextStartedActivity();
        assertEquals(CommunityUCActivity.class.getName(), user.getComponent().getClassName());
        // The started intent carries the liker's uid as a long extra.
        assertEquals(504L, user.getLongExtra("uid", 0));

        // From the recommend feed's users row: everyone else, page by page.
        row(feed, 3).findViewById(R.id.tv_topic_rec_user_more).performClick();
        // The recommended-users screen is read through its window's decor view.
        View recUsers = AppRun.next(main).getWindow().getDecorView();
        RecyclerView recList = recUsers.findViewById(R.id.rv_rec_user_all);
        AppRun.waitUntil("first page", () -> count(recList) == 10);
        // Ten users on the first page, fourteen once paging stops.
        pageTo(recList, 14);
        View ameRow = Community.rowWith(recList, "阿梅");
        ameRow.findViewById(R.id.iv_rec_user_follow).performClick();
        // The first tap answers 取消关注, so 501 already follows 502 at this point. The second tap
        // follows 502 again.
        toast("取消关注");
        assertEquals(0, rows(server, "socialFollows", f -> f.getIntValue("uid") == 501 && f.getIntValue("fuid") == 502));
        // A frame passes between taps so the row can show its new state before the next click.
        AppRun.frame();
        ameRow.findViewById(R.id.iv_rec_user_follow).performClick();
        toast("关注成功");
        assertEquals(1, rows(server, "socialFollows", f -> f.getIntValue("uid") == 501 && f.getIntValue("fuid") == 502));
        // 小鱼 has blocked 老王: the follow is refused.
        AppRun.frame();
        Community.rowWith(recList, "老王").findViewById(R.id.iv_rec_user_follow).performClick();
        // The follow attempt gets 关注失败 and leaves no socialFollows row.
        toast("关注失败");
        assertEquals(0, rows(server, "socialFollows", f -> f.getIntValue("uid") == 501 && f.getIntValue("fuid") == 503));
    }
}
