/*
 * Logs a user in with a phone number and a four-character SMS code. Two text watchers keep the
 * phoneValid and codeValid flags up to date and enable the get-code and login buttons from them. A
 * 60-second countdown starts after each code request and sets canResend to false, which keeps the
 * get-code button off until the countdown finishes. A successful login stores the server's tokens
 * and user id in preferences and in two local tables, closes this fragment, and then chooses the
 * next screen from the loginFlag argument passed to newInstance. fetchUserSettings sends a
 * separate settings request; on success it replaces the stored user row and runs the same
 * close-and-navigate step.
 */
package com.lanvilor.tao.user.login.fragment;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.daoutil.dao.LoginAccessTokenBeanDao;
import com.lanvilor.tao.daoutil.dao.UserInfoBeanDao;
import com.lanvilor.tao.ec.logistics.net.ApiClient;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.ThridLoginEntity;
import com.lanvilor.tao.entity.UserInfoEntity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.user.login.MobileLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

import rx.Subscriber;

@NBSInstrumented
public class MobileLoginFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.mobile_login_phone_rv)
    RelativeLayout mMobileLoginPhoneRv;
    @BindView(R.id.et_logintoken_mobile)
    AppCompatEditText mEtLogintokenMobile;
    @BindView(R.id.mobile_login_shanchu)
    ImageView mMobileLoginNext;
    @BindView(R.id.mobile_login_nation_rv)
    RelativeLayout mMobileLoginNationRv;
    @BindView(R.id.et_logintoken_mobile_code)
    AppCompatEditText mEtLogintokenMobileCode;
    @BindView(R.id.tv_logintoken_token_mobile)
    TextView mTvLogintokenTokenMobile;
    @BindView(R.id.rl_login_get_token_mobile)
    RelativeLayout mRlLoginGetTokenMobile;
    @BindView(R.id.mobile_login_ok)
    TextView mMobileLoginOk;
    @BindView(R.id.mobile_login_toolbar)
    android.support.v7.widget.Toolbar mMobileLoginToolbar;
    @BindView(R.id.tv_mobile_title)
    TextView mTvMobileTitle;
    /**
     * Set by PhoneTextWatcher when the raw phone text is 11 characters long, and read by both
     * watchers to decide whether login is enabled.
     */
    boolean phoneValid = false;
    /**
     * Set by CodeTextWatcher when the raw code text is exactly 4 characters long.
     */
    boolean codeValid = false;
    /**
     * False while the countdown runs, so that typing in the phone field does not re-enable the
     * get-code button early.
     */
    boolean canResend = true;

    private String loginFlag;
    private boolean loginPending = false;

    /**
     * The flag is read back in onCreate and steers navigateAfterLogin toward "splash", "me" or the
     * default branch.
     */
    public static MobileLoginFragment newInstance(String from) {
        MobileLoginFragment fragment = new MobileLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loginFlag", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only if arguments were set, as newInstance does. A missing
        // flag becomes empty so the equals calls in navigateAfterLogin never see null.
        loginFlag = getArguments().getString("loginFlag");
        if (loginFlag == null) {
            loginFlag = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife then fills the @BindView fields from this root so
        // they are ready when onLazyInitView uses them.
        View mRootView = View.inflate(getContext(), R.layout.activity_mobile_login_v2, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initToolbar();
        initListeners();
        // 获取验证码按钮不可用
        mRlLoginGetTokenMobile.setEnabled(false);
        // 登录按钮不可用
        mMobileLoginOk.setEnabled(false);
        // 注册监听事件
        mEtLogintokenMobile.addTextChangedListener(new PhoneTextWatcher());
        // The watchers are registered after both buttons are disabled, so the disabled state holds
        // until the first edit of either field.
        mEtLogintokenMobileCode.addTextChangedListener(new CodeTextWatcher());
    }

    private void initToolbar() {
        mMobileLoginToolbar.setNavigationIcon(R.drawable.activity_back);
        mMobileLoginToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The back arrow finishes the whole host activity, not just this fragment.
                getActivity().finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initListeners() {
        mRlLoginGetTokenMobile.setOnClickListener(this);
        mMobileLoginOk.setOnClickListener(this);
        mMobileLoginNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Clearing the text fires PhoneTextWatcher, which hides this icon and disables both
            // buttons.
            case R.id.mobile_login_shanchu:
                mEtLogintokenMobile.setText("");
                break;
            case R.id.rl_login_get_token_mobile:// 获取验证码
                String phone = getPhoneInput();
                // Accepts 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For
                // example, "13812345678" passes, "12812345678" fails at the second digit, and a
                // 10-digit number fails on length.
                Pattern pattern = Pattern.compile("^[1][3-9][0-9]{9}$");  //正则判断
                boolean matcher = pattern.matcher(phone).matches();
                if (matcher) {//验证通过，发送验证码
                    sendSmsCode(phone);
                    // The countdown starts as soon as the request is sent, whether or not the
                    // request later succeeds, and its ticks keep this button disabled.
                    countDownTimer.start();//启动定时器
                } else {
                    Toast.makeText(getContext(), "请检查手机号是否正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mobile_login_ok: // 登录
                login();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void login() {
        final String phone = getPhoneInput();
        final String code = getCodeInput();
        // getPhoneInput returns a trimmed string, so the check that can fail here is the code:
        // getCodeInput gives null unless the code has exactly 4 characters. The phone is not
        // matched against the pattern at this point.
        if (null != phone && null != code) {//验证通过
            Subscriber loginSubscribe = new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Network or mapping errors end here with a generic toast; the button state is
                    // left unchanged, so the user can try again.
                    e.printStackTrace();
                    Toast.makeText(getContext(), "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Object o) {
                    // The emitted object is cast to ThridLoginEntity, so any other emitted type
                    // throws ClassCastException at this point.
                    handleLoginResult((ThridLoginEntity) o);
                }
                public void handleLoginResult(ThridLoginEntity lj) {
                    // State 0 means success and 1 shows the server's message. Any other state is
                    // ignored without feedback.
                    if (lj.getState() == 0) {
                        //做登录成功的操作
                        PreferenceHelper sharedPreferenceUtil = PreferenceHelper.getInstance();
                        // Preferences are written before the database rows. The stored phone is
                        // the trimmed input, not a value from the server.
                        sharedPreferenceUtil.put("isLogin", true);//是否已经登入
                        sharedPreferenceUtil.put("autoToken", lj.getAutoToken());//自动登入的TOKEN
                        sharedPreferenceUtil.put("userId", lj.getUserId());//用户ID
                        sharedPreferenceUtil.put("chatName", lj.getChatUserName());//聊天用户名
                        sharedPreferenceUtil.put("chatPwd", lj.getChatPassWord());//聊天密码
                        sharedPreferenceUtil.put("phone", phone);

                        Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();

                        LoginAccessTokenBean bean = new LoginAccessTokenBean(null, lj.getAutoToken(), lj.getRequestToken(), phone);
                        LoginAccessTokenBeanDao loginAccessTokenBeanDao = DBUtil.getLoginAccessTokenBeanDao();
                        // Calling deleteAll before insert leaves this table with only the new
                        // token row, which the unique() query in fetchUserSettings relies on.
                        loginAccessTokenBeanDao.deleteAll();
                        loginAccessTokenBeanDao.insert(bean);

                        UserInfoBeanDao userInfoBeanDao = DBUtil.getUserInfoBeanDao();
                        UserInfoBean userInfoBean = new UserInfoBean();
                        // Only the user id is known at this point, so the other fields of the
                        // stored row stay unset until buildUserInfoBean replaces the row.
                        userInfoBean.setUserId(lj.getUserId() + "");
                        userInfoBeanDao.deleteAll();
                        userInfoBeanDao.insert(userInfoBean);

                        // Runs the back step first; navigateAfterLogin then finishes activities or
                        // starts new ones.
                        onBackPressedSupport();
                        navigateAfterLogin();

                    } else if (lj.getState() == 1) {
                        Toast.makeText(getContext(), lj.getStateMsg() + "", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // The result arrives later through loginSubscribe, and no other state is changed while
            // the request is in flight.
            ApiClient.getInstance().mobileLogin(loginSubscribe, phone, code, "android");
        } else {
            Toast.makeText(getContext(), "请检查手机号或验证码是否输入正确", Toast.LENGTH_SHORT).show();
        }
    }

    // 定时器
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks arrive about once per second over 60 000 ms; integer division turns a
            // remaining time such as 45300 ms into the label "45".
            mRlLoginGetTokenMobile.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
            mRlLoginGetTokenMobile.setEnabled(false);
            mTvLogintokenTokenMobile.setText(millisUntilFinished / 1000 + "秒后重发");//设置获取验证码按钮的内容
            // Setting this on every tick keeps PhoneTextWatcher from enabling the button during
            // the countdown.
            canResend = false;
        }

        @Override
        public void onFinish() {
            // After 60 seconds the button and its label come back, and later typing may enable the
            // button again.
            mRlLoginGetTokenMobile.setEnabled(true);
            mTvLogintokenTokenMobile.setText("发送验证码");
            canResend = true;

        }
    };

    /**
     * 发送验证码
     */
    private void sendSmsCode(String phone) {
        // A failure is only printed and a success only shows a toast; the countdown already
        // running is unaffected either way.
        Subscriber smsCodeSubscriber = new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                handleSmsResult((ResponseState) o);
            }

            public void handleSmsResult(com.lanvilor.tao.entity.ResponseState data) {
                System.out.println("s==" + data);
                // Only state 0 produces feedback; any other state is silent.
                if (data.getState() == 0) {
                    Toast.makeText(getContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Called only from onClick, after the phone has passed the pattern check.
        ApiClient.getInstance().getVerifyCode(smsCodeSubscriber, phone, 2);
    }

    private String getPhoneInput() {
        // Never null: an empty field gives an empty string, which the pattern in onClick rejects.
        return mEtLogintokenMobile.getText().toString().trim();
    }

    private String getCodeInput() {
        String code = mEtLogintokenMobileCode.getText().toString().trim();
        // Length is checked after trimming: " 1234 " gives "1234", while "123" and "12345" give
        // null.
        if (code.length() != 4) {
            return null;
        } else {
            return code;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer touch views after the fragment is destroyed.
        countDownTimer.cancel();
        UMShareAPI.get(getContext()).release();
    }


    private class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the raw length rather than the trimmed input, so "1381234567 " with a trailing
            // space counts as 11 characters.
            phoneValid = 11 == mEtLogintokenMobile.getText().length() ? true : false;
            if (mEtLogintokenMobile.getText().length() > 0) {
                mMobileLoginNext.setVisibility(View.VISIBLE);
                // The label colour shows whether the number has reached 11 characters.
                mTvLogintokenTokenMobile.setTextColor(phoneValid == true ? getContext().getResources().getColor(R.color.waredetail_bijia_price_color_first) : getContext().getResources().getColor(R.color.onekeydeleteET));
                // Outside a countdown, any non-empty number enables get-code; the full pattern is
                // checked only on click.
                if (canResend) {
                    mRlLoginGetTokenMobile.setEnabled(true);
                }
                // Recomputes the login button from both flags, so shortening a valid phone
                // disables login even when the code is complete.
                if (codeValid && phoneValid) {
                    mMobileLoginOk.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
                    mMobileLoginOk.setEnabled(true);
                } else {
                    mMobileLoginOk.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                    mMobileLoginOk.setEnabled(false);
                }

            } else {
                // Empty input disables both buttons even during a countdown; onFinish re-enables
                // get-code afterwards.
                mMobileLoginNext.setVisibility(View.INVISIBLE);
                mRlLoginGetTokenMobile.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                mRlLoginGetTokenMobile.setEnabled(false);

                mMobileLoginOk.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                mMobileLoginOk.setEnabled(false);

            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class CodeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the raw length, so a code padded with spaces keeps login disabled even though
            // getCodeInput would trim it.
            codeValid = 4 == mEtLogintokenMobileCode.getText().length() ? true : false;
            if (codeValid && phoneValid) {
                mMobileLoginOk.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
                mMobileLoginOk.setEnabled(true);
            } else {
                mMobileLoginOk.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                mMobileLoginOk.setEnabled(false);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void navigateAfterLogin() {
        // "splash": open the main screen and finish only the current activity.
        if (loginFlag.equals("splash")) {
            startActivity(new Intent(getContext(), MainActivity.class));
            AppManager.getInstance().finishCurrentActivity();
        } else if (loginFlag.equals("me")) {//me来的
            // "me": finish every activity first, then start the main screen with the tab and
            // login-type extras.
            AppManager.getInstance().finishAllActivity();

            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("currentTab", 4);
            intent.putExtra("loginType", 2);
            startActivity(intent);


        } else {
            // Any other flag, including the empty default, closes only the two login activities.
            AppManager.getInstance().finishActivity(LoginActivity.class);
            AppManager.getInstance().finishActivity(MobileLoginActivity.class);
        }
    }

    /**
     * Sends requestToken in the dpbay-token header, but only when a stored auto token exists;
     * otherwise it returns null without making a request.
     */
    public UserInfoBean fetchUserSettings(String requestToken) {
        // The one-element array lets the anonymous callback assign a result, because locals it
        // captures must be effectively final. The method returns whatever the slot holds when
        // execute returns.
        final UserInfoBean[] userInfoBean = new UserInfoBean[1];

        LoginAccessTokenBeanDao loginAccessTokenBeanDao = DBUtil.getLoginAccessTokenBeanDao();
        // unique() expects at most one row, which login maintains by clearing the table before
        // each insert.
        LoginAccessTokenBean loginAccessTokenBean = loginAccessTokenBeanDao.queryBuilder().build().unique();
        String autoToken = loginAccessTokenBean == null ? null : loginAccessTokenBean.getAutoToken();
        // 不输出令牌本身
        System.out.println("autotoken==" + (autoToken == null ? "null" : "***"));
        if (autoToken != null) {
            Map headers = new HashMap<String, String>();
            headers.put("dpbay-token", requestToken);

            OkHttpUtils
                    .post()
                    .url(ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/getUserSettings")
                    .headers(headers)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(String response, int id) {
                            System.out.println("getUserSettings====" + response);
                            UserInfoEntity userInfoEntity = JSON.parseObject(response, UserInfoEntity.class);
                            // Only state 0 stores the settings and navigates; any other state is
                            // ignored.
                            if (userInfoEntity.getState() == 0) {
                                userInfoBean[0] = buildUserInfoBean(userInfoEntity);
                                onBackPressedSupport();
                                navigateAfterLogin();
                            }
                        }

                    });
            return userInfoBean[0];
        }
        return null;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true after delegating, so the back press counts as handled.
        _mActivity.onBackPressedSupport();
        return true;
    }

    /**
     * Copies the server fields onto a new bean and replaces the stored user row with it. Sex 1
     * maps to "男"; any other value, such as 0 or 2, maps to "女".
     */
    private static UserInfoBean buildUserInfoBean(UserInfoEntity userInfoEntity) {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(userInfoEntity.getUserId() + "");
        userInfoBean.setHeader(userInfoEntity.getIcon());
        userInfoBean.setName(userInfoEntity.getNickname());
        userInfoBean.setSex(userInfoEntity.getSex() == 1 ? "男" : "女");
        userInfoBean.setDesc(userInfoEntity.getProfile());
        userInfoBean.setReceiveCoupon(userInfoEntity.getReceiveSalesMsg());
        userInfoBean.setNotifyByShake(userInfoEntity.getNotifyByShake());
        userInfoBean.setNotifyBySound(userInfoEntity.getNotifyBySound());
        userInfoBean.setFindmeByNickname(userInfoEntity.getFindmeByNickname());
        userInfoBean.setFindmeByPhone(userInfoEntity.getFindmeByPhone());
        UserInfoBeanDao userInfoBeanDao = DBUtil.getUserInfoBeanDao();

        // Clearing first leaves a single user row, the same rule login follows.
        userInfoBeanDao.deleteAll();
        userInfoBeanDao.insert(userInfoBean);
        return userInfoBean;
    }


}
