/*
 * A response envelope with state, stateMsg, id and updateTime fields whose payload is a list of
 * RecBanner. These are the same banners that TopicRecommendEntity carries for a HEADER_BANNER row.
 * It only stores values.
 */
package com.lanvilor.tao.main.fragment.topic.entity;

import java.util.List;

public  class CommunityRecBanner {
    private int state;
    private String stateMsg;
    private int id;
    private int updateTime;
    private List<RecBanner> data;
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

    public void setData(List<RecBanner> data) {
        this.data = data;
    }
    public List<RecBanner> getData() {
        return data;
    }

}
