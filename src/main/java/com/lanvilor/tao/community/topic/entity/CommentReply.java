/*
 * Holds one row for a list of comment replies. It carries either a single RepliesBean or a total
 * reply count, with an int type telling which, and exposes that type through TypedItem. The field
 * the chosen constructor does not set keeps its default.
 */
package com.lanvilor.tao.community.topic.entity;

import com.lanvilor.tao.community.topic.TypedItem;

public class CommentReply implements TypedItem {
    public final static int REPLY_MORE = 2;
    public final static int REPLY_NORMAL = 1;
    private int itemType;
    private RepliesBean repliesBean;//回复
    private int replyTotal;//回复总数

    /**
     * Used for a single reply row. replyTotal stays 0 here.
     */
    public CommentReply(int itemType, RepliesBean repliesBean) {
        this.itemType = itemType;
        this.repliesBean = repliesBean;

    }

    /**
     * Used for a count row such as REPLY_MORE. repliesBean stays null here, so getRepliesBean()
     * returns null for these rows.
     */
    public CommentReply(int itemType,int replyTotal) {
        this.itemType = itemType;
       this.replyTotal=replyTotal;

    }

    public RepliesBean getRepliesBean() {
        return repliesBean;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
