/*
 * Shows a bottom-anchored dialog with a lottery result card, then lets the user share that card as
 * an image. loadAndShow() shows the dialog and starts an asynchronous prize-winner request, and
 * the subscriber fills the winner views and splits the participant list across two horizontal
 * rows. The share button draws the card's ScrollView into a Bitmap, writes it as a JPEG on
 * external storage and sends the file Uri through a system chooser. ButterKnife fills the
 * @BindView fields in onCreate, so the listeners and row setup must come after
 * ButterKnife.bind(this).
 */
package com.lanvilor.tao.ec.luck.sharView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.prizeWinnerEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 开奖分享卡片
 */

public class ShareBitmapDialog extends Dialog {
    /**
     * Used for Glide, the layout managers and starting the chooser activity, while activity is
     * only handed to InviteDialog.
     */
    Context context;
    Activity activity;
    private LinearLayoutManager layoutManager;
    private ShareUserAdapter rv1Adapter;
    private ShareUserAdapter rv2Adapter;
    /**
     * Holds the full participant list from the latest successful response, which the two row
     * adapters read from.
     */
    private List<prizeWinnerEntity.DataBean.UserInfosBean> userInfos;
    /**
     * Width of the captured bitmap, read in onCreate, so captureScrollView only works after the
     * dialog has been created.
     */
    private int screenWidth;
    InviteDialog inviteDialog;
    @BindView(R.id.sb_icon_out)
    ImageView sbIconOut;
    @BindView(R.id.sb_icon)
    ImageView sbIcon;
    @BindView(R.id.share_bitmap_most_rl)
    RelativeLayout shareBitmapMostRl;
    @BindView(R.id.sb_rd_name)
    TextView sbRdName;
    @BindView(R.id.sb_rd_all_tv)
    TextView sbRdAllTv;
    @BindView(R.id.sb_team_number_tv)
    TextView sbTeamNumberTv;
    @BindView(R.id.sb_rv1)
    RecyclerView sbRv1;
    @BindView(R.id.sb_rv2)
    RecyclerView sbRv2;
    @BindView(R.id.sb_ewm)
    ImageView sbEwm;
    @BindView(R.id.sb_ewm_desc_tv)
    TextView sbEwmDescTv;
    @BindView(R.id.sb_share_tv)
    TextView sbShareTv;
    @BindView(R.id.share_bitmap_llout)
    RelativeLayout shareBitmapLlout;
    @BindView(R.id.share_bitmap_sr)
    ScrollView shareBitmapSr;
    @BindView(R.id.share_bitmap_sr1)
    ScrollView shareBitmapSr1;
    @BindView(R.id.luck_dialgo_close_iv)
    ImageView luckDialgoCloseIv;
    @BindView(R.id.rl_out_dialog)
    RelativeLayout rloutdialog;

