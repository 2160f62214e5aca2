/*
 * Walks the image search from the home screen's camera icon. An album picture is picked and sent
 * to search-picture, then the similar-products screen is sorted, filtered by class, used to send
 * feedback and reframed through the crop screen. Native graphics mode lets albumPicture draw and
 * compress a real JPEG, so the uploaded file part has bytes. names reads product names from a
 * list. waitForResults waits until a given screen has started the results activity and returns it.
 */
package com.lanvilor.tao.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilor.deeplibrary.crash.CrashHandler;
import com.lanvilor.tao.R;
import com.lanvilor.tao.home.imgsearch.SmartCameraActivity;
import com.lanvilor.tao.home.imgsearch.SmartCropActivity;
import com.lanvilor.tao.home.imgsearch.SmartSearchActivity;
import com.lanvilor.tao.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSearchTest {

    /** The crash handler is the JVM's: handed back, so that tests in the other graphics mode get their own. */
    @After
    public void handBackCrashHandler() {
        CrashHandler.uninstall();
    }

    /** A picture as the album hands it over: a file the picker's answer points at. */
    static Uri albumPicture(Activity activity) throws Exception {
        // A 400 by 300 bitmap in one flat colour is written as a quality-90 JPEG into the
        // activity's cache dir. Its file Uri is what the pick result carries.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        File file = new File(activity.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** The names of the listed products, in order. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < AppRun.count(list); i++) {
            TextView name = AppRun.row(list, i).findViewById(R.id.category_gridview_item_name);
            // Rows without a name view are skipped, so only product rows are listed.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static SmartSearchActivity waitForResults(Activity from) {
        // Search.started only peeks at the latest start and leaves it for AppRun.next.
        AppRun.waitUntil("results screen", () -> SmartSearchActivity.class.getName().equals(Search.started(from)));
        return (SmartSearchActivity) AppRun.next(from);
    }

    @Test
    public void albumPictureIsSentCroppedAndSimilarProductsShow() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.logIn(501);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitUntil("camera icon", () -> main.findViewById(R.id.tv_indexer_img_search) != null);
        main.findViewById(R.id.tv_indexer_img_search).performClick();
        SmartCameraActivity camera = (SmartCameraActivity) AppRun.next(main);

        // The album's picture is sent; the part found flies to the results.
        camera.findViewById(R.id.iv_smart_camera_album).performClick();
        // The album button must start an ACTION_PICK for a result. The answer is fed back through
        // receiveResult with RESULT_OK and the picture's Uri.
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(albumPicture(camera)));
        SmartSearchActivity results = waitForResults(camera);
        // The upload must carry a non-empty file part named file.
        assertTrue(server.calls.stream().anyMatch(c -> c.path.endsWith("search-picture") && c.files.get("file").length > 0));

        // Similar products as ranked; by price, cheapest first, then the other way round.
        RecyclerView list = results.findViewById(R.id.rv_search_normal);
        // Worked order: the ranked list comes first. The first price tap gives 运动跑步鞋 to 帆布鞋, and
        // the second gives that exact order reversed. The last tap returns to the similar tab
        // before the class check.
        assertEquals(Arrays.asList("帆布鞋", "运动跑步鞋", "双肩电脑包", "电动牙刷"), names(list));
        results.findViewById(R.id.imgsearch_sort_price).performClick();
        assertEquals(Arrays.asList("运动跑步鞋", "双肩电脑包", "电动牙刷", "帆布鞋"), names(list));
        results.findViewById(R.id.imgsearch_sort_price).performClick();
        assertEquals(Arrays.asList("帆布鞋", "电动牙刷", "双肩电脑包", "运动跑步鞋"), names(list));
        results.findViewById(R.id.imgsearch_sort_similar).performClick();

        // A class sends the part again for that class only.
        RadioGroup classes = results.findViewById(R.id.imgsearch_radiogroup_class);
        assertEquals(Arrays.asList("全部", "鞋", "包"), AppRun.texts(classes));
        int all = AppRun.count(list);
        // Child 2 is 包. The request must be sent again with categoryId 12, and the list must
        // change from its earlier count to the one bag.
        classes.getChildAt(2).performClick();
        AppRun.waitUntil("class 包", () -> AppRun.count(list) != all && names(list).equals(Arrays.asList("双肩电脑包")));
        assertTrue(server.calls.stream().anyMatch(c -> c.path.endsWith("search-picture") && "12".equals(c.param("categoryId"))));

        // Feedback: its reason, text and phone are sent, and it says it succeeded.
        results.findViewById(R.id.feedback_btn).performClick();
        // The feedback dialog is the latest dialog after the button tap. The question sent is
        // compared with rb_feedback_3's own label, so the check does not hard-code that text.
        android.app.Dialog feedback = ShadowDialog.getLatestDialog();
        AppRun.frame();
        feedback.findViewById(R.id.rb_feedback_3).performClick();
        AppRun.frame();
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("款式不对");
        ((EditText) feedback.findViewById(R.id.et_feedback_phone)).setText("13800000000");
        feedback.findViewById(R.id.tv_confirm_feedback).performClick();
        AppRun.waitUntil("feedback sent", () -> ShadowToast.showedToast("反馈成功"));
        // The last row of the feedbacks table is the one this submission added.
        JSONObject sent = server.store.table("feedbacks").getJSONObject(server.store.table("feedbacks").size() - 1);
        assertEquals(((TextView) feedback.findViewById(R.id.rb_feedback_3)).getText().toString(), sent.getString("question"));
        assertEquals("款式不对", sent.getString("content"));
        assertEquals("13800000000", sent.getString("phone"));

        // Tapping the part reframes it: the crop screen sends the framed part and opens new results.
        AppRun.frame();
        results.findViewById(R.id.cropOverlayView).performClick();
        SmartCropActivity crop = (SmartCropActivity) AppRun.next(results);
        // Calls are counted before the crop is confirmed, so exactly one more search-picture call
        // must follow. The crop screen must finish itself once the new results open.
        int sent0 = Search.calls(server, "search-picture").size();
        crop.findViewById(R.id.tv_crop_state).performClick();
        SmartSearchActivity again = waitForResults(crop);
        assertEquals(sent0 + 1, Search.calls(server, "search-picture").size());
        assertTrue(crop.isFinishing());
        // The reframed search must give the same four products in the same ranked order.
        assertEquals(Arrays.asList("帆布鞋", "运动跑步鞋", "双肩电脑包", "电动牙刷"), names(again.findViewById(R.id.rv_search_normal)));
    }
}
