/*
 * Opens CommunityTopicActivity for a tapped #topic# tag, sending the topic id and a name taken
 * from the stored text; the click position is not used.
 */
package com.lanvilor.tao.community.topic.span;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.lanvilor.tao.main.fragment.topic.CommunityTopicActivity;

/**
 * describe 点击#话题#
 */
public class TopicTagClickListener implements OnSpanClickListener {


    private SpannableString text;
    private int topicId;
    private Context context;

    public TopicTagClickListener(
            Context context, SpannableString text, int topicId) {
        this.text = text;
        this.topicId = topicId;
        this.context = context;
    }

    @Override
    public void onSpanClick(int position) {

        Intent intentTS = new Intent(context, CommunityTopicActivity.class);
        intentTS.putExtra("tid", topicId);
        // tName is the whole stored SpannableString with every '#' removed, e.g. "#travel#" gives
        // "travel". If the text holds more than the tag, all of it is sent.
        intentTS.putExtra("tName", text.toString().replace("#",""));
        context.startActivity(intentTS);
    }
}
