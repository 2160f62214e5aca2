/*
 * Pairs an int type with untyped subData, so a reader must check type before casting subData.
 * toString prints both fields.
 */
package com.lanvilor.tao.main.fragment.topic.entity;

public class RecContentType {
    private int type;
    private Object subData;

    public void setType(int type) {
        this.type = type;
    }

    public void setSubData(Object subData) {
        this.subData = subData;
    }

    public int getType() {
        return type;
    }

    public Object getSubData() {
        return subData;
    }

    @Override
    public String toString() {
        return "RecContentType{" +
                "type=" + type +
                ", subData=" + subData +
                '}';
    }
}
