/*
 * An abstract base for response envelopes, with getters and setters for state, stateMsg, id and
 * updateTime. Subclasses supply the payload through getData, which is package-private and returns
 * a raw List, so a caller must cast its elements itself.
 */
package com.lanvilor.tao.main.fragment.topic.entity;

import java.util.List;

public abstract class CommunityBase {

    private int state;
    private String stateMsg;
    private int id;
    private int updateTime;
    public void setState(int state) {
        this.state = state;
    }
    public int getState() {
        return state;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }
    public String getStateMsg() {
        return stateMsg;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
    public int getUpdateTime() {
        return updateTime;
    }

    abstract List getData();

}
