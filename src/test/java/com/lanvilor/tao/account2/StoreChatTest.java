/*
 * Walks the shop and chat screens against the AppRun server. The first test goes from the main tab
 * bar to a ware, its shop page, the next page of wares and the contact button. The second opens
 * the chat page for a shop id, and the third opens a shop page that fails first and loads on
 * retry. Screens are reached by real clicks and AppRun.next, and each step waits on visible state,
 * since loads finish asynchronously. findFirst walks a view tree to reach the chat page's input,
 * send button and message list.
 */
package com.lanvilor.tao.account2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.chat.EcChatActivity;
import com.lanvilor.tao.ec.mystore.MyStoreActivity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreChatTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storeShowsInfoAndWaresPageByPageAndOpensChat() throws Exception {
        AppRun.server();
        // From the shop tab: a ware of 家居优选, then its shop.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        AppRun.waitUntil("recommendations", () -> AppRun.count(main.findViewById(R.id.rv_zy_child_first_rec)) == 4);
        // Row 3 of the recommendations is the ware whose shop is 家居优选.
        AppRun.row(main.findViewById(R.id.rv_zy_child_first_rec), 3).findViewById(R.id.iv_ware_img).performClick();
        Activity ware = AppRun.next(main);
        AppRun.waitUntil("the ware's shop", () -> "家居优选".equals(text(ware, R.id.tv_shop_name)));
        ware.findViewById(R.id.rl_shop_header).performClick();
        MyStoreActivity activity = (MyStoreActivity) AppRun.next(ware);
        RecyclerView wares = activity.findViewById(R.id.rv);
        // The adapter may still be null before the first page binds, hence the null check. The
        // first ware is read at position 1 below, not 0.
        AppRun.waitUntil("first page", () -> wares.getAdapter() != null && wares.getAdapter().getItemCount() == 11);
        assertEquals("家居优选", text(activity, R.id.store_name));
        assertEquals("4.6分", text(activity, R.id.store_fen));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sj_zhankai).getVisibility());
        activity.findViewById(R.id.sj_zhankai).performClick();
        // The expand button switches its own label to 收起.
        assertEquals("收起", text(activity, R.id.sj_zhankai));
        View first = AppRun.row(wares, 1);
        assertEquals("竹纤维毛巾", ((TextView) first.findViewById(R.id.item_mystore_jianjie)).getText().toString());
        assertEquals("已售301件", ((TextView) first.findViewById(R.id.item_mystore_yituan)).getText().toString());
        // The rows span the list.
        assertEquals(wares.getWidth(), first.getWidth());

        // Scrolling to the last item and pulling up asks for the next page, which adds one item
        // for 12 in total.
        wares.scrollToPosition(10);
        AppRun.frame();
        AppRun.pullUp(activity.findViewById(R.id.swip));
        AppRun.waitUntil("second page", () -> wares.getAdapter().getItemCount() == 12);

        activity.findViewById(R.id.lianxi_shangjia).performClick();
        // While logged out, contacting the seller opens login instead of the chat.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppRun.logIn(501);
        activity.findViewById(R.id.lianxi_shangjia).performClick();
        // peek leaves the intent in the queue, unlike the get call above, which removed the login
        // intent.
        Intent chat = shadowOf(activity).peekNextStartedActivity();
        assertEquals(EcChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the shop's id under the sh_ prefix, here 303.
        assertEquals("sh_303", chat.getStringExtra("userId"));
    }

    @Test
    public void chatShowsTheShopAndASentMessage() throws Exception {
        AppRun.server();
        AppRun.logIn(501);
        Intent intent = new Intent().putExtra("userId", "sh_302");
        EcChatActivity chat = Robolectric.buildActivity(EcChatActivity.class, intent).setup().get();
        AppRun.waitUntil("chat shown", () -> chat.getSupportFragmentManager().getFragments().size() > 0
                && chat.getSupportFragmentManager().getFragments().get(0).getView() != null);
        // The chat caches the shop's name and image URL under the shop id, joined by ##.
        assertTrue(PreferenceHelper.getInstance().getString("sh_302").matches("山野咖啡##http://.*/img/shop302.png"));
        assertTrue(AppRun.texts(chat.getWindow().getDecorView()).contains("山野咖啡"));
        View page = chat.getSupportFragmentManager().getFragments().get(0).getView();
        EditText input = findFirst(page, EditText.class);
        input.setText("在吗?");
        // The first Button found in the page is taken as the send button.
        findFirst(page, Button.class).performClick();
        AppRun.frame();
        ListView messages = findFirst(page, ListView.class);
        // The sent message appears as the first list item, ending with ": 在吗?".
        assertTrue(String.valueOf(messages.getAdapter().getItem(0)).endsWith(": 在吗?"));
    }

    private static <T extends View> T findFirst(View root, Class<T> type) {
        // Depth-first: the root is tested first, then each child subtree in order. Returns null
        // when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aStoreThatFailsToLoadShowsTheErrorAndLoadsOnRetry() throws Exception {
        StandInServer server = AppRun.server();
        // While failing is set, the server refuses requests.
        server.failing = true;
        // As a ware's shop header opens it.
        Activity activity = Robolectric.buildActivity(MyStoreActivity.class, new Intent().putExtra("shopId", 303L)).setup().get();
        View page = activity.getWindow().getDecorView();
        AppRun.waitUntil("the error", () -> AppRun.withText(page, "加载失败，点击重试") != null);
        server.failing = false;
        ((View) AppRun.withText(page, "加载失败，点击重试").getParent()).performClick();
        RecyclerView wares = activity.findViewById(R.id.rv);
        AppRun.waitUntil("first page", () -> wares.getAdapter() != null && wares.getAdapter().getItemCount() == 11);
    }
}
