package com.lanvilor.tao.community.topic.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * One page of a post's comments; sum is the post's total comment count.
 */
@Keep
public class BlogCommentEntity {
    private int sum;
    private List<CommentDetail> items;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<CommentDetail> getItems() {
        return items;
    }

    public void setItems(List<CommentDetail> items) {
        this.items = items;
    }
}
