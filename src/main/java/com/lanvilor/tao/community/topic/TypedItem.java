/*
 * Contract for items that report an int type code through getItemType.
 */
package com.lanvilor.tao.community.topic;

public interface TypedItem {
    public int getItemType();
}
