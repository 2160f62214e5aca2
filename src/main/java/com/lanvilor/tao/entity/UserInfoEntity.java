/*
 * Maps one user-settings reply: a state code and message, then the user's id, icon, nickname, sex
 * and profile, and five switch settings. Fields are only set and read through plain accessors; no
 * value is checked or converted here.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of getUserSettings: the user's profile and settings.
 */
@Keep
public class UserInfoEntity {
    /**
     * state and sex are primitive ints, so a missing value reads as 0 and cannot be told apart
     * from a 0 that was sent.
     */
    private int state;
    private String stateMsg;
    /**
     * A long that reads 0 while unset.
     */
    private long userId;
    private String icon;
    private String nickname;
    private int sex;
    private String profile;
    /**
     * The five settings are boxed Integers, so each is null when not set; unboxing one into an int
     * while it is null throws NullPointerException.
     */
    private Integer receiveSalesMsg;
    private Integer notifyByShake;
    private Integer notifyBySound;
    private Integer findmeByNickname;
    private Integer findmeByPhone;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public Integer getReceiveSalesMsg() {
        return receiveSalesMsg;
    }

    /**
     * Accepts null, which puts the setting back into its unset state.
     */
    public void setReceiveSalesMsg(Integer receiveSalesMsg) {
        this.receiveSalesMsg = receiveSalesMsg;
    }

    public Integer getNotifyByShake() {
        return notifyByShake;
    }

    public void setNotifyByShake(Integer notifyByShake) {
        this.notifyByShake = notifyByShake;
    }

    public Integer getNotifyBySound() {
        return notifyBySound;
    }

    public void setNotifyBySound(Integer notifyBySound) {
        this.notifyBySound = notifyBySound;
    }

    public Integer getFindmeByNickname() {
        return findmeByNickname;
    }

    public void setFindmeByNickname(Integer findmeByNickname) {
        this.findmeByNickname = findmeByNickname;
    }

    public Integer getFindmeByPhone() {
        return findmeByPhone;
    }

    public void setFindmeByPhone(Integer findmeByPhone) {
        this.findmeByPhone = findmeByPhone;
    }
}
