package com.lanvilor.tao.community.notice.event;

/**
 * EventBus event for a reply to a "comment on me" notice. NoticeActivity opens its reply bar with
 * it: targetId is the comment, parentId the reply answered (0 for the comment itself), and content
 * the name shown in the hint.
 */
public class CommentReplyEvent {
    private int targetId;
    private int parentId;
    private int replyType;
    private String content;

    public CommentReplyEvent(int targetId, int parentId, int replyType, String content) {
        this.targetId = targetId;
        this.parentId = parentId;
        this.replyType = replyType;
        this.content = content;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getContent() {
        return content;
    }
}
