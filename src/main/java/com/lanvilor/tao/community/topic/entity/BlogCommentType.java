/*
 * Wraps one CommentDetail with an int item type, so a list that mixes row kinds can ask each entry
 * for its type through TypedItem. The type and the detail are set once in the constructor and only
 * read afterwards.
 */
package com.lanvilor.tao.community.topic.entity;

import com.lanvilor.tao.community.topic.TypedItem;

public class BlogCommentType implements TypedItem {
    /**
     * Type values a caller can pass as itemType. The class stores whatever int it is given and
     * does not check it against these constants.
     */
    public final static int COMMENT_REPLY = 2;
    public final static int COMMENT_NORMAL = 1;
    private int itemType;
    private CommentDetail itemsBean;//回复

    public BlogCommentType(int itemType, CommentDetail itemsBean) {
        this.itemType = itemType;
        this.itemsBean = itemsBean;

    }

    public CommentDetail getItemsBean() {
        return itemsBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
