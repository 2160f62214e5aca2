/*
 * One entry in a typed list. An int code from the TYPE_ constants decides which single payload
 * field is filled, and getItemType exposes that code so a list can choose how to show the entry.
 * The getters for the other payloads return null or 0.
 */
package com.lanvilor.tao.community.topic;

import com.lanvilor.tao.community.topic.entity.BlogCommentEntity;
import com.lanvilor.tao.community.topic.entity.BlogContentEntity;
import com.lanvilor.tao.community.topic.entity.BlogUserEntity;
import com.lanvilor.tao.community.topic.entity.CommentDetail;

public class FeedItem implements TypedItem {
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_COUNT = 2;
    public static final int TYPE_USER = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_DETAIL = 5;

    private int itemType;

    private BlogContentEntity content;
    private BlogUserEntity user;
    private BlogCommentEntity comment;
    private CommentDetail detail;
    private long time;
    private int count;

    /**
     * Stores data in the field that matches itemType. The cast throws ClassCastException if data
     * has another class, and TYPE_COUNT needs an Integer. An unknown code keeps the type but fills
     * no payload.
     */
    public FeedItem(int itemType, Object data) {
        this.itemType = itemType;
        if (itemType == TYPE_CONTENT)
            content = (BlogContentEntity) data;
        else if (itemType == TYPE_USER)
            user = (BlogUserEntity) data;
        else if (itemType == TYPE_COMMENT)
            comment = (BlogCommentEntity) data;
        else if (itemType == TYPE_COUNT)
            count = (int) data;
        else if (itemType == TYPE_DETAIL)
            detail = (CommentDetail) data;
    }

    /**
     * Sets user and time for whatever code is given; the code is not checked against TYPE_USER.
     */
    public FeedItem(int typeUser, BlogUserEntity object, long time) {
        this.itemType = typeUser;
        this.user = object;
        this.time = time;
    }

    public CommentDetail getDetail() {
        return detail;
    }

    public long getTime() {
        return time;
    }

    public BlogUserEntity getUser() {
        return user;
    }

    public BlogCommentEntity getComment() {
        return comment;
    }

    public BlogContentEntity getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
