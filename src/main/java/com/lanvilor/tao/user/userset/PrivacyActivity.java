/*
 * Loads the current user's info, shows the two find-me flags with GeneralActivity.showToggle, and
 * on each toggle change sets the matching field and saves the whole bean with insertOrReplace. As
 * in GeneralActivity, only a stored 1 shows a toggle as on. Both listeners edit and save the same
 * bean, so each save also carries the other flag's latest value.
 */
package com.lanvilor.tao.user.userset;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.zcw.togglebutton.ToggleButton;

/**
 * 隐私: whether others may find the user by account name (findmeByNickname) and by phone
 * (findmeByPhone), each 1 when on; a change is kept in the user's row at once.
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.privacy_toolbar)
    Toolbar privacyToolbar;
    @BindView(R.id.tv_privacy_account)
    TextView tvPrivacyAccount;
    @BindView(R.id.btn_privacy_account)
    ToggleButton btnPrivacyAccount;
    @BindView(R.id.tv_privacy_phone)
    TextView tvPrivacyPhone;
    @BindView(R.id.btn_privacy_phone)
    ToggleButton btnPrivacyPhone;
    @BindView(R.id.activity_privacy)
    RelativeLayout activityPrivacy;

    private UserInfoBean userInfoBean;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        privacyToolbar.setTitle("");
        setSupportActionBar(privacyToolbar);
        privacyToolbar.setNavigationIcon(R.drawable.activity_back);
        privacyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // Read once when the screen opens and not reloaded while it stays open.
        userInfoBean = UserInfoActivity.currentUserInfo();
        GeneralActivity.showToggle(btnPrivacyAccount, userInfoBean.getFindmeByNickname());
        GeneralActivity.showToggle(btnPrivacyPhone, userInfoBean.getFindmeByPhone());
        btnPrivacyAccount.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // On maps to 1 and off to 0, the values showToggle expects.
                userInfoBean.setFindmeByNickname(on ? 1 : 0);
                DBUtil.getUserInfoBeanDao().insertOrReplace(userInfoBean);
            }
        });
        btnPrivacyPhone.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                userInfoBean.setFindmeByPhone(on ? 1 : 0);
                DBUtil.getUserInfoBeanDao().insertOrReplace(userInfoBean);
            }
        });
    }
}
