/*
 * A plain data holder with a nullable Long id, an int update time and a string cache, accessed
 * only through getters and setters.
 */
package com.lanvilor.tao.daoutil.bean;

public class DailyUpdate {

    private Long testId=null;

    /**
     * A primitive int, so it reads 0 rather than null when never set, and it cannot hold values
     * above 2,147,483,647.
     */
    private int updateTime;
    private String cache;

    public DailyUpdate(Long testId, int updateTime, String cache) {
        this.testId = testId;
        this.updateTime = updateTime;
        this.cache = cache;
    }

    public DailyUpdate() {
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public String getCache() {
        return cache;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

}
