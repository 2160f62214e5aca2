/*
 * A response envelope with state, stateMsg, id and updateTime fields whose payload is a list of
 * CommunityCate. It declares those fields itself instead of extending CommunityBase, and it only
 * stores values, with no validation.
 */
package com.lanvilor.tao.main.fragment.topic.entity;

import java.util.List;

public class CommunityCateAll {

    private int state;
    private String stateMsg;
    private int id;
    private int updateTime;
    /**
     * Stays null until setData runs, so getData can return null.
     */
    private List<CommunityCate> data;

    public int getState() {
        return state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public int getId() {
        return id;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public List<CommunityCate> getData() {
        return data;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setData(List<CommunityCate> data) {
        this.data = data;
    }

}
