package com.lanvilor.tao.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.api.DeviceSigner;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.daoutil.dao.LoginAccessTokenBeanDao;
import com.lanvilor.tao.daoutil.dao.UserInfoBeanDao;
import com.lanvilor.tao.entity.LoginTokenEntity;
import com.lanvilor.tao.entity.ThridLoginEntity;
import com.lanvilor.tao.main.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;
import okhttp3.Call;

/**
 * The phone login: code login (LoginTokenFragment) first, password login beside it, and setting
 * a password after registering by code. The extra loginFlag ("splash", "me", "topic_t" or none)
 * decides where the screen goes once it is done.
 */
public class Login2Activity extends BaseActivity {

    @BindView(R.id.activity_login2)
    FrameLayout activityLogin2;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        registerFragmentLifecycleCallbacks(new FragmentVisibleLogger(this));
        String loginFlag = getIntent().getStringExtra("loginFlag");
        loadRootFragment(R.id.activity_login2, LoginTokenFragment.newInstance(loginFlag));
    }

    /**
     * Keeps a login as the other login screens do: the preferences that mark the session and the
     * single token and user rows, each table cleared first.
     */
    static void saveLogin(ThridLoginEntity entity, String phone) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        preferenceHelper.put("isLogin", true);
        preferenceHelper.put("autoToken", entity.getAutoToken());
        preferenceHelper.put("userId", entity.getUserId());
        preferenceHelper.put("chatName", entity.getChatUserName());
        preferenceHelper.put("chatPwd", entity.getChatPassWord());
        preferenceHelper.put("phone", phone);

        LoginAccessTokenBeanDao loginAccessTokenBeanDao = DBUtil.getLoginAccessTokenBeanDao();
        loginAccessTokenBeanDao.deleteAll();
        loginAccessTokenBeanDao.insert(new LoginAccessTokenBean(null, entity.getAutoToken(), entity.getRequestToken(), phone));
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(entity.getUserId() + "");
        userInfoBean.setPhoneNumber(phone);
        UserInfoBeanDao userInfoBeanDao = DBUtil.getUserInfoBeanDao();
        userInfoBeanDao.deleteAll();
        userInfoBeanDao.insert(userInfoBean);
    }

    /**
     * Leaving the login for the home screen: signs in as a visitor (login-visitor), keeping the
     * visitor's request token in the token row, then opens the home screen whatever the answer.
     * The activity, which a back press may already have closed, starts it and finishes.
     */
    static void visitHome(final Activity activity) {
        String macToken = DeviceSigner.encryptMac(activity);
        if (macToken == null) {
            goHome(activity);
            return;
        }
        OkHttpUtils.post().url(ApiEndpoints.LOGIN_VISITOR_URL).addParams("macToken", macToken).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        goHome(activity);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoginTokenEntity tokenEntity = null;
                        try {
                            tokenEntity = JSON.parseObject(response, LoginTokenEntity.class);
                        } catch (RuntimeException e) {
                            // An unreadable answer leaves the visitor token as it was.
                        }
                        if (tokenEntity != null && tokenEntity.getErrorCode() == 0) {
                            LoginAccessTokenBeanDao loginAccessTokenBeanDao = DBUtil.getLoginAccessTokenBeanDao();
                            loginAccessTokenBeanDao.deleteAll();
                            loginAccessTokenBeanDao.insert(new LoginAccessTokenBean(null, null, tokenEntity.getRequestToken(), ""));
                        }
                        goHome(activity);
                    }
                });
    }

    private static void goHome(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Callback held by Login2Activity. Each onFragmentSupportVisible call logs the fragment's simple class name under
     * the tag "MainActivity".
     */
    private static class FragmentVisibleLogger extends FragmentLifecycleCallbacks {
        final Login2Activity activity;

        FragmentVisibleLogger(Login2Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onFragmentSupportVisible(SupportFragment fragment) {
            Log.i("MainActivity", "onFragmentSupportVisible--->" + fragment.getClass().getSimpleName());
        }

        @Override
        public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
            super.onFragmentCreated(fragment, savedInstanceState);
        }
    }
}
