/*
 * Handles a click on a user mention by opening the community profile screen. The profile is
 * identified by its numeric user id when one was given, and by nickname otherwise. The three
 * constructors differ only in which context and identifiers they keep.
 */
package com.lanvilor.tao.community.notice.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.community.topic.span.OnSpanClickListener;
import com.lanvilor.tao.community.uc.CommunityUCActivity;

public class UserLinkClickListener implements OnSpanClickListener {

    private SpannableString text;
    private String userId;
    private String nickname;
    private Context context;

    /**
     * Falls back to the application context, so onSpanClick starts the profile in a new task.
     */
    public UserLinkClickListener(SpannableString text, String userId) {
        this.context = MyApplication.getAppContext();
        this.text = text;
        this.userId = userId;
    }

    public UserLinkClickListener(Context context, SpannableString text, String userId) {
        this.text = text;
        this.userId = userId;
        this.context = context;
    }

    /**
     * This is the only constructor that sets a nickname; pass a null userId to have the profile
     * opened by nickname.
     */
    public UserLinkClickListener(SpannableString text, Context context, String nickname, String userId) {
        this.text = text;
        this.context = context;
        this.nickname = nickname;
        this.userId = userId;
    }

    @Override
    public void onSpanClick(int pos) {
        Intent intent = new Intent(context, CommunityUCActivity.class);
        // Without a user id the profile is opened by nickname
        if (userId == null) {
            intent.putExtra("nickname",nickname);
        } else {
            // The id must be a decimal number within long range, or Long.parseLong throws
            // NumberFormatException; "123" works, "u123" does not.
            intent.putExtra("uid",Long.parseLong(userId));
        }
        // Without an activity given, the application's context starts it in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }
}
