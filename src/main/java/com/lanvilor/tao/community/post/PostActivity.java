/*
 * Builds the screen for composing and sending a post: a text editor with an emoji bar, a topic
 * label, a grid of picked images and a swipeable list of attached wares. initContent binds the
 * views, reads an optional topic from the intent, installs a keyboard-height listener and then
 * calls initInputAndLists, which wires the text watcher, image grid, ware list and emoji fragment.
 * The topic, ware, image and mention pickers are started with startActivityForResult, and
 * onActivityResult stores their results in shared state such as topicTag, selectedMedia and the
 * ware adapter. submitPost reads that state, builds multipart image parts and form params, sends
 * them through CommunityService and leaves the screen on success.
 */
package com.lanvilor.tao.community.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.emotion.EmotionBarLiteFragment;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.post.adapter.WareClickListener;
import com.lanvilor.tao.community.post.adapter.WareListAdapter;
import com.lanvilor.tao.community.post.entity.PostImgEntity;
import com.lanvilor.tao.community.post.swipe.SwipeItemClickListener;
import com.lanvilor.tao.community.post.swipe.SwipeMenu;
import com.lanvilor.tao.community.post.swipe.SwipeMenuBridge;
import com.lanvilor.tao.community.post.swipe.SwipeMenuCreator;
import com.lanvilor.tao.community.post.swipe.SwipeMenuItem;
import com.lanvilor.tao.community.post.swipe.SwipeMenuRecyclerView;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.topic.util.CurrentUser;
import com.lanvilor.tao.community.weibocollection.CareAndFans.CareActivity;
import com.lanvilor.tao.ec.pictureselector.adapter.MediaAdapter;
import com.lanvilor.tao.ec.pictureselector.manager.FullyGridLayoutManager;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.UserCollectItemEntity;
import com.lanvilor.tao.view.ConfirmDialog;
import com.lanvilor.tao.ware.WareActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;

/**
 * 发微博页,包括选择标签等
 */
