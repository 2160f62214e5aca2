/*
 * One Robolectric test drives both emoji bars: the one in a post page's comment bar and the one on
 * the new-post page. Opening the panel must swap the like button for send. Emoji taps add
 * bracketed names backed by image spans, and the delete cell removes one whole emoji per tap.
 * Pressing the button again hides the panel and shows the soft keyboard. The tap helpers act on
 * the grid page that is current, so a frame must follow setCurrentItem before a tap.
 */
package com.lanvilor.tao.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.post.PostActivity;
import com.lanvilor.tao.community.topic.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;

import static standin.AppRun.count;
import static standin.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    /** Taps cell position of the shown page of an emoji set's pager. */
    private static void tap(ViewPager grids, int position) {
        // The current item's index is used as a child index, which holds here because the pager's
        // children are all of its pages in order.
        GridView grid = (GridView) grids.getChildAt(grids.getCurrentItem());
        // The cell view comes from the adapter rather than the screen, and its position also
        // serves as its id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static int deleteCell(ViewPager grids) {
        // The delete cell is the last on each page, so its position is the page's cell count minus
        // one.
        return ((GridView) grids.getChildAt(grids.getCurrentItem())).getAdapter().getCount() - 1;
    }

    @Test
    public void emojiPagesSwitchTapsTypeAndDeleteAndTheKeyboardSwaps() throws Exception {
        AppRun.server();
        AppRun.logIn(501);
        // The post page's bar (EmojiKeyboardBase), as a feed row opens it.
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("wid", 201)).setup().get();
        AppRun.waitUntil("post", () -> count(detail.findViewById(R.id.rv_topic_detail)) >= 1);
        View panel = detail.findViewById(R.id.ll_emotion_panel);
        EditText bar = detail.findViewById(R.id.bar_edit_text);
        detail.findViewById(R.id.emotion_button).performClick();
        AppRun.frame();
        // With the panel open, send shows and the like button goes.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bar_btn_send).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.emotion_button_zan).getVisibility());

        // 24 emoji: a page of 20 and one of 4, each with the delete cell last.
        ViewPager grids = panel.findViewById(R.id.vp_complate_emotion_layout);
        // 24 emoji at 20 per page give two pages (20 + 4), each ending in a delete cell.
        AppRun.waitUntil("emoji pages", () -> grids.getAdapter() != null && grids.getChildCount() == 2);
        assertEquals(2, grids.getAdapter().getCount());
        bar.setText("好");
        // With the cursor after the one character, emoji are added at the end.
        bar.setSelection(1);
        tap(grids, 0);
        grids.setCurrentItem(1, false);
        AppRun.frame();
        // Page two holds 4 emoji plus delete, so its delete cell is position 4.
        assertEquals(4, deleteCell(grids));
        tap(grids, 0);
        assertEquals("好[微笑][赞]", bar.getText().toString());
        // Two image spans, one for each emoji. The typed character has none.
        assertEquals(2, ((Spanned) bar.getText()).getSpans(0, bar.length(), ImageSpan.class).length);
        // A delete tap removes a whole bracketed name, not one character. Three taps clear both
        // emoji and then the character.
        tap(grids, deleteCell(grids));
        assertEquals("好[微笑]", bar.getText().toString());
        tap(grids, deleteCell(grids));
        tap(grids, deleteCell(grids));
        assertEquals("", bar.getText().toString());

        // The button again brings the keyboard back, and the panel goes.
        // The field has the focus, as after a tap on it (Robolectric keeps the activity's focus apart).
        bar.requestFocus();
        shadowOf(detail).setCurrentFocus(bar);
        detail.findViewById(R.id.emotion_button).performClick();
        InputMethodManager keyboard = (InputMethodManager) detail.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // The panel must be gone and the keyboard shown together.
        AppRun.waitUntil("panel gone", () -> panel.getVisibility() == View.GONE && shadowOf(keyboard).isSoftInputVisible());

        // The new-post page's bar (EmotionBarLiteFragment): its tabs switch sets.
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        AppRun.frame();
        EditText text = post.findViewById(R.id.et_post_desc);
        View lite = post.findViewById(R.id.fl_emotionview_post);
        lite.findViewById(R.id.emotion_button).performClick();
        AppRun.frame();
        assertEquals(View.VISIBLE, lite.findViewById(R.id.ll_emotion_layout).getVisibility());
        ViewPager sets = lite.findViewById(R.id.vp_emotionview_layout);
        RecyclerView tabs = lite.findViewById(R.id.recyclerview_horizontal);
        // The lite bar shows nine set tabs.
        AppRun.waitUntil("tabs", () -> count(tabs) == 9);
        row(tabs, 1).performClick();
        AppRun.frame();
        // Tapping the tab at index 1 moves the sets pager to page 1.
        assertEquals(1, sets.getCurrentItem());
        // The classic set's view is read from the fragment the adapter returns for index 1.
        View classic = ((android.support.v4.app.FragmentPagerAdapter) sets.getAdapter()).getItem(1).getView();
        ViewPager classicGrids = classic.findViewById(R.id.vp_complate_emotion_layout);
        // The classic set fits on one grid page.
        AppRun.waitUntil("classic set", () -> classicGrids.getChildCount() == 1);
        // Cell 8 of the classic set types its bracketed name into the post field.
        tap(classicGrids, 8);
        assertEquals("[酷]", text.getText().toString());
        tap(classicGrids, deleteCell(classicGrids));
        assertEquals("", text.getText().toString());
        text.requestFocus();
        shadowOf(post).setCurrentFocus(text);
        lite.findViewById(R.id.emotion_button).performClick();
        AppRun.waitUntil("lite panel gone", () -> lite.findViewById(R.id.ll_emotion_layout).getVisibility() == View.GONE);
        // The keyboard is checked after the panel is gone, not in the same wait as in the first
        // bar.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }
}
