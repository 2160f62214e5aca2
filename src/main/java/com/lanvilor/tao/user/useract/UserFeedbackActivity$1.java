package com.lanvilor.tao.user.useract;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.lanvilor.tao.R;

class UserFeedbackActivity$1 implements TextWatcher {
    final /* synthetic */ UserFeedbackActivity this$0;

    UserFeedbackActivity$1(UserFeedbackActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The confirm text takes the primary color only while there is some feedback text.
        if (s.length() > 0) {
            this.this$0.confirm.setTextColor(this.this$0.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            this.this$0.confirm.setTextColor(this.this$0.getResources().getColor(R.color.edit_color));
        }
        // This only warns: text is not trimmed. The toast repeats on every change while the length
        // is 255 or more.
        if (s.length() >= 255) {
            Toast.makeText(this.this$0, "反馈字数超出限制..", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
