/*
 * Builds the settings screen: two list views fed by fixed string arrays, with each row click
 * chosen by its position, and a logout action that shows only while the "isLogin" preference is
 * true. Logout clears the session's preference keys and both DAO tables, asks AppManager to finish
 * the screens it tracks, and then starts MainActivity. Because BaseActivity registers every screen
 * with AppManager, this screen is finished too.
 */
package com.lanvilor.tao.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.deeplibrary.MyListView;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.userset.AccountSecurityActivity;
import com.lanvilor.tao.user.userset.GeneralActivity;
import com.lanvilor.tao.user.userset.PersonInfoRuleActivity;
import com.lanvilor.tao.user.userset.PrivacyActivity;
import com.lanvilor.tao.user.userset.UserInfoActivity;
import com.lanvilor.tao.util.AppUpdater;

/**
 * Settings: the account screens in the first list, the image rules and the update check in the
 * second, and logout, which forgets the login and starts the app afresh on its home tab.
 */
public class SettingActivity extends BaseActivity {

    private static final String[] FIRST_ITEMS = {"个人资料", "账户与安全", "隐私", "黑名单", "通用"};
    /**
     * This array runs parallel to FIRST_ITEMS: the row at index i opens the screen at index i.
     * Both arrays must change together and in the same order, or a row opens the wrong screen or
     * indexes past the end and throws.
     */
    private static final Class<?>[] FIRST_SCREENS = {UserInfoActivity.class, AccountSecurityActivity.class,
            PrivacyActivity.class, com.lanvilor.tao.community.weibocollection.blackname.BlackActivity.class, GeneralActivity.class};
    private static final String[] SECOND_ITEMS = {"社区图片规则", "检查更新"};

    @BindView(R.id.setting_toolbar)
    Toolbar settingToolbar;
    @BindView(R.id.lv_set_one)
    MyListView lvSetOne;
    @BindView(R.id.lv_set_two)
    MyListView lvSetTwo;
    @BindView(R.id.activity_setting)
    RelativeLayout activitySetting;
    @BindView(R.id.tv_setting_logout)
    TextView tvSettingLogout;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        settingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // This ArrayAdapter constructor takes a layout resource with no field id, so item_setting
        // must be a TextView that receives each string.
        lvSetOne.setAdapter(new ArrayAdapter<>(this, R.layout.item_setting, FIRST_ITEMS));
        lvSetOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(SettingActivity.this, FIRST_SCREENS[position]));
            }
        });
        // Unlike the first list, these rows have no class array; the click handler below maps
        // positions to actions.
        lvSetTwo.setAdapter(new ArrayAdapter<>(this, R.layout.item_setting, SECOND_ITEMS));
        lvSetTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the image-rules row; every other position, here only 1, starts an
                // update check.
                if (position == 0) {
                    startActivity(new Intent(SettingActivity.this, PersonInfoRuleActivity.class));
                } else {
                    new AppUpdater(SettingActivity.this).checkUpdate();
                }
            }
        });
        // Visibility is read once at creation and is not refreshed while the screen stays open.
        tvSettingLogout.setVisibility(PreferenceHelper.getInstance().getBoolean("isLogin") ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_setting_logout)
    public void onClick() {
        PreferenceHelper.getInstance().putBoolean("isLogin", false);
        // What a login keeps goes with it: the session's preferences and its token and user rows.
        for (String key : new String[]{"autoToken", "userId", "chatName", "chatPwd", "phone"}) {
            PreferenceHelper.getInstance().remove(key);
        }
        // deleteAll empties both tables, so every stored token row and user row goes, not only the
        // current user's.
        DBUtil.getLoginAccessTokenBeanDao().deleteAll();
        DBUtil.getUserInfoBeanDao().deleteAll();
        // MainActivity is started only after the tracked screens are asked to finish, so no
        // earlier screen stays behind it.
        AppManager.getInstance().finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
    }
}
