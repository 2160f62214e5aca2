/*
 * Immutable holder pairing an item-type code with a list of IndexHeaderNavEntity. The HEADER1 to
 * HEADER5 constants give the values 1 to 5 for that code. @Keep preserves the class and its
 * members through code shrinking.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.support.annotation.Keep;

import java.util.List;

@Keep
class IndexerEntity {
    public static final int HEADER1 = 1;
    public static final int HEADER2 = 2;
    public static final int HEADER3 = 3;
    public static final int HEADER4 = 4;
    public static final int HEADER5 = 5;
    private int itemType;
    private List<IndexHeaderNavEntity> header1Entities;

    public int getItemType() {
        return itemType;
    }

    public List<IndexHeaderNavEntity> getHeader1Entities() {
        return header1Entities;
    }

    public IndexerEntity(int itemType, List<IndexHeaderNavEntity> header1Entities) {
        this.itemType = itemType;
        this.header1Entities = header1Entities;

    }

}
