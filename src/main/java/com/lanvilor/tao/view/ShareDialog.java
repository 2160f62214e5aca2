/*
 * A bottom-anchored, full-width dialog whose six icons map one-to-one to ShareListener methods.
 * onClick turns the clicked view's id into the matching callback and ignores the tap when no
 * listener is set. No dismiss call appears here.
 */
package com.lanvilor.tao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A bottom sheet of share targets (WeChat, moments, QQ, Weibo, Qzone, copy link); a tap reports to
 * the ShareListener, which closes the dialog itself.
 */
@NBSInstrumented
public class ShareDialog extends Dialog implements View.OnClickListener {

    ImageView ivShareWechat;
    ImageView ivShareFriends;
    ImageView ivShareQq;
    ImageView ivShareWeico;
    ImageView ivShareQzone;
    ImageView ivShareCtrlc;

    private ShareListener shareListener;

    public ShareDialog(Context context) {
        // The style argument sets the dialog's look. Window gravity and size are applied after
        // setContentView, once the window has content.
        super(context, R.style.MyDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        setContentView(view);
        // Fills the six icon fields from the inflated view.
        new ShareDialogBinding<>(this, Finder.VIEW, view);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the sheet span the
        // screen width and sit at its foot, only as tall as its icons.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Without a listener the tap is ignored, but the trace exit below still runs, so enter and
        // exit stay paired.
        if (shareListener != null) {
            switch (view.getId()) {
                case R.id.iv_share_wechat:
                    shareListener.onWechatShare();
                    break;
                case R.id.iv_share_friends:
                    shareListener.onFriendsShare();
                    break;
                case R.id.iv_share_weico:
                    shareListener.onWeiboShare();
                    break;
                case R.id.iv_share_qq:
                    shareListener.onQqShare();
                    break;
                case R.id.iv_share_qzone:
                    shareListener.onQzoneShare();
                    break;
                case R.id.iv_share_ctrlc:
                    shareListener.onCopyLink();
                    break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ShareListener {
        void onWechatShare();

        void onFriendsShare();

        void onWeiboShare();

        void onQqShare();

        void onQzoneShare();

        void onCopyLink();
    }
}
