/*
 * A plain data holder with a nullable Long id, a boxed Long update time and a string cache,
 * accessed only through getters and setters.
 */
package com.lanvilor.tao.daoutil.bean;

public class PanicBuy {
    private Long testId=null;

    /**
     * A boxed Long, so it may be null; assigning the getter's result to a primitive long then
     * throws a NullPointerException.
     */
    private Long updateTime;
    private String cache;

    public PanicBuy(Long testId, Long updateTime, String cache) {
        this.testId = testId;
        this.updateTime = updateTime;
        this.cache = cache;
    }

    public PanicBuy() {
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCache() {
        return cache;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }
}
