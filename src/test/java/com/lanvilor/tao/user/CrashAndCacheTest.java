/*
 * Checks two pieces of app-wide plumbing under Robolectric. The first test checks that an
 * exception escaping a worker thread reaches the handler that logs under the CrashHandler tag. The
 * second checks that HistoryCache keeps the lists it is given and that CacheUtils measures,
 * formats and clears cache folders. Each test calls AppRun.server() first, then works only through
 * public calls, the shadow log and real files under the application's directories.
 */
package com.lanvilor.tao.user;

import android.content.Context;
import android.util.Log;

import com.lanvilor.deeplibrary.cache.CacheUtils;
import com.lanvilor.deeplibrary.cache.HistoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import standin.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashAndCacheTest {

    @Test
    public void anUncaughtExceptionIsReportedByTheCrashHandler() throws Exception {
        AppRun.server();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("bad answer");
        }, "loader");
        worker.start();
        // join makes the uncaught exception, and so the handler's log entry, happen before the log
        // is read.
        worker.join();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CrashHandler");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("uncaught exception in loader", logs.get(0).msg);
        assertEquals("bad answer", logs.get(0).throwable.getMessage());
    }

    @Test
    public void cachesKeepWhatIsPutInThem() throws Exception {
        AppRun.server();
        HistoryCache history = HistoryCache.getInstance();
        history.saveSearchHistory(Arrays.asList("咖啡", "围巾"));
        history.saveTopicHistory(Arrays.asList("周末市集"));
        assertEquals(Arrays.asList("咖啡", "围巾"), history.getSearchHistory());
        assertEquals(Arrays.asList("周末市集"), history.getTopicHistory());
        // Nothing was saved through the Ec search setter, so its getter is expected to return null
        // rather than an empty list.
        assertNull(history.getEcSearchHistory());
        // Saving null clears the stored topic list, so reading it back gives null.
        history.saveTopicHistory(null);
        assertNull(history.getTopicHistory());

        Context context = RuntimeEnvironment.getApplication();
        File extra = new File(context.getFilesDir(), "pictures");
        extra.mkdirs();
        write(new File(context.getCacheDir(), "a.tmp"), 3000);
        write(new File(extra, "b.png"), 1000);
        // Only a.tmp lies in the cache directory, while b.png sits under files/pictures, so the
        // size is 3000 and not 4000.
        assertEquals(3000, CacheUtils.getFolderSize(context.getCacheDir()));
        // 1610612736 is 1.5 × 1024³, which formatSize shows with two decimals and a GB suffix.
        assertEquals("1.50GB", CacheUtils.formatSize(1610612736));
        assertEquals("0Byte", CacheUtils.formatSize(4000));
        // clearAllCache gets the extra directory as a path string and must empty both it and the
        // cache directory while leaving the pictures directory itself in place, as the next three
        // assertions check.
        CacheUtils.clearAllCache(context, extra.getPath());
        assertEquals(0, CacheUtils.getFolderSize(context.getCacheDir()));
        assertEquals(0, CacheUtils.getFolderSize(extra));
        assertTrue(extra.isDirectory());
    }

    /**
     * Writes a file of the given length filled with zero bytes; only the size matters, because
     * that is what getFolderSize adds up.
     */
    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