    /**
     * The list starts empty so the binder can clear and refill it before any response has arrived.
     */
    public ShareBitmapDialog(Context context, Activity activity) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.activity = activity;
        userInfos = new ArrayList<>();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_bitmap_v3);
        ButterKnife.bind(this);
        // Touches outside the window cancel the dialog, and so does a tap on shareBitmapLlout.
        setCanceledOnTouchOutside(true);
        shareBitmapSr.setVerticalScrollBarEnabled(false);
        screenWidth = MyApplication.getScreenWidth();
        setupRv1();
        setupRv2();
        sbShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //截屏 保存到本地
                Bitmap bitmap = captureScrollView(shareBitmapSr);
                if (bitmap == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                String path = saveBitmap(context, bitmap);
                if (path == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                Uri uri = Uri.fromFile(new File(path));

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                shareIntent.setType("image/*");
                inviteDialog = new InviteDialog(context,activity);
                context.startActivity(Intent.createChooser(shareIntent, "示例商城分享"));
                // The InviteDialog is created here and only given share info, and it is never
                // shown from this dialog.
                inviteDialog.setShareInfo(-1, 0L, "");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        luckDialgoCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The close icon only notifies the listener and does not dismiss the dialog here,
                // so the caller must set a listener before the user taps it.
                dismissListener.onDismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        shareBitmapLlout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                System.out.println("取消");
                cancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Renders the whole scroll content, not just the visible part, into a bitmap as wide as the
     * screen and as tall as the summed child heights. Example: one child of height 1600 on a
     * 1080-wide screen gives a 1080x1600 ARGB_4444 bitmap. The heights are only non-zero after
     * layout has run.
     */
    public Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 累加子View高度得到ScrollView内容的实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(screenWidth, h,
                Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(bitmap);
        // 设置bitmap的背景色为"#f2f7fa"
        canvas.drawColor(Color.parseColor("#f2f7fa"));
        // The background color is drawn first, so any area the view leaves transparent shows that
        // color in the image.
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Writes to SAMPLE2/Screen/Screen_<millis>.jpg at quality 100, and saves within the same
     * millisecond share one name. The mkdirs result is ignored, and write errors are printed.
     * On a write error null is returned instead of the path.
     */
    public String saveBitmap(Context context, Bitmap bitmap) {
        // The directory sits under the external storage root, and the code only checks that the
        // file write succeeds.
        File appDir = new File(Environment.getExternalStorageDirectory() + "/SAMPLE2" + "/Screen");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = "Screen_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    private void setupRv1() {
        // Both setup methods assign this same field, so after onCreate it holds only the second
        // row's manager.
        layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        sbRv1.setLayoutManager(layoutManager);
        // Mode 1 tells the adapter this is the first row, so its first item shows an extra badge.
        rv1Adapter = new ShareUserAdapter(1);
        sbRv1.setAdapter(rv1Adapter);
    }

    private void setupRv2() {
        layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        sbRv2.setLayoutManager(layoutManager);
        rv2Adapter = new ShareUserAdapter(2);
        sbRv2.setAdapter(rv2Adapter);
    }


    /**
     * show() runs at once, and the views fill in later when the response arrives, so the card can
     * first appear empty.
     */
    public void loadAndShow(long luckId) {
        loadPrizeWinner(luckId);
        show();
    }

    /**
     * The subscriber writes into this dialog's views, so it should run after onCreate has bound
     * them. Errors are only printed, so the card keeps its previous contents.
     */
    public void loadPrizeWinner(long luckId) {
        final Subscriber<prizeWinnerEntity> subscriber = new Subscriber<prizeWinnerEntity>() {
            private String infoMsg;
            private String extraInfo;

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(prizeWinnerEntity prizeWinnerEntity) {
                bindPrizeWinner(prizeWinnerEntity);
            }

            public void bindPrizeWinner(prizeWinnerEntity prizeWinnerEntity) {
                // Only state 0 updates the card, and any other state leaves the views as they
                // were.
                if (prizeWinnerEntity.getState() == 0) {
                    Glide.with(context).load(prizeWinnerEntity.getData().getLuckyUser().getIcon())
                            .apply(new RequestOptions().circleCrop())
                            .into(sbIcon);
                    String nickName = prizeWinnerEntity.getData().getLuckyUser().getNickName();
                    sbRdName.setText(nickName);
                    infoMsg = prizeWinnerEntity.getData().getLuckyUser().getInfoMsg();
                    sbRdAllTv.setText(infoMsg);
                    userInfos.clear();
                    userInfos.addAll(prizeWinnerEntity.getData().getUserInfos());
                    // Example: 3 users go to row one and row two is emptied, while 8 users put
                    // indices 0 to 4 in row one and 5 to 7 in row two. Each adapter copies the
                    // given list, so the subList views are not kept.
                    if (userInfos.size() <= 5) {
                        rv1Adapter.setUsers(userInfos);
                        rv2Adapter.setUsers(new ArrayList<prizeWinnerEntity.DataBean.UserInfosBean>());
                    } else if (userInfos.size() > 5) {
                        // 超过5人时第一行上移30px，其余人显示在第二行
                        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) sbRv1.getLayoutParams();
                        // The top margin drops by 30 px each time this branch runs.
                        mParams.setMargins(mParams.leftMargin, mParams.topMargin - 30, mParams.rightMargin, mParams.bottomMargin);
                        sbRv1.setLayoutParams(mParams);

                        rv1Adapter.setUsers(userInfos.subList(0, 5));
                        rv2Adapter.setUsers(userInfos.subList(5, userInfos.size()));
                    }
                }
            }
        };
        // The request is asynchronous, and the result reaches the view code through the
        // subscriber's onNext.
        LogisticsApi.getInstance().getPrizeWinner(subscriber, AuthTokenUtil.getAuthHeaders(), luckId);
    }
    @Override
    public void show() {
        // super.show() runs first because the window attributes are changed after the dialog is
        // attached to the window.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing the decor padding lets MATCH_PARENT width reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }
    /**
     * Stays null until setDismissListener is called, and the close icon is the only caller of
     * onDismiss.
     */
    public DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
