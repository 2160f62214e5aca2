/*
 * Fragment that either sends the user to log in or hosts the personal page. onCreate reads
 * loginType from the arguments. Once the activity exists, onActivityCreated checks the isLogin
 * preference. When it is false, it starts LoginActivity with loginFlag "me"; otherwise it loads a
 * PersonalFragment for that login type into the me_contain container.
 */
package com.lanvilor.tao.main.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.personal.fragment.PersonalFragment;
import com.lanvilor.tao.user.login.LoginActivity;

public class MeFragment2 extends BaseFragment {
    //从参数中读取的登录类型
    private int loginType;
    private View rootView;

    public static MeFragment2 newInstance() {
        Bundle bundle = new Bundle();
        MeFragment2 fragment = new MeFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance puts no loginType into its Bundle, so getInt returns 0 unless the caller
        // adds one.
        loginType = getArguments().getInt("loginType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me_zero, container, false);
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin")){
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("loginFlag", "me");
            startActivity(intent);
        }else{
            loadRootFragment(R.id.me_contain, PersonalFragment.newInstance(loginType));
        }
    }
}
