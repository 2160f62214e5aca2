/*
 * A response envelope with state, stateMsg, id and updateTime fields whose payload is one
 * RecPageContent page. That page holds RecContentType items, each pairing a type code with untyped
 * data. It only stores values.
 */
package com.lanvilor.tao.main.fragment.topic.entity;

public class CommunityRecContent{
  private int state;
  private String stateMsg;
  private int id;
  private int updateTime;
  private RecPageContent data;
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

  public void setData(RecPageContent data) {
     this.data = data;
  }
  public RecPageContent getData() {
     return data;
  }

}
