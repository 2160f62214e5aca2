package com.lanvilor.tao.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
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

    /** Scrolls a list that pages on reaching its end until it holds n rows; it is made short, as on a small screen, so its first page scrolls. */
    private static void pageTo(RecyclerView list, int n) {
        // The refresh layout around it sizes it.
        View frame = (View) list.getParent();
        frame.getLayoutParams().height = 40;
        frame.requestLayout();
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
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("wid", 101)).setup().get();
        RecyclerView detailList = detail.findViewById(R.id.rv_topic_detail);
        AppRun.waitUntil("post", () -> count(detailList) >= 2);
        detail.findViewById(R.id.emotion_button_zan).performClick();
        AppRun.waitUntil("three likers", () -> count(detailList) > 1 && AppRun.texts(row(detailList, 1)).contains("3人赞"));

        // As the likers row's "more" cell opens it.
        TopicZanAllActivity likers = Robolectric.buildActivity(TopicZanAllActivity.class, new Intent().putExtra("wid", 101L)).setup().get();
        RecyclerView likerList = likers.findViewById(R.id.rv_topic_zan_all);
        AppRun.waitUntil("first likers", () -> count(likerList) == 2
                && "3人赞".equals(((TextView) likers.findViewById(R.id.topic_zan_all_toolbar_title)).getText().toString()));
        pageTo(likerList, 3);
        Community.rowWith(likerList, "阿梅").performClick();
        Intent user = shadowOf(likers).getNextStartedActivity();
        assertEquals(CommunityUCActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(502L, user.getLongExtra("uid", 0));

        // From the recommend feed's users row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(2).performClick();
        RecyclerView feed = Community.fragmentView(main, TopicRecommendFragment.class).findViewById(R.id.rv_topic_recommend);
        AppRun.waitUntil("feed", () -> count(feed) == 7);
        row(feed, 3).findViewById(R.id.tv_topic_rec_user_more).performClick();
        View recUsers = AppRun.next(main).getWindow().getDecorView();
        RecyclerView recList = recUsers.findViewById(R.id.rv_rec_user_all);
        AppRun.waitUntil("first page", () -> count(recList) == 1);
        pageTo(recList, 2);
        View ameRow = Community.rowWith(recList, "阿梅");
        ameRow.findViewById(R.id.iv_rec_user_follow).performClick();
        toast("取消关注");
        assertEquals(0, rows(server, "socialFollows", f -> f.getIntValue("uid") == 501 && f.getIntValue("fuid") == 502));
        AppRun.frame();
        ameRow.findViewById(R.id.iv_rec_user_follow).performClick();
        toast("关注成功");
        assertEquals(1, rows(server, "socialFollows", f -> f.getIntValue("uid") == 501 && f.getIntValue("fuid") == 502));
        // 小鱼 has blocked 老王: the follow is refused.
        AppRun.frame();
        Community.rowWith(recList, "老王").findViewById(R.id.iv_rec_user_follow).performClick();
        toast("关注失败");
        assertEquals(0, rows(server, "socialFollows", f -> f.getIntValue("uid") == 501 && f.getIntValue("fuid") == 503));
    }
}
