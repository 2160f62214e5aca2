/*
 * Measures and deletes app files on Android. getCacheSize sums the external cache directory and
 * three fixed folders under external storage through getFolderSize and hands the byte total to
 * formatSize. The clear methods each resolve one or more directories and pass them to
 * clearDirectory, which calls deleteRecursive on every child and leaves the directory itself in
 * place. Folders on external storage are touched only when its state is MEDIA_MOUNTED.
 * getFolderSize and deleteRecursive print and swallow their exceptions.
 */
package com.lanvilor.deeplibrary.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 计算缓存大小
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getCacheSize(Context context) throws Exception {
        // Only the external cache and the three fixed folders are summed, so the internal cache
        // that clearAllCache also empties is not counted; when storage is not mounted the total
        // stays 0.
        long cacheSize = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
            cacheSize += getFolderSize(new File(Environment.getExternalStorageDirectory() + "/deepdownload"));
            cacheSize += getFolderSize(new File(Environment.getExternalStorageDirectory() + "/deepbay/picture"));
            cacheSize += getFolderSize(new File(Environment.getExternalStorageDirectory() + "/DAYU/smartpic"));
        }
        // Because the total goes through formatSize, anything under its 102700 KB threshold is
        // shown as "0Byte".
        return formatSize(cacheSize);
    }

    /**
     * 清楚缓存
     *
     * @param context
     * @param paths   自定义需要清理的文件夹绝对路径,如:"/sdcard/dcim/dayu"
     * @return
     */
    public static void clearAllCache(Context context, String... paths) {
        // The internal cache is emptied regardless of storage state; the external folders follow
        // only when mounted, the same set getCacheSize measures.
        clearDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            clearDirectory(new File(Environment.getExternalStorageDirectory() + "/deepdownload"));
            clearDirectory(new File(Environment.getExternalStorageDirectory() + "/deepbay/picture"));
            clearDirectory(new File(Environment.getExternalStorageDirectory() + "/DAYU/smartpic"));
            clearDirectory(context.getExternalCacheDir());
        }
        // Each extra path is emptied but kept; a null varargs array is skipped.
        if (paths != null) {
            for (String path : paths) {
                clearDirectory(path);
            }
        }
    }

    /**
     * 清理内部缓存
     * (路径: /data/data/<package name>/cache)
     *
     * @param context
     * @return
     */
    public static void clearInternalCache(Context context) {
        clearDirectory(context.getCacheDir());
    }

    /**
     * 清理应用下数据库
     * (路径: /data/data/<package name>/databases)
     *
     * @param context
     */
    public static void clearDatabases(Context context) {
        // The path is built from a fixed /data/data prefix and the package name rather than from a
        // Context directory getter.
        clearDirectory(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    /**
     * 清理应用下shared_prefs
     * (路径: /data/data/<package name>/shared_prefs)
     *
     * @param context
     */
    public static void clearSharedPrefs(Context context) {
        clearDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    /**
     * 清理应用下某个数据库
     * 路径：/data/data/<package name>/databases）
     *
     * @param context
     * @param dbName
     */
    public static void clearDatabase(Context context, String dbName) {
        // Unlike the directory methods, this goes through Context.deleteDatabase and affects only
        // the named database.
        context.deleteDatabase(dbName);
    }

    /**
     * 清理应用下file目录
     * (路径: /data/data/<package name>/files)
     *
     * @param context
     */
    public static void clearFilesDir(Context context) {
        clearDirectory(context.getFilesDir());
    }

    /**
     * 清理onExternalCacheDir()方法
     * (路径: /sdcard/Android/data/<package name>/cache)
     *
     * @param context
     * @return
     */
    public static void clearExternalCache(Context context) {
        // Does nothing when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            clearDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 清理文件夹内所有文件
     *
     * @param dirPath
     */
    public static void clearDirectory(String dirPath) {
        clearDirectory(new File(dirPath));
    }

    /**
     * 清除应用下所有数据
     *
     * @param context
     * @param dirPaths 自定义需要清理的文件夹绝对路径,如:"/sdcard/dcim/dayu"
     */
    public static void clearAppData(Context context, String... dirPaths) {
        // Cleaners run in a fixed order: internal cache, external cache, databases, shared_prefs,
        // files, then caller paths; each target directory is emptied but left in place.
        clearInternalCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);
        if (dirPaths != null) {
            for (String path : dirPaths) {
                clearDirectory(path);
            }
        }
    }

    /**
     * 清理文件夹内所有文件
     *
     * @param dir
     */
    public static void clearDirectory(File dir) {
        // Every child is removed, subdirectories together with their contents.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        // Each child goes to deleteRecursive with addSelf true, so emptied subfolders go too while
        // dir itself stays.
        File[] files = dir.listFiles();
        for (File file : files) {
            deleteRecursive(file.getAbsolutePath(), true);
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        // Sums file lengths depth-first. A null, missing or non-directory argument makes the
        // listing fail, and the exception is caught so the result is 0; an exception inside a
        // subfolder's own call only drops that subfolder's share.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size += getFolderSize(aFileList);
                } else {
                    size += aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 递归删除某个路径下面的所有文件夹以及文件
     * && 如果是空文件夹，直接删除
     */
    public static void deleteRecursive(String path, boolean addSelf) {
        // Works bottom-up: children are removed before the directory is checked, and it is deleted
        // only if its listing is empty afterwards, so a child that could not be deleted keeps its
        // parent. With addSelf false only the contents go.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File f = new File(path);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (File file : files) {
                    deleteRecursive(file.getAbsolutePath(), true);
                }
            }
            if (!addSelf) {
                return;
            }
            if (!f.isDirectory()) {
                f.delete();
            } else if (f.listFiles().length == 0) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String formatSize(double size) {
        // Divides by 1024 per unit and returns the first unit whose value is below 1, rounded half
        // up to two decimals; e.g. 209715200 bytes gives 204800 KB, then 200 MB, returned as
        // "200.00MB".
        double kiloByte = size / 1024;
        // Any total under 102700 KB is reported as "0Byte" before the unit branches are tried.
        if (kiloByte < 102700) {//此处目前不做显示
            return "0Byte";
        }
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Double.toString gives the shortest decimal text for the double, so rounding applies
            // to that text rather than to its full binary expansion.
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /*
       * 获取缓存大小
       */
    public static String getFormattedSize(File file) throws Exception {
        // Shares formatSize's threshold, so small folders read as "0Byte".
        return formatSize(getFolderSize(file));
    }
}
