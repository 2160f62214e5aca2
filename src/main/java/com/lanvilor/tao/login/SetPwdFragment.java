/*
 * Final step of the sign-up flow. It receives phone, verification code and a loginFlag from
 * newInstance, and lets the user either skip to MainActivity or post a password longer than 7
 * trimmed characters. onCreate copies the arguments; onCreateView binds the views, disables the
 * done button and attaches PasswordWatcher to enable it. submitPassword builds a registerToken
 * from phone, code and password, and on a zero server state opens MainActivity and finishes the
 * current activity. onBackPressedSupport uses loginFlag to decide which activities leaving this
 * screen closes.
 */
package com.lanvilor.tao.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.api.DeviceSigner;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.main.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.lanvilor.tao.entity.ResponseState;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@NBSInstrumented
public class SetPwdFragment extends BaseFragment {
    /**
     * Keys shared by newInstance and onCreate. The loginFlag key is an inline literal that must
     * also match in both places.
     */
    private static final String KEY_PHONE = "ARG_phone";
    private static final String KEY_TOKEN = "ARG_token";
    @BindView(R.id.activity_set_password)
    RelativeLayout activitySetPassword;
    @BindView(R.id.rl_setpwd_skip)
    RelativeLayout rlSetpwdSkip;
    @BindView(R.id.et_set_pwd)
    OneKeyClearEditText etSetPwd;
    @BindView(R.id.iv_set_pwd)
    ImageView ivSetPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    private String loginFlag;
    private View rootView;

    /**
     * Flipped by both the icon click and the text click, so they always agree on the current mode.
     */
    private boolean passwordVisible = false;
    /**
     * Written by PasswordWatcher; submitPassword does its own length check instead of reading it.
     */
    private boolean passwordValid = false;
    @BindView(R.id.rl_setpwd_done)
    RelativeLayout rlSetpwdDone;
    @BindView(R.id.tv_show_pwd)
    TextView tvShowPwd;
    private String phone;
    private String token;

    /**
     * loginFlag selects the back-press behaviour in onBackPressedSupport.
     */
    public static SetPwdFragment newInstance(String phone, String token, String loginFlag) {
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        args.putString(KEY_TOKEN, token);
        args.putString("loginFlag", loginFlag);
        SetPwdFragment fragment = new SetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.phone = getArguments().getString(KEY_PHONE);
            this.token = getArguments().getString(KEY_TOKEN);
            // Bundle.getString with a default returns "default" both when the key is missing and
            // when null was stored.
            this.loginFlag = getArguments().getString("loginFlag", "default");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_set_pwd, container, false);
        ButterKnife.bind(this, this.rootView);
        // The button starts disabled; only PasswordWatcher turns it on.
        this.rlSetpwdDone.setEnabled(false);
        this.etSetPwd.addTextChangedListener(new PasswordWatcher());
        return this.rootView;
    }

    // Back navigation depends on where the login flow was started from.
    @Override
    public boolean onBackPressedSupport() {
        // "splash" exits the app, "me" finishes every activity and reopens MainActivity, and any
        // other value finishes only Login2Activity. Returning true marks the back press as handled.
        switch (this.loginFlag) {
            case "splash":
                AppManager.getInstance().exitApp((Context) _mActivity);
                break;
            case "me":
                AppManager.getInstance().finishAllActivity();
                startActivity(new Intent(getContext(), MainActivity.class));
                break;
            default:
                AppManager.getInstance().finishActivity(Login2Activity.class);
                break;
        }
        return true;
    }

    @OnClick({R.id.iv_show_pwd, R.id.tv_show_pwd, R.id.rl_setpwd_done, R.id.rl_setpwd_skip})
    public void onClick(View view) {
        // The trace enter and exit calls wrap the whole switch. An early return inside a case
        // would skip the exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Skip opens MainActivity first, then finishes the current activity, the same exit
            // used after a successful submit. No password request is sent.
            case R.id.rl_setpwd_skip:
                startActivity(new Intent(getContext(), MainActivity.class));
                AppManager.getInstance().finishCurrentActivity();
                break;

            case R.id.rl_setpwd_done:
                submitPassword();
                break;

            case R.id.tv_show_pwd:
                this.passwordVisible = !this.passwordVisible;
                setPasswordVisible(this.passwordVisible);

                break;
            case R.id.iv_show_pwd:
                this.passwordVisible = !this.passwordVisible;
                setPasswordVisible(this.passwordVisible);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Same rule as PasswordWatcher: more than 7 trimmed characters. For example, 8 characters
     * return the text and 7 return null.
     */
    private String getValidPassword() {
        String pwd = this.etSetPwd.getText().toString().trim();
        if (pwd.length() <= 7) {
            return null;
        }
        return pwd;
    }

    private void submitPassword() {
        String newPassword = getValidPassword();
        // A missing phone or code in the arguments, or a short password, returns with no request
        // and no message.
        if (this.phone == null || this.token == null || newPassword == null) {
            return;
        }
        // A null registerToken also aborts silently.
        String registerToken = DeviceSigner.encryptJoined(getContext(), this.phone, this.token, newPassword);
        if (registerToken == null) {
            return;
        }
        // The password of the account just registered with this phone and code (register-pwd);
        // once it is set the app goes on as after skipping.
        OkHttpUtils.post().url(ApiEndpoints.REGISTER_PWD_URL).addParams("registerToken", registerToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only transport failures arrive here; server-side rejections come through
                // onResponse with a nonzero state.
                Toast.makeText(_mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // State 0 shows a toast, opens MainActivity and finishes the current activity.
                // Other states show stateMsg and keep the form for another try.
                ResponseState state = JSON.parseObject(response, ResponseState.class);
                if (state.getState() == 0) {
                    Toast.makeText(_mActivity, "密码设置成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(_mActivity, MainActivity.class));
                    AppManager.getInstance().finishCurrentActivity();
                } else {
                    Toast.makeText(_mActivity, state.getStateMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * True unmasks the text and moves the cursor after the last character. False masks it again
     * and swaps back to the hide icon.
     */
    private void setPasswordVisible(boolean on) {
        if (on) {
            this.ivShowPwd.setImageResource(R.mipmap.set_password_show);
            this.etSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Selection.setSelection(this.etSetPwd.getText(), this.etSetPwd.length());
        } else if (!on) {
            this.ivShowPwd.setImageResource(R.mipmap.set_password_hide);
            this.etSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Reads the whole field on every change, so typing, pasting and clearing all re-evaluate the
     * done button. The two backgrounds mark the enabled and disabled states.
     */
    private class PasswordWatcher implements TextWatcher {
        PasswordWatcher() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SetPwdFragment.this.passwordValid = SetPwdFragment.this.etSetPwd.getText().toString().trim().length() > 7;
            if (SetPwdFragment.this.passwordValid) {
                SetPwdFragment.this.rlSetpwdDone.setEnabled(true);
                SetPwdFragment.this.rlSetpwdDone.setBackground(SetPwdFragment.this.getResources().getDrawable(R.drawable.register_backgroud));
                return;
            }
            SetPwdFragment.this.rlSetpwdDone.setEnabled(false);
            SetPwdFragment.this.rlSetpwdDone.setBackground(SetPwdFragment.this.getResources().getDrawable(R.drawable.register_token_backgroud));
        }

        public void afterTextChanged(Editable s) {
        }
    }
}
