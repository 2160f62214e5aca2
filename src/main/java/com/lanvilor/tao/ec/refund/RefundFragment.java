/*
 * Builds the refund application form for one order, for both a new application and an edit of an
 * existing one. onCreateView reads the order and refund ids, sets up the reason spinner and a
 * 4-column picture grid, then loadProduct fills the form from the server, including server images
 * that are downloaded to a local folder and added to the grid. The gallery picker's result
 * replaces the grid's list in onActivityResult. On submit, submitRefund checks the fields in a
 * fixed order and builds the request parameters. It sends the pictures as file parts when there
 * are any, and the response opens RefundDetailFragment in place of this form. onDestroyView stops
 * the product request, unbinds the views and clears the download folder.
 */
package com.lanvilor.tao.ec.refund;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.deeplibrary.cache.CacheUtils;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.myorder.event.RefreshEvent;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.pictureselector.adapter.MediaAdapter;
import com.lanvilor.tao.ec.pictureselector.manager.FullyGridLayoutManager;
import com.lanvilor.tao.util.BitmapSaver;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

//提交退款申请
@NBSInstrumented
public class RefundFragment extends BaseFragment {
    @BindView(R.id.ware_toolbar_back)
    TextView wareToolbarBack;
    @BindView(R.id.refund_spinner)
    AppCompatSpinner refundSpinner;
    @BindView(R.id.tv_refund_reason_item)
    TextView tvRefundReasonItem;
    @BindView(R.id.tv_refund_user_phone)
    EditText tvRefundUserPhone;
    @BindView(R.id.tv_user_feedback_confirm)
    TextView tvUserFeedbackConfirm;
    @BindView(R.id.et_refund_price)
    EditText etRefundPrice;
    @BindView(R.id.tv_refund_max_price)
    TextView tvRefundMaxPrice;
    @BindView(R.id.et_refund_desc)
    EditText etRefundDesc;
    @BindView(R.id.rv_refund_pic)
    RecyclerView rvRefundPic;
    @BindView(R.id.iv_refund_p_img)
    ImageView ivRefundPImg;
    @BindView(R.id.tv_refund_p_title)
    TextView tvRefundPTitle;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    private long orderId;
    /**
     * Zero means a new application; any other value is sent as refundsId so the server edits that
     * application.
     */
    private long refundId;

    //图片选择相关
    private int theme;
    /**
     * The same list object is handed to the adapter and to the gallery as the preselected items;
     * onActivityResult replaces it with the picker's result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Limits both the gallery picker and the adapter to 4 pictures.
     */
    private int maxSelectNum = 4; // 可选择图片的最大 默认4个
    private int mediaType = PictureMimeType.ofImage();
    private MediaAdapter pictureAdapter;
    /**
     * Null until loadProduct succeeds; submitting is ignored while it is null, and its amount is
     * the upper limit for the refund.
     */
    private RefundProduct product;
    /**
     * Set from the spinner position; null when nothing is selected, which submitRefund rejects.
     */
    private String reason;
    /**
     * Stored as it is created so onDestroyView can unsubscribe from the product request.
     */
    private Subscriber productSubscriber;

    /**
     * The first parameter is stored as refund_order_id and the second as refund_id, the keys
     * onCreateView reads back into orderId and refundId.
     */
    public static RefundFragment newInstance(long orderId, long refundOrderId) {
        Bundle args = new Bundle();
        args.putLong("refund_order_id", orderId);
        args.putLong("refund_id", refundOrderId);
        RefundFragment fragment = new RefundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        orderId = getArguments().getLong("refund_order_id");
        refundId = getArguments().getLong("refund_id");
        initViews();
        loadProduct();
        return view;
    }

