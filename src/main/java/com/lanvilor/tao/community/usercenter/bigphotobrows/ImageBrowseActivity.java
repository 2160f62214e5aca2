/*
 * Shows a list of image URLs in a swipeable pager, with a "n/total" label and a long-press menu.
 * initContent builds an ImageSaver and calls loadArguments; showImages, from the ImageBrowser
 * interface, then sets up the pager. The page change listener passes each selected page to the
 * saver, and the save option runs that saver on a new thread.
 */
package com.lanvilor.tao.community.usercenter.bigphotobrows;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.usercenter.custom.a.ShareOptionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen browser for a post's images: pages through the "images" list from "position",
 * a tap closes it, and a long press offers share and save to phone.
 */
public class ImageBrowseActivity extends BaseActivity implements ImageBrowser {
    private ViewPagerFixed viewPager;
    private TextView indexText;
    private ImageSaver imageSaver;
    private ShareOptionDialog optionDialog;

    /**
     * Both extras go in the Intent, so callers need only this method; position is zero-based.
     */
    public static void start(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_image_browse);
        viewPager = (ViewPagerFixed) findViewById(R.id.vp_image_browse);
        indexText = (TextView) findViewById(R.id.tv_image_browse_index);
        // The saver gets this activity, and so this ImageBrowser, before loadArguments runs.
        imageSaver = new ImageSaver(this);
        imageSaver.loadArguments();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context for the ImageBrowser interface.
        return this;
    }

    @Override
    public void showImages(final List<String> urls, int currentItem) {
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, this, urls);
        adapter.setLongPressListener(new PhotoPagerAdapter.OnLongPressListener() {
            @Override
            public void onLongPress() {
                showOptions();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentItem);
        // The listener is added after setCurrentItem, so the first page's label is set here
        // directly.
        showIndex(currentItem, urls.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The saver keeps the shown page, so "save" stores the image on screen.
                imageSaver.setPosition(position);
                showIndex(position, urls.size());
            }
        });
    }

    private void showIndex(int position, int count) {
        // Shows a one-based index: position 0 of 5 images reads "1/5", position 4 reads "5/5".
        indexText.setText((position + 1) + "/" + count);
    }

    private void showOptions() {
        // The dialog and its save listener are made once, on the first long press, and reused
        // after that.
        if (optionDialog == null) {
            optionDialog = new ShareOptionDialog(this, this);
            optionDialog.setSaveListener(new ShareOptionDialog.SaveListener() {
                @Override
                public void onSave() {
                    // Loading the full image blocks, so the save runs off the main thread.
                    new Thread(imageSaver).start();
                }
            });
        }
        optionDialog.show();
    }
}
