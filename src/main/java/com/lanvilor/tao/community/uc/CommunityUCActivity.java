package com.lanvilor.tao.community.uc;

import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.usercenter.fragment.UserFragment;

/**
 * A community user's page. Started from an avatar or an @name with the extra "uid" (long), or
 * with "nickname" alone, in which case the user is looked up by name. The page itself is the
 * user centre UserFragment.
 */
public class CommunityUCActivity extends BaseActivity {
    @BindView(R.id.fl_community_uc)
    FrameLayout flCommunityUc;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_community_uc);
        ButterKnife.bind(this);
        // -1 tells UserFragment that no uid was given, so it asks by nickname.
        long uid = getIntent().getLongExtra("uid", -1);
        String nickname = getIntent().getStringExtra("nickname");
        loadRootFragment(R.id.fl_community_uc, UserFragment.newInstance(uid, nickname));
    }
}
