/*
 * Edits one description for its caller. The text passed as extra "desc" fills the field, with the
 * cursor at its end. onClick returns the trimmed text as extra "desc" with RESULT_OK, then
 * finishes. Going back returns no RESULT_OK, which UserInfoActivity treats as no change.
 */
package com.lanvilor.tao.user.userset;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;

/**
 * Edits the user's description: opened with extra "desc", it hands the edited text back as
 * "desc" when confirmed.
 */
public class UserInfoDescActivity extends BaseActivity {

    @BindView(R.id.tv_user_info_edit_confirm)
    TextView confirm;
    @BindView(R.id.user_info_desc_toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_user_info_edit)
    AppCompatEditText edit;
    @BindView(R.id.activity_user_info_desc)
    RelativeLayout activityUserInfoDesc;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_user_info_desc);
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
        String desc = getIntent().getStringExtra("desc");
        if (desc != null) {
            edit.setText(desc);
            // Puts the cursor after the last character, so typing continues the existing text.
            edit.setSelection(desc.length());
        }
    }

    public void onClick() {
        // Trimmed, so input of only whitespace comes back as an empty string.
        setResult(RESULT_OK, new Intent().putExtra("desc", edit.getText().toString().trim()));
        finish();
    }
}
