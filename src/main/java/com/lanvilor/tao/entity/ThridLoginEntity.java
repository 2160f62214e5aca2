/*
 * Holds login-related values: a chat user name and password, a replacement nickname and type,
 * request and auto tokens, a state code and message, and a user id, each with a plain getter and
 * setter.
 */
package com.lanvilor.tao.entity;

/**
 * Unlike the Parcelable and Serializable entities here, this class implements neither interface,
 * so instances cannot be put into an Intent extra directly.
 */
public class ThridLoginEntity {

    private String chatUserName;
    private String chatPassWord;
    private String replaceNickName;
    private String replaceType;
    private String requestToken;
    /**
     * state and userId default to 0 and every String field to null until its setter is called.
     * userId is a long.
     */
    private int state;
    private String stateMsg;
    private long userId;
    private String autoToken;

    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public String getChatPassWord() {
        return chatPassWord;
    }

    public void setChatPassWord(String chatPassWord) {
        this.chatPassWord = chatPassWord;
    }

    public String getReplaceNickName() {
        return replaceNickName;
    }

    public void setReplaceNickName(String replaceNickName) {
        this.replaceNickName = replaceNickName;
    }

    public String getReplaceType() {
        return replaceType;
    }

    public void setReplaceType(String replaceType) {
        this.replaceType = replaceType;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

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

    public String getAutoToken() {
        return autoToken;
    }

    public void setAutoToken(String autoToken) {
        this.autoToken = autoToken;
    }
}
