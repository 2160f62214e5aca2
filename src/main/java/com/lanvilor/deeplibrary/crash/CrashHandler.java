/*
 * Keeps the app running after uncaught exceptions by routing them to one CrashListener. install
 * nests Looper.loop() inside a main-thread message so main-thread exceptions are caught and the
 * loop restarted, and replaces the default handler for threads without their own. uninstall
 * restores the saved handler and posts a QuitException to end the nested loop. The installed flag
 * makes repeated calls no-ops.
 */
package com.lanvilor.deeplibrary.crash;

import android.os.Handler;
import android.os.Looper;

public final class CrashHandler {

    public interface CrashListener {
        void onCrash(Thread t, Throwable e);
    }

    private static boolean installed;
    private static CrashListener listener;
    private static Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * install crash handler
     *
     * @param crashListener
     */
    public synchronized static void install(CrashListener crashListener) {
        if (installed)
            return;
        installed = true;
        listener = crashListener;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The posted message runs inside the main looper, so this call starts a nested
                // loop that handles all later main-thread messages; a throwable escaping one is
                // reported and the loop starts again, while the outer loop waits until
                // QuitException returns.
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        if (e instanceof QuitException) {
                            return;
                        }
                        if (listener != null)
                            listener.onCrash(Looper.getMainLooper().getThread(), e);
                    }
                }
            }
        });
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is saved only for uninstall; this replacement reports to the
        // listener and does not forward to it.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (listener != null)
                    listener.onCrash(t, e);
            }
        });
    }

    /**
     * uninstall crash handler
     */
    public synchronized static void uninstall() {
        if (!installed)
            return;
        installed = false;
        listener = null;
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                throw new QuitException("deep crash quit...");
            }
        });
    }
}
