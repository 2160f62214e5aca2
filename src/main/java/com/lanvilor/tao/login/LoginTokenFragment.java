/*
 * Verification-code login screen with social login buttons. Two watchers share phoneValid and
 * tokenValid, so the login button is enabled only for an 11-character phone plus a 4-character
 * code. The get-code button also depends on canResend, which the 60-second countDownTimer clears
 * and restores. Login posts a DeviceSigner token to the phone-login endpoint and on state 3
 * reposts it to the register endpoint, then either navigates by flag or moves to SetPwdFragment.
 * Social buttons check that the client app is installed and report to authListener, which maps
 * platform fields and revokes the authorization.
 */
package com.lanvilor.tao.login;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.ThridLoginEntity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.api.DeviceSigner;
import com.lanvilor.tao.util.AppInstallChecker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

@NBSInstrumented
public class LoginTokenFragment extends BaseFragment
{
    @BindView(R.id.tv_login_wechat)
    TextView tvLoginWechat;
    @BindView(R.id.tv_login_sina)
    TextView tvLoginSina;
    @BindView(R.id.tv_login_qq)
    TextView tvLoginQq;
    @BindView(R.id.activity_login_token)
    RelativeLayout activityLoginToken;
    /**
     * Launch origin, read from loginFlag in onCreateView with "default" as fallback. It steers
     * back, cancel and post-login navigation.
     */
    String flag;
    @BindView(R.id.iv_logintoken_phone)
    ImageView ivLogintokenPhone;
    @BindView(R.id.et_logintoken_phone)
    AppCompatEditText etLogintokenPhone;
    @BindView(R.id.rl_login_get_token)
    RelativeLayout rlLoginGetToken;
    @BindView(R.id.tv_logintoken_token)
    TextView tvLogintokenToken;
    @BindView(R.id.rl_logintoken)
    RelativeLayout rlLogintoken;
    /**
     * Written by PhoneTextWatcher and read by TokenTextWatcher, so each watcher can judge the
     * login button without re-checking the other field.
     */
    boolean phoneValid = false;
    /**
     * Written by TokenTextWatcher and read by PhoneTextWatcher, mirroring phoneValid.
     */
    boolean tokenValid = false;
    /**
     * Set false on each countdown tick and true in onFinish. PhoneTextWatcher checks it, so typing
     * a valid phone mid-countdown does not re-enable the get-code button.
     */
    boolean canResend = true;
    @BindView(R.id.iv_logintoken_token)
    ImageView ivLogintokenToken;
    @BindView(R.id.et_logintoken_token)
    AppCompatEditText etLogintokenToken;
    @BindView(R.id.iv_logintoken_cancel)
    ImageView ivLogintokenCancel;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.tv_logintoken_next)
    TextView tvLogintokenNext;
    private View rootView;

    public static LoginTokenFragment newInstance(String loginFlag)
    {
        Bundle args = new Bundle();
        args.putString("loginFlag", loginFlag);
        LoginTokenFragment fragment = new LoginTokenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the same flag routing as the password screen's back handler, with openHome for
     * "splash", but returns false in every case.
     */
    @Override
    public boolean onBackPressedSupport()
    {
        switch (flag)
        {
            case "me":
                AppManager.getInstance().finishAllActivity();
                startActivity(new Intent(getContext(), MainActivity.class));
                break;
            case "splash":
                openHome();
                break;
            default:
                AppManager.getInstance().finishActivity(Login2Activity.class);
                break;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_login_token, container, false);
        ButterKnife.bind(this, rootView);
        flag = getArguments().getString("loginFlag", "default");
        // Both buttons start disabled. Only the two watchers and the countdown's onFinish ever
        // enable them.
        rlLoginGetToken.setEnabled(false);
        rlLogintoken.setEnabled(false);
        etLogintokenPhone.addTextChangedListener(new PhoneTextWatcher());
        etLogintokenToken.addTextChangedListener(new TokenTextWatcher());
        return rootView;
    }

    private class TokenTextWatcher implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Exactly 4 untrimmed characters count as a code. For example, "123" keeps the button
            // off, while "1234" turns it on if phoneValid is also true.
            tokenValid = (etLogintokenToken.getText().length()) == 4;
            if (tokenValid && phoneValid)
            {
                rlLogintoken.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
                rlLogintoken.setEnabled(true);
            } else
            {
                rlLogintoken.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                rlLogintoken.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }

    private class PhoneTextWatcher implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // phoneValid is refreshed before either button is judged; tokenValid keeps whatever
            // TokenTextWatcher last stored.
            phoneValid = (etLogintokenPhone.getText().length()) == 11;
            //判断手机号码,决定获取验证码按钮是否可点击以及背景设置
            if (phoneValid)
            {
                // While canResend is false, a valid phone leaves the get-code button as onTick set
                // it.
                if (canResend)
                {
                    rlLoginGetToken.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
                    rlLoginGetToken.setEnabled(true);
                }
                // When tokenValid is false nothing changes here. The login button then stays
                // disabled, because the token watcher and the invalid-phone branch are the only
                // code that last touched it in that state.
                if (tokenValid)
                {
                    rlLogintoken.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
                    rlLogintoken.setEnabled(true);
                }
            } else
            {
                // An invalid phone disables both buttons even mid-countdown. onFinish later
                // re-enables the get-code button without checking the phone.
                rlLoginGetToken.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                rlLoginGetToken.setEnabled(false);
                rlLogintoken.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                rlLogintoken.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }

    @OnClick({R.id.rl_login_get_token, R.id.rl_logintoken, R.id.tv_login_wechat, R.id.tv_login_sina, R.id.tv_login_qq, R.id.tv_password_login, R.id.iv_logintoken_cancel})
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId())
        {
            case R.id.rl_login_get_token:
                // The countdown starts only for an 11-character phone, and validatePhone repeats
                // that check and toasts on failure. The timer starts before the request, so it
                // keeps running even if the request fails.
                if (getPhone() != null)
                    countDownTimer.start();
                validatePhone();
                break;
            case R.id.rl_logintoken:
                attemptLogin();
                break;
            case R.id.tv_login_wechat:
                // Each social button first checks that the platform's client package is installed.
                // Only then is UMShareAPI.getPlatformInfo called, reporting to authListener;
                // otherwise a not-installed toast appears.
                if (AppInstallChecker.isAppInstalled("com.tencent.mm", getContext()))
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                else
                    Toast.makeText(getContext(),"未安装微信,请使用其他方式登录",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_login_sina:
                if (AppInstallChecker.isAppInstalled("com.sina.weibo", getContext()))
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, authListener);
                else
                    Toast.makeText(getContext(),"未安装微博,请使用其他方式登录",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_login_qq:
                if (AppInstallChecker.isAppInstalled("com.tencent.mobileqq", getContext()))
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                else
                    Toast.makeText(getContext(),"未安装QQ,请使用其他方式登录",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_password_login:
                replaceFragment(LoginPwdFragment.newInstance(flag),false);
                break;
            case R.id.iv_logintoken_cancel:
                // Routes the same way as cancel on the password screen: "topic_t" only closes
                // Login2Activity, and the default case also restarts MainActivity.
                switch (flag)
                {
                    case "topic_t":
                        AppManager.getInstance().finishActivity(Login2Activity.class);
                        break;
                    case "me":
                        AppManager.getInstance().finishAllActivity();
                        startActivity(new Intent(getContext(), MainActivity.class));
                        break;
                    case "splash":
                        openHome();
                        break;
                    default:
                        AppManager.getInstance().finishActivity(Login2Activity.class);
                        startActivity(new Intent(getContext(), MainActivity.class));
                        break;
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void handleThirdPartyLogin(String unionId, String nickName, String avatarId, String gender, String openType)
    {
    }

    /**
     * 根据启动flag跳转不同activity
     */
    private void navigateByFlag( boolean isLogin)
    {
        // Post-login routing. "me" clears the stack and opens MainActivity on currentTab 4,
        // "splash" opens MainActivity and then finishes the current activity, and other flags
        // close Login2Activity.
        switch (flag)
        {
            case "me":
                AppManager.getInstance().finishAllActivity();
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("currentTab", 4);
                startActivity(intent);
                break;
            case "splash":
                startActivity(new Intent(getContext(), MainActivity.class));
                AppManager.getInstance().finishCurrentActivity();
                break;
            default:
                AppManager.getInstance().finishActivity(Login2Activity.class);
                break;
        }

    }

    private void openHome()
    {
        Login2Activity.visitHome(_mActivity);
    }

    /**
     * The timer is created with the fragment: 60 000 ms in total, ticking every 1000 ms. Each tick
     * disables the get-code button and shows whole seconds left by integer division, e.g. 45300 ms
     * shows "45秒后重发".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            rlLoginGetToken.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
            rlLoginGetToken.setEnabled(false);
            tvLogintokenToken.setText(millisUntilFinished / 1000 + "秒后重发");
            canResend = false;
        }

        @Override
        public void onFinish()
        {
            // Restores the get-code button, its label and canResend once the 60 seconds are up.
            rlLoginGetToken.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
            rlLoginGetToken.setEnabled(true);
            tvLogintokenToken.setText("发送验证码");
            canResend = true;
        }
    };

    private void attemptLogin()
    {
        //获取手机号和验证码
        String mobile = getPhone();
        String token = getToken();
        if (mobile != null && token != null)
        {
            // Unlike the password screen, this signs phone and code with encryptWithDeviceInfo. A
            // null result sends nothing and shows nothing.
            final String loginToken = DeviceSigner.encryptWithDeviceInfo(getContext(), mobile, token);
            if (loginToken != null)
            {
                // login-byphone answers 0 for a known phone and 3 for a phone with no account yet,
                // which is then registered with the same code and asked for a password.
                postLogin(ApiEndpoints.LOGIN_BY_PHONE_URL, loginToken, mobile, token);
            }
        } else
        {
            Toast.makeText(getContext(),"请手机号或验证码是否输入正确",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts loginToken to url and branches on the parsed state, with url doubling as the mode. If
     * it equals REGISTER_PHONE_URL, this is a registration, so success opens SetPwdFragment with
     * phone, code and flag; otherwise success navigates by flag.
     */
    private void postLogin(final String url, final String loginToken, final String mobile, final String token)
    {
        OkHttpUtils.post().url(url).addParams("loginToken", loginToken).build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                Toast.makeText(_mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id)
            {
                ThridLoginEntity entity = JSON.parseObject(response, ThridLoginEntity.class);
                if (entity.getState() == 0)
                {
                    // The entity is saved before either branch, so a newly registered account is
                    // stored before any password is set.
                    Login2Activity.saveLogin(entity, mobile);
                    if (url.equals(ApiEndpoints.REGISTER_PHONE_URL))
                    {
                        Toast.makeText(_mActivity, "注册成功", Toast.LENGTH_SHORT).show();
                        replaceFragment(SetPwdFragment.newInstance(mobile, token, flag), false);
                    } else
                    {
                        Toast.makeText(_mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                        navigateByFlag(true);
                    }
                } else if (entity.getState() == 3 && url.equals(ApiEndpoints.LOGIN_BY_PHONE_URL))
                {
                    postLogin(ApiEndpoints.REGISTER_PHONE_URL, loginToken, mobile, token);
                } else
                {
                    Toast.makeText(_mActivity, entity.getStateMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks REGISTER_RANDOM_URL to send a code to the trimmed phone. State 0 shows the success
     * toast and any other state shows the server's stateMsg. A network failure only toasts and
     * does not stop the countdown.
     */
    private void validatePhone()
    {
        String mobile = getPhone();
        if (mobile == null)
        {
            Toast.makeText(getContext(),"请检查手机号是否正确",Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.post().url(ApiEndpoints.REGISTER_RANDOM_URL).addParams("phone", mobile).build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        Toast.makeText(_mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        ResponseState state = JSON.parseObject(response, ResponseState.class);
                        Toast.makeText(_mActivity, state.getState() == 0 ? "获取验证码成功" : state.getStateMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private String getPhone()
    {
        // Same rule as the password screen: the trimmed text must be exactly 11 characters,
        // otherwise null.
        String mobile = etLogintokenPhone.getText().toString().trim();
        if (mobile.length() != 11)
        {
            return null;
        }
        return mobile;
    }

    /**
     * 获取验证码,判断是否为合法验证码
     */
    private String getToken()
    {
        // The trimmed code must be exactly 4 characters; "12345" or an empty field gives null.
        String token = etLogintokenToken.getText().toString().trim();
        if (token.length() != 4)
        {
            return null;
        }
        return token;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching the views of a destroyed
        // fragment.
        countDownTimer.cancel();
        // Releases the UMShareAPI instance obtained for this context.
        UMShareAPI.get(getContext()).release();
    }

    UMAuthListener authListener = new UMAuthListener()
    {
        /**
         * @param platform  platform
         * @param action    action
         * @param map data
         * @desc 授权成功的回调
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map)
        {
            String nickName = null;        //昵称
            String openId = null;               //openid
            String token = null;               //token
            String gender = null;         //性别
            String openType = null;
            // Platforms name the user id differently: QQ and WEIXIN use "openid" and SINA uses
            // "id", while name, accessToken and gender share keys. openType is "1" for QQ, "2" for
            // SINA and "3" for WEIXIN; any other platform leaves every value null.
            switch (platform)
            {
                case QQ:
                    openId = map.get("openid");
                    nickName = map.get("name");
                    token = map.get("accessToken");
                    gender = map.get("gender");
                    openType = "1";
                    break;
                case SINA:
                    openId = map.get("id");
                    nickName = map.get("name");
                    token = map.get("accessToken");
                    gender = map.get("gender");
                    openType = "2";
                    break;
                 case WEIXIN:
                    openId = map.get("openid");
                    nickName = map.get("name");
                    token = map.get("accessToken");
                    gender = map.get("gender");
                    openType = "3";
                    break;
                default:
            }
            handleThirdPartyLogin(openId, nickName, token, gender, openType);

            //删除授权
            UMShareAPI.get(getContext()).deleteOauth(getActivity(), platform, new UMAuthListener()
            {
                // The revocation listener ignores every outcome, so a failed revoke passes
                // silently.
                @Override
                public void onStart(SHARE_MEDIA share_media)
                {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map)
                {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable)
                {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i)
                {

                }
            });
        }

        /**
         * @param platform platform
         * @param action   action
         * @param t        error
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t)
        {
            Toast.makeText(getContext(),"授权失败",Toast.LENGTH_SHORT).show();
        }

        /**
         * @param platform platform
         * @param action   action
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action)
        {
            Toast.makeText(getContext(),"授权取消",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media)
        {

        }
    };
}
