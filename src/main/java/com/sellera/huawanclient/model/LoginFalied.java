/*
 * A plain holder with no logic: every field has a getter and a setter, and nothing here checks or
 * converts values, so each field carries whatever the caller sets.
 */
package com.sellera.huawanclient.model;

/**
 * The failed-login record of one login name, kept in the preferences as
 * "loginName=count=isLocking=lastFaliedTime".
 */
public class LoginFalied {

    private String loginName;
    /**
     * The failed attempts counted so far; 0 for a new object.
     */
    private int count;
    /**
     * A String, not a boolean, matching its text slot in the stored record.
     */
    private String isLocking;
    private String lastFaliedTime;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIsLocking() {
        return isLocking;
    }

    public void setIsLocking(String isLocking) {
        this.isLocking = isLocking;
    }

    public String getLastFaliedTime() {
        return lastFaliedTime;
    }

    public void setLastFaliedTime(String lastFaliedTime) {
        this.lastFaliedTime = lastFaliedTime;
    }
}
