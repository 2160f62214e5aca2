package com.lanvilor.tao.login;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Resets the password by phone: the phone and its SMS code (ModifyPwdTokenFragment), then the new
 * password (ModifyPwdSetFragment). Extra tokenType "1" comes from "forgot password" on the login
 * screen, any other value from the account settings.
 */
public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.tv_img_back)
    TextView tvImgBack;
    @BindView(R.id.tv_title_modify)
    TextView tvTitleModify;
    @BindView(R.id.toolbar_whole_net_zero)
    RelativeLayout toolbarWholeNetZero;
    @BindView(R.id.activity_modify_pwd)
    FrameLayout activityModifyPwd;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        registerFragmentLifecycleCallbacks(new FragmentVisibleLogger(this));
        tvTitleModify.setText("1".equals(getIntent().getStringExtra("tokenType")) ? "忘记密码" : "修改密码");
        loadRootFragment(R.id.activity_modify_pwd, ModifyPwdTokenFragment.newInstance());
    }

    /**
     * The back text: the code step again from the password step, else the screen closes.
     */
    public void onClick() {
        onBackPressedSupport();
    }

    /**
     * Callback holding the owning activity; its single-argument override only logs the simple class
     * name of the fragment passed in.
     */
    private static class FragmentVisibleLogger extends me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks {
        final ModifyPwdActivity activity;

        FragmentVisibleLogger(ModifyPwdActivity activity) {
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
