/*
 * Plain data holder with a nullable Long id, three strings and a Date, read and written through
 * getters and setters. The full constructor sets all five fields at once, and the empty one leaves
 * every field null.
 */
package com.lanvilor.tao.daoutil.bean;

import java.util.Date;

public class Test {
    private Long testId;
    private String number;
    private String name;
    private String password;
    private Date date;

    /**
     * Stores each argument as given. date is kept by reference, so later changes to that Date
     * object show here.
     */
    public Test(Long testId, String number, String name, String password, Date date) {
        this.testId = testId;
        this.number = number;
        this.name = name;
        this.password = password;
        this.date = date;
    }

    public Test() {
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it changes this object too.
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
