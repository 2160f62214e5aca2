/*
 * A plain data holder pairing a nullable Long id with an int ware id, which reads 0 when never
 * set.
 */
package com.lanvilor.tao.daoutil.bean;

public class UserCollectWareBean {
    private Long testId=null;
    private int wareId;

    public UserCollectWareBean(Long testId, int wareId) {
        this.testId = testId;
        this.wareId = wareId;
    }

    public UserCollectWareBean() {
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public int getWareId() {
        return wareId;
    }

    public void setWareId(int wareId) {
        this.wareId = wareId;
    }

}
