/*
 * First step of changing a password: the user enters an 11-character phone number, requests a
 * code, enters the 4-character code and submits it for checking. PhoneWatcher and TokenWatcher
 * keep phoneValid and tokenValid current and enable the send-code and submit buttons from them.
 * The countdown timer writes canResend, which stops PhoneWatcher from re-enabling send-code during
 * the 60-second wait. Pressing send-code starts the timer when the phone passes getPhone, then
 * calls checkPhone to post the number. Submitting posts a checkToken built from phone and code,
 * and on a zero state pushes ModifyPwdSetFragment carrying both values; onDestroy cancels the
 * timer.
 */
package com.lanvilor.tao.login;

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
public class ModifyPwdTokenFragment extends BaseFragment {
    @BindView(R.id.iv_modify_token_phone)
    ImageView ivModifyTokenPhone;
    @BindView(R.id.et_modify_token_phone)
    AppCompatEditText etModifyTokenPhone;
    @BindView(R.id.iv_modify_token_token)
    ImageView ivModifyTokenToken;
    @BindView(R.id.et_modify_token_token)
    AppCompatEditText etModifyTokenToken;
    @BindView(R.id.tv_modify_token_token)
    TextView tvModifyTokenToken;
    @BindView(R.id.rl_modify_token)
    RelativeLayout rlModifyToken;
    @BindView(R.id.tv_modify_token_next)
    TextView tvModifyTokenNext;
    @BindView(R.id.activity_login_token)
    RelativeLayout activityLoginToken;
    @BindView(R.id.rl_modify_get_token)
    RelativeLayout rlModifyGetToken;
    private View rootView;
    /**
     * Set by PhoneWatcher and read by TokenWatcher, so the submit button requires both fields to
     * be valid whichever one was edited last.
     */
    boolean phoneValid = false;
    boolean tokenValid = false;
    /**
     * False from the first tick until onFinish; PhoneWatcher checks it before enabling send-code.
     */
    boolean canResend = true;
    /**
     * Runs for 60000 ms with 1000 ms ticks. onTick receives the remaining milliseconds, so 59000
     * displays 59 followed by the fixed suffix, and the integer division rounds down.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        public void onTick(long l) {
            // Every tick reapplies the disabled look and state, so the send-code button stays
            // locked for the whole countdown.
            rlModifyGetToken.setBackground(getResources()
                    .getDrawable(R.drawable.register_token_backgroud));
            rlModifyGetToken.setEnabled(false);
            tvModifyTokenToken.setText(l / 1000 + "秒后重发");
            canResend = false;
        }

        // Re-enables send-code and sets canResend, so later edits in PhoneWatcher may enable the
        // button again.
        public void onFinish() {
            rlModifyGetToken.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
            rlModifyGetToken.setEnabled(true);
            tvModifyTokenToken.setText("发送验证码");
            canResend = true;
        }
    };

    /**
     * Takes no arguments; the empty Bundle still makes getArguments non-null.
     */
    public static ModifyPwdTokenFragment newInstance() {
        Bundle args = new Bundle();
        ModifyPwdTokenFragment fragment = new ModifyPwdTokenFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_modify_pwd_token, container, false);
        ButterKnife.bind(this, this.rootView);
        // Both buttons start disabled. Only the watchers, plus the timer's onFinish for send-code,
        // turn them on.
        this.rlModifyGetToken.setEnabled(false);
        this.rlModifyToken.setEnabled(false);
        this.etModifyTokenPhone.addTextChangedListener(new PhoneWatcher());
        this.etModifyTokenToken.addTextChangedListener(new TokenWatcher());
        return this.rootView;
    }

    @OnClick({R.id.rl_modify_get_token, R.id.rl_modify_token})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.rl_modify_token:
                submitToken();
                break;
            case R.id.rl_modify_get_token:
                // The timer starts only for a well-formed number; checkPhone then repeats the
                // check and shows a toast on failure. The countdown runs whether or not the
                // request succeeds.
                if (getPhone() != null)
                    this.countDownTimer.start();
                checkPhone();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * phone and token are final because the callback needs them to build the next fragment.
     */
    private void submitToken() {
        final String phone = getPhone();
        final String token = getToken();
        if (phone == null || token == null) {
            Toast.makeText(getContext(), "请手机号或验证码是否输入正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the next step, only phone and code are combined here. A null result ends the
        // click silently.
        String checkToken = DeviceSigner.encryptPair(getContext(), phone, token);
        if (checkToken == null) {
            return;
        }
        // The code is checked first (modifyPwd-checkRandom); the new password follows in
        // ModifyPwdSetFragment with the same phone and code.
        OkHttpUtils.post().url(ApiEndpoints.MODIFY_PWD_CHECK_RANDOM_URL).addParams("checkToken", checkToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(_mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // On state 0, the same phone and code are passed to ModifyPwdSetFragment through
                // start. Other states show stateMsg and leave the fields for correction.
                ResponseState state = JSON.parseObject(response, ResponseState.class);
                if (state.getState() == 0) {
                    start(ModifyPwdSetFragment.newInstance(phone, token));
                } else {
                    Toast.makeText(_mActivity, state.getStateMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the phone as a plain parameter to the register-code endpoint to request a code.
     * Success and failure are reported only by toasts and do not affect the already running timer.
     */
    private void checkPhone() {
        String phone = getPhone();
        if (phone == null) {
            Toast.makeText(getContext(), "请检查手机号是否正确", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.post().url(ApiEndpoints.REGISTER_RANDOM_URL).addParams("phone", phone).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(_mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseState state = JSON.parseObject(response, ResponseState.class);
                if (state.getState() == 0) {
                    Toast.makeText(_mActivity, "获取验证码成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(_mActivity, state.getStateMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the trimmed text only if it is exactly 11 characters, otherwise null. The characters
     * themselves are not checked.
     */
    private String getPhone() {
        String phone = this.etModifyTokenPhone.getText().toString().trim();
        if (phone.length() != 11) {
            return null;
        }
        return phone;
    }

    /**
     * Returns the trimmed text only if it is exactly 4 characters, otherwise null. For example,
     * "12345" fails and "0042" passes.
     */
    private String getToken() {
        String token = this.etModifyTokenToken.getText().toString().trim();
        if (token.length() != 4) {
            return null;
        }
        return token;
    }

    /**
     * Cancelling the timer ensures no onTick or onFinish runs after the fragment is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        this.countDownTimer.cancel();
    }

    /**
     * Enables submit only when both tokenValid and phoneValid hold; any other combination disables
     * it.
     */
    private class TokenWatcher implements TextWatcher {
        TokenWatcher() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ModifyPwdTokenFragment.this.tokenValid = ModifyPwdTokenFragment.this.etModifyTokenToken.getText().length() == 4;
            if (ModifyPwdTokenFragment.this.tokenValid && ModifyPwdTokenFragment.this.phoneValid) {
                ModifyPwdTokenFragment.this.rlModifyToken.setBackground(ModifyPwdTokenFragment.this.getResources().getDrawable(R.drawable.register_backgroud));
                ModifyPwdTokenFragment.this.rlModifyToken.setEnabled(true);
                return;
            }
            ModifyPwdTokenFragment.this.rlModifyToken.setBackground(ModifyPwdTokenFragment.this.getResources().getDrawable(R.drawable.register_token_backgroud));
            ModifyPwdTokenFragment.this.rlModifyToken.setEnabled(false);
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * With a valid phone, send-code is enabled only when no countdown is running, and submit only
     * when the code is already valid. With an invalid phone, both buttons are disabled. A valid
     * phone with an invalid code leaves submit as TokenWatcher last set it, which is disabled.
     */
    private class PhoneWatcher implements TextWatcher {
        PhoneWatcher() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ModifyPwdTokenFragment.this.phoneValid = ModifyPwdTokenFragment.this.etModifyTokenPhone.getText().length() == 11;
            if (ModifyPwdTokenFragment.this.phoneValid) {
                if (ModifyPwdTokenFragment.this.canResend) {
                    ModifyPwdTokenFragment.this.rlModifyGetToken.setBackground(ModifyPwdTokenFragment.this.getResources().getDrawable(R.drawable.register_backgroud));
                    ModifyPwdTokenFragment.this.rlModifyGetToken.setEnabled(true);
                }
                if (ModifyPwdTokenFragment.this.tokenValid) {
                    ModifyPwdTokenFragment.this.rlModifyToken.setBackground(ModifyPwdTokenFragment.this.getResources().getDrawable(R.drawable.register_backgroud));
                    ModifyPwdTokenFragment.this.rlModifyToken.setEnabled(true);
                    return;
                }
                return;
            }
            ModifyPwdTokenFragment.this.rlModifyGetToken.setBackground(ModifyPwdTokenFragment.this.getResources().getDrawable(R.drawable.register_token_backgroud));
            ModifyPwdTokenFragment.this.rlModifyGetToken.setEnabled(false);
            ModifyPwdTokenFragment.this.rlModifyToken.setBackground(ModifyPwdTokenFragment.this.getResources().getDrawable(R.drawable.register_token_backgroud));
            ModifyPwdTokenFragment.this.rlModifyToken.setEnabled(false);
        }

        public void afterTextChanged(Editable s) {
        }
    }
}
