/*
 * Lets the user link a phone number to the account whose userId, name and avatar arrive in the
 * fragment arguments. Two text watchers keep three shared flags (phone valid, code valid, code
 * requestable) that decide which buttons are enabled, and a 60-second timer locks the code button
 * after each request. Submitting signs phone, code and userId into a bindToken and calls
 * thirdLoginBind. A success result stores the session in preferences and two DAO tables, then
 * closes the screen and navigates according to loginFlag. A phone already linked elsewhere opens a
 * replace dialog that resends with a different mode and shows a success dialog before navigating.
 */
package com.lanvilor.tao.user.login.fragment;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.DeviceSigner;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.topictextsearcn.customview.circleimageview.XfermodeRoundImageView;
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
import com.lanvilor.tao.user.login.dialog.ReplaceDialog;
import com.lanvilor.tao.user.login.dialog.SuccessDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import rx.Subscriber;

/**
 * Lifecycle order matters: onCreate reads the arguments, onCreateView binds the views, and
 * onActivityCreated wires the listeners and watchers onto those bound views. A single onClick
 * serves the three clickable controls.
 */
@NBSInstrumented
public class JointLoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.joint_login_icon)
    XfermodeRoundImageView jointLoginIcon;
    @BindView(R.id.joint_login_name)
    TextView jointLoginName;
    @BindView(R.id.joint_login_bottom)
    TextView jointLoginBottom;
    @BindView(R.id.joint_login_toolbar)
    Toolbar jointLoginToolbar;
    @BindView(R.id.et_logintoken_phone)
    AppCompatEditText etLogintokenPhone;
    @BindView(R.id.joint_login_next)
    ImageView jointLoginNext;
    @BindView(R.id.joint_login_phone_rv)
    RelativeLayout jointLoginPhoneRv;
    @BindView(R.id.tv_meaasge_title)
    TextView tvMeaasgeTitle;
    @BindView(R.id.et_logintoken_code)
    AppCompatEditText etLogintokenCode;
    @BindView(R.id.tv_logintoken_token_code)
    TextView tvLogintokenTokenCode;
    @BindView(R.id.rl_login_get_token_code)
    RelativeLayout rlLoginGetTokenCode;
    @BindView(R.id.joint_login_nation_rv)
    RelativeLayout jointLoginNationRv;
    @BindView(R.id.joint_login_ok)
    TextView jointLoginOk;
    /**
     * Holds the Butter Knife binding made in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * PhoneTextWatcher writes phoneValid and CodeTextWatcher writes codeValid; each watcher reads
     * the other's flag, so the OK button is enabled only when both are true. tokenRequestable is
     * false while the countdown runs, so typing a valid phone cannot re-enable the code button
     * mid-countdown.
     */
    boolean phoneValid = false, codeValid = false, tokenRequestable = true;
    private long userId;
    private String userName;
    private String avatarUrl;
    private int gender;
    /**
     * After onCreate this is never null, so navigateAfterLogin can call equals on it directly.
     */
    String loginFlag;

    /**
     * Counts 60 000 ms in steps of 1 000 ms, starting on each code request that has an
     * 11-character phone.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Re-applied on every tick, which keeps the button disabled even if a watcher touched
            // it in between.
            rlLoginGetTokenCode.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
            rlLoginGetTokenCode.setEnabled(false);
            // Integer division truncates, so 45 300 ms left shows 45, and the first tick (just
            // under 60 000 ms) shows 59.
            tvLogintokenTokenCode.setText(millisUntilFinished / 1000 + "秒后重发");
            tokenRequestable = false;
        }

        @Override
        public void onFinish() {
            rlLoginGetTokenCode.setEnabled(true);
            tvLogintokenTokenCode.setText("发送验证码");
            // Allows PhoneTextWatcher to enable the code button again.
            tokenRequestable = true;
        }
    };

    /**
     * Stores the values under the keys that onCreate reads back; the gender key is "genders".
     */
    public static JointLoginFragment newInstance(long userId, String name, String icon, int gender, String loginFlag) {
        JointLoginFragment fragment = new JointLoginFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putString("name", name);
        args.putString("icon", icon);
        args.putInt("genders", gender);
        args.putString("loginFlag", loginFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        userId = getArguments().getLong("userId");
        userName = getArguments().getString("name");
        avatarUrl = getArguments().getString("icon");
        // Falls back to 1 when the gender key is missing.
        gender = getArguments().getInt("genders", 1);
        loginFlag = getArguments().getString("loginFlag");
        if (loginFlag == null) {
            loginFlag = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and then bound; the bind must come before the Glide load and
        // setText, which use the bound views.
        View view = View.inflate(getContext(), R.layout.activity_joint_login_v2, null);
        unbinder = ButterKnife.bind(this, view);
        Glide.with(getContext()).load(avatarUrl).into(jointLoginIcon);
        jointLoginName.setText(userName);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        initListeners();
        // Both action buttons start disabled and are enabled only by the text watchers.
        rlLoginGetTokenCode.setEnabled(false);
        jointLoginOk.setEnabled(false);
        etLogintokenPhone.addTextChangedListener(new PhoneTextWatcher());
        etLogintokenCode.addTextChangedListener(new CodeTextWatcher());
    }

    private void initToolbar() {
        jointLoginToolbar.setNavigationIcon(R.drawable.activity_back);
        jointLoginToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The toolbar back arrow finishes the host activity.
                getActivity().finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initListeners() {
        rlLoginGetTokenCode.setOnClickListener(this);
        jointLoginOk.setOnClickListener(this);
        jointLoginNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.joint_login_next:
                // Clearing the text fires PhoneTextWatcher, which hides this button and disables
                // the other two.
                etLogintokenPhone.setText("");
                break;
            case R.id.rl_login_get_token_code:
                // Only the timer start is guarded. requestVerifyCode still runs for an invalid
                // phone and shows its own error toast.
                if (getPhoneInput() != null)
                    countDownTimer.start();
                requestVerifyCode();
                break;
            case R.id.joint_login_ok:
                bindPhone();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //绑定
    private void bindPhone() {
        // Both helpers return null on a wrong length. For example, a 10-character phone gives
        // null, so no request is sent and the toast below appears.
        final String phone = getPhoneInput();
        final String code = getCodeInput();
        if ((phone != null) && (code != null)) {
            final Map<String, String> params = new HashMap<>();
            // The signature covers phone, code, userId and the platform string. If it is null, the
            // request is sent with no bindToken entry.
            String s = DeviceSigner.encryptWithValue(getContext(), phone, code, userId, "android");
            if (s != null) {
                params.put("bindToken", s);
            }
            // A raw Subscriber; onNext casts each emitted item to ThridLoginEntity. Errors only
            // log and show a network toast.
            Subscriber subscriber = new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    Toast.makeText(getContext(), "绑定失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Object o) {
                    handleLoginResult((ThridLoginEntity) o);
                }

                // State 0 stores the session and navigates, 6 opens the replace dialog, and 1
                // shows the server message. Any other state is ignored with no feedback.
                public void handleLoginResult(ThridLoginEntity s) {
                    // 1.保存token autoToken 和userID 以及聊天账号和密码
                    // 2.再保存手机号码
                    // 3.返回并跳转到对应界面
                    if (s.getState() == 0) {
                        // The same six keys are also written by the replace flow, so both success
                        // paths leave the same preference state.
                        PreferenceHelper helper = PreferenceHelper.getInstance();//用与保存最新的token和userID
                        helper.put("isLogin", true);
                        helper.put("autoToken", s.getAutoToken());
                        helper.put("userId", s.getUserId());
                        helper.put("chatName", s.getChatUserName());
                        helper.put("chatPwd", s.getChatPassWord());
                        helper.put("phone", phone);
                        //保存token值
                        LoginAccessTokenBean loginAccessTokenBean = new LoginAccessTokenBean(null, s.getAutoToken(), s.getRequestToken(), phone);
                        LoginAccessTokenBeanDao dao = DBUtil.getLoginAccessTokenBeanDao();
                        // Clearing before the insert keeps exactly one row, which is what the
                        // unique() query in fetchUserSettings relies on.
                        dao.deleteAll();//先清空表
                        dao.insert(loginAccessTokenBean);
                        //保存UserId
                        UserInfoBean userInfoBean = new UserInfoBean();
                        // Concatenating with an empty string turns the numeric userId into the
                        // String the bean stores.
                        userInfoBean.setUserId(s.getUserId() + "");
                        UserInfoBeanDao userInfoBeanDao = DBUtil.getUserInfoBeanDao();
                        userInfoBeanDao.deleteAll();//先清空表
                        userInfoBeanDao.insert(userInfoBean);
                        Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                        // 立刻返回到主界面,我的界面
                        onBackPressedSupport();
                        navigateAfterLogin();
                    } else if (s.getState() == 6) {
                        //说明此账号已经被窜在
                        String replaceType = s.getReplaceType();
                        String replaceNickName = s.getReplaceNickName();
                        showReplaceDialog(replaceType, replaceNickName);
                    } else if (s.getState() == 1) {
                        Toast.makeText(getContext(), s.getStateMsg() + "", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // The direct bind uses mode 1, while the replace flow uses mode 2.
            ApiClient.getInstance().thirdLoginBind(subscriber, params, 1);
        } else {
            Toast.makeText(getContext(), "请手机号或验证码是否输入正确", Toast.LENGTH_SHORT).show();
        }
    }


    //等于6的时候 说明此账号已经被窜在
    //显示替换的Dialog
    private void showReplaceDialog(final String replaceType, String replaceNickName) {
        final String phone = getPhoneInput();
        String code = getCodeInput();
        final Map<String, String> params = new HashMap<>();
        String s = DeviceSigner.encryptWithValue(getContext(), phone, code, userId, "android");
        if (s != null) {
            params.put("bindToken", s);
        }
        // The prompt is built from replaceType and the nickname returned with state 6.
        final ReplaceDialog dialog = new ReplaceDialog(getContext(), "该手机号已经被关联到" + replaceType + "账号:" + replaceNickName + ",是否替换此关联", "取消", "替换关联");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The listener is attached after show; cancelling only dismisses, leaving the current
        // binding unchanged.
        dialog.setListener(new ReplaceDialog.Listener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                //关联成功后
                Subscriber subscriber = new Subscriber() {
                    // Unlike the direct bind handler, this one has no state 6 branch and no login
                    // toast. On success it shows the success dialog instead of navigating at once.
                    public void handleLoginResult(ThridLoginEntity s) {
                        if (s.getState() == 0) {
                            PreferenceHelper helper = PreferenceHelper.getInstance();//用与保存最新的token和userID
                            helper.put("isLogin", true);
                            helper.put("autoToken", s.getAutoToken());
                            helper.put("userId", s.getUserId());
                            helper.put("chatName", s.getChatUserName());
                            helper.put("chatPwd", s.getChatPassWord());
                            helper.put("phone", phone);
                            //保存token值
                            LoginAccessTokenBean loginAccessTokenBean = new LoginAccessTokenBean(null, s.getAutoToken(), s.getRequestToken(), phone);
                            LoginAccessTokenBeanDao dao = DBUtil.getLoginAccessTokenBeanDao();
                            dao.deleteAll();//先清空表
                            dao.insert(loginAccessTokenBean);
                            //保存UserId
                            UserInfoBean userInfoBean = new UserInfoBean();
                            userInfoBean.setUserId(s.getUserId() + "");
                            UserInfoBeanDao userInfoBeanDao = DBUtil.getUserInfoBeanDao();
                            userInfoBeanDao.deleteAll();//先清空表
                            userInfoBeanDao.insert(userInfoBean);
                            showBindSuccessDialog(replaceType, phone, s.getAutoToken());
                        } else if (s.getState() == 1) {
                            Toast.makeText(getContext(), s.getStateMsg() + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLoginResult((ThridLoginEntity) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(getContext(), "绑定失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }
                };
                // Mode 2, reusing the bindToken built when the dialog opened.
                ApiClient.getInstance().thirdLoginBind(subscriber, params, 2);
            }
        });
    }

    /**
     * Navigation happens only in this dialog's confirm callback, and follows the same order as the
     * direct path: close the current activity, then navigate by loginFlag.
     */
    private void showBindSuccessDialog(final String replaceType, final String phone, String autoToken) {
        SuccessDialog dialog = new SuccessDialog(getContext(), phone + "已经与您的" + replaceType + "账号成功关联!您的" + replaceType + "号和手机号都能登录示例商城", "知道了");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setListener(new SuccessDialog.BindSuccessListener() {
            @Override
            public void onConfirm() {
                onBackPressedSupport();
                navigateAfterLogin();
            }
        });
    }

    //请求获取验证码
    private void requestVerifyCode() {
        // Sends a code request with mode 1. Only state 0 gives user feedback; other states are
        // silent and errors are only printed.
        final String phone = getPhoneInput();
        if (phone == null) {
            Toast.makeText(getContext(), "请检查手机号是否正确", Toast.LENGTH_SHORT).show();
        } else {
            Subscriber subscriber = new Subscriber() {
                public void handleCodeResult(ResponseState s) {
                    System.out.println("s==" + s);
                    if (s.getState() == 0) {
                        Toast.makeText(getContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNext(Object o) {
                    handleCodeResult((ResponseState) o);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }
            };
            ApiClient.getInstance().sendVerifyCode(subscriber, phone, 1);
        }
    }

    //手机号不是11位时返回null
    private String getPhoneInput() {
        // Trims first, then checks only the length, so any 11 characters pass, digits or not.
        String phoneInput = etLogintokenPhone.getText().toString().trim();
        String phone;
        if (phoneInput.length() != 11) {
            phone = null;
        } else {
            phone = phoneInput;
        }
        return phone;
    }

    //验证码不是4位时返回null
    private String getCodeInput() {
        // Same rule as getPhoneInput, with exactly 4 characters after trimming.
        String codeInput = etLogintokenCode.getText().toString().trim();
        String code;
        if (codeInput.length() != 4) {
            code = null;
        } else {
            code = codeInput;
        }
        return code;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    private class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The assignment inside the condition stores the result in phoneValid and tests it in
            // one step. This length is counted on the untrimmed text.
            if (phoneValid = etLogintokenPhone.getText().length() == 11) {
                jointLoginNext.setVisibility(View.VISIBLE);
                // During a countdown tokenRequestable is false, so the code button stays disabled.
                if (tokenRequestable) rlLoginGetTokenCode.setEnabled(true);
                // The OK button is enabled only if the code field was already valid.
                if (codeValid) {
                    jointLoginOk.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
                    jointLoginOk.setEnabled(true);
                }
            } else {
                jointLoginNext.setVisibility(View.INVISIBLE);
                // Any phone length other than 11 disables both the code button and the OK button.
                rlLoginGetTokenCode.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                rlLoginGetTokenCode.setEnabled(false);
                jointLoginOk.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                jointLoginOk.setEnabled(false);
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
            // Mirrors PhoneTextWatcher: a 4-character code enables OK only when phoneValid is
            // already true.
            if (codeValid = etLogintokenCode.getText().length() == 4) {
                if (phoneValid) {
                    jointLoginOk.setBackground(getResources().getDrawable(R.drawable.register_backgroud));
                    jointLoginOk.setEnabled(true);
                } else {
                    jointLoginOk.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                    jointLoginOk.setEnabled(false);
                }
            } else {
                jointLoginOk.setBackground(getResources().getDrawable(R.drawable.register_token_backgroud));
                jointLoginOk.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * For "splash", MainActivity is started and then every tracked activity is finished. For "me",
     * the other activities are finished first, then MainActivity opens with currentTab 4 and
     * loginType 1. Any other flag, including the empty default, only finishes LoginActivity.
     */
    private void navigateAfterLogin() {
        if (loginFlag.equals("splash")) {
            startActivity(new Intent(getContext(), MainActivity.class));
            AppManager.getInstance().finishAllActivity();
        } else if (loginFlag.equals("me")) {
            AppManager.getInstance().finishOtherActivities();
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("currentTab", 4);
            intent.putExtra("loginType", 1);
            startActivity(intent);
        } else {
            AppManager.getInstance().finishActivity(LoginActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views after the fragment is destroyed.
        countDownTimer.cancel();
        // Releases the UMShareAPI resources held for this context.
        UMShareAPI.get(getContext()).release();
    }

    //获取个人设置信息
    public UserInfoBean fetchUserSettings(String autoToken) {
        final UserInfoBean[] userInfoBean = new UserInfoBean[1];
        final Map<String, String> headers = new HashMap<>();
        LoginAccessTokenBeanDao dao = DBUtil.getLoginAccessTokenBeanDao();
        LoginAccessTokenBean loginAccessTokenBean = dao.queryBuilder().build().unique();
        String token = loginAccessTokenBean == null ? null : loginAccessTokenBean.getAutoToken();
        // Logs only whether a token exists, never its value.
        System.out.println("autotoken==" + (token == null ? "null" : "***"));
        if (token != null) {
            // The header carries the autoToken argument; the stored token only decides whether the
            // request is made.
            headers.put("dpbay-token", autoToken);
            String url = ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/getUserSettings";
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
            postFormBuilder.headers(headers).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int i) {
                    handleResponse(response, i);
                }

                @Override
                public void onError(Call call, Exception e, int i) {

                }

                public void handleResponse(String response, int id) {
                    System.out.println("getUserSettings====" + response);
                    // On state 0 the settings are saved, the screen closes and navigation follows
                    // loginFlag. Other states and transport errors do nothing.
                    UserInfoEntity userInfoEntity = JSON.parseObject(response, UserInfoEntity.class);
                    if (userInfoEntity.getState() == 0) {
                        userInfoBean[0] = saveUserInfo(userInfoEntity);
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
        // Returning true marks the back press as handled. The success paths also call this to
        // close the current activity.
        AppManager.getInstance().finishCurrentActivity();
        return true;
    }

    //保存到数据库表中
    private static UserInfoBean saveUserInfo(UserInfoEntity entity) {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(entity.getUserId() + "");
        userInfoBean.setHeader(entity.getIcon());
        userInfoBean.setName(entity.getNickname());
        // Sex value 1 maps to the first label and every other value, such as 0 or 2, maps to the
        // second.
        userInfoBean.setSex(entity.getSex() == 1 ? "男" : "女");
        userInfoBean.setDesc(entity.getProfile());
        userInfoBean.setReceiveCoupon(entity.getReceiveSalesMsg());
        userInfoBean.setNotifyByShake(entity.getNotifyByShake());
        userInfoBean.setNotifyBySound(entity.getNotifyBySound());
        userInfoBean.setFindmeByNickname(entity.getFindmeByNickname());
        userInfoBean.setFindmeByPhone(entity.getFindmeByPhone());
        UserInfoBeanDao userInfoBeanDao = DBUtil.getUserInfoBeanDao();
        userInfoBeanDao.deleteAll();
        userInfoBeanDao.insert(userInfoBean);
        return userInfoBean;
    }

}
