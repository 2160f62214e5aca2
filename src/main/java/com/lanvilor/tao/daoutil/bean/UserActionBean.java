/*
 * Plain data holder with a nullable Long id, a nullable Long timeStamp and three strings, read and
 * written through getters and setters. The full constructor sets all five fields at once, and the
 * empty one leaves every field null.
 */
package com.lanvilor.tao.daoutil.bean;

public class UserActionBean {
    private Long id;
    private Long timeStamp;
    private String type;
    private String code;
    private String pidJson;

    /**
     * Stores each argument as given, in declaration order.
     */
    public UserActionBean(Long id, Long timeStamp, String type, String code, String pidJson) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.type = type;
        this.code = code;
        this.pidJson = pidJson;
    }

    public UserActionBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPidJson() {
        return pidJson;
    }

    public void setPidJson(String pidJson) {
        this.pidJson = pidJson;
    }

}
