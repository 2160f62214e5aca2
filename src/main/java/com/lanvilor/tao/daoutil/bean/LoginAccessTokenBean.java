/*
 * A plain data holder for a nullable Long id and three strings, filled either all at once by the
 * four-argument constructor or field by field through setters.
 */
package com.lanvilor.tao.daoutil.bean;

public class LoginAccessTokenBean {
    private Long testId=null;

    /**
     * Has no explicit initializer, but like the two fields below it starts as null.
     */
    private String autoToken;


    private String requestToken=null;
    private String phoneNumber=null;

    /**
     * The three string arguments share a type, so passing them in the wrong order still compiles;
     * the order is autoToken, requestToken, phoneNumber.
     */
    public LoginAccessTokenBean(Long testId, String autoToken, String requestToken,
            String phoneNumber) {
        this.testId = testId;
        this.autoToken = autoToken;
        this.requestToken = requestToken;
        this.phoneNumber = phoneNumber;
    }

    public LoginAccessTokenBean() {
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public String getAutoToken() {
        return autoToken;
    }

    public void setAutoToken(String autoToken) {
        this.autoToken = autoToken;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
