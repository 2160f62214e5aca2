/*
 * Wraps one RecUser as a TypedItem list row. getItemType always reports REC_USER, and the stored
 * itemType is never read.
 */
package com.lanvilor.tao.community.topic.entity;

import com.lanvilor.tao.community.topic.TypedItem;

public class RecUserAll implements TypedItem {
    public final static int REC_USER=0;
    private int itemType;
    private RecUser recUser;

    public RecUserAll(int itemType, RecUser recUser) {
        this.itemType = itemType;
        this.recUser = recUser;
    }

    public RecUser getRecUser() {
        return recUser;
    }

    /**
     * Returns the constant, not the field set in the constructor.
     */
    @Override
    public int getItemType() {
        return REC_USER;
    }
}
