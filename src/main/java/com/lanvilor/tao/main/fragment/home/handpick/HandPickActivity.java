/*
 * Hosts one hand-picked list in a single content frame and offers back and share buttons in its
 * title bar. initContent chooses the fragment once, from the intent. The title read from the
 * intent is kept in a field because the share dialog's callbacks send or copy it later. Every
 * share path closes the dialog after acting.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.view.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A hand-picked list of the home head nav: extra "handpick_title" is its title, "handpick_type"
 * its kind. Type 3 is the postage-free list; types 2 and 4 are rebate lists, one tab per
 * content-nav of that type; any other type shows the placeholder. Share sends the list's title.
 */
public class HandPickActivity extends BaseActivity {

    @BindView(R.id.tv_handpick_back)
    TextView tvHandpickBack;
    @BindView(R.id.tv_handpick_title)
    TextView tvHandpickTitle;
    @BindView(R.id.tv_handpick_share)
    TextView tvHandpickShare;
    @BindView(R.id.fl_handpick_content)
    FrameLayout flHandpickContent;

    /**
     * Read once in initContent; getStringExtra gives null when the extra is missing.
     */
    private String title;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_handpick);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("handpick_title");
        tvHandpickTitle.setText(title);
        // A missing extra gives 0, which falls to the placeholder; type 4, for example, gives
        // RebateFragment.newInstance(4), so one rebate fragment serves both rebate kinds through
        // its argument.
        int type = getIntent().getIntExtra("handpick_type", 0);
        switch (type) {
            case 2:
            case 4:
                loadRootFragment(R.id.fl_handpick_content, RebateFragment.newInstance(type));
                break;
            case 3:
                loadRootFragment(R.id.fl_handpick_content, PostageFreeFragment.newInstance());
                break;
            default:
                loadRootFragment(R.id.fl_handpick_content, HandPickPlaceholderFragment.newInstance());
                break;
        }
    }

    /**
     * One handler serves both title-bar texts, told apart by view id.
     */
    @OnClick({R.id.tv_handpick_back, R.id.tv_handpick_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_handpick_back:
                // Goes through the fragmentation library's back handling rather than finish, so
                // the library's fragment stack is consulted before the screen closes.
                onBackPressedSupport();
                break;
            case R.id.tv_handpick_share:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        // The dialog is final so the listener's callbacks can dismiss it once a choice is made.
        final ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onWechatShare() {
                share(shareDialog, SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onFriendsShare() {
                share(shareDialog, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onWeiboShare() {
                share(shareDialog, SHARE_MEDIA.SINA);
            }

            @Override
            public void onQqShare() {
                share(shareDialog, SHARE_MEDIA.QQ);
            }

            @Override
            public void onQzoneShare() {
                share(shareDialog, SHARE_MEDIA.QZONE);
            }

            @Override
            public void onCopyLink() {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the list's title on the clipboard under the label "handpick", then confirms
                // with a short toast.
                clip.setPrimaryClip(ClipData.newPlainText("handpick", title));
                Toast.makeText(HandPickActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    private void share(ShareDialog shareDialog, SHARE_MEDIA platform) {
        // Only the title is sent as text, with no image or link, to the chosen platform.
        new ShareAction(this).withText(title).setPlatform(platform).share();
        shareDialog.dismiss();
    }
}
