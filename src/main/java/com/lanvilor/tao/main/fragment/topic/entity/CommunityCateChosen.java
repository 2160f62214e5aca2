/*
 * A response envelope with state, stateMsg, id and updateTime fields whose payload is a single
 * CatePageChosen page, which holds the page numbers and the CateChosen items. No field is checked;
 * data stays null until set.
 */
package com.lanvilor.tao.main.fragment.topic.entity;

public class CommunityCateChosen {
    private int state;
    private String stateMsg;
    private int id;
    private int updateTime;
    private CatePageChosen data;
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

    public void setData(CatePageChosen data) {
        this.data = data;
    }
    public CatePageChosen getData() {
        return data;
    }

}
