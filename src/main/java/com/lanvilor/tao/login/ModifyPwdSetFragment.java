/*
 * Second step of changing a password: it takes the phone number and verification code handed over
 * by newInstance, lets the user type a new password and posts it. onCreate copies the two
 * arguments into phone and token. onCreateView binds the views, starts with the done button
 * disabled and attaches PasswordWatcher, which enables the button once the trimmed text exceeds 7
 * characters. Clicking done runs submitPassword, which checks the length again, builds one
 * modifyToken from phone, code and password, and finishes the hosting activity when the server
 * state is zero. The show-password icon and text share passwordVisible, so either one toggles the
 * same mode.
 */
package com.lanvilor.tao.login;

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

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.api.DeviceSigner;
import com.lanvilor.tao.base.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.lanvilor.tao.entity.ResponseState;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@NBSInstrumented
public class ModifyPwdSetFragment extends BaseFragment {
    @BindView(R.id.et_set_pwd)
    OneKeyClearEditText etSetPwd;
    @BindView(R.id.iv_set_pwd)
    ImageView ivSetPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.activity_set_password)
    RelativeLayout activitySetPassword;
    private View rootView;
    /**
     * Flipped by both the icon click and the text click, so the two controls always agree on the
     * current mode.
     */
    private boolean passwordVisible = false;
    /**
     * Written by PasswordWatcher on each edit; submitPassword does not read it and repeats the
     * length check itself.
     */
    private boolean passwordValid = false;
    @BindView(R.id.rl_setpwd_done)
    RelativeLayout rlSetpwdDone;
    @BindView(R.id.tv_show_pwd)
    TextView tvShowPwd;
    /**
     * Phone number and verification code from the arguments. If either is null, submitPassword
     * returns without sending a request.
     */
    private String phone;
    private String token;

    /**
     * The argument keys must match the ones read in onCreate. ModifyPwdTokenFragment calls this
     * after the server accepts the code.
     */
    public static ModifyPwdSetFragment newInstance(String phone, String token) {
        Bundle args = new Bundle();
        args.putString("ARG_m_phone", phone);
        args.putString("ARG_m_token", token);
        ModifyPwdSetFragment fragment = new ModifyPwdSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, phone and token stay null and the done click does nothing.
        if (getArguments() != null) {
            this.phone = getArguments().getString("ARG_m_phone");
            this.token = getArguments().getString("ARG_m_token");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_modify_pwd_set, container, false);
        ButterKnife.bind(this, this.rootView);
        // The button stays disabled until PasswordWatcher sees more than 7 trimmed characters;
        // nothing else in this class re-enables it.
        this.rlSetpwdDone.setEnabled(false);
        this.etSetPwd.addTextChangedListener(new PasswordWatcher());
        return this.rootView;
    }

    @OnClick({R.id.iv_show_pwd, R.id.tv_show_pwd, R.id.rl_setpwd_done})
    public void onClick(View view) {
        // The enter and exit trace calls wrap the whole switch. An early return inside a case
        // would skip the exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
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
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns the trimmed password, or null for 7 characters or fewer. For example, "abc1234" (7
     * characters) yields null and "abcd1234" (8) is returned.
     */
    private String getValidPassword() {
        String pwd = this.etSetPwd.getText().toString().trim();
        if (pwd.length() <= 7) {
            return null;
        }
        return pwd;
    }

    private void submitPassword() {
        // Checked again here because the click path never consults passwordValid.
        String newPassword = getValidPassword();
        if (this.phone == null || this.token == null || newPassword == null) {
            return;
        }
        // Phone, code and new password travel as a single modifyToken parameter. A null result
        // aborts silently, with no toast.
        String modifyToken = DeviceSigner.encryptJoined(getContext(), this.phone, this.token, newPassword);
        if (modifyToken == null) {
            return;
        }
        OkHttpUtils.post().url(ApiEndpoints.MODIFY_PWD_BY_PHONE_URL).addParams("modifyToken", modifyToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only transport failures arrive here; any reply from the server, including an
                // error state, goes to onResponse.
                Toast.makeText(_mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // State 0 means success: a toast, then the hosting activity is finished, which
                // ends the flow. Any other state shows the server's stateMsg and keeps the user on
                // this screen to retry.
                ResponseState state = JSON.parseObject(response, ResponseState.class);
                if (state.getState() == 0) {
                    Toast.makeText(_mActivity, "密码修改成功", Toast.LENGTH_SHORT).show();
                    _mActivity.finish();
                } else {
                    Toast.makeText(_mActivity, state.getStateMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * True shows plain text and places the cursor after the last character. False restores the
     * masking transformation and the hide icon.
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
     * Recomputes validity from the field's full text on every change rather than from the callback
     * arguments, so typing, pasting and clearing are all handled alike. The two backgrounds mark
     * the enabled and disabled states.
     */
    private class PasswordWatcher implements TextWatcher {
        PasswordWatcher() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ModifyPwdSetFragment.this.passwordValid = ModifyPwdSetFragment.this.etSetPwd.getText().toString().trim().length() > 7;
            if (ModifyPwdSetFragment.this.passwordValid) {
                ModifyPwdSetFragment.this.rlSetpwdDone.setEnabled(true);
                ModifyPwdSetFragment.this.rlSetpwdDone.setBackground(ModifyPwdSetFragment.this.getResources().getDrawable(R.drawable.register_backgroud));
                return;
            }
            ModifyPwdSetFragment.this.rlSetpwdDone.setEnabled(false);
            ModifyPwdSetFragment.this.rlSetpwdDone.setBackground(ModifyPwdSetFragment.this.getResources().getDrawable(R.drawable.register_token_backgroud));
        }

        public void afterTextChanged(Editable s) {
        }
    }
}
