/*
 * Holds a comment id, an id, an update time, a state code and a state message as plain values with
 * getters and setters.
 */
package com.lanvilor.tao.entity;

public class EvaluateEntity {

    private long commentId;
    /**
     * Id, UpdateTime, State and StateMsg start with a capital letter, so their setters assign them
     * without this. because the parameter names differ only in case.
     */
    private long Id;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getStateMsg() {
        return StateMsg;
    }

    public void setStateMsg(String stateMsg) {
        StateMsg = stateMsg;
    }

    private long UpdateTime;
    private int State;
    private String StateMsg;
}