@NBSInstrumented
public class PostActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Request codes that onActivityResult uses to tell the pickers apart; they must differ from
     * each other and from PictureConfig.CHOOSE_REQUEST, or results would be routed to the wrong
     * branch.
     */
    private static final int REQUEST_TOPIC = 927;
    private static int REQUEST_PICK_WARE = 928;
    private static int REQUEST_MENTION_USER = 929;
    @BindView(R.id.et_post_desc)
    EditText etPostDesc;
    @BindView(R.id.rv_post_ware)
    SwipeMenuRecyclerView rvPostWare;

    @BindView(R.id.tv_post_add_flag)
    TextView tvPostAddFlag;
    @BindView(R.id.tv_post_add_ware)
    TextView tvPostAddWare;
    @BindView(R.id.ll_post_activity)
    LinearLayout llPostActivity;
    @BindView(R.id.rl_post_content)
    RelativeLayout rlPostContent;

    @BindView(R.id.fl_emotionview_post)
    FrameLayout flEmotionviewPost;
    @BindView(R.id.v_post_img)
    RecyclerView rvRefundPic;
    private PostImgEntity postImg;
    private List<PostImgEntity> postImgList;
    /**
     * Holds only the most recently picked ware; the full set of attached wares lives in
     * wareAdapter.
     */
    private UserCollectItemEntity selectedWare; //用户选择的商品
    private WareListAdapter wareAdapter;

    private EmotionBarLiteFragment emotionFragment;
    private int topicId;
    private String topicName;
    /**
     * Stored as name##id, e.g. Food##12: the label shows the part before ## and submitPost sends
     * the part after it as tid. It stays null until a topic is passed in or picked, and submitPost
     * then refuses to send.
     */
    private String topicTag; //话题+话题id
    private LinearLayoutManager linearLayoutManager;
    protected Subscription subscription;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_post);
        ButterKnife.bind(this);

        // -1 means the intent carried no topic; any other id pre-fills the topic and locks it for
        // this post.
        topicId = getIntent().getIntExtra("tid", -1);
        topicName = getIntent().getStringExtra("tName");
        if (topicId != -1) {
            this.topicTag = topicName + "##" + topicId;
            tvPostAddFlag.setText("#" + topicTag.split("##")[0]);
            tvPostAddFlag.setTextColor(getResources().getColor(R.color.deep_main_color));
            allowTopicChange = false; //禁止从话题页面点击发布微博改变所选择的话题
        }


        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs on every layout pass and infers whether the soft keyboard is open by comparing the
        // root view height with the visible window frame.
        llPostActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();

                //获取当前界面可视部分
                PostActivity.this.llPostActivity.getWindowVisibleDisplayFrame(rect);

                //获取屏幕的高度
                int screenHeight = PostActivity.this.llPostActivity.getRootView().getHeight();

                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - (rect.bottom - rect.top);

                // Example: root height 1920 and a visible frame from 0 to 1100 give 820, which is
                // over 200, so the keyboard counts as open; a difference of 200 or less counts as
                // closed.
                if (heightDifference > 200) {
                    // The emoji bar is shown only while the input method is actually accepting
                    // text.
                    if (inputMethodManager.isAcceptingText()) {
                          if(emotionFragment!=null)
                        emotionFragment.setEmotionLayoutVisible(true);
                    }



                } else {
                    //若表情栏在显示,用户点击的是表情栏的编辑器,则隐藏键盘时表情栏仍要显示

                    if (emotionFragment != null && !emotionFragment.isEmotionShowing()) {
                        emotionFragment.setEmotionLayoutVisible(false);
                    }
                }
            }


        });

        // Runs after the keyboard listener is set, so the keyboard shown by initInputAndLists is
        // already tracked.
        initInputAndLists();
    }

    private ArrayList<String> topicList;


    private void initInputAndLists() {
        etPostDesc.setFocusable(true);
        etPostDesc.setFocusableInTouchMode(true);
        // Focus is requested before showSoftInput, because the keyboard only opens for a view that
        // holds focus.
        etPostDesc.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etPostDesc, 0);
        etPostDesc.addTextChangedListener(new TextWatcher() {
            private int selectionStart;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips empty text so that substring(length - 1) below always has a character to
                // read.
                if (s.length() > 0) {
                    selectionStart = etPostDesc.getSelectionStart();
                    try {
                        String string = etPostDesc.getText().toString();
                        // Checks the last character of the whole text, not the character at the
                        // cursor, so typing @ in the middle of the text does not open the picker.
                        if (string.substring(string.length() - 1).equals("@")) {
                            //输出@,跳转到@页面
                            Intent intent = new Intent(PostActivity.this, CareActivity.class);
                            long uid = CurrentUser.getUserId2();
                            // The mention picker opens only when CurrentUser.getUserId2 returns
                            // something other than -1L.
                            if (uid != -1L) {
                                intent.putExtra("uid", uid);
                                intent.putExtra("selectFlag", 831);
                                startActivityForResult(intent, REQUEST_MENTION_USER);
                            }
                        }

                        // The whole text is restyled on every edit so that mentions, topics and
                        // emoji spans stay current.
                        SpannableString spanString = SpanTextBuilder.buildSpannable(2, PostActivity.this, etPostDesc, string);
                        //先取消监听,再显示表情,回调后再添加文本监听
                        etPostDesc.removeTextChangedListener(this);
                        // setText would call afterTextChanged again and recurse, which is why the
                        // listener is removed just before; it also moves the cursor, so the saved
                        // selection is put back next.
                        etPostDesc.setText(spanString);
                        etPostDesc.setSelection(selectionStart);
                        etPostDesc.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //初始化
        pictureTheme = R.style.picture_default_style;
        // A three-column grid for the picked images, matching imageSpanCount(3) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvRefundPic.setLayoutManager(manager);
        mediaAdapter = new MediaAdapter(this, mediaAddListener);
        // The adapter shares the selectedMedia list; onActivityResult replaces that list and
        // passes the new one to the adapter again.
        mediaAdapter.setList(selectedMedia);
        mediaAdapter.setSelectMax(maxSelectNum);
        rvRefundPic.setAdapter(mediaAdapter);

        //预览图片
        mediaAdapter.setOnItemClickListener(new MediaAdapter.OnMediaClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Only type 1 opens the full-screen preview of the shared selectedMedia list; any
                // other type is ignored.
                int mediaType = PictureMimeType.pictureToVideo(selectedMedia.get(position).getPictureType());
                switch (mediaType) {
                    case 1: //预览图片
                        PictureSelector.create(PostActivity.this).externalPicturePreview(position, selectedMedia);
                        break;
                }
            }
        });

        //swipeRecyclerView
        linearLayoutManager = new LinearLayoutManager(this);
        rvPostWare.setLayoutManager(linearLayoutManager);
        rvPostWare.setSwipeMenuCreator(swipeMenuCreator);
        rvPostWare.setSwipeMenuItemClickListener(swipeItemClickListener);
        // The adapter starts with no list; wares reach it through addItem when the ware picker
        // returns.
        wareAdapter = new WareListAdapter(null);
        wareAdapter.setOnItemClickListener(wareClickListener);
        rvPostWare.setAdapter(wareAdapter);

        // Runs last, because the fragment is bound to etPostDesc and rlPostContent, which must
        // already be set up.
        initEmotionFragment();
    }

    private void initEmotionFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", false);//是否传入外部的EditText绑定

        bundle.putBoolean("hide bar's editText and btn", true);//是否隐藏表情栏的 编辑器et 和 发送btn
        bundle.putBoolean("hide bar's extra btn", true);//是否隐藏表情栏的 额外btn


        //加载布局时传入表情栏fragment,绑定外部et,传入bundle,隐藏bar的et, btn.
        emotionFragment = EmotionBarLiteFragment.newInstance(EmotionBarLiteFragment.class, bundle);
        // The fragment gets the content layout and the outer editor, so emojis picked in the bar
        // go into etPostDesc.
        emotionFragment.setContentView(rlPostContent);
        emotionFragment.setExtraEditText(etPostDesc);

        //添加表情栏的fragment
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_emotionview_post, emotionFragment);
        // Adding the transaction to the back stack lets a back press pop the emoji fragment.
        fragmentTransaction.addToBackStack((String) null);

        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Cancels a send still in progress, so its callbacks cannot show toasts or call
        // exitActivity after the activity is destroyed.
        unsubscribeRequest();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_WARE) { //返回选择的商品
            if (resultCode == RESULT_OK) {
                selectedWare = data.getParcelableExtra("collectWare");
                wareAdapter.addItem(selectedWare);
                // Three wares is the cap: the add button is hidden at three and shown again when
                // one is swiped away.
                if(wareAdapter.getItems().size() == 3)
                     tvPostAddWare.setVisibility(View.GONE);
            }

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) { //选择图片
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                mediaAdapter.setList(selectedMedia);
                mediaAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_MENTION_USER) {
            // The cursor is read before setText, because setText resets it.
            int startIndex = etPostDesc.getSelectionStart();

            if (resultCode == RESULT_OK) { //@用户
                String userName = data.getStringExtra("userName");
                userName += " ";

                // Example: text "hi @" plus "Ann " gives "hi @Ann ", and the cursor moves from 4
                // to 8. The trailing space keeps the watcher from seeing a final @ and opening the
                // picker again.
                etPostDesc.setText(etPostDesc.getText().toString() + userName);
                etPostDesc.setSelection(startIndex + userName.length());
            } else { //取消,追加一个空格
                // On cancel a space is still added, because setting text that ends in @ would make
                // the watcher open the mention picker again.
                etPostDesc.setText(etPostDesc.getText().toString() + " ");
                etPostDesc.setSelection(startIndex + 1);
            }
        } else if (requestCode == REQUEST_TOPIC) {
            if (resultCode == RESULT_OK) { //话题返回
                // The picker returns the same name##id form, so the label and submitPost read it
                // the same way as a topic passed in the intent.
                topicTag = data.getStringExtra("topicMsg");
                tvPostAddFlag.setText("#" + topicTag.split("##")[0]);
                tvPostAddFlag.setTextColor(getResources().getColor(R.color.deep_main_color));

            }
        }

    }

    @Override
    public void onNetworkStateChanged(int scanState) {
        super.onNetworkStateChanged(scanState);
    }

    @Override
    public void onBackPressedSupport() {
        // The exit confirmation appears only when the emoji panel is hidden.
        if (!emotionFragment.isPanelShowing()) {
            final ConfirmDialog dialog = new ConfirmDialog(this, "是否退出此次编辑？");
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    exitActivity();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    /**
     * Calls the superclass back handling directly, skipping this class's override, so the confirm
     * dialog is not shown again.
     */
    private void exitActivity() {
        super.onBackPressedSupport();
    }

    @OnClick({R.id.tv_post_cancel, R.id.tv_post_send, R.id.tv_post_add_flag, R.id.tv_post_add_ware})
    public void onClick(View view) {
        // The enter and exit trace calls bracket the whole switch and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_post_cancel: //返回
                onBackPressedSupport();
                break;
            case R.id.tv_post_send: //发布
                submitPost();
                break;
            case R.id.tv_post_add_flag: //选择话题
                // allowTopicChange is false when the topic came from the intent, so the topic
                // picker cannot be opened.
                if (allowTopicChange) { //可以改变话题tab
                    Intent tempIntent = new Intent(this, TopicSelectActivity.class);
                    startActivityForResult(tempIntent, REQUEST_TOPIC);
                }
                break;
            case R.id.tv_post_add_ware: //添加商品
                Intent intent = new Intent(this, PostUserActivity.class);
                // Sends the wares already attached, under the key collectSize, to the ware picker.
                intent.putParcelableArrayListExtra("collectSize", (ArrayList) wareAdapter.getItems());
                startActivityForResult(intent, REQUEST_PICK_WARE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 提交微博(图片 & 文字)
     */

    private void submitPost() {
        StringBuilder sBuilder = new StringBuilder();
        List<LocalMedia> medias = mediaAdapter.getList();
        // Posting needs at least one image; with none selected, only a toast is shown and nothing
        // is sent.
        if (medias.size() > 0) {
            Map<String, RequestBody> files = new HashMap<>();
            //遍历图片
            for (int i = 0; i < medias.size(); i++) {
                LocalMedia localMedia = medias.get(i);
                String picPath;
                // Chooses the file to upload. Example: cropped but not compressed uses the crop
                // path; compressed, with or without cropping, uses the compressed path; otherwise
                // the original path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    picPath = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    picPath = localMedia.getCompressPath();
                } else {
                    picPath = localMedia.getPath();
                }

                //获得图片的宽和高
                try {
                    BufferedInputStream stream = new BufferedInputStream(new FileInputStream(new File(picPath)));

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decoding only fills outWidth and outHeight and
                    // does not load the pixels.
                    options.inJustDecodeBounds = true;   //只读取图片尺寸,并未加载到内存中
                    NBSBitmapFactoryInstrumentation.decodeStream(stream, null, options);

                    // The map key carries the file name into the multipart header. Example: image
                    // 0 at 1080 by 720 gives the file name 0#1080#720.jpeg.
                    files.put("files\";filename=\"" + i+"#"+options.outWidth+"#"+options.outHeight+".jpeg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(picPath))); //发送图片
                    stream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                    // If any image cannot be read, the whole post is dropped and nothing is sent.
                    return;
                }

            }
            //发送文字内容
            if (this.topicTag == null || this.topicTag.length() < 0) {
                Toast.makeText(this, "未选择标签", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> params = new HashMap<>();
                if (!etPostDesc.getText().toString().isEmpty()) //content非空
                    params.put("content", etPostDesc.getText().toString().trim()); //发送内容

                // Example: topicTag Food##12 sends tid 12.
                params.put("tid", this.topicTag.split("##")[1]);

                //发布参与的商品
                if (wareAdapter.getItems() != null && wareAdapter.getItems().size() > 0) {
                    List<UserCollectItemEntity> items = wareAdapter.getItems();
                    // Example: wares with pfrom a and id 5, and pfrom b and id 7, give pids
                    // "a#5,b#7,", with a trailing comma.
                    for (int i = 0; i < items.size(); i++) {
                        sBuilder.append(items.get(i).getPfrom());
                        sBuilder.append("#");
                        sBuilder.append(items.get(i).getId());
                        sBuilder.append(",");
                    }
                    params.put("pids", sBuilder.toString());
                }

                // Cancels any earlier send first, so the subscription field always tracks only the
                // latest request.
                unsubscribeRequest();
                subscription = CommunityService.getInstance().sendWeibo(params, files, new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(PostActivity.this, "发布失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(Object o) {
                        // Any emitted value counts as success; handleResponse shows a toast and
                        // closes the screen without reading the state's fields.
                        handleResponse((ResponseState) o);
                    }

                    public void handleResponse(ResponseState state) {
                        Toast.makeText(PostActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        // The emotion panel is hidden before leaving. Otherwise onBackPressedSupport in
                        // this class does nothing while the panel is open.
                        emotionFragment.hidePanel();
                        exitActivity();
                    }
                });

            }


        } else {
            Toast.makeText(this, "图片为空", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Cleared in initContent when a topic arrives in the intent; it gates the topic picker in
     * onClick.
     */
    boolean allowTopicChange = true;
    //====================图片选择模块===========================
    private List<LocalMedia> selectedMedia = new ArrayList<>(); //已选图片    -- 结果集
    private MediaAdapter mediaAdapter;
    /**
     * The cap on picked images, given both to the grid adapter and to the picker.
     */
    private int maxSelectNum = 9;
    private int pictureTheme;
    private int mediaType = PictureMimeType.ofImage(); // 仅图片

    /**
     * 添加图片点击监听器
     */
    private MediaAdapter.OnAddPicClickListener mediaAddListener = new MediaAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery for images only, with compression on and cropping off, and passes
            // the current selection so earlier picks appear checked. The result comes back to
            // onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(PostActivity.this)
                    .openGallery(mediaType)// 媒体类型
                    .theme(pictureTheme)// 主题样式
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(2)// 选择模式
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .compressGrade(3)// luban压缩档次
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .compressMode(2)// 压缩模式
                    .glideOverride(160, 160)// 长宽
                    .previewEggs(true)// 预览图片 是否增强右下角图片勾选框
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否隐藏底部控制栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否显示圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音(true/false)
                    .selectionMedia(selectedMedia)// 传入已选图片
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    //====================商品收藏列表模块===========================

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            //添加右方菜单(只有删除)
            SwipeMenuItem removeItem = new SwipeMenuItem(PostActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.slide_btn_bg))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(180)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The right menu has a single item, so in swipeItemClickListener menuPosition 0 always
            // means delete.
            swipeRightMenu.addMenuItem(removeItem);

        }
    };

    private SwipeItemClickListener swipeItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction) {
            //只有右边侧滑
            if (direction == -1) {
                // Index 0 is the delete item added in swipeMenuCreator.
                if (menuPosition == 0) { //点击菜单,移除
                    wareAdapter.removeItem(adapterPosition);
                    // Removing a ware drops the count below the cap of three, so the add button
                    // comes back.
                    tvPostAddWare.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    private WareClickListener wareClickListener = new WareClickListener() {
        @Override
        public void onItemClick(int position) { //点击商品跳转商品页
            // Uses the adapter position to find the ware, then opens its product page with the id
            // passed as a string.
            UserCollectItemEntity wareInfo = wareAdapter.getItems().get(position);
            Intent intent = new Intent(PostActivity.this, WareActivity.class);
            intent.putExtra("productId",""+ wareInfo.getId());
            startActivity(intent);
        }
    };


    //===========================================================
    private void unsubscribeRequest() {
        // Guards against a null subscription before the first send, and against one that has
        // already finished.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports lifecycle events to the tracing agent before the superclass handles them.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
