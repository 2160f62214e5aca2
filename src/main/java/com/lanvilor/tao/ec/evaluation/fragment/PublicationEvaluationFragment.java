/*
 * Collects a buyer's review of an order: free text, three whole-star ratings (description,
 * logistics, service), up to four picked images and an anonymous flag, then posts them through
 * LogisticsApi. Arguments packed by newInstance are read once in onCreate. Views are bound in
 * onCreateView and released in onDestroyView, so the request callbacks check publish for null
 * before touching the UI. submitEvaluation validates everything before disabling publish. The
 * callback then re-enables it, and on state 0 reports success, either as a fragment result or as
 * an OrderRequest event, and opens the order detail screen.
 */
package com.lanvilor.tao.ec.evaluation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.daoutil.dao.UserInfoBeanDao;
import com.lanvilor.tao.ec.evaluation.custom.RatingBar;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.myorder.event.OrderRequest;
import com.lanvilor.tao.ec.order.OrderDetailFragment;
import com.lanvilor.tao.ec.pictureselector.adapter.MediaAdapter;
import com.lanvilor.tao.ec.pictureselector.manager.FullyGridLayoutManager;
import com.lanvilor.tao.entity.EvaluateEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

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

@NBSInstrumented
public class PublicationEvaluationFragment extends BaseFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.back_logistics)
    ImageView backLogistics;
    @BindView(R.id.toolbar_tlogistics)
    TextView toolbarTlogistics;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.toolbar_logistics)
    RelativeLayout toolbarLogistics;
    @BindView(R.id.store_evaluate)
    TextView storeEvaluate;
    @BindView(R.id.describe)
    TextView describe;
    @BindView(R.id.describe_rating)
    RatingBar describeRating;
    @BindView(R.id.logistics)
    TextView logistics;
    @BindView(R.id.logistics_rating)
    RatingBar logisticsRating;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.service_rating)
    RatingBar serviceRating;
    @BindView(R.id.product_publication)
    ImageView productPublication;
    @BindView(R.id.publication_evaluation_tv)
    TextView publicationEvaluationTv;
    @BindView(R.id.et_post_desc)
    EditText etPostDesc;
    @BindView(R.id.rl_post_desc)
    RelativeLayout rlPostDesc;
    @BindView(R.id.no_name_iv)
    ImageView noNameIv;
    @BindView(R.id.no_name)
    TextView noName;
    @BindView(R.id.v_post_img)
    RecyclerView rv;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.ll_describe)
    LinearLayout llDescribe;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    @BindView(R.id.scro)
    ScrollView scro;
    /**
     * Tracks the last known network state; onNetworkStateChanged and setupStateLayout update it
     * together with the rlNetStates banner.
     */
    boolean netConnected = true;
    private String message;
    private DStateLayout stateLayout;
    private UserInfoBeanDao userInfoDao;
    private MediaAdapter mediaAdapter;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * The same cap of 4 limits both the adapter's slots and the picker's selection.
     */
    private int maxSelectNum = 4;
    /**
     * Only images are offered in the picker.
     */
    private int mediaType = PictureMimeType.ofImage();
    private int themeId;
    private long shopId;//店铺ID
    private long productId;//商品ID
    private String skuName;//商品名称
    private long orderId;

    /**
     * 店铺评分
     */
    private float describeScore;
    /**
     * 物流评分
     */
    private float logisticsScore;
    /**
     * 服务评分
     */
    private float serviceScore;
    private boolean fromOrder;
    private long tuanId;
    private String productImageUrl;

    /**
     * This variant leaves from, tuanId and img out of the bundle, so onCreate falls back to false,
     * 0 and null for them.
     */
    public static PublicationEvaluationFragment newInstance(long shopId, long productId, String skuName, String message, long orderId) {
        PublicationEvaluationFragment publicationEvaluationFragment = new PublicationEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        bundle.putLong("productId", productId);
        bundle.putString("skuName", skuName);
        bundle.putString("message", message);
        bundle.putLong("orderId", orderId);
        publicationEvaluationFragment.setArguments(bundle);
        return publicationEvaluationFragment;
    }

    public static PublicationEvaluationFragment newInstance(long shopId, long productId, String skuName, String message, long orderId, boolean from, long tuanId, String img) {
        PublicationEvaluationFragment publicationEvaluationFragment = new PublicationEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        bundle.putLong("productId", productId);
        bundle.putString("skuName", skuName);
        bundle.putString("message", message);
        bundle.putLong("orderId", orderId);
        bundle.putBoolean("from", from);
        bundle.putLong("tuanId", tuanId);
        bundle.putString("img", img);
        publicationEvaluationFragment.setArguments(bundle);
        return publicationEvaluationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoDao = DBUtil.getUserInfoBeanDao();
        // Getting the arguments assumes one of the newInstance factories was used; the defaults
        // cover keys the shorter factory does not put.
        shopId = getArguments().getLong("shopId", 0);
        productId = getArguments().getLong("productId", 0);
        // With the default "", skuName is empty rather than null when the key is absent, which the
        // isEmpty check in submitEvaluation depends on.
        skuName = getArguments().getString("skuName", "");
        message = getArguments().getString("message");
        orderId = getArguments().getLong("orderId", 0);
        fromOrder = getArguments().getBoolean("from", false);
        tuanId = getArguments().getLong("tuanId", 0);
        productImageUrl = getArguments().getString("img");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the binding is kept in unbinder for
        // onDestroyView.
        View contentView = View.inflate(getContext(), R.layout.fragment_publication_evaluation_v2, null);
        unbinder = ButterKnife.bind(this, contentView);
        setupClickListeners();
        // themeId must be set before the picker can open; pickerListener reads it at click time.
        themeId = R.style.picture_default_style;
        setupPictureGrid();
        setupRatingBars();
        // message comes straight from the arguments and is shown as the product text.
        publicationEvaluationTv.setText(message);
        // Loads the product image from the img argument into the header; it is null for fragments
        // made by the five-argument factory.
        com.bumptech.glide.Glide.with(getContext()).load(productImageUrl).into(productPublication);
        return contentView;
    }

    //设置Rv显示
    private void setupPictureGrid() {
        //设置rv布局
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);

        // Four columns match the picker's imageSpanCount and the four-image cap.
        rv.setLayoutManager(manager);
        //Rv绑定适配器
        mediaAdapter = new MediaAdapter(getActivity(), pickerListener);
        // The adapter starts on the same list object as selectedMedia; onActivityResult later
        // replaces both together.
        mediaAdapter.setList(selectedMedia);
        mediaAdapter.setSelectMax(maxSelectNum);
        rv.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectedMedia, which is the list the adapter was last given.
                LocalMedia localMedia = selectedMedia.get(position);
                int mediaType = PictureMimeType.pictureToVideo(localMedia.getPictureType());
                // The type code from pictureToVideo picks the preview; codes other than 1, 2 and 3
                // do nothing.
                switch (mediaType) {
                    case 1:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(PublicationEvaluationFragment.this).externalPicturePreview(position, selectedMedia);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(PublicationEvaluationFragment.this).externalPictureVideo(localMedia.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(PublicationEvaluationFragment.this).externalPictureAudio(localMedia.getPath());
                        break;
                }
            }
        });
    }

    //图片选择监听器
    private MediaAdapter.OnAddPicClickListener pickerListener = new MediaAdapter.OnAddPicClickListener() {
        // Passing selectedMedia pre-selects the current images, so picking again returns the whole
        // new selection rather than adding to it.
        @Override
        public void onAddPicClick() {
            //相册，视频，音频
            PictureSelector.create(PublicationEvaluationFragment.this)
                    .openGallery(mediaType)
                    .theme(themeId)//主题样式设置 具体参考 values/styles
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .compressGrade(3)// luban压缩档次，默认3档 Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .compressMode(2)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .previewEggs(true)
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(true)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectedMedia)// 是否传入已选图片 List<LocalMedia> list
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CHOOSE_REQUEST changes anything; a cancelled picker keeps the
        // earlier selection.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectedMedia = PictureSelector.obtainMultipleResult(data);
                        mediaAdapter.setList(selectedMedia);
                        mediaAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    //初始化点击监听器
    private void setupClickListeners() {
        backLogistics.setOnClickListener(this);
        // The rating bars are registered here, but onClick has no case for their ids; their values
        // arrive through the change listeners set in setupRatingBars.
        logisticsRating.setOnClickListener(this);
        describeRating.setOnClickListener(this);
        serviceRating.setOnClickListener(this);
        noNameIv.setOnClickListener(this);
        publish.setOnClickListener(this);
    }

    //初始化评分
    private void setupRatingBars() {
        describeRating.setClickable(true);
        // Each bar starts at 0 stars, which is the "not rated" value the publish checks reject.
        describeRating.setStar(0.0f);
        // Full steps keep every score a whole number of stars.
        describeRating.setStepSize(RatingBar.StepSize.Full);
        describeRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float newScore) {
                describeScore = newScore;
            }
        });
        logisticsRating.setClickable(true);
        logisticsRating.setStar(0.0f);
        logisticsRating.setStepSize(RatingBar.StepSize.Full);
        logisticsRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float newScore) {
                logisticsScore = newScore;

            }
        });
        serviceRating.setClickable(true);
        serviceRating.setStar(0.0f);
        serviceRating.setStepSize(RatingBar.StepSize.Full);
        serviceRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float newScore) {
                serviceScore = newScore;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which is why the request callbacks test publish
        // before using it.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole dispatch, so every branch must fall
        // through to the exit call rather than return.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back_logistics:
                onBackPressedSupport();
                break;
            case R.id.publish:
                // publish is made non-clickable while a request is pending; this branch shows a
                // toast if a click arrives in that state.
                if (publish.isClickable()) {
                    //点击发布后
                    submitEvaluation();
                } else {
                    Toast.makeText(getContext(), "不可重复操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.no_name_iv:
                //匿名
                toggleAnonymous();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always consumes back by popping the host's stack, or closing the host when this is its
        // first screen.
        _mActivity.onBackPressedSupport();
        return true;
    }

    /**
     * Images are collected first, then the text and scores are checked. Any failed check returns
     * with a toast before the request starts and before publish is disabled, so the button stays
     * usable.
     */
    private void submitEvaluation() {
        //start -- 提交上传图片
        Map<String, RequestBody> photos = new HashMap<>();
        // The images are taken from the adapter's current list, not from selectedMedia directly.
        List<LocalMedia> list = mediaAdapter.getList();
        // With no images, photos stays empty and the request without a photo map is chosen further
        // down.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                //遍历出来的 LocalMedia
                LocalMedia localMedia = list.get(i);
                //LocalMedia里面的 文件地址
                String imgPath = null;
                // The path is chosen by the edit state. Cut but not compressed gives the cut path.
                // Anything compressed gives the compressed path. Neither gives the original path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    //裁剪过但未压缩,取裁剪后的
                    imgPath = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    //压缩过,或者说裁剪同时压缩过,以最终压缩过图片为准
                    imgPath = localMedia.getCompressPath();
                } else {
                    //原图地址
                    imgPath = localMedia.getPath();
                }

                try {
                    BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(imgPath)));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the bounds are decoded, so no bitmap is allocated; the width and height
                    // are used just for the log line.
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeStream(in, null, options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    // key 中带上 multipart 的文件名
                    String key = "file\";filename=\"" + (i + 1) + ".jpeg";
                    // 创建 RequestBody，用于封装 请求RequestBody
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), new File(imgPath));
                    photos.put(key, requestFile);
                    System.out.println(i + "#" + width + "#" + height + ".jpeg");
                    in.close(); //关闭文件
                } catch (IOException e) {
                    e.printStackTrace();
                    // One unreadable image stops the whole submission before any text check or
                    // request, and photos built so far are dropped.
                    Toast.makeText(getContext(), "图片读取失败，请重新选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        //end -- 提交上传图片
        Map<String, String> data = new HashMap<>();

        // The length is checked on the trimmed text that is sent, and the limits are inclusive.
        // For example "  a " fails at length 1.
        if (etPostDesc.getText().toString().trim().length() < 2) {
            Toast.makeText(getContext(), "评价字数不能少于2个字", Toast.LENGTH_SHORT).show();
            return;
        } else if (etPostDesc.getText().toString().trim().length() > 500) {
            Toast.makeText(getContext(), "评价字数不能多于500个字", Toast.LENGTH_SHORT).show();
            return;
        } else {
            data.put("context", etPostDesc.getText().toString().trim());
        }
        // Checks run in a fixed order, description, then logistics, then service, so only the
        // first missing score is reported.
        if (describeScore <= 0) {
            Toast.makeText(getContext(), "店铺评分不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (logisticsScore <= 0) {
            Toast.makeText(getContext(), "物流评分不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (serviceScore <= 0) {
            Toast.makeText(getContext(), "服务评分不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty sku name is left out of the form instead of being sent as "".
        if (!skuName.isEmpty()) {
            data.put("skuName", skuName);
        }
        if (userInfoDao != null) {
            // Reads the single stored user row twice, once for the name and once for the header
            // image.
            data.put("userName", userInfoDao.queryBuilder().build().unique().getName());
            data.put("userIcon", userInfoDao.queryBuilder().build().unique().getHeader());
        } else {
            data.put("userName", "");
            data.put("userIcon", "");
        }
        // From here the request is committed: publish stays disabled until onNext or onError.
        cancelRequest();

        // Disabled only after every check has passed, so a failed check never leaves the button
        // stuck.
        publish.setClickable(false);

        //网络请求回调
        Subscriber s = new Subscriber() {

            @Override
            public void onNext(Object o) {
                // The result object is cast to EvaluateEntity; the API is expected to emit that
                // type.
                handleEvaluateResult((EvaluateEntity) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (publish == null) {
                    return;
                }
                // On failure the button is usable again so the user can retry.
                publish.setClickable(true);
                Toast.makeText(getContext(), "评价失败，请重试", Toast.LENGTH_SHORT).show();
            }

            public void handleEvaluateResult(EvaluateEntity s) {
                System.out.println("s" + s);
                // Re-enabled on any reply. Only state 0 counts as success; other states show
                // nothing. A reply after the view is gone touches no view.
                if (publish == null) {
                    return;
                }
                publish.setClickable(true);

                // Success reports back in one of two ways. With from set to true, RESULT_OK goes
                // to the starting fragment. Otherwise an OrderRequest event is posted for
                // listeners. Both paths then open the order details with orderId, tuanId and
                // shopId.
                if (s.getState() == 0) {
                    Toast.makeText(getContext(), "评价成功", Toast.LENGTH_SHORT).show();
                    if (fromOrder) {
                        PublicationEvaluationFragment.this.setFragmentResult(Activity.RESULT_OK, new Bundle());
                    } else {
                        EventBus.getDefault().post(new OrderRequest());
                    }
                    start(OrderDetailFragment.newInstance(orderId, 6, tuanId, shopId));
                }
            }
        };
        // The photo map is sent only when at least one image was read. The anonymous flag goes as
        // 1 or 0, and the three scores are passed as floats.
        if (photos.size() > 0) {
            LogisticsApi.getInstance().publishEvaluation(s, AuthTokenUtil.getAuthHeaders(), productId, shopId, isAnonymous() ? 1 : 0, orderId, describeScore, logisticsScore, serviceScore, data, photos);
        } else {
            LogisticsApi.getInstance().publishEvaluation(s, AuthTokenUtil.getAuthHeaders(), productId, shopId, isAnonymous() ? 1 : 0, orderId, describeScore, logisticsScore, serviceScore, data);
        }
    }

    /**
     * Wraps the scroll view in a DStateLayout showing its content; the retry listener only records
     * the click. The banner is then set from the current network state.
     */
    private void setupStateLayout() {
        stateLayout = DStateLayout.wrap(scro);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showContent();


        this.netConnected = isNetworkAvailable();
        if (!netConnected) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int netState) {
        super.onNetworkStateChanged(netState);
        // A state of -1 shows the banner and marks the fragment offline; any other value hides it
        // and marks it online.
        if (netState == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            netConnected = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            netConnected = true;

        }
    }

    /**
     * 是否匿名
     */
    public boolean anonymous;

    /**
     * Keeps the flag and its icon in step: the "show" image when anonymous, the "hide" image
     * otherwise. It touches noNameIv, so it needs the views bound.
     */
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        if (anonymous) {
            noNameIv.setImageResource(R.mipmap.set_password_show);
        } else {
            noNameIv.setImageResource(R.mipmap.set_password_hide);
        }
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Bound to the no_name_iv click; flips the flag read by isAnonymous when the request is sent.
     */
    public void toggleAnonymous() {
        setAnonymous(!anonymous);
    }
}
