/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): the screen behind it, built in code.
 * In pick mode it lists the image files of the shared Pictures and DCIM folders (or of the folder
 * set with setImageDirectory), newest first; a tap marks or unmarks one and the done button sends
 * the marked ones back as LocalMedia. In preview mode it shows chosen images, a tap going to the
 * next one; in play mode it plays a video or audio file.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MODE = "picture_mode";
    static final String MODE_PICK = "pick";
    static final String MODE_PREVIEW = "preview";
    static final String MODE_PLAY = "play";
    static final String EXTRA_MEDIAS = "picture_medias";
    static final String EXTRA_POSITION = "picture_position";
    static final String EXTRA_PATH = "picture_path";
    static final String EXTRA_THEME = "picture_theme";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MIN = "picture_min";
    static final String EXTRA_SINGLE = "picture_single";
    static final String EXTRA_GIF = "picture_gif";
    private static final int SELECTED_COLOR = 0xFFB3E5FC;

    private static File imageDirectory;

    private final Map<String, LocalMedia> chosen = new LinkedHashMap<>();

    /** Lists the images of this folder instead of the shared Pictures and DCIM folders; null undoes it. */
    public static void setImageDirectory(File directory) {
        imageDirectory = directory;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        String mode = getIntent().getStringExtra(EXTRA_MODE);
        List<LocalMedia> medias = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIAS);
        if (MODE_PREVIEW.equals(mode)) {
            showPreview(medias, getIntent().getIntExtra(EXTRA_POSITION, 0));
        } else if (MODE_PLAY.equals(mode)) {
            play(getIntent().getStringExtra(EXTRA_PATH));
        } else {
            showPicker(medias);
        }
    }

    private void showPicker(List<LocalMedia> preselected) {
        final int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        final int min = getIntent().getIntExtra(EXTRA_MIN, 0);
        final boolean single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        if (preselected != null) {
            for (LocalMedia media : preselected) {
                chosen.put(media.getPath(), media);
            }
        }
        final List<File> files = listImages(getIntent().getBooleanExtra(EXTRA_GIF, false));
        final int thumbSize = (int) (64 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final Button done = new Button(this);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public File getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(parent.getContext());
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    ImageView thumb = new ImageView(parent.getContext());
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    row.addView(thumb, new LinearLayout.LayoutParams(thumbSize, thumbSize));
                    TextView name = new TextView(parent.getContext());
                    name.setPadding(thumbSize / 4, 0, 0, 0);
                    row.addView(name);
                }
                File file = getItem(position);
                ((ImageView) row.getChildAt(0)).setImageBitmap(decode(file.getPath(), thumbSize));
                ((TextView) row.getChildAt(1)).setText(file.getName());
                row.setBackgroundColor(chosen.containsKey(file.getPath()) ? SELECTED_COLOR : Color.TRANSPARENT);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (chosen.remove(file.getPath()) == null) {
                    if (single) {
                        chosen.clear();
                        chosen.put(file.getPath(), toMedia(file));
                        finishWithChosen();
                        return;
                    }
                    if (chosen.size() < max) {
                        chosen.put(file.getPath(), toMedia(file));
                    }
                }
                adapter.notifyDataSetChanged();
                updateDone(done, min, max);
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithChosen();
            }
        });
        updateDone(done, min, max);
        FrameLayout listFrame = new FrameLayout(this);
        listFrame.addView(list);
        listFrame.addView(empty);
        root.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void updateDone(Button done, int min, int max) {
        done.setText("完成 (" + chosen.size() + "/" + max + ")");
        done.setEnabled(chosen.size() >= min);
    }

    private void finishWithChosen() {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_MEDIAS, new ArrayList<>(chosen.values())));
        finish();
    }

    /**
     * PictureSelector finds media through the Android MediaStore; this stub walks the folders
     * itself instead. So it sees only the files it can list there, skips subfolders whose names
     * start with a dot, and judges images by file extension alone.
     */
    private static List<File> listImages(boolean gif) {
        List<File> files = new ArrayList<>();
        if (imageDirectory != null) {
            collect(imageDirectory, gif, files);
        } else {
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), gif, files);
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), gif, files);
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    private static void collect(File dir, boolean gif, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) {
                    collect(child, gif, out);
                }
            } else {
                String type = imageType(child);
                if (type != null && (gif || !type.equals("image/gif"))) {
                    out.add(child);
                }
            }
        }
    }

    /** The mime type of an image file by its extension, or null for other files. */
    private static String imageType(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + ext;
            default:
                return null;
        }
    }

    private static LocalMedia toMedia(File file) {
        return new LocalMedia(file.getPath(), 0, PictureConfig.TYPE_IMAGE, imageType(file));
    }

    /** Decodes an image file at about the given size along its shorter side. */
    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, size));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void showPreview(final List<LocalMedia> medias, final int position) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image);
        final TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        if (medias == null || medias.isEmpty()) {
            return;
        }
        final int screen = getResources().getDisplayMetrics().widthPixels;
        final int[] current = {position};
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    current[0] = (current[0] + 1) % medias.size();
                }
                image.setImageBitmap(decode(medias.get(current[0]).getPath(), screen));
                counter.setText((current[0] + 1) + "/" + medias.size());
            }
        };
        image.setOnClickListener(next);
        next.onClick(null);
    }

    private void play(String path) {
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        video.setVideoPath(path);
        video.start();
    }
}
