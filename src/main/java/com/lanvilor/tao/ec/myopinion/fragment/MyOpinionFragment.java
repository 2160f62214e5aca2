/*
 * Runs the feedback form: the user picks a question type from a spinner, writes details, attaches
 * up to four images, enters a phone number and submits. onCreateView binds the views, fetches the
 * service phone and installs the spinner listener; onLazyInitView sets up the image grid and the
 * click handlers. Picked images flow from the gallery result into selectedMedia and the adapter.
 * submitFeedback reads them back from the adapter, turns each file into a multipart part,
 * validates the text fields and sends one request through LogisticsApi. Both network replies
 * arrive in untyped subscribers that cast the result object.
 */
package com.lanvilor.tao.ec.myopinion.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.pictureselector.adapter.MediaAdapter;
import com.lanvilor.tao.ec.pictureselector.manager.FullyGridLayoutManager;
import com.lanvilor.tao.entity.PersonFeedBackInfoEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

@NBSInstrumented
public class MyOpinionFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.back_myOrder)
    ImageView backMyOrder;
    @BindView(R.id.toolbar_myOrders)
    TextView toolbarMyOrders;
    @BindView(R.id.toolbar_myOrder)
    RelativeLayout toolbarMyOrder;


    @BindView(R.id.mystore_question)
    TextView mystoreQuestion;

    @BindView(R.id.et_question_type)
    LinearLayout etQuestionType;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.et_xiangxi)
    EditText etXiangxi;

    @BindView(R.id.additional_v_post_img)
    RecyclerView rv;



    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.you_phone)
    TextView youPhone;

    @BindView(R.id.commit)
    TextView commit;

    @BindView(R.id.kefu_phone)
    TextView kefuPhone;

    @BindView(R.id.refund_spinner)
    AppCompatSpinner refundSpinner;

     Unbinder unbinder;


    /**
     * Created in onLazyInitView; onActivityResult and submitFeedback both use it, so they rely on
     * that having run.
     */
    private MediaAdapter adapter;
    /**
     * Current selection: it is passed to the picker to pre-select images, read by preview clicks,
     * and replaced as a whole by each gallery result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Caps both the picker and the adapter at four images.
     */
    private int maxSelectNum = 4;
    private int mediaType = PictureMimeType.ofImage();
    private int themeStyle;
    /**
     * Selected feedback type. It starts empty and becomes null for the spinner's first entry or
     * for no selection, so submitFeedback rejects all three cases.
     */
    private String questionType="";

    public static MyOpinionFragment newInstance(){
        MyOpinionFragment fragment =new MyOpinionFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and then bound; loadKefuPhone and initSpinner use bound views,
        // so they must run after ButterKnife.bind.
        View view = View.inflate(getContext(), R.layout.fragment_myopinion_v2, null);
        unbinder = ButterKnife.bind(this, view);
        loadKefuPhone();
        initSpinner();
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This must be set before the picker can open, because pickerListener reads themeStyle at
        // click time.
        themeStyle = R.style.picture_default_style;
        initRecyclerView();
        initClickListeners();
    }

    private void initSpinner() {
        refundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemSelectedEnter(view,position,this);
                String[] questionType = getResources().getStringArray(R.array.questions_type);
                // Position 0 of questions_type counts as no choice; position 2, for example,
                // stores the array's third string.
                if (position == 0) {
                    MyOpinionFragment.this.questionType = null;
                } else {
                    MyOpinionFragment.this.questionType = questionType[position];
                }
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Clears the type so that a submit without a choice is rejected.
                questionType = null;
            }
        });
    }
    private void initClickListeners() {
        backMyOrder.setOnClickListener(this);
        etQuestionType.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // Four columns, matching the picker's span count and the four-image cap.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        // The adapter gets pickerListener for its add action and shares the selectedMedia list
        // until a gallery result replaces it.
        adapter = new MediaAdapter(getActivity(), pickerListener);
        adapter.setList(selectedMedia);
        adapter.setSelectMax(maxSelectNum);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview reads the field, so it indexes the latest list set by
                // onActivityResult; a mapped type of 1, 2 or 3 opens an image, video or audio
                // preview, and any other value does nothing.
                LocalMedia media = selectedMedia.get(position);
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(MyOpinionFragment.this).externalPicturePreview(position, selectedMedia);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(MyOpinionFragment.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(MyOpinionFragment.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }


    private MediaAdapter.OnAddPicClickListener pickerListener = new MediaAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens a multi-select gallery of up to maxSelectNum images with camera, square
            // cropping that can be resized freely, and compression, with the current selectedMedia
            // pre-selected; the result returns to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(MyOpinionFragment.this)
                    .openGallery(mediaType)
                    .theme(themeStyle)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(true)
                    .compressGrade(3)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .compressMode(2)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectedMedia)
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()){
            case R.id.back_myOrder:
                onBackPressedSupport();
                break;
            case R.id.et_question_type:
                // Tapping the question type row installs the spinner listener again, replacing the
                // one set in onCreateView.
                initSpinner();
                break;
            case R.id.commit:
                submitFeedback();
                break;
            default:
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The returned list replaces the field instead of merging; the picker was
                    // seeded with the old selection, so it holds whatever the user ended with.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Image files are read before the text checks, so an unreadable image is reported even when
     * the form is incomplete. The text checks run in this order: type, content, phone present,
     * phone format. The first failure shows its toast and returns without sending.
     */
    private void submitFeedback() {

        Map<String, RequestBody> map = new HashMap<>();
        // The images are read from the adapter, not from the field.
        List<LocalMedia> data = adapter.getList();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                LocalMedia media = data.get(i);
                String path;
                // Picks the file to upload: a cropped but uncompressed image sends its crop, any
                // compressed image sends the compressed file (cropped and compressed also takes
                // the compress path), and anything else sends the original.
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                try {
                    // A file that can't be opened throws an IOException here, and the whole
                    // submission stops with a toast.
                    BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds reads only the width and height, without allocating
                    // pixels; the sizes are used only for the log line below.
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeStream(bis, null, options);
                    // The key embeds quote characters around a numbered filename, so the first
                    // image gets the key file";filename="1.jpeg", the second 2.jpeg, and so on.
                    map.put("file\";filename=\"" + (i + 1) + ".jpeg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)));
                    System.out.println(i + "#" + options.outWidth + "#" + options.outHeight + ".jpeg");

                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "图片读取失败,请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        }

        Map<String, String> stringMap = new HashMap<>();

        // TextUtils.isEmpty catches both the initial empty string and the null set by the spinner.
        if(TextUtils.isEmpty(questionType)){
                Toast.makeText(getContext(), "请选择反馈类型", Toast.LENGTH_SHORT).show();
                return;
            }else {

            stringMap.put("question", questionType);

            // Content is trimmed both for this check and for the value sent, so text that is only
            // whitespace is rejected.
            if(etXiangxi.getText().toString().trim().isEmpty()){
                Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }else {

                stringMap.put("content",etXiangxi.getText().toString().trim());

                String phoneNumber = phoneEt.getText().toString();
            // Requires exactly 11 digits: a leading 1, then 3 to 9. For example,
            // 13800000000 matches. The untrimmed text is matched, so a trailing space fails.
            Pattern p = Pattern.compile("^[1][3-9][0-9]{9}$");
            Matcher m = p.matcher(phoneNumber);

            if(phoneEt.getText().toString().isEmpty()){
                Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }else {
                // At this point the text is non-empty, so only the pattern decides.
                if(!phoneEt.getText().toString().isEmpty() && !m.matches()){
                    Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    stringMap.put("phone",phoneEt.getText().toString().trim());
                }
            }

            }

        }

        cancelRequest();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any network or parse error shows a generic retry toast and leaves the form
                // filled in, so the user can submit again.
                Toast.makeText(_mActivity, "服务器又开小差了!请稍后再试!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(Object o) {

               final  BaseResponse bean = (BaseResponse) o;
                // State 0 is treated as success: the user is told the feedback arrived and the
                // screen closes; state 1 or any other state leaves the form as it is, with no
                // message.
                if(bean.getState() == 0){
                    Toast.makeText(getContext(), "我们的程序猿哥哥已经收到您的反馈了",
                            Toast.LENGTH_SHORT).show();
                   onBackPressedSupport();
                }else if(bean.getState() == 1){

                }


            }
        };

        // Chooses the call by whether any image part was built: with at least one file it sends
        // the multipart map along with the text fields, otherwise only the text fields.
        if(map.size()>0){
            LogisticsApi.getInstance().submitFeedback(subscriber, AuthTokenUtil.getAuthHeaders(), map,stringMap);
        }else {
            LogisticsApi.getInstance().submitFeedback(subscriber, AuthTokenUtil.getAuthHeaders(), stringMap);
        }



    }

    @Override
    public boolean onBackPressedSupport() {
        // Delegates to the activity and returns true, so the back press counts as handled.
        _mActivity.onBackPressedSupport();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; after this the bound fields are null.
        unbinder.unbind();
    }

    /**
     * Requests feedback info with argument 2 and, when the response state is 0, shows its service
     * phone in kefuPhone; errors and other states leave the text as laid out.
     */
    public void loadKefuPhone(){
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                PersonFeedBackInfoEntity bean = (PersonFeedBackInfoEntity) o;
                if(bean.getState() == 0){
                    kefuPhone.setText(bean.getData().getServicePhone());
                }

            }
        };
        LogisticsApi.getInstance().loadFeedbackInfo(subscriber,2);
    }

}
