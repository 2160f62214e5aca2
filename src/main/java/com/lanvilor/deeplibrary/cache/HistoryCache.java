/*
 * Stores three separate string-list histories (search, topic and ecSearch) through the shared
 * PreferenceHelper, each under its own fixed key from a private method; callers reach them through
 * a lazily created singleton.
 */
package com.lanvilor.deeplibrary.cache;

import com.common.prefs.PreferenceHelper;

import java.util.List;

public class HistoryCache {

    private static HistoryCache instance;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static HistoryCache getInstance() {
        if (instance == null) {
            instance = new HistoryCache();
        }
        return instance;
    }

    public List<String> getSearchHistory() {
        // Reads with the raw List class, so element types are not checked here; since save accepts
        // any Object, what comes back depends on what was stored.
        return PreferenceHelper.getInstance().get(searchHistoryKey(), List.class);
    }

    public void saveSearchHistory(Object searchHistory) {
        PreferenceHelper.getInstance().put(searchHistoryKey(), searchHistory);
    }

    private String searchHistoryKey() {
        return "searchHistory";
    }

    public List<String> getTopicHistory() {
        return PreferenceHelper.getInstance().get(topicHistoryKey(), List.class);
    }

    public void saveTopicHistory(Object topicHistory) {
        PreferenceHelper.getInstance().put(topicHistoryKey(), topicHistory);
    }

    private String topicHistoryKey() {
        return "topicHistory";
    }

    public List<String> getEcSearchHistory() {
        return PreferenceHelper.getInstance().get(ecSearchHistoryKey(), List.class);
    }

    public void saveEcSearchHistory(Object topicHistory) {
        PreferenceHelper.getInstance().put(ecSearchHistoryKey(), topicHistory);
    }

    private String ecSearchHistoryKey() {
        return "ecSearchHistory";
    }
}
