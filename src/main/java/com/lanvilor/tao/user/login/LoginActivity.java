/*
 * Offers login by phone or through the SHARE_MEDIA QQ, SINA and WEIXIN platforms, and routes the
 * user onward afterwards. A tap on a platform icon checks that the platform's app is installed and
 * asks the share SDK for the user's profile. The authListener callback then maps that profile into
 * loginWithThirdParty, which signs the credentials and posts them through ApiClient. The server's
 * state decides the next step: 6 opens JointLoginActivity, while 0 stores tokens and the user id
 * in preferences and the database before navigateAfterLogin leaves the screen. loginFlag is read
 * once in initContent and shared by back, close and post-login navigation.
 */
package com.lanvilor.tao.user.login;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.DeviceSigner;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.daoutil.dao.LoginAccessTokenBeanDao;
import com.lanvilor.tao.daoutil.dao.UserInfoBeanDao;
import com.lanvilor.tao.ec.logistics.net.ApiClient;
import com.lanvilor.tao.entity.ThridLoginEntity;
import com.lanvilor.tao.entity.UserInfoEntity;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.util.AppInstallChecker;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import rx.Subscriber;

@NBSInstrumented
public class LoginActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {

    @BindView(R.id.close_login_tv)
    TextView mCloseLoginTv;
    @BindView(R.id.else_login_tv)
    TextView mElseLoginTv;
    @BindView(R.id.phone_login_iv)
    ImageView mPhoneLoginIv;
    @BindView(R.id.phone_login_tv)
    TextView mPhoneLoginTv;
    @BindView(R.id.phone_login_ll)
    LinearLayout mPhoneLoginLl;
    @BindView(R.id.method_login_tv)
    TextView mMethodLoginTv;
    @BindView(R.id.qq_login_iv)
    ImageView mQqLoginIv;
    @BindView(R.id.qq_login_tv)
    TextView mQqLoginTv;
    @BindView(R.id.qq_login_ll)
    LinearLayout mQqLoginLl;
    @BindView(R.id.wb_login_iv)
    ImageView mWbLoginIv;
    @BindView(R.id.wb_login_tv)
    TextView mWbLoginTv;
    @BindView(R.id.wb_login_ll)
    LinearLayout mWbLoginLl;
    @BindView(R.id.else_login_ll)
    LinearLayout mElseLoginLl;
    @BindView(R.id.weinxin_login)
    ImageView mWeinxinLogin;
    private UMShareAPI shareApi;
    private SHARE_MEDIA[] platforms=new SHARE_MEDIA[]{SHARE_MEDIA.QQ,SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.FACEBOOK,SHARE_MEDIA.TWITTER,SHARE_MEDIA.LINKEDIN,SHARE_MEDIA.DOUBAN,SHARE_MEDIA.RENREN,SHARE_MEDIA.KAKAO,SHARE_MEDIA.VKONTAKTE,SHARE_MEDIA.DROPBOX};
    String loginFlag;//登录是哪里触发的：splash（开机引导）,me(我的)
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_login_v2);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; otherwise bindClickListeners would dereference null fields.
        ButterKnife.bind(this);
        loginFlag=getIntent().getStringExtra("loginFlag");
        // Replacing null with an empty string is needed because every switch on loginFlag would
        // throw NullPointerException on null; the empty string falls through to the default
        // branches.
        loginFlag=loginFlag==null?"":loginFlag;
        bindClickListeners();
    }
    private void bindClickListeners(){
        mCloseLoginTv.setOnClickListener(this);
        mWeinxinLogin.setOnClickListener(this);
        mPhoneLoginIv.setOnClickListener(this);
        mQqLoginIv.setOnClickListener(this);
        mWbLoginIv.setOnClickListener(this);
    }

    /**
     * Lets the base class handle back first, then routes like the close button. "splash" opens
     * MainActivity, "me" clears the activity stack through AppManager before opening it, and any
     * other value, including the empty default, finishes only this screen.
     */
    @Override
    public void onBackPressedSupport(){
        super.onBackPressedSupport();
        switch (loginFlag){
            case "splash":
                Intent intent=new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case "me":
                AppManager.getInstance().finishAllActivity();
                intent=new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            default:
                AppManager.getInstance().finishActivity(LoginActivity.class);
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        // Every exit path, including the early returns in the close branch, calls
        // onClickEventExit, so each enter is paired with exactly one exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);

        switch (v.getId()){
            case R.id.close_login_tv:
                if(loginFlag!=null)
                    switch (loginFlag){
                        case "splash":
                            intent=new Intent(this,MainActivity.class);
                            startActivity(intent);
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        case "me":
                            AppManager.getInstance().finishAllActivity();
                            intent=new Intent(this,MainActivity.class);
                            startActivity(intent);
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        default:
                            AppManager.getInstance().finishActivity(LoginActivity.class);
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                    }
                AppManager.getInstance().finishActivity(LoginActivity.class);
                break;
            case R.id.weinxin_login:
                // Authorization is requested only when the platform's app is installed, checked by
                // package name; otherwise a toast asks for another login method. The result
                // reaches authListener once onActivityResult forwards it to the SDK.
                if(AppInstallChecker.isAppInstalled("com.tencent.mm",getBaseContext()))
                UMShareAPI.get(getBaseContext()).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                else
                    Toast.makeText(getBaseContext(), "未安装微信,请使用其他方式登录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.qq_login_iv:
                if(AppInstallChecker.isAppInstalled("com.tencent.mobileqq",getBaseContext()))
                    UMShareAPI.get(getBaseContext()).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                else
                    Toast.makeText(getBaseContext(), "未安装QQ,请使用其他方式登录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.wb_login_iv:
                if(AppInstallChecker.isAppInstalled("com.sina.weibo",getBaseContext()))
                    UMShareAPI.get(getBaseContext()).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                else
                    Toast.makeText(getBaseContext(), "未安装微博,请使用其他方式登录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.phone_login_iv:
                intent=new Intent(this, MobileLoginActivity.class);
                // Passes loginFlag on with null replaced by an empty string, so the phone login
                // screen can route the same way after it succeeds.
                intent.putExtra("loginFlag",loginFlag==null?"":loginFlag);
                startActivity(intent);
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * Holds the signed token of the latest third-party attempt; each call to loginWithThirdParty
     * overwrites it.
     */
    private String loginToken;
    /**
     * Builds the two parameter maps for the third-party login request and subscribes a handler for
     * the reply. loginType is "1", "2" or "3" as set by authListener, and only type "3" carries a
     * unionId.
     */
    private void loginWithThirdParty(String openId ,String unionId,String name,String  loginAccessToken,String gender,String loginType,String icon){
        Map<String, String> loginTokenParams = new HashMap<>();
        // Type "3" signs unionId together with the type, openId and access token through
        // encryptFields; the other types use encryptWithBody without unionId.
        if ("3".equals(loginType) ) {
            // 微信
            loginToken =DeviceSigner.encryptFields(this,   loginType,openId,loginAccessToken,unionId);
        } else {
            loginToken = DeviceSigner.encryptWithBody(this,loginType,openId,loginAccessToken);
        }
        // When signing returns null, the key is left out rather than sent as null, so the request
        // then carries an empty loginToken map.
        if(loginToken!=null)
            loginTokenParams.put("loginToken", loginToken);

        Map<String, String> loginFormParams = new HashMap<>();
        loginFormParams.put("name", name);
        loginFormParams.put("os", "android");
        // Gender text maps to a code: "男" (male) gives 1, and anything else, including a null
        // gender, gives 0. For example, "女" yields 0.
        int sexCode = "男".equals(gender) ? 1 : 0;
        loginFormParams.put("icon", icon);
        // A copy read by the anonymous Subscriber below, which forwards it to JointLoginActivity
        // as "genders".
        int finalSexCode = sexCode;
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors print a stack trace and show a short message. The user stays on this
                // screen.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                ThridLoginEntity thridLoginEntity= (ThridLoginEntity) o;
                handleLoginState(thridLoginEntity);
            }

            public void handleLoginState(ThridLoginEntity thridLoginEntity){
                // Only states 6 and 0 are handled; any other state ends the attempt with no
                // message, and the user stays on this screen.
                if(thridLoginEntity.getState()==6){
                    Toast.makeText(getApplicationContext(), "尚未绑定手机号", Toast.LENGTH_SHORT).show();
                    // State 6 means no phone number is bound yet, per the toast. The profile
                    // collected from the platform goes to JointLoginActivity under the keys it
                    // reads.
                    Intent intent=new Intent(LoginActivity.this,JointLoginActivity.class);
                    intent.putExtra("userId",thridLoginEntity.getUserId());
                    intent.putExtra("name",name);
                    intent.putExtra("icon",icon);
                    intent.putExtra("genders", finalSexCode);
                    intent.putExtra("loginFlag",loginFlag);
                    startActivity(intent);
                }else if (thridLoginEntity.getState() == 0) {
                    //save userId
                    PreferenceHelper preferenceHelper=PreferenceHelper.getInstance();
                    // These preference keys hold the session: the login flag, the auto token, the
                    // user id and the chat credentials.
                    preferenceHelper.put("isLogin",true);
                    preferenceHelper.put("autoToken",thridLoginEntity.getAutoToken());
                    preferenceHelper.put("userId",thridLoginEntity.getUserId());
                    preferenceHelper.put("chatName",thridLoginEntity.getChatUserName());
                    preferenceHelper.put("chatPwd",thridLoginEntity.getChatPassWord());

                    LoginAccessTokenBean loginAccessTokenBean=new LoginAccessTokenBean(null,thridLoginEntity.getAutoToken(),thridLoginEntity.getRequestToken(),"");
                    LoginAccessTokenBeanDao loginAccessTokenBeanDao= DBUtil.getLoginAccessTokenBeanDao();
                    // Calling deleteAll before insert keeps a single token row, which
                    // fetchUserInfo relies on when it reads the table with unique().
                    loginAccessTokenBeanDao.deleteAll();
                    loginAccessTokenBeanDao.insert(loginAccessTokenBean);
                    // Only the user id is stored here, turned into a String by concatenation; the
                    // other profile fields stay unset.
                    UserInfoBean userInfoBean=new UserInfoBean();
                    userInfoBean.setUserId(thridLoginEntity.getUserId()+"");
                    UserInfoBeanDao userInfoBeanDao=DBUtil.getUserInfoBeanDao();
                    userInfoBeanDao.deleteAll();
                    userInfoBeanDao.insert(userInfoBean);
                    Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
                    // navigateAfterLogin switches on loginFlag and, for "me", adds currentTab 4
                    // and loginType 1.
                    navigateAfterLogin();
                }

            }
        };
        // sexCode travels as its own argument, while name, os and icon go in loginFormParams and
        // the signed token in loginTokenParams.
        ApiClient.getInstance().thirdPartyLogin(subscriber, loginTokenParams, loginFormParams, sexCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the SDK finish authorization and call
        // authListener; without it, the platform logins would not complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Receives the outcome of getPlatformInfo. Errors and cancels only show a toast, while success
     * starts the server login.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String,String> info) {

            String openid=null;//openId值
            String name=null;//名字
            String unionId=null;//unionId值
            String loginAccessToken=null;
            String gender=null;
            String loginType=null;
            String icon=null;
            //解析不同平台的返回信息
            switch (platform){
                // Each platform names its fields differently; for example, SINA's user id comes
                // from "id" rather than "openid", and only WEIXIN supplies "unionid". A platform
                // outside these three leaves every value null.
                case QQ:
                    openid=info.get("openid");
                    name=info.get("name");
                    loginAccessToken=info.get("accessToken");
                    gender=info.get("gender");
                    loginType="1";
                    icon=info.get("iconurl");
                    break;
                case SINA:
                    openid=info.get("id");
                    name=info.get("name");
                    loginAccessToken=info.get("accessToken");
                    gender=info.get("gender");
                    icon=info.get("iconurl");
                    loginType="2";
                    break;
                case WEIXIN:
                    openid=info.get("openid");
                    name=info.get("name");
                    loginAccessToken=info.get("accessToken");
                    gender=info.get("gender");
                    loginType="3";
                    icon=info.get("iconurl");
                    unionId=info.get("unionid");

                    break;
            }
            //登录
            loginWithThirdParty(openid,unionId,name,loginAccessToken,gender,loginType,icon);
            // Once the server request has been started, the SDK's stored authorization for the
            // platform is removed; the outcome of that removal is ignored.
            UMShareAPI.get(getBaseContext()).deleteOauth(LoginActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String,String> data) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });
        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getBaseContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getBaseContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Leaves the login screen according to loginFlag. "splash" opens MainActivity and finishes the
     * current activity, "me" clears the stack first, and any other value finishes only
     * LoginActivity.
     */
    private void navigateAfterLogin(){
        Intent intent;
        switch (loginFlag){
            case "splash":
                intent=new Intent(this, MainActivity.class);
                startActivity(intent);
                AppManager.getInstance().finishCurrentActivity();
                break;
            case "me":
                AppManager.getInstance().finishAllActivity();
                intent=new Intent(this, MainActivity.class);
                intent.putExtra("currentTab",4);
                intent.putExtra("loginType",1);
                startActivity(intent);
                break;
            default:
                AppManager.getInstance().finishActivity(LoginActivity.class);
        }
    }

    /**
     * Asks the server for the user's settings only when a stored auto token exists, sending the
     * token argument in the "dpbay-token" header; otherwise it returns null at once.
     */
    public UserInfoBean fetchUserInfo(String token) {
        // A one-element array, so the anonymous callback can write its result into this local
        // holder.
        final UserInfoBean[] userInfoBean = {null};
        Map<String, String> headers = new HashMap<>();
        LoginAccessTokenBeanDao loginAccessTokenBeanDao = DBUtil.getLoginAccessTokenBeanDao();
        // unique() returns null when the table is empty, which leads to the null return below.
        LoginAccessTokenBean loginAccessTokenBean = loginAccessTokenBeanDao.queryBuilder().build().unique();
        String autoToken=loginAccessTokenBean == null ? null : loginAccessTokenBean.getAutoToken();
        if(autoToken!=null){//already login
            headers.put("dpbay-token", token);
            String url = ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/getUserSettings";
            OkHttpUtils
                    .post()
                    .url(url)
                    .headers(headers)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String responseResult, int i) {
                            System.out.println("getUserSettings===="+responseResult);
                            UserInfoEntity userInfoEntity = JSON.parseObject(responseResult, UserInfoEntity.class);
                            // Only state 0 saves the settings and leaves the screen; any other
                            // state or a failed request changes nothing visible.
                            if(userInfoEntity.getState()==0){
                                userInfoBean[0] =saveUserInfo(userInfoEntity);
                                // finish() closes this screen first, then navigateAfterLogin
                                // routes by loginFlag.
                                finish();
                                navigateAfterLogin();
                            }
                        }
                    });
            return userInfoBean[0];
        }
            return null;
    }
    /**
     * Copies the server's settings into a new UserInfoBean and replaces the stored row with it,
     * keeping a single user row. Sex 1 becomes "男", and any other value, for example 0 or 2,
     * becomes "女".
     */
    private static UserInfoBean saveUserInfo(UserInfoEntity userInfoEntity){
        UserInfoBean userInfoBean=new UserInfoBean();
        userInfoBean.setUserId(userInfoEntity.getUserId()+"");
        userInfoBean.setHeader(userInfoEntity.getIcon());
        userInfoBean.setName(userInfoEntity.getNickname());
        userInfoBean.setSex(userInfoEntity.getSex()==1? "男":"女");
        userInfoBean.setDesc(userInfoEntity.getProfile());
        userInfoBean.setReceiveCoupon(userInfoEntity.getReceiveSalesMsg());
        userInfoBean.setNotifyByShake(userInfoEntity.getNotifyByShake());
        userInfoBean.setNotifyBySound(userInfoEntity.getNotifyBySound());
        userInfoBean.setFindmeByNickname(userInfoEntity.getFindmeByNickname());
        userInfoBean.setFindmeByPhone(userInfoEntity.getFindmeByPhone());
        UserInfoBeanDao userInfoBeanDao=DBUtil.getUserInfoBeanDao();
        userInfoBeanDao.deleteAll();
        userInfoBeanDao.insert(userInfoBean);
        return userInfoBean;
    }

    /**
     * Each lifecycle override reports its event to the tracing agent by class name before the base
     * behavior runs.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
