/*
 * Holds the app's endpoint URLs, each built from the ApiConfig base URL plus a fixed path, and a
 * picture directory path on external storage.
 */
package com.lanvilor.tao.util;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import android.os.Environment;

public class AppConstants {

    /**
     * These are static finals built from a method call, so the base URL is read once, when this
     * class initializes. Later changes to what ApiConfig returns do not reach these strings.
     */
    public static final String SERVER_URL = ApiConfig.getInstance().getBaseUrl();

    public static final String SEARCH_PICTURE_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/search-picture";
    public static final String CATEGORY_HOT_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/category-hot";
    public static final String COLLECT_IMGSEARCH_TIME_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/collect-imgsearch-time";

    public static final String FAMILY_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/family/";
    public static final int CODE = 342;

    /**
     * The storage directory's string form plus a suffix gives an absolute path; nothing here
     * creates the directory.
     */
    public static final String PICTURE_DIR = Environment.getExternalStorageDirectory() + "/deepbay/picture";

}
