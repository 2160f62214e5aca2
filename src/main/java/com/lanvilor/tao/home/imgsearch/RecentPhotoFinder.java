/*
 * Returns the most recently modified image found in four external-storage folders: smartpic,
 * WeiXin, DCIM/Camera and a screenshot folder. For each folder it runs one MediaStore query that
 * matches BUCKET_ID against a hash of the folder path, sorted newest first, and keeps only the
 * first row. The up to four candidates are then compared by DATE_MODIFIED, and the winner is
 * returned as (modification time, file path). The result is null when none of the folders has a
 * matching image.
 */
package com.lanvilor.tao.home.imgsearch;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentPhotoFinder {


    public static Pair<Long, String> findLatestPhoto(Context context) {
        final String path1 = Environment.getExternalStorageDirectory().toString() + "/DAYU/smartpic";
        final String path2 = Environment.getExternalStorageDirectory().toString() + "/tencent/MicroMsg/WeiXin"; //微信路径
        final String path3 = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";             //照片路径
        // The screenshot folder is chosen by a file-existence check; see getScreenshotDir.
        final String path4 = getScreenshotDir();                                //截图路径

        // Each hash is the string form of the lowercased path's hashCode; this is the value
        // compared against BUCKET_ID in the queries below.
        final String path1_hash = pathHash(path1);
        final String path2_hash = pathHash(path2);
        final String path3_hash = pathHash(path3);
        final String path4_hash = pathHash(path4);

        // Only the file path and modification time are read from each row.
        final String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED};

        // The single placeholder is filled per query with one folder's hash, so each query covers
        // exactly one folder.
        final String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";

        final String[] selectionArgs3 = {path3_hash};

        final String[] selectionArgs4 = {path4_hash};

        final String[] selectionArgs1 = {path1_hash};

        final String[] selectionArgs2 = {path2_hash};

        Pair<Long, String> pp1 = null;
        // Descending DATE_MODIFIED order puts the folder's newest image in the first row, so only
        // that row is read.
        Cursor cursor1 = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs1, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        // When a folder has no matching images, moveToFirst returns false and pp1 stays null. The
        // same applies to pp2 through pp4.
        if (cursor1.moveToFirst()) {
            pp1 = new Pair(cursor1.getLong(cursor1.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)),
                    cursor1.getString(cursor1.getColumnIndex(MediaStore.Images.Media.DATA)));

        }
        cursor1.close();

        Pair<Long, String> pp2 = null;
        Cursor cursor2 = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs2,
                MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        if (cursor2.moveToFirst()) {
            pp2 = new Pair<>(cursor2.getLong(cursor2.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)), cursor2.getString(cursor2.getColumnIndex(MediaStore.Images.Media.DATA)));
        }
        cursor2.close();

        Pair<Long, String> pp3 = null;
        Cursor cursor3 = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs3, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        if (cursor3.moveToFirst()) {
            pp3 = new Pair(cursor3.getLong(cursor3.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)),
                    cursor3.getString(cursor3.getColumnIndex(MediaStore.Images.Media.DATA)));
        }
        cursor3.close();

        Pair<Long, String> pp4 = null;
        Cursor cursor4 = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs4, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        if (cursor4.moveToFirst()) {
            pp4 = new Pair<Long, String>(cursor4.getLong(cursor4.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)), cursor4.getString(cursor4.getColumnIndex(MediaStore.Images.Media.DATA)));
        }

        if (!cursor4.isClosed()) {
            cursor4.close();
        }

        // The candidates are collected in folder order 1 to 4, and the null ones are dropped in
        // the loop that follows.
        @SuppressWarnings("unchecked")
        Pair<Long, String>[] ps = new Pair[]{pp1, pp2, pp3, pp4};

        List<Pair<Long, String>> psArray = new ArrayList<>();
        for (int i = 0; i < ps.length; i++) {
            if (ps[i] != null) psArray.add(ps[i]);
        }

        @SuppressWarnings("UnusedAssignment")
        Pair<Long, String> pair = null;
        if (psArray.size() == 0) {
            pair = null;
        } else if (psArray.size() == 1) {
            pair = psArray.get(0);
        } else {
            pair = psArray.get(0);
            // Example: candidates (1000, a) and (2000, b). pair starts as (1000, a), then 2000 >
            // 1000 replaces it with (2000, b). With equal times the strict > keeps the earlier
            // folder.
            for (int i = 1; i < psArray.size(); i++) {
                Pair<Long, String> p = psArray.get(i);
                if (p.first > pair.first) {
                    pair = p;
                }
            }
        }
        return pair;
    }

    /**
     * The path is lowercased before hashing, and the int hash is returned as a decimal string,
     * which can be negative.
     */
    private static String pathHash(String path) {
        return String.valueOf(path.toLowerCase().hashCode());
    }

    /**
     * Returns DCIM/Screenshots when that directory exists. Otherwise it returns
     * Pictures/Screenshots without checking whether that one exists.
     */
    public static String getScreenshotDir() {
        String path = Environment.getExternalStorageDirectory().toString()
                + "/DCIM/Screenshots";
        if (!(new File(path)).exists()) {
            path = Environment.getExternalStorageDirectory().toString()
                    + "/Pictures/Screenshots";
        }
        return path;
    }

}
