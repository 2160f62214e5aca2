/*
 * Password login screen. The user enters an 11-character phone and a password of at least 8
 * characters, and the login button is enabled only while both lengths fit. A click signs the pair
 * with DeviceSigner and posts it to the login endpoint. A state-0 response is stored through
 * Login2Activity.saveLogin before navigating. The loginFlag argument, read into flag in
 * onCreateView, steers every exit (back, cancel and successful login), and the other clicks switch
 * to code login or open ModifyPwdActivity.
 */
package com.lanvilor.tao.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.api.DeviceSigner;
import com.lanvilor.tao.entity.ThridLoginEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@NBSInstrumented
public class LoginPwdFragment extends BaseFragment
{
    /**
     * Launch origin, read from the loginFlag argument in onCreateView with "default" as fallback.
     * The back, cancel and post-login switches all depend on onCreateView having run first.
     */
    String flag;
    @BindView(R.id.et_login_phone)
    AppCompatEditText etLoginPhone;
    @BindView(R.id.activity_login)
    RelativeLayout activityLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.iv_login_phone)
    ImageView ivLoginPhone;
    @BindView(R.id.iv_login_cancel)
    ImageView ivLoginCancel;
    @BindView(R.id.tv_token_login)
    TextView tvTokenLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.et_login_pwd)
    AppCompatEditText etLoginPwd;
    @BindView(R.id.iv_login_pwd)
    ImageView ivLoginPwd;
    private View rootView;

    /**
     * Puts loginFlag into the arguments bundle rather than a field, so the value is kept with the
     * fragment's arguments and read back in onCreateView.
     */
    public static LoginPwdFragment newInstance(String loginFlag)
    {
        Bundle args = new Bundle();
        args.putString("loginFlag", loginFlag);
        LoginPwdFragment fragment = new LoginPwdFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_login_pwd, container, false);
        ButterKnife.bind(this, rootView);
        flag = getArguments().getString("loginFlag", "default");
        // The button starts disabled because both fields start empty; only LoginInputWatcher
        // switches it on.
        rlLogin.setEnabled(false);
        // There are two watcher instances, but each re-reads both fields, so editing either one
        // re-evaluates the whole form.
        etLoginPhone.addTextChangedListener(new LoginInputWatcher());
        etLoginPwd.addTextChangedListener(new LoginInputWatcher());
        return rootView;
    }

    /**
     * Routes back by flag: "me" clears the activity stack and restarts MainActivity, "splash" goes
     * home via Login2Activity.visitHome, and any other value only closes Login2Activity. It
     * returns true in every case.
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
                goToHome();
                break;
            default:
                AppManager.getInstance().finishActivity(Login2Activity.class);
                break;
        }
        return true;
    }

    /**
     * 根据启动flag跳转不同activity
     */
    private void navigateByFlag(boolean isLogin)
    {
        // Routing after a successful login. "me" clears the stack and opens MainActivity with
        // currentTab 4, "splash" opens MainActivity and then finishes the current activity, and
        // other flags only close Login2Activity.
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
                // MainActivity is started before the current activity is finished, so its
                // replacement is already launched when the login screen goes away.
                AppManager.getInstance().finishCurrentActivity();
                break;
            default:
                AppManager.getInstance().finishActivity(Login2Activity.class);
                break;
        }

    }

    @OnClick({R.id.tv_forget_pwd, R.id.rl_login, R.id.iv_login_cancel, R.id.tv_token_login})
    public void onClick(View view)
    {
        // The enter and exit trace calls wrap the whole switch, so every bound click is reported,
        // including ones that reach default.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId())
        {
            case R.id.rl_login:
                attemptLogin();
                break;
            case R.id.tv_token_login:
                // Switches to verification-code login and passes the same flag, so exits there
                // follow the same routing.
                replaceFragment(LoginTokenFragment.newInstance(flag),false);
                break;
            case R.id.iv_login_cancel:
                // Cancel differs from back. "topic_t" only closes Login2Activity, while the
                // default case also starts MainActivity after closing it. "me" and "splash" behave
                // as in the back handler.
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
                        goToHome();
                        break;
                    default:
                        AppManager.getInstance().finishActivity(Login2Activity.class);
                        startActivity(new Intent(getContext(), MainActivity.class));
                        break;
                }
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(getContext(), ModifyPwdActivity.class);
                // tokenType is passed as the String "1", so the receiving activity must read it as
                // a String.
                intent.putExtra("tokenType", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Derives the button state from the current text of both EditTexts rather than from s, which
     * lets one class serve both fields.
     */
    private class LoginInputWatcher implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            boolean canClickPhone = false;
            boolean canClickPwd = false;
            // The lengths here are untrimmed, but getPhone and getPassword trim. For example, 10
            // digits plus a space count as 11 here and enable the button, yet attemptLogin then
            // shows the check-input toast.
            canClickPhone = (etLoginPhone.getText().length()) == 11;
            // A length above 7 means at least 8 characters, the same bound getPassword applies.
            canClickPwd = (etLoginPwd.getText().length()) > 7;
            //判断手机号和密码,决定登录按钮是否可点击以及背景设置
            if (canClickPhone && canClickPwd)
            {
                rlLogin.setEnabled(true);
                rlLogin.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
            } else
            {
                rlLogin.setEnabled(false);
                rlLogin.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }
    /**
     * Validates both fields, then builds a timestamped token from phone and password and posts it
     * as the single loginToken parameter. If the signer returns null, nothing is sent and no
     * message appears.
     */
    private void attemptLogin()
    {
        //获取手机号密码验证
        final String mobile = getPhone();
        String password = getPassword();
        if (mobile != null && password != null)
        {
            String loginToken = DeviceSigner.encryptWithTimestamp(getContext(), mobile, password);
            if (loginToken != null)
            {
                OkHttpUtils.post().url(ApiEndpoints.LOGIN_URL).addParams("loginToken", loginToken).build()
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
                                // The response is parsed as ThridLoginEntity. State 0 is success;
                                // any other state shows the server's stateMsg.
                                ThridLoginEntity entity = JSON.parseObject(response, ThridLoginEntity.class);
                                if (entity.getState() == 0)
                                {
                                    // The login is saved before navigateByFlag, which may finish
                                    // this activity.
                                    Login2Activity.saveLogin(entity, mobile);
                                    Toast.makeText(_mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                                    navigateByFlag(true);
                                } else
                                {
                                    Toast.makeText(_mActivity, entity.getStateMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else
        {
            Toast.makeText(getContext(),"请检查手机号或密码是否输入正确",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取手机号,判断是否为合法手机号
     */
    private String getPhone()
    {
        // The trimmed text must be exactly 11 characters. Any other length, including empty,
        // yields null, which callers treat as invalid. No digit check is made.
        String mobile = etLoginPhone.getText().toString().trim();
        if (mobile.length() != 11)
        {
            return null;
        }
        return mobile;
    }

    /**
     * 获取密码,判断是否为合法密码
     */
    private String getPassword()
    {
        // Seven or fewer trimmed characters, e.g. "abc1234", yield null.
        String password = etLoginPwd.getText().toString().trim();
        if (password.length() <= 7)
        {
            return null;
        }
        return password;
    }

    private void goToHome()
    {
        // Home navigation for the "splash" flag is delegated to Login2Activity.visitHome with the
        // host activity.
        Login2Activity.visitHome(_mActivity);
    }
}
