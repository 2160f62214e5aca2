/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry here serves: picks
 * image files of this device through PictureSelectorActivity and shows or plays chosen ones.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * The mime type is ignored here, whereas PictureSelector lists images, videos or audio
     * according to it; this stub's picker lists only image files, whatever is asked.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        activity.startActivity(newIntent(PictureSelectorActivity.MODE_PREVIEW)
                .putExtra(PictureSelectorActivity.EXTRA_MEDIAS, new ArrayList<>(medias))
                .putExtra(PictureSelectorActivity.EXTRA_POSITION, position));
    }

    public void externalPictureVideo(String path) {
        activity.startActivity(newIntent(PictureSelectorActivity.MODE_PLAY).putExtra(PictureSelectorActivity.EXTRA_PATH, path));
    }

    public void externalPictureAudio(String path) {
        externalPictureVideo(path);
    }

    /** The media chosen in the picker, from the result it sent back. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> medias = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(PictureSelectorActivity.EXTRA_MEDIAS);
        return medias == null ? new ArrayList<LocalMedia>() : medias;
    }

    Intent newIntent(String mode) {
        return new Intent(activity, PictureSelectorActivity.class).putExtra(PictureSelectorActivity.EXTRA_MODE, mode);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
