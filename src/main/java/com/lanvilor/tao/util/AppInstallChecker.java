/*
 * Answers, through PackageManager queries only, whether a given package is installed or whether
 * some activity handles one fixed URI.
 */
package com.lanvilor.tao.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppInstallChecker {

    /**
     * 判断 用户是否安装指定包名的应用
     */
    public static boolean isAppInstalled(String appPackageName, Context mContext) {
        // A null or empty package name skips the lookup and yields false.
        boolean result = false;
        if (appPackageName != null && !"".equals(appPackageName)) {
            try {
                PackageManager packageManager = mContext.getPackageManager();
                // The return value is unused: an unknown package makes this call throw, and the
                // catch turns that into false.
                packageManager.getApplicationInfo(appPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                result = true;          //已安装
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return result;
    }

    /**
     * 判断 用户是否安装支付宝客户端
     */
    public static boolean isAlipayInstalled(Context mContext) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity accepts this VIEW intent, so the
        // answer depends on the URI being handled, not on any package name.
        ComponentName componentName = intent.resolveActivity(mContext.getPackageManager());
        return componentName != null;
    }

}
