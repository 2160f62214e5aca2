/*
 * Loads the current user's info into a field and sets both toggles from it with showToggle. On
 * each toggle change, the matching field is set to 1 or 0 and the whole bean is written back with
 * insertOrReplace. Both listeners share that one bean, so each save also stores the other toggle's
 * latest value. showToggle is static with package access, so PrivacyActivity reads its own flags
 * the same way.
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
 * 通用: push messages (the user's receiveCoupon setting) and the notification tone
 * (notifyBySound), each 1 when on; a change is kept in the user's row at once.
 */
public class GeneralActivity extends BaseActivity {

    @BindView(R.id.general_toolbar)
    Toolbar generalToolbar;
    @BindView(R.id.tv_general_push_message)
    TextView tvGeneralPushMessage;
    @BindView(R.id.btn_general_push_message)
    ToggleButton btnGeneralPushMessage;
    @BindView(R.id.tv_general_notification_tone)
    TextView tvGeneralNotificationTone;
    @BindView(R.id.btn_general_notification_tone)
    ToggleButton btnGeneralNotificationTone;
    @BindView(R.id.activity_general)
    RelativeLayout activityGeneral;

    private UserInfoBean userInfoBean;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        generalToolbar.setTitle("");
        setSupportActionBar(generalToolbar);
        generalToolbar.setNavigationIcon(R.drawable.activity_back);
        generalToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // The bean is read once here, and after that it changes only through the toggle listeners
        // below.
        userInfoBean = UserInfoActivity.currentUserInfo();
        showToggle(btnGeneralPushMessage, userInfoBean.getReceiveCoupon());
        showToggle(btnGeneralNotificationTone, userInfoBean.getNotifyBySound());
        btnGeneralPushMessage.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // On is stored as 1 and off as 0, which matches what showToggle reads back.
                userInfoBean.setReceiveCoupon(on ? 1 : 0);
                DBUtil.getUserInfoBeanDao().insertOrReplace(userInfoBean);
            }
        });
        btnGeneralNotificationTone.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                userInfoBean.setNotifyBySound(on ? 1 : 0);
                DBUtil.getUserInfoBeanDao().insertOrReplace(userInfoBean);
            }
        });
    }

    /**
     * Only exactly 1 turns the toggle on; null, 0 or any other number, such as 2, shows it off.
     * The null test comes first because unboxing a null Integer throws a NullPointerException.
     */
    static void showToggle(ToggleButton toggle, Integer value) {
        if (value != null && value == 1) {
            toggle.setToggleOn();
        } else {
            toggle.setToggleOff();
        }
    }
}
