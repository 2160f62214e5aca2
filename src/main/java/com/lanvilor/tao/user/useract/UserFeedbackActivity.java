/*
 * Collects a feedback text and posts it. initContent sets the toolbar's back action and attaches
 * FeedbackTextWatcher, which recolors the confirm text and warns about length while the user
 * types. onClick checks the trimmed text, adds the stored token as a header and posts the content
 * as a form parameter; confirm stays disabled until the post returns, whatever the outcome. A
 * reply state of 0 closes the screen, and any other state shows the server's message.
 */
package com.lanvilor.tao.user.useract;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.entity.ResponseState;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈: the user types a text (under 255 characters) and sends it to userFeedback.
 */
public class UserFeedbackActivity extends BaseActivity {

    /**
     * From this length on the text is too long, as the watcher warns.
     */
    private static final int MAX_LENGTH = 255;

    /**
     * Apart from its color, confirm is also disabled while a post is pending.
     */
    @BindView(R.id.tv_user_feedback_confirm)
    TextView confirm;
    @BindView(R.id.user_feedback_toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_user_feedback_edit)
    AppCompatEditText edit;
    @BindView(R.id.activity_user_feedback)
    RelativeLayout activityUserFeedback;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_user_feedback);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.activity_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        edit.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    /**
     * These checks use the trimmed text, while the watcher counts the raw length, so the two can
     * disagree. For example, 250 letters plus 10 spaces trigger the warning while typing, yet are
     * sent as 250 characters.
     */
    public void onClick() {
        String content = edit.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.length() >= MAX_LENGTH) {
            Toast.makeText(this, "反馈字数超出限制..", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> headers = new HashMap<>();
        String autoToken = PreferenceHelper.getInstance().getString("autoToken");
        // The header is added only when a token is stored. Without one, the post goes out with no
        // token header.
        if (autoToken != null) {
            headers.put("dpbay-token", autoToken);
        }
        // Disabled so that repeated taps can't send the same feedback again before the answer
        // arrives.
        confirm.setEnabled(false);
        OkHttpUtils.post().url(ApiEndpoints.USER_FEEDBACK_URL).headers(headers).addParams("content", content).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks re-enable confirm, so a failed post can be retried.
                        confirm.setEnabled(true);
                        Toast.makeText(UserFeedbackActivity.this, "反馈失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        confirm.setEnabled(true);
                        // The reply is read as a ResponseState, where state 0 means the feedback
                        // was accepted.
                        ResponseState state = JSON.parseObject(response, ResponseState.class);
                        if (state.getState() == 0) {
                            Toast.makeText(UserFeedbackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(UserFeedbackActivity.this, state.getStateMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Static, so it reaches the activity only through its activity field, which initContent passes
     * in.
     */
    private static class FeedbackTextWatcher implements TextWatcher {
        final UserFeedbackActivity activity;

        FeedbackTextWatcher(UserFeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The confirm text takes the primary color only while there is some feedback text.
            if (s.length() > 0) {
                this.activity.confirm.setTextColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));
            } else {
                this.activity.confirm.setTextColor(this.activity.getResources().getColor(R.color.edit_color));
            }
            // This only warns: text is not trimmed. The toast repeats on every change while the length
            // is 255 or more.
            if (s.length() >= MAX_LENGTH) {
                Toast.makeText(this.activity, "反馈字数超出限制..", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
