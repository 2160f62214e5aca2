/*
 * Holds an image browser's URL list and current index, and saves the current image to external
 * storage. loadArguments pulls the list and start position from the browser's intent and shows
 * them, and setPosition moves the index. Running it downloads the image at currentUrl at full size
 * through Glide, writes it under a DAYU folder with a timestamped name, adds it to the media store
 * and asks the media scanner to index it, with results shown as toasts on the main thread.
 */
package com.lanvilor.tao.community.usercenter.bigphotobrows;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageSaver implements Runnable {


    private List<String> imageUrls;
    private int position;

    private ImageBrowser browser;

    private String[] suffixes = {".jpg", ".png", ".jpeg", "webp"};

    public ImageSaver(ImageBrowser browser) {
        this.browser = browser;
    }

    /**
     * Must run before run() or currentUrl(), which index into imageUrls; a missing "position"
     * extra starts at 0.
     */
    public void loadArguments() {
        Intent intent = browser.getIntent();

        imageUrls = intent.getStringArrayListExtra("images");
        position = intent.getIntExtra("position", 0);

        browser.showImages(imageUrls, position);
    }

    @Override
    public void run() {
        String currentUrl = currentUrl();

        // Any failure while loading is only printed. A failed write in saveBitmap shows a toast.
        try {
            // Blocks the calling thread until Glide has decoded the image at its original size, so
            // run() belongs on a worker thread.
            Bitmap bitmap = com.bumptech.glide.Glide.with(browser.getContext())
                    .asBitmap()
                    .load(currentUrl)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();

            if (bitmap != null) {
                saveBitmap(bitmap, currentUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void saveBitmap(Bitmap bitmap, String currentUrl) {


        // When external storage is not mounted nothing is written and no toast appears.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            File appDir = new File(root, "DAYU");
            if (!appDir.exists()) {
                appDir.mkdir();
            }

            String extension = getFileExtension(currentUrl);


            // For a URL ending in .png this gives DAYU<millis>.png; saves made at different
            // milliseconds get different names.
            String fileName = "DAYU" + System.currentTimeMillis() + "." + extension;
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                //通过io流的方式来压缩保存图片
                //判断拓展名
                String maimaType = extension;
                // Bitmap.CompressFormat has JPEG but no JPG constant, so "jpg" is mapped before
                // valueOf; "png" gives PNG and "jpeg" gives JPEG.
                if (TextUtils.equals(extension, "jpg")) {
                    maimaType = "jpeg";
                }

                bitmap.compress(Bitmap.CompressFormat.valueOf(maimaType.toUpperCase()), 100, fos);
                fos.flush();
                fos.close();

                // run() works on a worker thread, so the toast is posted to the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(browser.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showToast("保存失败");
                return;
            } catch (IOException e) {
                e.printStackTrace();
                showToast("保存失败");
                return;
            }

            // 最后通知图库更新
            try {
                // Reached only after a successful write, because both failure paths above return
                // early.
                MediaStore.Images.Media.insertImage(browser.getContext().getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            browser.getContext().sendBroadcast
                    (new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + file.getPath())));
        }
    }

    /**
     * Throws if loadArguments has not run or if position is outside the list.
     */
    public String currentUrl() {
        return imageUrls.get(position);
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setPosition(int currentItem) {
        this.position = currentItem;
    }

    /**
     * Only the .jpg and .png suffixes are told apart; any other URL, including .jpeg, .webp or
     * none, is saved as "jpeg". Example: "a/b.png" gives "png", "a/b.gif" gives "jpeg".
     */
    public String getFileExtension(String url) {

        return url.endsWith(suffixes[0]) ? "jpg"
                : url.endsWith(suffixes[1]) ? "png"
                : "jpeg";

    }

    /**
     * Called from the write-failure paths; the text appears as a short toast once the main thread
     * handles the posted message.
     */
    private void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(browser.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
