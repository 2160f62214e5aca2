/*
 * Bottom-anchored option dialog with three rows: share, save to phone and collect. The public
 * constructor chains to a private one that inflates the layout, binds the rows and prepares the
 * close animation, then stores the activity that ShareAction needs later. onCreate stretches the
 * window to the display width and attaches this dialog as the row click listener; touches that
 * reach the root view instead of a row dismiss the dialog. The share row opens a separate
 * ShareDialog whose callbacks send one fixed web link to a platform and report the outcome through
 * the shared shareListener toasts. The save row forwards to the caller's SaveListener.
 */
package com.lanvilor.tao.community.usercenter.custom.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageSaver;
import com.lanvilor.tao.view.ShareDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 快捷选项框
 */
@NBSInstrumented
public class ShareOptionDialog extends Dialog implements View.OnClickListener {
    private LinearLayout shareFriendLayout;
    private LinearLayout savePhoneLayout;
    private LinearLayout collectionLayout;
    /**
     * One Animation instance serves all three rows; it is loaded once and started on whichever row
     * was clicked.
     */
    private Animation closeAnimation;
    /**
     * May stay null; onClick checks it before calling.
     */
    private SaveListener saveListener;
    private ImageSaver browser;
    private Context context;
    /**
     * Required by every ShareAction. It is assigned only after the private constructor returns,
     * which is before show() can trigger onCreate or any click.
     */
    private Activity activity;

    /**
     * Chains to the private constructor with the quick_option_dialog theme, so the Dialog itself
     * is built on the given context before both references are stored.
     */
    public ShareOptionDialog(Activity activity, Context context) {
        this(context,R.style.quick_option_dialog);
        this.context=context;
        this.activity=activity;
    }


    /**
     * Inflation and binding happen here rather than in onCreate, so the row fields are non-null as
     * soon as construction ends.
     */
    private ShareOptionDialog(Context context, int theme) {
        super(context, theme);
        // 获取布局
        LayoutInflater inflater = getLayoutInflater();
        View root = inflater.inflate(R.layout.quick_option_dialog, null);

        // 绑定控件
        shareFriendLayout = (LinearLayout) root.findViewById(R.id.share_friend);
        savePhoneLayout = (LinearLayout) root.findViewById(R.id.save_phone);
        collectionLayout = (LinearLayout) root.findViewById(R.id.collection);
        closeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);
        // A linear interpolator plays the close animation at a constant rate.
        closeAnimation.setInterpolator(new LinearInterpolator());

        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                // Returning true consumes the touch, so it goes no further once dismiss has been
                // requested.
                return true;
            }
        });

        super.setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom gravity plus a width equal to the display width turns the dialog into a
        // full-width sheet at the screen's bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        lps.width = mDisplay.getWidth();
        getWindow().setAttributes(lps);

        // Row listeners are attached here, not in the constructor, so the rows respond only once
        // the dialog has been created.
        shareFriendLayout.setOnClickListener(this);
        savePhoneLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch runs between the trace engine's enter and exit calls, so each click is
        // recorded as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.share_friend:
                shareFriendLayout.startAnimation(closeAnimation);
                dismiss();
                // The option dialog is dismissed first, then a separate share dialog is built and
                // shown.
                showShareOptions();
                break;
            case R.id.save_phone:
                if (saveListener != null) {
                    // The save callback runs before the animation and the dismissal, and only if a
                    // listener was set.
                    saveListener.onSave();
                }
                savePhoneLayout.startAnimation(closeAnimation);
                dismiss();
                break;
            case R.id.collection:
                // The collection row only animates and closes; no further action follows.
                collectionLayout.startAnimation(closeAnimation);
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 设置保存监听器
     */
    public void setSaveListener(SaveListener listener) {
        this.saveListener = listener;
    }

    /**
     * 保存监听器
     */
    public interface SaveListener {
        
        /**
         * 保存到本地
         */
        void onSave();
    }

    /**
     *显示友盟的分享选项
     */
    private void showShareOptions(){
        // Every share button sends this same web media object, with a fixed thumbnail, title and
        // description.
        final UMWeb media = new UMWeb("http://downloads.example/app/latest.apk");
        media.setThumb(new UMImage(getContext(), R.mipmap.dayu_launcher));
        media.setTitle("示例商城");
        media.setDescription("智能导购平台");
        // A new ShareDialog is built on each share click. Each callback starts a ShareAction on
        // the stored activity for one SHARE_MEDIA platform, then closes the share dialog.
        final ShareDialog shareDialog=new ShareDialog(getContext());
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onWechatShare() {
                new ShareAction(activity).withMedia(media).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                shareDialog.dismiss();
            }

            @Override
            public void onFriendsShare() {
                new ShareAction(activity).withMedia(media).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                shareDialog.dismiss();
            }

            @Override
            public void onWeiboShare() {
                new ShareAction(activity).withMedia(media).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                shareDialog.dismiss();
            }

            @Override
            public void onQqShare() {
                new ShareAction(activity).withMedia(media).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                shareDialog.dismiss();
            }

            @Override
            public void onQzoneShare() {
                new ShareAction(activity).withMedia(media).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                shareDialog.dismiss();
            }

            @Override
            public void onCopyLink() {
                // Copy link only closes the share dialog; nothing is copied in this code.
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }


    /**
     * Callback for every ShareAction above. It shows a long toast on success, failure or cancel
     * and ignores the start event.
     */
    UMShareListener shareListener=new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(),"分享成功",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(),"分享失败",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(),"分享取消",Toast.LENGTH_LONG).show();
        }
    };
}
