package com.lanvilor.tao;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lanvilor.deeplibrary.crash.CrashHandler;
import com.lanvilor.tao.daoutil.DBUtil;

/**
 * The application: opens the greenDAO database, installs the crash handler and keeps the
 * context that code without one of its own reads.
 */
public class MyApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        DBUtil.init(this);
        CrashHandler.install(new CrashHandler.CrashListener() {
            @Override
            public void onCrash(Thread t, Throwable e) {
                Log.e("CrashHandler", "uncaught exception in " + t.getName(), e);
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }
}
