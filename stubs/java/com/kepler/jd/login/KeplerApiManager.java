/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd), whose pages open in the JD host app, which
 * can't be had here: opening a page logs its URL and keeps it as the last opened one.
 */
package com.kepler.jd.login;

import android.util.Log;

import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

public class KeplerApiManager {
    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public static class WebViewService {
        private String lastOpenedUrl;

        public void openJDUrlWebViewPage(String url, KeplerAttachParameter parameter) throws KeplerBufferOverflowException {
            Log.i("Kepler", "open " + url + (KeplerGlobalParameter.getSingleton().isOpenByH5Mode() ? " (h5)" : ""));
            lastOpenedUrl = url;
        }

        public String getLastOpenedUrl() {
            return lastOpenedUrl;
        }
    }
}
