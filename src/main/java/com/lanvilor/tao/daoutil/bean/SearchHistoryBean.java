/*
 * A plain data holder pairing a nullable Long id with one string of search history.
 */
package com.lanvilor.tao.daoutil.bean;

public class SearchHistoryBean {
    private Long searchId=null;

    private String sHistory;


    public SearchHistoryBean(Long searchId, String sHistory) {
        this.searchId = searchId;
        this.sHistory = sHistory;
    }

    public SearchHistoryBean() {
    }

    public Long getSearchId() {
        return searchId;
    }

    public void setSearchId(Long searchId) {
        this.searchId = searchId;
    }

    /**
     * The accessor pair uses the capitalised name SHistory for the field sHistory.
     */
    public String getSHistory() {
        return sHistory;
    }

    public void setSHistory(String sHistory) {
        this.sHistory = sHistory;
    }


}
