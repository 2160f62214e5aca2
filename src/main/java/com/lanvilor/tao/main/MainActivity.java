package com.lanvilor.tao.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.MainSecondFragment;
import com.lanvilor.tao.home.HomeTabFragment;
import com.lanvilor.tao.main.fragment.home.index.HomeFragment;
import com.lanvilor.tao.main.fragment.me.MeFragment2;
import com.lanvilor.tao.main.fragment.topic.TopicZeroFragment;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The tab host: home, shop, community, handpick and me. The extra currentTab (0 to 4) picks the
 * tab, on start and when the host is started again; loginType is handed to the me tab. It stays
 * below the screens AppManager keeps, so that closing them leaves it in place.
 */
public class MainActivity extends SupportActivity implements RadioGroup.OnCheckedChangeListener {
    private final SupportFragment[] tabs = new SupportFragment[5];
    private int currentTab = -1;
    private RadioGroup tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        tabBar.setOnCheckedChangeListener(this);
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                tabs[i] = (SupportFragment) getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (tabs[i] != null) {
                    transaction.hide(tabs[i]);
                }
            }
            transaction.commitNowAllowingStateLoss();
        }
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if ((intent.hasExtra("loginType") || !PreferenceHelper.getInstance().getBoolean("isLogin")) && tabs[4] != null) {
            // The me tab reads loginType and the login when it is made, so a new login or a
            // logout makes it again.
            getSupportFragmentManager().beginTransaction().remove(tabs[4]).commitNowAllowingStateLoss();
            tabs[4] = null;
            if (currentTab == 4) {
                currentTab = -1;
            }
        }
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        int tab = intent.getIntExtra("currentTab", 0);
        RadioButton button = (RadioButton) tabBar.getChildAt(tab);
        if (button.isChecked()) {
            showTab(tab);
        } else {
            button.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showTab(group.indexOfChild(group.findViewById(checkedId)));
    }

    private SupportFragment createTab(int tab) {
        switch (tab) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return MainSecondFragment.newInstance();
            case 2:
                return TopicZeroFragment.newInstance();
            case 3:
                return HomeTabFragment.newInstance();
            default:
                MeFragment2 me = MeFragment2.newInstance();
                me.getArguments().putInt("loginType", getIntent().getIntExtra("loginType", 0));
                return me;
        }
    }

    /**
     * Each tab's fragment is made the first time the tab is shown, and then kept.
     */
    private void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabs[tab] == null) {
            tabs[tab] = createTab(tab);
            transaction.add(R.id.main_container, tabs[tab], "tab" + tab);
        } else {
            transaction.show(tabs[tab]);
        }
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
    }
}