    private void initViews() {
        refundSpinner.setPrompt("请选择退款原因");
        refundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> from, View view, int position, long id) {
                // Maps the spinner position to the string at the same index in
                // R.array.refund_reason, so position 0 gives the first entry of that array.
                String[] reasons = getResources().getStringArray(R.array.refund_reason);
                reason = reasons[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                reason = null;
            }
        });
        //图片选择相关
        theme = R.style.picture_default_style;
        // Four columns, which matches the imageSpanCount and the 4-picture limit used by the
        // picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayout.VERTICAL, false);
        rvRefundPic.setLayoutManager(manager);
        pictureAdapter = new MediaAdapter(getActivity(), addPicClickListener);
        pictureAdapter.setList(selectedMedia);
        pictureAdapter.setSelectMax(maxSelectNum);
        rvRefundPic.setAdapter(pictureAdapter);
        // Only image items open the preview, which receives the whole selected list and the tapped
        // index; other media types ignore the tap.
        pictureAdapter.setOnItemClickListener(new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                switch (PictureMimeType.pictureToVideo(selectedMedia.get(position).getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(RefundFragment.this).externalPicturePreview(position, selectedMedia);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the gallery for images with up to 4 picks, at least 1, camera allowed and compression
     * on, with the current list preselected. The result comes back as CHOOSE_REQUEST in
     * onActivityResult.
     */
    private MediaAdapter.OnAddPicClickListener addPicClickListener = new MediaAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(RefundFragment.this)
                    .openGallery(mediaType)
                    .theme(theme)
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .compressGrade(3)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .compressMode(2)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectedMedia)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * Fills the form from the server. When a field in the response is null, the form's value for
     * that field stays as it was.
     */
    private void loadProduct() {
        UserApiClient.getInstance()
                .getRefundProduct(orderId, productSubscriber = new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(_mActivity, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<RefundProduct>) o);
                    }

                    public void handleResponse(final BaseResponse<RefundProduct> response) {
                        product = response.getData();
                        Glide.with(_mActivity).load(product.getImgUrl())
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.loading))
                                .into(ivRefundPImg);
                        tvRefundPTitle.setText(product.getProductName());
                        // The refund amount starts at the full amount, which is also shown as the
                        // maximum, and the cursor is put at the end of the amount field.
                        etRefundPrice.setText(product.getAmount() + "");
                        tvRefundMaxPrice.setText("最高" + product.getAmount());
                        etRefundPrice.setSelection(etRefundPrice.length());
                        if (product.getPhone() != null) {
                            tvRefundUserPhone.setText(product.getPhone());
                        }
                        // Looks for the saved reason among the spinner's items by exact text and
                        // selects the first match. With no match the spinner keeps its current
                        // selection.
                        if (product.getReason() != null) {
                            SpinnerAdapter adapter = refundSpinner.getAdapter();
                            int count = adapter.getCount();
                            for (int i = 0; i < count; i++) {
                                if (product.getReason().equals(adapter.getItem(i).toString())) {
                                    refundSpinner.setSelection(i, true);
                                    break;
                                }
                            }
                        }
                        if (product.getRefundExplain() != null) {
                            etRefundDesc.setText(product.getRefundExplain());
                        }
                        //图片
                        if (product.getImgs() != null && product.getImgs().size() > 0) {
                            // Downloads each image URL on the computation scheduler. A failed
                            // download turns into an empty stream, so it is skipped and the other
                            // images still load. Each body is saved to the wx_img folder under a
                            // name made from the current milliseconds; saveImage returns the path,
                            // or null when saving fails or throws.
                            Observable.from(product.getImgs())
                                    .subscribeOn(Schedulers.computation())
                                    .flatMap(new Func1() {
                                        @Override
                                        public Object call(Object o) {
                                            return toImageObservable((String) o).onErrorResumeNext(Observable.<ResponseBody>empty());
                                        }

                                        public Observable<ResponseBody> toImageObservable(final String url) {
                                            return VisitorApiClient.getInstance().downloadImage(url);
                                        }
                                    }).map(new Func1() {
                                        @Override
                                        public String call(Object o) {
                                            return saveImage((ResponseBody) o);
                                        }

                                        public String saveImage(ResponseBody body) {
                                            String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wx_img";
                                            String name = System.currentTimeMillis() + ".jpg";
                                            try {
                                                if (BitmapSaver.saveBitmap(getContext(), body, cacheDir, name)) {
                                                    return cacheDir + "/" + name;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return null;
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Object o) {
                                            // Null results from failed saves are skipped; each
                                            // saved file is added to the grid as a jpeg image
                                            // item.
                                            if (o != null && o instanceof String) {
                                                LocalMedia media = new LocalMedia(o.toString(), 0, PictureConfig.TYPE_IMAGE, "image/jpeg");
                                                pictureAdapter.addMedia(media);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Only a RESULT_OK for CHOOSE_REQUEST is handled. The returned selection replaces the whole
     * list rather than adding to it, so the adapter is given the new list and redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    selectedMedia = medias;
                    pictureAdapter.setList(selectedMedia);
                    pictureAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Unsubscribes before unbinding so a late product response doesn't reach unbound views, then
     * deletes the wx_img folder that holds the downloaded server images.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (productSubscriber != null) {
            productSubscriber.unsubscribe();
        }
        unbinder.unbind();
        // 清除下载到本地的图片
        CacheUtils.clearDirectory(
                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wx_img"));
    }

    /**
     * Hands the back press to the activity and always reports it as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        _mActivity.onBackPressedSupport();
        return true;
    }

    @OnClick({R.id.ware_toolbar_back, R.id.tv_user_feedback_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ware_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.tv_user_feedback_confirm://提交
                if (product != null) {
                    submitRefund();
                }
                break;
        }
    }

    /**
     * Checks the fields in order: amount, reason, description, phone. The first failure shows a
     * toast and stops the submit. With a maximum of 100, "120" is rejected as too high and "abc"
     * fails to parse, while "80" passes.
     */
    private void submitRefund() {
        Map<String, Object> params = new HashMap<>();
        double price;
        try {
            price = Double.valueOf(etRefundPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(_mActivity, "请输入正确的退款金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (price > product.getAmount()) {
            Toast.makeText(_mActivity, "退款金额不能高于" + product.getAmount(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the trimmed text the user typed, not the parsed double.
        params.put("amount", etRefundPrice.getText().toString().trim());
        // The spinner prompt text counts as no reason selected.
        if (reason == null || reason.equals("请选择退款原因")) {
            Toast.makeText(_mActivity, "请选择退款原因", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("refundsReason", reason);
        if (!TextUtils.isEmpty(etRefundDesc.getText())) {
            params.put("refundsExplain", etRefundDesc.getText());
        } else {
            Toast.makeText(_mActivity, "请输入退款说明", Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed phone must be exactly 11 characters long; which characters they are is not
        // checked.
        if (tvRefundUserPhone.getText().toString().trim().length() == 11) {
            params.put("refundsPhone", tvRefundUserPhone.getText().toString().trim());
        } else {
            Toast.makeText(_mActivity, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("orderId", orderId);
        // Only an edit sends refundsId; a new application leaves it out.
        if (refundId != 0) {
            params.put("refundsId", refundId);
        }
        //上传的文件
        List<LocalMedia> files = pictureAdapter.getList();
        Map<String, RequestBody> fileParts = null;
        if (files.size() > 0) {
            fileParts = new HashMap<>();
            for (int i = 0; i < files.size(); i++) {
                LocalMedia media = files.get(i);
                String path;
                // Picks the path to upload. Cut but not compressed uses the cut path. Neither cut
                // nor compressed uses the original path. Any compressed item uses the compressed
                // path, so isCut false and isCompressed true gives getCompressPath.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCompressed() && !(media.isCut() && media.isCompressed())) {
                    // 原图
                    path = media.getPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过
                    path = media.getCompressPath();
                }
                try {
                    // Decodes only the bounds, so no pixels are loaded; the width and height are
                    // used just for the log line below.
                    BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(in, null, options);
                    // Files are numbered from 1, so index 0 becomes "1.jpeg". The part-map key
                    // puts the field name file and this filename into the part header.
                    String filename = (i + 1) + "" + ".jpeg";
                    RequestBody part = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
                    fileParts.put("file\";filename=\"" + filename, part);
                    System.out.println(i + "#" + options.outWidth + "#" + options.outHeight + ".jpeg");
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // With no pictures the request goes out without parts; otherwise the parameters and file
        // parts are sent together.
        if (fileParts == null) {
            UserApiClient.getInstance().toRefunds(params, submitSubscriber);
        } else {
            UserApiClient.getInstance().toRefundsWithParts(params, fileParts, submitSubscriber);
        }
    }

    /**
     * Shared by both submit calls; an error shows a failure toast and leaves the form open so the
     * user can try again.
     */
    Subscriber submitSubscriber = new Subscriber() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            Toast.makeText(_mActivity, "退款失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(Object o) {
            handleResponse((BaseResponse) o);
        }

        // Any response, whatever its state, posts RefreshEvent, which reloads the order lists,
        // and opens the refund detail for this order in place of this form.
        public void handleResponse(BaseResponse baseResponse) {
            EventBus.getDefault().post(new RefreshEvent());
            replaceFragment(RefundDetailFragment.newInstance(orderId), false);

        }
    };
}
