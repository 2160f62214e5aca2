/*
 * Holds one review's data as plain fields, each with a getter and setter: the reviewer, score,
 * text, chosen SKU name, images, shop reply, and a follow-up review with its own images and reply.
 * Nothing validates, copies or derives a value, so the object holds exactly what its setters were
 * given.
 */
package com.lanvilor.tao.ec.ware.entity;

import android.support.annotation.Keep;
import java.util.List;

/**
 * A comment shown on the ware detail page (product-detail commentList). The dates are text.
 */
@Keep
public class Comments {
    private String userIcon;
    private String userName;
    /**
     * No range is enforced, so any double passes through unchanged.
     */
    private double score;//评分
    private String evaluateData;//评价时间
    private String content;
    private String skuName;
    /**
     * getImgs returns this same list reference, so a caller's changes to it appear in this object.
     */
    private List<String> imgs;//评价图片
    private String replyMsg;//商家回复
    private String appendCommentTime;//追评时间
    /**
     * The follow-up fields below are set independently of the first review's fields, and nothing
     * links them.
     */
    private String appendComment;//追评
    private List<String> appendImgs;//追评图片
    private String replyAppendMsg;//商家对追评的回复

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getEvaluateData() {
        return evaluateData;
    }

    public void setEvaluateData(String evaluateData) {
        this.evaluateData = evaluateData;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getReplyMsg() {
        return replyMsg;
    }

    public void setReplyMsg(String replyMsg) {
        this.replyMsg = replyMsg;
    }

    public String getAppendCommentTime() {
        return appendCommentTime;
    }

    public void setAppendCommentTime(String appendCommentTime) {
        this.appendCommentTime = appendCommentTime;
    }

    public String getAppendComment() {
        return appendComment;
    }

    public void setAppendComment(String appendComment) {
        this.appendComment = appendComment;
    }

    public List<String> getAppendImgs() {
        return appendImgs;
    }

    public void setAppendImgs(List<String> appendImgs) {
        this.appendImgs = appendImgs;
    }

    public String getReplyAppendMsg() {
        return replyAppendMsg;
    }

    public void setReplyAppendMsg(String replyAppendMsg) {
        this.replyAppendMsg = replyAppendMsg;
    }
}
