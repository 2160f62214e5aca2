/*
 * A plain data holder with a nullable Long id, a long update time and a string cache, accessed
 * only through getters and setters.
 */
package com.lanvilor.tao.daoutil.bean;

public class HotSpecial {
    private Long testId=null;

    /**
     * A primitive long, so it reads 0 when never set; it is never null, unlike the boxed update
     * time in PanicBuy.
     */
    private long updateTime;
    private String cache;

    public HotSpecial(Long testId, long updateTime, String cache) {
        this.testId = testId;
        this.updateTime = updateTime;
        this.cache = cache;
    }

    public HotSpecial() {
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCache() {
        return cache;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

}
