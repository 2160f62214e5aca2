/*
 * Holds the views of one item_notice row. Each view is looked up by id once, when the row is
 * created, so binding does not search the view tree again. CommentAdapter and FansAdapter fill
 * these fields, and BaseNoticeAdapter makes several of them visible again before each bind.
 */
package com.lanvilor.tao.community.notice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilor.tao.R;

/**
 * One notice row (item_notice): who and when, the message, my comment it answers, and the post it
 * is about (topicView, with the post's image and text).
 */
public class NoticeViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public TextView nickname;
    public TextView time;
    public TextView subtitle;
    /**
     * The right-hand text: CommentAdapter turns it into the "回复" button, and FansAdapter clears
     * it.
     */
    public TextView extra;
    public View badge;
    public TextView message;
    public View replyBackground;
    /**
     * The area around my quoted comment: FansAdapter hides it, and the base bind shows it again.
     */
    public View myCommentBackground;
    public TextView comment;
    /**
     * CommentAdapter opens the post when this area is tapped.
     */
    public View topicView;
    public ImageView wimage;
    public TextView wcontent;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.iv_notice_avatar);
        nickname = (TextView) itemView.findViewById(R.id.tv_notice_nickname);
        time = (TextView) itemView.findViewById(R.id.tv_notice_time);
        subtitle = (TextView) itemView.findViewById(R.id.tv_notice_subtitle);
        extra = (TextView) itemView.findViewById(R.id.tv_notice_extra);
        badge = itemView.findViewById(R.id.view_notice_badge);
        message = (TextView) itemView.findViewById(R.id.tv_notice_message);
        replyBackground = itemView.findViewById(R.id.ll_notice_reply);
        myCommentBackground = itemView.findViewById(R.id.ll_notice_my_comment);
        comment = (TextView) itemView.findViewById(R.id.tv_notice_comment);
        topicView = itemView.findViewById(R.id.ll_notice_topic);
        wimage = (ImageView) itemView.findViewById(R.id.iv_notice_wimage);
        wcontent = (TextView) itemView.findViewById(R.id.tv_notice_wcontent);
    }
}
