package com.lanvilor.tao.community.notice.event;

/**
 * EventBus event for a reply chosen on an "@me" notice. NoticeActivity opens its reply bar with it:
 * targetId is the comment, parentId the reply answered (0 for the comment itself), commentId the
 * post, used when both ids are 0, and content the name shown in the hint.
 */
public class NoticeEvent {
    private int targetId;
    private int parentId;
    private long commentId;
    private int replyType;
    private String content;

    public NoticeEvent(int targetId, int parentId, long commentId, int replyType, String content) {
        this.targetId = targetId;
        this.parentId = parentId;
        this.commentId = commentId;
        this.replyType = replyType;
        this.content = content;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getParentId() {
        return parentId;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getContent() {
        return content;
    }
}
