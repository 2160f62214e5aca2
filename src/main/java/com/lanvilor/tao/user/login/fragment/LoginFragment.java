/*
 * Shows the login screen and starts either a mobile-number login or a third-party authorization,
 * then sends the resulting identity to the server. newInstance stores a loginFlag argument that
 * onCreate reads back. That flag later decides whether back or close exits the app, restarts
 * MainActivity or only finishes LoginActivity. Tapping a platform icon checks that the platform's
 * app is installed and asks UMShareAPI for the user's profile; authListener turns the returned
 * fields into a login type and passes them to requestThirdLogin, which signs them and calls
 * ApiClient. The server's state value then chooses between opening JointLoginActivity and showing
 * a success toast.
 */
package com.lanvilor.tao.user.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.DeviceSigner;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.logistics.net.ApiClient;
import com.lanvilor.tao.entity.ThridLoginEntity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.JointLoginActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.user.login.MobileLoginActivity;
import com.lanvilor.tao.util.AppInstallChecker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

@NBSInstrumented
public class LoginFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.close_login_tv)
    TextView         mCloseLoginTv;
    @BindView(R.id.weinxin_login)
    ImageView        mWeinxinLogin;
    @BindView(R.id.qq_login_iv)
    ImageView        mQqLoginIv;
    @BindView(R.id.wb_login_iv)
    ImageView        mWbLoginIv;
    @BindView(R.id.phone_login_iv)
    ImageView        mPhoneLoginIv;
    @BindView(R.id.qq_login_ll)
    LinearLayout     mQqLoginLl;
    @BindView(R.id.wb_login_ll)
    LinearLayout     mWbLoginLl;
    @BindView(R.id.phone_login_ll)
    LinearLayout     mPhoneLoginLl;
    @BindView(R.id.else_login_ll)
    LinearLayout     mElseLoginLl;
    @BindView(R.id.phone_login_tv)
    TextView         mPhoneLoginTv;
    @BindView(R.id.qq_login_tv)
    TextView         mQqLoginTv;
    @BindView(R.id.wb_login_tv)
    TextView         mWbLoginTv;
    @BindView(R.id.else_login_tv)
    TextView         mElseLoginTv;
    @BindView(R.id.method_login_tv)
    TextView         mMethodLoginTv;

    private View          rootView;

    /**
     * Compared only against "splash" and "me"; any other value takes the third branch in
     * onBackPressedSupport and in the close handler.
     */
    String loginFlag;

    /**
     * Use this factory rather than the constructor: onCreate reads the "loginFlag" argument
     * without a null check.
     */
    public static LoginFragment newInstance(String loginFlag) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loginFlag", loginFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance, or loginFlag stays null and the later
        // equals calls fail.
        loginFlag = getArguments().getString("loginFlag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container itself.
        rootView = View.inflate(getContext(), R.layout.activity_login_v2, null);
        // Binding has to happen before setClickListeners runs, because that method dereferences
        // the bound views.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Listeners are attached here rather than in onCreateView, so taps do nothing until
        // BaseFragment triggers the lazy init.
        setClickListeners();
    }

    private void setClickListeners() {
        mCloseLoginTv.setOnClickListener(this);
        mWeinxinLogin.setOnClickListener(this);
        mPhoneLoginIv.setOnClickListener(this);
        mQqLoginIv.setOnClickListener(this);
        mWbLoginIv.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // For "splash" the whole app exits, for "me" every activity is finished and MainActivity
        // is started fresh, and otherwise only LoginActivity is finished.
        if (loginFlag.equals("splash")) {
            AppManager.getInstance().exitApp(getContext());
        } else if (loginFlag.equals("me")) {
            AppManager.getInstance().finishAllActivity();
            startActivity(new Intent(getContext(), MainActivity.class));
        } else {
            AppManager.getInstance().finishActivity(LoginActivity.class);
        }
        return false;
    }

    private SHARE_MEDIA[] platforms = {SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.TWITTER, SHARE_MEDIA.LINKEDIN,
            SHARE_MEDIA.DOUBAN, SHARE_MEDIA.RENREN, SHARE_MEDIA.KAKAO,
            SHARE_MEDIA.VKONTAKTE, SHARE_MEDIA.DROPBOX};

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Only the five views wired in setClickListeners reach this switch.
        switch (v.getId()) {
            case R.id.close_login_tv:
                // Unlike back, close from the default branch also starts MainActivity after
                // finishing LoginActivity.
                if (loginFlag.equals("splash")) {//闪屏页面
                } else if (loginFlag.equals("me")) {//从我的进入
                    AppManager.getInstance().finishAllActivity();
                    startActivity(new Intent(getContext(), MainActivity.class));
                } else {
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    startActivity(new Intent(getContext(), MainActivity.class));
                }
                break;
            case R.id.weinxin_login:
                // The package check happens before authorization, so a missing app produces a
                // toast instead of a callback to authListener.
                if (AppInstallChecker.isAppInstalled("com.tencent.mm", getContext())) {
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    Toast.makeText(getContext(), "未安装微信,请使用其他方式登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // Phone login skips authListener and requestThirdLogin entirely; MobileLoginActivity
            // handles that path.
            case R.id.phone_login_iv:
                startActivity(new Intent(getContext(), MobileLoginActivity.class));
                break;
            case R.id.qq_login_iv:
                if (AppInstallChecker.isAppInstalled("com.tencent.mobileqq", getContext())) {
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                } else {
                    Toast.makeText(getContext(), "未安装QQ,请使用其他方式登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.wb_login_iv:
                if (AppInstallChecker.isAppInstalled("com.sina.weibo", getContext())) {
                    // authListener中回调的参数中存有openId,accessToken等需要用到的数据
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, authListener);
                } else {
                    Toast.makeText(getContext(), "未安装微博,请使用其他方式登录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Shared by all three platform buttons; the platform argument tells onComplete which keys to
     * read from the data map.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // These stay null if the platform is none of the three cases, and they are still
            // passed to requestThirdLogin.
            String openId = null;
            String name = null;
            String token = null;
            String code = null;
            String loginType = null;
            String iconUrl = null;
            // Login types sent to the server are "1" for QQ, "2" for SINA and "3" for WEIXIN. The
            // "gender" entry is stored in code.
            switch (platform) {
                case SINA:
                    loginType = "2";
                    // SINA supplies its identifier under "id", while QQ and WEIXIN use "openid".
                    openId = data.get("id");
                    name = data.get("name");
                    token = data.get("accessToken");
                    code = data.get("gender");
                    iconUrl = data.get("iconurl");
                    break;
                case QQ:
                    loginType = "1";
                    openId = data.get("openid");
                    name = data.get("name");
                    token = data.get("accessToken");
                    code = data.get("gender");
                    iconUrl = data.get("iconurl");
                    break;
                case WEIXIN:
                    loginType = "3";
                    openId = data.get("openid");
                    name = data.get("name");
                    token = data.get("accessToken");
                    code = data.get("gender");
                    iconUrl = data.get("iconurl");
                    break;
                default:
                    break;
            }
            // The authorization is deleted right after the request is sent, so the next tap
            // authorizes again instead of reusing a cached grant. The delete callbacks only print
            // to stdout.
            requestThirdLogin(openId, name, token, code, loginType, iconUrl);
            //删除授权
            UMShareAPI.get(getContext()).deleteOauth(getActivity(), platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    System.out.println("onStart1111111");
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                    System.out.println("complete1111111");
                }

                @Override
                public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                    System.out.println("onError1111111");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int i) {
                    System.out.println("onCancel1111111");
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancellations only show a toast; requestThirdLogin is not called, so no
            // server request is made.
            Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * loginVerifyData carries only the signed token, and registerVerifyData carries the profile
     * fields the server may use to create an account. The request is asynchronous, and the outcome
     * arrives in the subscriber's onNext.
     */
    private void requestThirdLogin(final String openId, final String name, String loginToken, String code, final String loginType, final String icon) {
        Integer FLAG = -1;

        Map<String, String> loginVerifyData = new HashMap<>();
        Map<String, String> registerVerifyData = new HashMap<>();

        // If the signer returns null, "loginToken" is left out and loginVerifyData is sent empty.
        String token = DeviceSigner.encryptWithBody(getContext(), loginType, openId, loginToken);
        if (token != null) {
            loginVerifyData.put("loginToken", token);
        }
        registerVerifyData.put("name", name);
        registerVerifyData.put("os", "android");
        // 男 -> 0, otherwise 1
        Integer gender = "男".equals(code) ? 0 : 1;
        registerVerifyData.put("icon", icon);
        // Errors are only printed, so a failed request gives the user no feedback.
        Subscriber<ThridLoginEntity> subscriber = new Subscriber<ThridLoginEntity>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ThridLoginEntity entity) {
                handleLoginResult(entity);
            }

            // The server state picks the outcome: 6 opens JointLoginActivity to bind a phone
            // number, 0 shows a success toast, and any other value does nothing visible.
            public void handleLoginResult(ThridLoginEntity body) {
                if (body.getState() == 6) {
                    Toast.makeText(getContext(), "尚未绑定手机号`", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), JointLoginActivity.class);
                    // userId comes from the server response, while name and icon are the values
                    // captured from the authorization callback.
                    intent.putExtra("userId", body.getUserId());
                    intent.putExtra("name", name);
                    intent.putExtra("icon", icon);
                    startActivity(intent);
                } else if (body.getState() == 0) {
                    Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // gender travels as its own argument. For example, a code of "男" sends 0, while a null or
        // any other value sends 1, because equals is called on the literal.
        ApiClient.getInstance().thirdLogin(subscriber,loginVerifyData,registerVerifyData,gender);
    }

    /**
     * Passing the result on to UMShareAPI lets the SDK finish the authorization it started and
     * call authListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }
}
