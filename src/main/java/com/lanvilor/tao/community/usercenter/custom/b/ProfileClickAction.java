/*
 * Span click handler that opens CommunityUCActivity for a user named in text. One constructor
 * supplies a uid and the other only a nickname. onSpanClick sends the uid as a long when it is
 * non-empty, otherwise the nickname, and always adds salfId and salfName, which remain 0 and null
 * with the nickname constructor.
 */
package com.lanvilor.tao.community.usercenter.custom.b;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.lanvilor.tao.community.topic.span.OnSpanClickListener;
import com.lanvilor.tao.community.uc.CommunityUCActivity;

/**
 * @Description 用户昵称 span 点击事件.
 */
public class ProfileClickAction implements OnSpanClickListener {

    private String nickname;
    private String uid;
    private SpannableString label;
    private Context context;
    private long salfId;
    private String salfName;


    public ProfileClickAction(Context context, SpannableString label, String uid,long salfId,String salfName) {
        this.label = label;
        this.uid = uid;
        this.context = context;
        this.salfId=salfId;
        this.salfName=salfName;
    }

    public ProfileClickAction(SpannableString label, Context context, String nickname) {
        this.label = label;
        this.context = context;
        this.nickname = nickname;
    }

    @Override
    public void onSpanClick(int position) {

        Intent intent=new Intent(context, CommunityUCActivity.class);
        if(uid != null && !uid.isEmpty()) {
            // Long.parseLong throws NumberFormatException when uid is not a decimal number, so the
            // activity is then not started.
            intent.putExtra("uid", Long.parseLong(uid));
            intent.putExtra("salfId",salfId);
            intent.putExtra("salfName",salfName);

        }else {
            intent.putExtra("nickname",nickname);
            intent.putExtra("salfId",salfId);
            intent.putExtra("salfName",salfName);

        }
        context.startActivity(intent);
    }
}
