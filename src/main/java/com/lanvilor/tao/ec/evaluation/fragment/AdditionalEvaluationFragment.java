/*
 * Lets the user write a follow-up comment, attach images and post them as an addition to an
 * existing comment. onCreate reads the arguments that newInstance stored. onCreateView binds the
 * views, shows the product and sets up a picture grid; the grid's adapter and the gallery picker
 * share selectedMedia. Publishing checks the text length, turns each chosen image into a request
 * body, disables the publish button and calls appendEvaluation. The subscriber re-enables the
 * button, and on state 0 it reports success and opens the order detail.
 */
package com.lanvilor.tao.ec.evaluation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.myorder.event.OrderRequest;
import com.lanvilor.tao.ec.order.OrderDetailFragment;
import com.lanvilor.tao.ec.pictureselector.adapter.MediaAdapter;
import com.lanvilor.tao.ec.pictureselector.manager.FullyGridLayoutManager;
import com.lanvilor.tao.entity.EvaluateEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * Adds text and up to four images to an evaluation already published (orders-appendComments).
 * Like PublicationEvaluationFragment, a success is reported as a fragment result when opened from
 * the order detail (from), or as an OrderRequest event otherwise, and the order detail opens in
 * state 6.
 */
public class AdditionalEvaluationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.back_logistics)
    ImageView backLogistics;
    @BindView(R.id.toolbar_tlogistics)
    TextView toolbarTlogistics;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.toolbar_logistics)
    RelativeLayout toolbarLogistics;
    @BindView(R.id.product_additional)
    ImageView productAdditional;
    @BindView(R.id.additional_evaluation_tv)
    TextView additionalEvaluationTv;
    @BindView(R.id.additional_et_post_desc)
    EditText additionalEtPostDesc;
    @BindView(R.id.additional_post_desc)
    RelativeLayout additionalPostDesc;
    @BindView(R.id.additional_v_post_img)
    RecyclerView rv;
    private MediaAdapter mediaAdapter;
    /**
     * The adapter shows this list, and the gallery receives it as its preselection, so images
     * chosen earlier stay checked when the gallery reopens.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Caps both the gallery's selection and the adapter's slots at four.
     */
    private int maxSelectNum = 4;
    private long commentId;
    private String productName;
    private long orderId;
    private boolean fromOrder;
    private long tuanId;
    private long shopId;
    private String productImageUrl;

    /**
     * Each value goes under a fixed key that onCreate reads back; for example, the product name
     * goes under message and the flag under from. Renaming a key on only one side loses that
     * value.
     */
    public static AdditionalEvaluationFragment newInstance(long commentId, String productName, long orderId, boolean from, long tuanId, long shopId, String img) {
        AdditionalEvaluationFragment fragment = new AdditionalEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("commentId", commentId);
        bundle.putString("message", productName);
        bundle.putLong("orderId", orderId);
        bundle.putBoolean("from", from);
        bundle.putLong("tuanId", tuanId);
        bundle.putLong("shopId", shopId);
        bundle.putString("img", img);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key falls back to 0 or false for numbers and flags, and to null for the two
        // strings.
        commentId = getArguments().getLong("commentId", 0);
        productName = getArguments().getString("message");
        orderId = getArguments().getLong("orderId", 0);
        fromOrder = getArguments().getBoolean("from", false);
        tuanId = getArguments().getLong("tuanId", 0);
        shopId = getArguments().getLong("shopId", 0);
        productImageUrl = getArguments().getString("img");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_additional_evaluation_v2, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        backLogistics.setOnClickListener(this);
        publish.setOnClickListener(this);
        additionalEvaluationTv.setText(productName);
        // Loads productImageUrl asynchronously into the product image view.
        com.bumptech.glide.Glide.with(getContext()).load(productImageUrl).into(productAdditional);
        setupPictureGrid();
        return contentView;
    }

    private void setupPictureGrid() {
        // Four columns, the same number as maxSelectNum.
        rv.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        mediaAdapter = new MediaAdapter(getActivity(), new MediaAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the gallery for images only, in multiple mode, limited to maxSelectNum and
                // preselecting selectedMedia. The result arrives in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(AdditionalEvaluationFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(maxSelectNum)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .selectionMedia(selectedMedia)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        mediaAdapter.setList(selectedMedia);
        mediaAdapter.setSelectMax(maxSelectNum);
        rv.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews the tapped image by its position in selectedMedia.
                PictureSelector.create(AdditionalEvaluationFragment.this).externalPicturePreview(position, selectedMedia);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the current selection untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The result is the whole new selection, not an addition, so it replaces the list.
            // setList is called again because the adapter still holds the old list object.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            mediaAdapter.setList(selectedMedia);
            mediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_logistics:
                onBackPressedSupport();
                break;
            case R.id.publish:
                // The button's clickable flag guards against a second post: submitEvaluation
                // clears it before sending, and the reply or the error sets it again.
                if (publish.isClickable()) {
                    submitEvaluation();
                } else {
                    // Tells the user that the action cannot be repeated while a post is pending.
                    Toast.makeText(getContext(), "不可重复操作", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Hands the back press to the host activity and returns true so that nothing else handles
        // it.
        _mActivity.onBackPressedSupport();
        return true;
    }

    private void submitEvaluation() {
        String text = additionalEtPostDesc.getText().toString().trim();
        // The bounds apply after trimming: a single character surrounded by spaces is rejected,
        // and so are 501 characters.
        if (text.length() < 2) {
            Toast.makeText(getContext(), "评价字数不能少于2个字", Toast.LENGTH_SHORT).show();
            return;
        } else if (text.length() > 500) {
            Toast.makeText(getContext(), "评价字数不能多于500个字", Toast.LENGTH_SHORT).show();
            return;
        }
        // The compressed file wins over the cut file, which wins over the original.
        Map<String, RequestBody> photos = new HashMap<>();
        List<LocalMedia> list = mediaAdapter.getList();
        // Keys are numbered from 1, so each image gets its own map entry. The first image's key
        // ends in 1.jpeg and the fourth's in 4.jpeg.
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            String imgPath;
            if (localMedia.isCompressed()) {
                imgPath = localMedia.getCompressPath();
            } else if (localMedia.isCut()) {
                imgPath = localMedia.getCutPath();
            } else {
                imgPath = localMedia.getPath();
            }
            photos.put("file\";filename=\"" + (i + 1) + ".jpeg",
                    RequestBody.create(MediaType.parse("multipart/form-data"), new File(imgPath)));
        }
        // Disabled only after validation passes, so a rejected text leaves the button usable.
        publish.setClickable(false);
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                // Expects every reply to be an EvaluateEntity.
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
                publish.setClickable(true);
                Toast.makeText(getContext(), "评价失败，请重试", Toast.LENGTH_SHORT).show();
            }

            public void handleEvaluateResult(EvaluateEntity entity) {
                // The post is not cancelled when the view goes; a late reply only skips the views.
                if (publish == null) {
                    return;
                }
                publish.setClickable(true);
                // Only state 0 counts as success. Any other state just re-enables the button and
                // stays on this page without a message.
                if (entity.getState() == 0) {
                    Toast.makeText(getContext(), "评价成功", Toast.LENGTH_SHORT).show();
                    if (fromOrder) {
                        // The bundle is empty; only the result code carries information.
                        setFragmentResult(Activity.RESULT_OK, new Bundle());
                    } else {
                        EventBus.getDefault().post(new OrderRequest());
                    }
                    start(OrderDetailFragment.newInstance(orderId, 6, tuanId, shopId));
                }
            }
        };
        // An empty selection uses the overload that takes no photo map.
        if (photos.size() > 0) {
            LogisticsApi.getInstance().appendEvaluation(subscriber, AuthTokenUtil.getAuthHeaders(), text.trim(), commentId, orderId, photos);
        } else {
            LogisticsApi.getInstance().appendEvaluation(subscriber, AuthTokenUtil.getAuthHeaders(), text.trim(), commentId, orderId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, pairing the one bind with one unbind.
        unbinder.unbind();
    }
}
