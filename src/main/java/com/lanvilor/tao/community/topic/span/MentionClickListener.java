/*
 * Opens the community user page when a mention span is clicked, passing either a numeric user id
 * or a nickname. The two constructors differ in argument order: one stores uid, the other stores
 * nickname.
 */
package com.lanvilor.tao.community.topic.span;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.lanvilor.tao.community.uc.CommunityUCActivity;

/**
 * describe 点击@的数据
 */
public class MentionClickListener implements OnSpanClickListener {


    private SpannableString text;
    private String uid;
    private Context context;
    private String nickname;


    public MentionClickListener(Context context, SpannableString text, String uid) {
        this.text = text;
        this.uid = uid;
        this.context = context;
    }

    public MentionClickListener(SpannableString text, Context context, String nickname) {
        this.text = text;
        this.context = context;
        this.nickname = nickname;
    }

    @Override
    public void onSpanClick(int position) {

        Intent intentUID = new Intent(context, CommunityUCActivity.class);
        // A non-empty uid takes priority and must parse as a long, e.g. "10086" becomes 10086L;
        // otherwise parseLong throws. Without a uid, the nickname is sent, even if it is null.
        if (uid != null && !uid.isEmpty()) {
            intentUID.putExtra("uid", Long.parseLong(uid));
        } else {
            intentUID.putExtra("nickname",nickname);
        }
        context.startActivity(intentUID);
    }
}
