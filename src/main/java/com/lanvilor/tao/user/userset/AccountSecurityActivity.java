/*
 * Shows the account security screen. initContent sets the toolbar's back action and fills the
 * phone row from the stored "phone" preference, and onClick dispatches by view id. Only the
 * password icon leads to another screen: it opens ModifyPwdActivity with tokenType "2". The phone
 * and e-mail icons only show a not-supported toast.
 */
package com.lanvilor.tao.user.userset;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.login.ModifyPwdActivity;

/**
 * 账户与安全: the login password, which opens the password reset by phone, and the bound phone
 * and e-mail, which are shown and can't be changed here.
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.security_toolbar)
    Toolbar securityToolbar;
    @BindView(R.id.tv_security_pwd)
    TextView tvSecurityPwd;
    @BindView(R.id.iv_security_pwd)
    ImageView ivSecurityPwd;
    @BindView(R.id.tv_security_phone)
    TextView tvSecurityPhone;
    @BindView(R.id.iv_security_phone)
    ImageView ivSecurityPhone;
    @BindView(R.id.tv_security_email)
    TextView tvSecurityEmail;
    @BindView(R.id.iv_security_email)
    ImageView ivSecurityEmail;
    @BindView(R.id.activity_account_security)
    RelativeLayout activityAccountSecurity;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        securityToolbar.setTitle("");
        setSupportActionBar(securityToolbar);
        securityToolbar.setNavigationIcon(R.drawable.activity_back);
        securityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        String phone = PreferenceHelper.getInstance().getString("phone");
        // A missing or empty stored phone is shown as 未绑定.
        tvSecurityPhone.setText(phone == null || phone.isEmpty() ? "未绑定" : phone);
        // The e-mail row always shows 未绑定, and nothing is read for it.
        tvSecurityEmail.setText("未绑定");
    }

    /**
     * Ids other than the three icons, such as the text rows, fall through to default and do
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_security_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class).putExtra("tokenType", "2"));
                break;
            case R.id.iv_security_phone:
            case R.id.iv_security_email:
                Toast.makeText(this, "暂不支持修改", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
