/*
 * Shows a bottom share sheet that fetches share link data from the logistics API and posts it to
 * WeChat chat, Moments or favorites through the share library. setShareInfo stores the request
 * parameters and calls requestShareInfo. A successful response shows the dialog, builds the web
 * media in shareToPlatform and marks the data as loaded. Tapping a platform button records the
 * chosen platform in a field, then either shares the prepared media at once or, if nothing has
 * loaded yet, repeats the request so shareToPlatform shares when the data arrives. Share outcomes
 * are toasted and forwarded to an optional ShareCallback.
 */
package com.lanvilor.tao.ec.courtesyrecommended.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.ShareEntity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

@NBSInstrumented
public class InviteDialog extends Dialog {

    @BindView(R.id.iv_share_wechat)
    ImageView ivShareWechat;
    @BindView(R.id.iv_share_friends)
    ImageView ivShareFriends;
    @BindView(R.id.iv_share_qq)
    ImageView ivShareQq;
    @BindView(R.id.invite_cancel)
    TextView inviteCancel;
    /**
     * Web media built from the last successful response; null until shareToPlatform has run, which
     * is why the click handlers check dataLoaded before using it.
     */
    private UMWeb shareMedia;
    private String keyword;
    private long shareId;
    private int shareType;
    Context context;
    Activity activity;
    /**
     * Chosen target: 0 until a button is tapped, then 1 for WeChat chat, 2 for Moments, 3 for
     * favorites. shareToPlatform shares only for 1 to 3, so the first load just prepares the
     * media.
     */
    private int platform;
    @BindView(R.id.title_invite)
    TextView titleInvite;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.share_sc)
    RelativeLayout shareSc;
    private ShareCallback callback;
    /**
     * Set to true only after a response with state 0 has been turned into shareMedia; never reset,
     * so later taps reuse that media.
     */
    private boolean dataLoaded;
    /**
     * Sent as platformId only when non-null; only the four-argument setShareInfo assigns it, and
     * the three-argument overload leaves any earlier value in place.
     */
    private String platformId;

    public InviteDialog(Context context, Activity activity) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_bottom_v2);
        // Binding must follow setContentView because the views exist only once the layout is set;
        // since onCreate runs on first show, the bound fields stay null until then.
        ButterKnife.bind(this);
    }

    /**
     * Stores the parameters that onClick reuses for retries and starts the request; the dialog is
     * not shown here but by handleShareEntity once a response with state 0 arrives.
     */
    public void setShareInfo(String platformId, int type, long id, String keyword) {
        this.platformId = platformId;
        shareType = type;
        shareId = id;
        this.keyword = keyword;
        requestShareInfo(type, id, keyword);
    }

    public void setShareInfo(int type, long id, String keyword) {
        shareType = type;
        shareId = id;
        this.keyword = keyword;
        requestShareInfo(type, id, keyword);
    }

    /**
     * 分享回调
     */
    public void setCallback2(ShareCallback callback) {
        this.callback = callback;
    }


    @OnClick({R.id.iv_share_wechat, R.id.iv_share_friends, R.id.share_sc, R.id.invite_cancel})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each share button stores its platform first, because shareToPlatform reads that field
        // when a retried request completes.
        switch (view.getId()) {
            case R.id.iv_share_wechat:
                //微信好友
                platform = 1;
                // Without loaded data the request is repeated instead of sharing; on success
                // shareToPlatform sees the platform set above and shares and dismisses by itself.
                if (!dataLoaded) {
                    requestShareInfo(shareType, shareId, keyword);
                } else {
                    new ShareAction(activity).withMedia(shareMedia)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                    dismiss();
                }
                break;
            case R.id.iv_share_friends:
                //朋友圈
                platform = 2;
                if (!dataLoaded) {
                    requestShareInfo(shareType, shareId, keyword);
                } else {
                    new ShareAction(activity).withMedia(shareMedia)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                    dismiss();
                }
                break;
            case R.id.share_sc:
                //分享收藏
                platform = 3;
                if (!dataLoaded) {
                    requestShareInfo(shareType, shareId, keyword);
                } else {
                    new ShareAction(activity).withMedia(shareMedia)
                            .setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
                            .setCallback(shareListener).share();
                    dismiss();
                }
                break;
            case R.id.invite_cancel:
                dismiss();
                break;
            // The bound QQ image has no click listener and is not in @OnClick, so it never reaches
            // this switch.
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void show() {
        // Attributes are applied after super.show(), which on first show also runs onCreate. They
        // pin the sheet to the bottom at full width and content height, and clearing the decor
        // view padding lets it reach the screen edges.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 请求分享链接信息
     */
    public void requestShareInfo(int type, long id, String keyword) {
        // Results arrive through this subscriber: a response is handled in onNext, while a failed
        // request dismisses the dialog and shows a network error toast; onCompleted does nothing.
        Subscriber<ShareEntity> getShareRequest = new Subscriber<ShareEntity>() {
            @Override
            public void onNext(ShareEntity shareEntity) {
                handleShareEntity(shareEntity);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismiss();
                Toast.makeText(context, "网络链接错误", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            public void handleShareEntity(ShareEntity shareEntity) {
                // State 0 counts as success: the dialog is shown, the media is built (a null image
                // becomes an empty string) and dataLoaded is set afterwards, so a share triggered
                // inside shareToPlatform happens before the flag flips. Any other state dismisses
                // with the same error toast as a failed request.
                if (shareEntity.getState() == 0) {
                    show();
                    shareToPlatform(shareEntity.getData().getTitle(), shareEntity.getData().getDescribe(),
                            shareEntity.getData().getUrl(), shareEntity.getData().getImage()==null?"":shareEntity.getData().getImage());
                    dataLoaded = true;
                } else {
                    dismiss();
                    Toast.makeText(context, "网络链接错误", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Request body: id is omitted when 0, and keyword only when it is exactly the empty
        // string. For example, type 16, id 0 and keyword "" send just {type: 16}, plus platformId
        // if it was set.
        Map<String, Object> data = new HashMap<>();
        if (id != 0) {
            data.put("id", id);
        }
        if (!"".equals(keyword)) {
            data.put("keyword", keyword);
        }
        data.put("type", type);
        if (platformId != null) {
            data.put("platformId", platformId);
        }
        // Without auth headers no request is made; the login screen is opened instead with an
        // empty loginFlag extra.
        if (AuthTokenUtil.getAuthHeaders() != null) {
            LogisticsApi.getInstance().request(getShareRequest, AuthTokenUtil.getAuthHeaders(), data);
        } else {
            context.startActivity(new Intent(getContext(), LoginActivity.class).putExtra("loginFlag", ""));
        }
    }

    /***
     * 选择特定平台分享
     */
    private void shareToPlatform(String title, String description, String url, String icon) {
        // Every call replaces shareMedia, so a retried request shares the newest title,
        // description, link and thumbnail.
        shareMedia = new UMWeb(url);
        shareMedia.setThumb(new UMImage(context, icon));
        shareMedia.setTitle(title);
        shareMedia.setDescription(description);

        // Each branch shares the same media to a different target and dismisses; with platform 0
        // nothing is shared and the dialog stays open for the user to pick.
        if (platform == 1) {
            //微信好友平台
            new ShareAction(activity)
                    .withMedia(shareMedia)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener).share();
            dismiss();
        } else if (platform == 2) {
            //微信朋友圈平台
            new ShareAction(activity)
                    .withMedia(shareMedia)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener).share();
            dismiss();
        } else if (platform == 3) {
            //收藏
            new ShareAction(activity)
                    .withMedia(shareMedia)
                    .setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
                    .setCallback(shareListener).share();
            dismiss();
        }
    }

    /**
     * Reports the share outcome with a toast (success, failure or cancel) and forwards it to
     * callback when one was set through setCallback2; onStart does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
            if (callback != null) {
                callback.onCancel2();
            }
        }
    };

    /**
     * Receives share outcomes from shareListener: onSuccess for a result, onFailure for an error
     * and onCancel2 for a cancel.
     */
    public interface ShareCallback {
        void onSuccess();

        void onFailure();

        void onCancel2();
    }
}
